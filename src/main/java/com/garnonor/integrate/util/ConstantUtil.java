package com.garnonor.integrate.util;

public class ConstantUtil {

    public static final String TAG = "INTEGRATESDK";


    /**
     * The TYPE_* values and the submit types are separate numberings.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_PAY = 1;
    public static final int TYPE_SHARE = 2;

    // extra data submit types
    public static final int ENTER_GAME = 1;
    public static final int CREATE_ROLE = 2;
    public static final int LEVEL_UP = 3;
    public static final int EXIT = 4;

    public static final int APP_BAIDU = 1001;
    public static final int APP_UC = 1002;

}
