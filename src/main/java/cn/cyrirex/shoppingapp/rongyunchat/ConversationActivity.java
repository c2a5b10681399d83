/*
 * Shows a chat conversation whose target and type come from the data Uri of the launching intent,
 * sets the title, and makes the back icon finish the screen. For types other than group or
 * discussion, it resolves the peer's name and avatar for the RongIM user cache. It reads them
 * first from a JSON map stored through MyApplication and, on a miss, from a server request whose
 * reply updates both the title and that stored map. For non-system types it also registers a
 * location provider, which opens a map preview when the AMap location class can be loaded.
 */
package cn.cyrirex.shoppingapp.rongyunchat;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.UserBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.common.RLog;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 融云 聊天界面
 */
public class ConversationActivity extends FragmentActivity implements View.OnClickListener {

    private boolean isFromPush = false;


    @InjectView(R.id.iv_base_back)
    ImageView iv_base_back;

    @InjectView(R.id.tv_title)
    TextView mTxtTitle;

    /**
     * Parsed from the last path segment of the Uri in onCreate; it stays null when setup returns
     * early.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Read from the targetId query parameter; it is null if the parameter is absent.
     */
    String mTargetId;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);
        // Must follow setContentView because the views are looked up in the inflated layout, and
        // the listener below needs iv_base_back to be bound.
        ButterKnife.inject(this);
        iv_base_back.setOnClickListener(this);

        Intent intent = getIntent();

        // Without a data Uri there is no target or type, so the screen keeps an empty title and no
        // provider is registered.
        if (intent == null || intent.getData() == null)
            return;

        /**
         * 获取会话ID和会话类型
         */

        mTargetId = getIntent().getData().getQueryParameter("targetId");


        // A targetId of "10000" stops setup here, before the type is parsed or any title is set.
        if (mTargetId != null && mTargetId.equals("10000")) {
            return;
        }

        // Upper-casing with Locale.US turns a segment such as "private" into the constant name
        // PRIVATE on every device locale; a segment that matches no constant makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType
                .valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        String sName = getIntent().getData().getQueryParameter("title"); // 会话名称

        // Group and discussion conversations take their title only from the title parameter; other
        // types also start a user lookup so that RongIM gets a name and avatar.
        if (mConversationType.equals(Conversation.ConversationType.DISCUSSION)
                || mConversationType.equals(Conversation.ConversationType.GROUP)
                ) {
            mTxtTitle.setText(sName);

            if (TextUtils.isEmpty(sName)) {
            }

        } else {
            getUserData(mTargetId);
            // This is set after the lookup starts; when the lookup goes to the network, its reply
            // later replaces this title with the server's real name.
            mTxtTitle.setText(sName);
        }


        if (!mConversationType.equals(Conversation.ConversationType.SYSTEM)) {
            if (mConversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            } else if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            }


            RongIM.getInstance();

            // Every non-system onCreate registers a new provider instance with RongIM, so location
            // messages are shown and clicked through MyLocationMessageItemProvider.
            RongIM.registerMessageTemplate(new MyLocationMessageItemProvider());


        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * Turns a user id into a RongIM UserInfo. A hit in the stored map refreshes the cache and
     * returns. A miss, an unreadable map or a failed UserInfo build falls through to the network
     * request.
     */
    private void getUserData(final String id) {
        try {
            // The map is kept as one JSON string keyed by user id; a null or empty value leaves
            // the map empty, and the lookup misses.
            String res = MyApplication.get("UserBeanResultBeans");
            Map<String, UserBean.ResultBean> maps = new HashMap<String, UserBean.ResultBean>();
            if (res != null && !TextUtils.isEmpty(res)) {

                maps = (new Gson()).fromJson(res, new TypeToken<Map<String, UserBean.ResultBean>>() {
                }.getType());

            }
            if (maps.get(id) != null) {
                UserBean.ResultBean current = maps.get(id);
                try {
                    UserInfo mUserInfo = new UserInfo(current.getUser_id(), current.getRealname(), Uri.parse(current.getAvatar()));
                    //更新融云上用户信息的缓存
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().refreshUserInfoCache(mUserInfo);

                    // Returning here skips the request; an exception above instead drops through
                    // to it.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", "token");
        // The id is sent as user_id, and the reply body is parsed as a UserBean in onSuccess.
        parms.put("user_id", id);

        HttpHelper.getInstance().post("https://api.shop.example/index.php/api/rong/getFriendByUserId", parms, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                UserBean.ResultBean current = null;
                // An error_code of 0 marks a usable result; any other code shows the server's
                // reason in a toast.
                if (userBean.getError_code() == 0) {
                    // With several results, each one overwrites both the title and current, so the
                    // last entry wins; concatenating with "" shows a null name as the text "null".
                    for (UserBean.ResultBean bean : userBean.getResult()) {
                        mTxtTitle.setText("" + bean.getRealname());
                        current = bean;
                    }

                } else {
                    ToastUtils.show(ConversationActivity.this, userBean.getReason());

                }

                try {
                    String res = MyApplication.get("UserBeanResultBeans");
                    Map<String, UserBean.ResultBean> maps = new HashMap<String, UserBean.ResultBean>();
                    if (res != null && !TextUtils.isEmpty(res)) {

                        maps = (new Gson()).fromJson(res, new TypeToken<Map<String, UserBean.ResultBean>>() {
                        }.getType());

                    }
                    // Adds the fetched user to the stored map under its user_id, replacing any
                    // older entry, then writes the whole map back as JSON.
                    maps.put(current.getUser_id(), current);

                    MyApplication.set("UserBeanResultBeans", new Gson().toJson(maps));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // This is the same cache refresh as the local-hit path, so RongIM shows the
                    // fetched name and avatar.
                    UserInfo mUserInfo = new UserInfo(current.getUser_id(), current.getRealname(), Uri.parse(current.getAvatar()));
                    //更新融云上用户信息的缓存
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().refreshUserInfoCache(mUserInfo);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // On failure the title keeps its Uri value and nothing is cached.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });


    }


    // 位置信息
    @ProviderTag(centerInHorizontal = true, messageContent = LocationMessage.class, showPortrait = true)
    public static class MyLocationMessageItemProvider extends LocationMessageItemProvider {
        /**
         * Starts MyAMapPreviewActivity with the message content as the "location" extra only when
         * the AMap network location class loads; otherwise Class.forName throws
         * ClassNotFoundException, which is logged, and the click does nothing.
         */
        @Override
        public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
            try {
                String className = "com.amap.api.netlocation.AMapNetworkLocationClient";
                Class locationCls = Class.forName(className);
                if (locationCls != null) {
                    Intent mapIntent = new Intent(view.getContext(), MyAMapPreviewActivity.class);
                    mapIntent.putExtra("location", message.getContent());
                    view.getContext().startActivity(mapIntent);
                    return;
                }
            } catch (Exception ex) {
                RLog.i("LocationMessageItemProvider", "Not default AMap Location");
                ex.printStackTrace();
            }

        }


    }
}
