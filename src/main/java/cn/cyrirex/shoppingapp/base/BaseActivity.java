/*
 * Serves as the common parent for the app's screens. Each onCreate registers the instance in a
 * shared static list, checks storage permissions, offers a settings dialog while notifications are
 * off, tints the status bar on Lollipop and later, and installs a RongIMClient connection-status
 * listener. The shared list lets exit and exitBy2Click finish every live screen. checkPermission
 * stores a listener that runs either at once or later from onRequestPermissionsResult under
 * RC_PERM. A kick by another client leads, through a main-thread dialog and loginOut, back to
 * LoginActivity.
 */
package cn.cyrirex.shoppingapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.activity.LoginActivity;
import cn.cyrirex.shoppingapp.utils.MyDialog;
import cn.cyrirex.shoppingapp.utils.NotificationUtils;
import cn.cyrirex.shoppingapp.utils.PermissionsUtil;
import cn.cyrirex.shoppingapp.utils.StatusBarUtil;
import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity {

    /**
     * Both context and myActivity point at this instance once onCreate runs, and are null before
     * that.
     */
    public Context context;
    public Activity myActivity;
    /**
     * Static, so it holds every activity created and not yet destroyed; exit and exitBy2Click walk
     * it to close them all.
     */
    public static ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Only the listener from the latest checkPermission call is kept; an earlier pending request's
     * listener is replaced and will not fire.
     */
    private CheckPermListener mListener;

    /**
     * Passed to EasyPermissions.requestPermissions and matched again in onRequestPermissionsResult
     * to tell this class's requests apart.
     */
    protected static final int RC_PERM = 123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each create adds one entry and onDestroy removes it; exit clears the list.
        activities.add(this);
        context = this;
        myActivity = this;
        // The storage check and notification dialog run on every create of every subclass, so each
        // new screen can show the dialog again while notifications stay off.
        PermissionsUtil.verifyStoragePermissions((Activity) context);
        showPermissionDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以上修改状态栏
            StatusBarUtil.setColor(this, getResources().getColor(R.color.baseblack));
        }
        // Registers a status listener bound to this instance, so the kick dialog is shown on the
        // screen that registered it.
        setRongState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the list to live screens; without this removal, finished screens would stay
        // referenced and be finished again by exit or exitBy2Click.
        activities.remove(this);
    }


    /**
     * 关闭所有activity结束进程
     */
    public void exit() {
        // Finishes each tracked screen and empties the list; System.exit(0) then ends the process,
        // so nothing after a call to exit runs.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        System.gc();
        System.exit(0);
    }


    /**
     * 通知权限未开启时提示用户去设置
     */
    public void showPermissionDialog() {
        // The dialog appears only when NotificationUtils reports notifications as disabled;
        // otherwise the method does nothing.
        if (!NotificationUtils.isNotificationEnabled(this)) {
            final MyDialog dialog = new MyDialog(this, 103, "", "为了保证您能及时接收通知信息,请您打开手机通知权限");
            dialog.setOkText("现在设置");
            dialog.setCancelText("稍后设置");
            dialog.setContextPadding(0);
            dialog.setSureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming opens system settings first, then closes the dialog.
                    requestPermission(0);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * 跳转到系统设置页面
     */
    public void requestPermission(int position) {
        // Opens the general system Settings screen through Settings.ACTION_SETTINGS.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
    }


    /**
     * Static, so the flag is shared by every screen: it is true only during the two seconds after
     * a first back press on any of them.
     */
    private static Boolean isExit = false;

    /**
     * 双击退出程序
     */
    public void exitBy2Click() {
        // First press sets the flag, shows a toast and schedules a Timer task that clears the flag
        // after 2000 ms; a second press within that window finishes every tracked screen. For
        // example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the
        // toast again. Unlike exit, the process is not killed here.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }


    /**
     * 连接远程融云服务器
     */
    public void connect(String token) {

        // Connects only when the current process name equals the package name, so other processes
        // of the app never open a connection.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {

            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    Log.d("BaseActivity", "融云--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    // Installed only after a successful connect; the portrait click, portrait
                    // long-click and conversation long-click handlers all return false.
                    RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
                        @Override
                        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                            return false;
                        }

                        @Override
                        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                            return false;
                        }

                        @Override
                        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                            return false;
                        }

                        @Override
                        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {

                            if (uiConversation.getConversationTargetId().equals("")) {

                            }

                            // Returns true only for SYSTEM conversations, so clicks on those are
                            // reported as handled, while clicks on every other type return false.
                            return (uiConversation.getConversationType().equals(Conversation
                                    .ConversationType.SYSTEM));
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("BaseActivity", "融云--onError" + errorCode);
                }
            });
        }
    }


    /**
     * 检查权限
     */

    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        // If every permission is already held, the listener (when non-null) is called
        // synchronously; otherwise EasyPermissions shows the rationale from resString and the
        // outcome arrives in onRequestPermissionsResult.
        mListener = listener;
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            if (mListener != null)
                mListener.superPermission();
        } else {
            EasyPermissions.requestPermissions(this, getString(resString), RC_PERM, mPerms);
        }
    }


    /** Hands a granted checkPermission request on to its listener. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener fires only when the request code is RC_PERM, a listener is set, the result
        // is non-empty and all of the requested permissions are now held; a partial grant calls
        // nothing.
        if (requestCode == RC_PERM && mListener != null && grantResults.length > 0 && EasyPermissions.hasPermissions(this, permissions))
            mListener.superPermission();
    }


    /**
     * 融云连接状态监听
     */
    private void setRongState() {
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

                // All statuses are only logged except KICKED_OFFLINE_BY_OTHER_CLIENT, which also
                // prompts the user to log in again.
                switch (connectionStatus) {
                    case CONNECTED://连接成功。
                        Log.d("R_BaseActivity", "融云--CONNECTED");
                        break;
                    case DISCONNECTED://断开连接。
                        Log.d("R_BaseActivity", "融云--DISCONNECTED");
                        break;
                    case CONNECTING://连接中。
                        Log.d("R_BaseActivity", "融云--CONNECTING");
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用。
                        Log.d("R_BaseActivity", "融云--NETWORK_UNAVAILABLE");

                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                        Log.d("R_BaseActivity", "融云--KICKED_OFFLINE_BY_OTHER_CLIENTKICKED_OFFLINE_BY_OTHER_CLIENT");
                        // Posting to the main looper makes the dialog get built and shown on the
                        // UI thread, whatever thread delivers the status.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception while building or showing the dialog is printed
                                // and swallowed, so the status listener keeps running.
                                try {
                                    final MyDialog myDialog = new MyDialog(BaseActivity.this, 102, "提示", "您的帐号在异地登录，请重新登录");
                                    myDialog.show();
                                    myDialog.setSureOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Confirming clears the session through loginOut,
                                            // closes the dialog, and then starts LoginActivity
                                            // with NEW_TASK and EXCLUDE_FROM_RECENTS flags.
                                            loginOut();
                                            myDialog.dismiss();
                                            finish();

                                            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                            startActivity(intent);

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void loginOut() {
        // Blanks the LoginBean and shop_id entries through MyApplication.set, clears the default
        // SharedPreferences, logs out of RongIMClient and stops JPush, then opens LoginActivity
        // and finishes this screen.
        MyApplication.set("LoginBean", "");
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        MyApplication.set("shop_id", "");
        RongIMClient.getInstance().logout();
        JPushInterface.stopPush(context);
        startActivity(new Intent(context, LoginActivity.class));
        finish();

    }

    /**
     * Called once the requested permissions are held, either directly from checkPermission or
     * later from onRequestPermissionsResult.
     */
    public interface CheckPermListener {
        //权限通过后的回调方法
        void superPermission();
    }

}
