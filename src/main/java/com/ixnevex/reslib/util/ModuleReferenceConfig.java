package com.ixnevex.reslib.util;

/**
 * Class names of the host app's screens.
 */
public class ModuleReferenceConfig {

    public static final String LoginActivity = "com.ixnevex.appfactory.activity.sign.LoginActivity";
}
