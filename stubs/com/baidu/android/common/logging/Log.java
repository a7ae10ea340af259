// Stand-in for the logger in Baidu's game SDK: writes to Android's log.
package com.baidu.android.common.logging;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
