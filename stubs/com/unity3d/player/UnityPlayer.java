// Stand-in for Unity's UnityPlayer (the Unity engine can't be had here): it keeps the running
// activity and prints each message sent to the game's scripts, one line each.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Every message sent, in order, for whoever plays the game's scripts. */
    public static final List<String> sentMessages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = "UnitySendMessage " + gameObject + " " + method + " " + message;
        // Unity's delivers the message to the GameObject's method; this stub only records and
        // prints it.
        synchronized (sentMessages) {
            sentMessages.add(line);
        }
        System.out.println(line);
    }
}
