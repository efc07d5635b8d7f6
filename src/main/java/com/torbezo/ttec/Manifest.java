/*
 * Holds the app's full C2D_MESSAGE permission name as a string constant.
 */
package com.torbezo.ttec;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torbezo.ttec.permission.C2D_MESSAGE";
    }
}
