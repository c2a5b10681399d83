/*
 * Handles JPush broadcasts, acting only when a notification arrives; the other actions are just
 * logged. For that one action, processCustomMessage briefly holds a partial wake lock, passes the
 * raw alert text to InitMainService.startActionTTS, then reads the alert as JSON with keys
 * mytitle, mymsg and myimage. An empty image posts a JPush local notification; any other value
 * posts a system notification with a custom layout that opens MainActivity.
 */
package cn.cyrirex.shoppingapp.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgReceiver extends BroadcastReceiver {    // 自定义接收器

    private static final String TAG = "MsgReceiver";
    /**
     * Shared by both notification paths; notify with an id already shown replaces that
     * notification, so only the latest custom one stays.
     */
    private int notiId = 22;
    private NotificationManager nm;

    /*
     * 行为: 所有行为均由此入口
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {


        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.d(TAG, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.d(TAG, "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.d(TAG, "接受到推送下来的通知");
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.d(TAG, "用户点击打开了通知");

        } else {
            LogUtils.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {//推送后做的处理
        String myextra = bundle.getString(JPushInterface.EXTRA_ALERT);
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Acquired with a 40000 ms timeout, so the lock releases itself after 40 seconds with
            // no release call; failures, such as a missing wake lock permission, are caught and
            // the notification is still handled.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "JzlWakeLock");
            wakeLock.acquire(40000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before parsing, so it gets the alert even when it is not valid JSON.
        InitMainService.startActionTTS(context, myextra);
        JSONObject extras = null;
        try {
            // getString throws if any of the three keys is missing, and then no notification is
            // posted. For example, {"mytitle":"A","mymsg":"B","myimage":""} has an empty image and
            // takes the JPush local path.
            extras = new JSONObject(myextra);
            String title = extras.getString("mytitle");
            String message = extras.getString("mymsg");
            String imgurl = extras.getString("myimage");
            if (TextUtils.isEmpty(imgurl)) {
                //没有图片就用极光推送自带的
                JPushLocalNotification ln = new JPushLocalNotification();
                ln.setBuilderId(0);
                ln.setContent(message);// 推送中的数据
                ln.setTitle(title);
                ln.setNotificationId(notiId);
                JPushInterface.addLocalNotification(context, ln);
            } else {
                //用布局做
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customer_notitfication_layout);//设置布局
                remoteViews.setTextViewText(R.id.title, title);//设置标题
                remoteViews.setTextViewText(R.id.text, message);//设置内容


                // Request code 0 is the same for every notification, so they all share one
                // PendingIntent whose extras are refreshed.
                Intent myintent = new Intent(context, MainActivity.class);
                myintent.putExtra("fromnoti", true);
                //PendingIntent 跳转动作
                // FLAG_UPDATE_CURRENT：如果 PendingIntent 已经存在，保留它并且只替换它的 extra 数据
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myintent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // DEFAULT_ALL adds the default sound, vibration and lights, and auto-cancel
                // removes the notification once it is tapped.
                Notification notification = new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContent(remoteViews)
                        .setContentIntent(pendingIntent)// 设置pendingIntent
                        .build();
                // 加载系统服务
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(notiId, notification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
