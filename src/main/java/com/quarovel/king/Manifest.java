/*
 * Holds the app's custom cloud-message permission name as a constant.
 */
package com.quarovel.king;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.quarovel.king.permission.C2D_MESSAGE";
    }
}
