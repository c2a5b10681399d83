/*
 * Drives the messages tab, the conversation screen, the push broadcast receiver and
 * InitMainService under Robolectric, and checks what the user sees, what MyApplication stores and
 * what TextToSpeech speaks. Chats are opened as the IM kit would open them: a VIEW intent for the
 * conversation URI is resolved through the manifest, and the matching activity is then started.
 * Pushes are sent as broadcasts, and the main looper is idled so the receiver runs before any
 * assertion. The stored user map under UserBeanResultBeans is shared state. One test starts it
 * empty so the chat must look the buyer up, and another prefills it so no request is made.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.cyrirex.shoppingapp.activity.InitMainService;
import cn.cyrirex.shoppingapp.activity.MainActivity;
import cn.cyrirex.shoppingapp.fragment.MsgFragment;
import cn.cyrirex.shoppingapp.rongyunchat.ConversationActivity;
import cn.cyrirex.shoppingapp.rongyunchat.MyAMapPreviewActivity;
import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/** Messages tab, chat screen (conversation URI), push receiver and the read-aloud service. */
public class MessagePushTest extends AppTestBase {

    /** A location from a buyer: the tab lists it, the chat looks the buyer up and its bubble opens the place. */
    @Test
    public void messagesTabListsDeliveredChatWhoseLocationOpensAndCachedNamesRefresh() {
        storeLogin(MERCHANT, PASSWORD);
        // Emptying the stored map and blanking the IM kit's cached name for 2001 leaves the chat
        // screen no name, so it has to fetch the buyer.
        MyApplication.set("UserBeanResultBeans", "");
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("2001", "", null));
        MainActivity main = start(MainActivity.class);
        // The message arrives after MainActivity has started, so the tab must pick it up when it
        // is selected. With no name known yet, text1 shows the target id and text2 shows the
        // location's address.
        RongIMClient.simulateMessage(Conversation.ConversationType.PRIVATE, "2001", new LocationMessage(39.9, 116.4, "建国路88号"));
        click(main, R.id.rb_msg);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_msg)).isChecked());
        ListView chats = conversations(main);
        assertEquals("2001|建国路88号", text(row(chats, 0), android.R.id.text1) + "|" + text(row(chats, 0), android.R.id.text2));

        chats.performItemClick(row(chats, 0), 0, 0);
        // The row click only records an intent. Resolving it proves the manifest routes it, and
        // setClassName pins the activity that resolution chose.
        Intent link = nextStarted();
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        ConversationActivity chat = start(ConversationActivity.class, link.setClassName(app, info.activityInfo.name));
        // The title only appears once the user lookup has answered, so the test polls instead of
        // asserting at once.
        waitUntil(() -> "李四".equals(title(chat)));
        // The fetched user is written into the stored map under its user id, and the name refresh
        // below depends on that entry.
        assertTrue(MyApplication.get("UserBeanResultBeans").contains("\"2001\":{\"user_id\":\"2001\",\"realname\":\"李四\""));
        ListView bubbles = chat.findViewById(R.id.fragment_conversation);
        bubbles.performItemClick(row(bubbles, 0), 0, 0);
        assertTrue(contains(start(MyAMapPreviewActivity.class, started(MyAMapPreviewActivity.class)).getWindow().getDecorView(), "建国路88号"));

        // the tab puts the stored names back into the IM kit's cache before it lists
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("2001", "", null));
        click(main, R.id.rb_msg);
        // The kit cache was blanked again just before, so this name can only come from the map
        // entry written during the lookup.
        assertEquals("李四", text(row(conversations(main), 0), android.R.id.text1));
    }

    @Test
    public void privateChatTakesNameFromStoredUsersWithoutLookup() throws Exception {
        // The map is prefilled, so the chat can take 李四 from it without any network call.
        MyApplication.set("UserBeanResultBeans", "{\"2001\":{\"user_id\":\"2001\",\"realname\":\"李四\",\"avatar\":\"\"}}");
        AtomicInteger requests = new AtomicInteger();
        // Port 0 gives an ephemeral port. Every request is counted and answered 404, so any lookup
        // shows up as a nonzero count.
        HttpServer counter = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        counter.createContext("/", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        counter.start();
        System.setProperty("shop.server", "http://127.0.0.1:" + counter.getAddress().getPort());
        try {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("2001", "", null));
            ConversationActivity again = open("private", "2001", "买家");
            shadowOf(Looper.getMainLooper()).idle();
            // The title comes from the URI's title parameter, not from the stored name.
            assertEquals("买家", title(again));
            // The kit's cache has been refilled from the map, so getUserInfo returns the stored
            // name even though the cache was blanked above.
            assertEquals("李四", RongIM.getInstance().getUserInfo("2001").getName());
            assertEquals(0, requests.get());
        } finally {
            // Runs even when an assertion fails; stop(0) frees the port without a grace period.
            counter.stop(0);
        }
    }

    /** Stands for whatever location template was registered before. */
    @ProviderTag(messageContent = LocationMessage.class, centerInHorizontal = true, showPortrait = true)
    static class Earlier extends LocationMessageItemProvider {
    }

    @Test
    public void chatScreenStopsEarlyTitlesGroupsAndRefusesUnknownUser() {
        // Registering Earlier first lets the test tell whether each path replaced the location
        // template.
        RongIM.registerMessageTemplate(new Earlier());
        // Target 10000 and a start with no URI both leave the title empty and keep Earlier
        // registered, so both return before the template is swapped.
        assertEquals("", title(open("private", "10000", "系统消息")));
        assertEquals("", title(start(ConversationActivity.class)));
        assertTrue(RongIM.getMessageTemplate(LocationMessage.class) instanceof Earlier);

        // A group chat takes its title from the URI and installs MyLocationMessageItemProvider.
        assertEquals("水果群", title(open("group", "88", "水果群")));
        assertTrue(RongIM.getMessageTemplate(LocationMessage.class) instanceof ConversationActivity.MyLocationMessageItemProvider);

        MyApplication.set("UserBeanResultBeans", "");
        // With an empty map, an id the server does not know gives the user-does-not-exist toast
        // and stores nothing.
        open("private", "9999", "陌生人");
        waitForToast("用户不存在");
        assertEquals("", MyApplication.get("UserBeanResultBeans"));
    }

    @Test
    public void pushWithoutImageIsReadAloudAndPostedByJPush() {
        // The alert is JSON with an empty myimage. The whole raw string is spoken, and a standard
        // notification with id 22 is built from mytitle and mymsg.
        String alert = "{\"mytitle\":\"新订单\",\"mymsg\":\"您有一笔新订单\",\"myimage\":\"\"}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, alert);
        assertEquals(Collections.singletonList(alert), spoken());
        Notification n = notifications().getNotification(22);
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔新订单", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushReceiverLogsOtherActionsReadsPlainAlertAndPostsCustomNotificationForImage() throws Exception {
        // The three actions other than notification-received only log one line each under
        // MsgReceiver.
        push(JPushInterface.ACTION_REGISTRATION_ID, "x");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "x");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "x");
        assertEquals(3, ShadowLog.getLogsForTag("MsgReceiver").size());
        // An alert that is not JSON is spoken but posts no notification.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "今天有新订单");
        assertTrue(notifications().getAllNotifications().isEmpty());
        assertEquals(Collections.singletonList("今天有新订单"), spoken());

        // A non-empty myimage switches to customer_notitfication_layout, still under id 22, and
        // the inflated layout shows mymsg.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"mytitle\":\"新订单\",\"mymsg\":\"请及时发货\",\"myimage\":\"http://x/1.png\"}");
        Notification n = notifications().getNotification(22);
        assertEquals(R.layout.customer_notitfication_layout, n.contentView.getLayoutId());
        assertTrue(contains(n.contentView.apply(app, new FrameLayout(app)), "请及时发货"));
        // Firing the content intent starts MainActivity with fromnoti set to true.
        n.contentIntent.send();
        assertTrue(started(MainActivity.class).getBooleanExtra("fromnoti", false));
    }

    @Test
    public void serviceReadsItsIntentAloud() {
        Intent intent = new Intent(app, InitMainService.class)
                .putExtra("cn.cyrirex.shoppingapp.activity.LogingActivity.extra.PARAM1", "您有新的订单");
        // Confirms that the manifest declares the service for this explicit intent before it is
        // driven.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // Runs create, the intent handling and destroy in order on the test thread.
        Robolectric.buildIntentService(InitMainService.class, intent).create().handleIntent().destroy();
        assertEquals(Arrays.asList("您有新的订单"), spoken());
    }

    /** Opens the chat screen the way the IM kit does: a VIEW of the conversation URI, resolved through the manifest. */
    private ConversationActivity open(String type, String targetId, String title) {
        // The title is URI-encoded so that Chinese text survives as a query parameter, and the
        // assertion fails if the manifest maps the URI elsewhere.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://cn.cyrirex.shoppingapp/conversation/" + type
                + "?targetId=" + targetId + "&title=" + Uri.encode(title)));
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return start(ConversationActivity.class, intent.setClassName(app, info.activityInfo.name));
    }

    /** The conversation list of the messages tab that shows now. */
    private static ListView conversations(MainActivity main) {
        // Several fragments can be attached at once, and only the visible MsgFragment belongs to
        // the tab on screen. Its list is the first child of fragment_msg_conversations.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f instanceof MsgFragment)
                return (ListView) ((ViewGroup) f.getView().findViewById(R.id.fragment_msg_conversations)).getChildAt(0);
        }
        throw new AssertionError("no messages tab shows");
    }

    private static String title(ConversationActivity chat) {
        return ((TextView) chat.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Sends the broadcast as the push SDK does, to the receiver the manifest registers. */
    private void push(String action, String alert) {
        // The category is the package name, as the push SDK sets it.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_ALERT, alert));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** What the TextToSpeech engine has spoken once it reports ready. */
    private static List<String> spoken() {
        // Only the most recently created engine is read, so callers must check right after the
        // code under test creates one. onInit with SUCCESS is fired here by hand.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getSpokenTextList();
    }
}
