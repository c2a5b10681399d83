/*
 * Keeps the application context in a static field at start-up and offers static helpers over one
 * private preferences file: string get and set, an int overload, and a reader that turns the
 * stored login reply back into a LoginBean with Gson. Every helper reads CONTEXT, so none can run
 * before onCreate. It also finds the current process name by matching this pid, and starts an
 * activity for a result with optional extras.
 */
package cn.cyrirex.shoppingapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import cn.cyrirex.shoppingapp.bean.LoginBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * The application: keeps the app context and a small key/value store in its own preferences file
 * (apart from the default preferences, which logout clears separately).
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate assigns it, so any static helper called earlier fails on it.
     */
    public static Context CONTEXT;

    private static final String PREFS = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        CONTEXT = getApplicationContext();
        // The io.rong ImageLoader hands its calls on to this universal-image-loader singleton.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * The stored value, or "" when the key was never set.
     */
    public static String get(String key) {
        return CONTEXT.getSharedPreferences(PREFS, MODE_PRIVATE).getString(key, "");
    }

    /**
     * Stores the value; null removes the key.
     */
    public static void set(String key, String value) {
        CONTEXT.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Stores the number as its decimal text, so 42 is read back by get as "42".
     */
    public static void set(String key, int value) {
        set(key, String.valueOf(value));
    }

    /**
     * The login reply stored under "LoginBean", or null when none (or nothing readable) is stored.
     */
    public static LoginBean getLoginBean() {
        try {
            // A never-set key gives the default "", for which Gson returns null; text that is not
            // valid JSON throws JsonParseException, caught below.
            return new Gson().fromJson(get("LoginBean"), LoginBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, hence the check; the loop returns the first entry whose pid equals
        // this process's pid.
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        // Without a bundle the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
