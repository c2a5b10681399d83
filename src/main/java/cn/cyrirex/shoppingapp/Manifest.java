/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.cyrirex.shoppingapp;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="cn.cyrirex.shoppingapp.permission.JPUSH_MESSAGE";
    }
}
