/*
 * Reads the application's manifest meta-data when an instance is built and answers lookups from
 * that Bundle. Any component can build its own instance and gets the same values.
 */
package com.garnonor.integrate.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK config: the application's meta-data in the manifest. Values come back as strings,
 * numbers too.
 */
public class SDKConfigData {
    private final Bundle metaData;

    public SDKConfigData(Context context) {
        Bundle data = null;
        try {
            data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An unknown package and absent meta-data both leave an empty Bundle, so getValue returns
        // null instead of throwing.
        metaData = data != null ? data : new Bundle();
    }

    public String getValue(String key) {
        Object value = metaData.get(key);
        // A numeric meta-data value comes back as an Integer, so 1001 becomes the text "1001".
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : metaData.keySet()) {
            sb.append(key).append('=').append(getValue(key)).append('\n');
        }
        return sb.toString();
    }
}
