/*
 * Runs the SDK from a script of calls rather than checking results. run puts the login server and
 * channel into the app's meta-data before setup, so they are in place when MainActivity is
 * created. It then turns each line into a lifecycle step or a reflective call on GarnonorGameSdk
 * and prints what comes back. After every line, settle plays the player until nothing new happens,
 * and the run ends by stopping the login server.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garnonor.integrate.util.ConstantUtil;
import com.garnonor.ttsms.garnonor.GarnonorGameSdk;
import com.garnonor.ttsms.garnonor.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import loginserver.LoginServer;

/**
 * Plays Unity and the player, with Robolectric as Android: launches MainActivity, creates
 * GarnonorGameSdk as Unity's scripts would, and makes the calls in the file -Dcalls names, one a
 * line (pause, resume and back are the activity's). -Dchannel=baidu installs the app with the Baidu
 * channel. After each call it confirms every dialog and opens every activity the SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    private Activity activity;
    /**
     * Counts of the dialogs and toasts already handled, so that settle reacts only to new ones.
     */
    private int dialogsSeen;
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        HttpServer loginServer = LoginServer.start(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        android.os.Bundle config = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        config.putString("loginServer",
                "http://127.0.0.1:" + loginServer.getAddress().getPort() + "/login");
        if ("baidu".equals(System.getProperty("channel"))) {
            config.putString("channel", String.valueOf(ConstantUtil.APP_BAIDU));
        }
        controller.setup();
        GarnonorGameSdk sdk = new GarnonorGameSdk();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")),
                StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            String name = line.split(" ")[0];
            if (name.equals("pause")) {
                controller.pause();
            } else if (name.equals("resume")) {
                controller.resume();
            } else if (name.equals("back")) {
                activity.onBackPressed();
            } else {
                Method method = null;
                // getMethods includes inherited public methods; among overloads the last one found
                // wins, and an unknown name leaves method null, which stops the run with a
                // NullPointerException.
                for (Method m : GarnonorGameSdk.class.getMethods()) {
                    if (m.getName().equals(name)) method = m;
                }
                Class<?>[] types = method.getParameterTypes();
                // The limit keeps the last argument whole: for SdkPay, which takes one parameter,
                // "SdkPay {...}" splits into the name and the whole JSON, spaces and all; a line
                // with fewer words than parameters throws.
                String[] words = line.split(" ", types.length + 1);
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Only long parameters are parsed; every other argument is passed as a String,
                    // so a FrameEnterGame line ends in a number such as 1700000000.
                    args[i] = types[i] == long.class ? (Object) Long.parseLong(words[i + 1]) : words[i + 1];
                }
                Object result = method.invoke(sdk, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("returns " + result);
                }
            }
            // Settles after lifecycle lines too, since pause and resume can show toasts.
            settle();
        }
        loginServer.stop(0);
    }

    /** Acts as the player until nothing new happens for half a second. */
    private void settle() throws Exception {
        // quiet counts rounds in a row with nothing new; five rounds of 100 ms make the half
        // second, and any action starts the count over.
        for (int quiet = 0; quiet < 5; ) {
            ShadowLooper.idleMainLooper();
            boolean acted = false;
            // Each round takes one started intent and builds that activity with it, since
            // Robolectric only records the start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("activity " + started.getComponent().getShortClassName());
                Robolectric.buildActivity(activity.getClassLoader().loadClass(
                        started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
                acted = true;
            }
            // Only the latest toast's text is printed, so when two toasts arrive in one round the
            // earlier one is counted but not shown.
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                acted = true;
            }
            if (ShadowDialog.getShownDialogs().size() > dialogsSeen) {
                // Handles one dialog per round, in the order shown; dismissed dialogs and those
                // that are not AlertDialogs are passed over but still count as action.
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogsSeen++);
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    System.out.println("dialog " + shadowOf((AlertDialog) dialog).getTitle() + ": "
                            + shadowOf((AlertDialog) dialog).getMessage());
                    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                acted = true;
            }
            if (acted) {
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(100);
            }
        }
    }
}
