// Stand-in for the RongCloud IM kit's RongIM (not served by any registry): the user-info cache, the
// conversation list's click listener and the message templates, each readable by a test.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static ConversationListBehaviorListener behaviorListener;
    private static final Map<Class<?>, LocationMessageItemProvider> templates = new HashMap<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Stores the user in the cache, replacing any earlier entry with the same id. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
    }

    /** The cached user with the given id, or null. */
    public UserInfo getUserInfo(String userId) {
        // On a miss the kit asks its user-info provider and fills the cache later; this stub only
        // returns null.
        return userInfos.get(userId);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return behaviorListener;
    }

    /** Registers the provider for the message content named by its ProviderTag. */
    public static void registerMessageTemplate(LocationMessageItemProvider provider) {
        // The kit accepts any message provider here; this stub takes only location providers.
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider registered for the given message content class, or null. */
    public static LocationMessageItemProvider getMessageTemplate(Class<?> messageContent) {
        return templates.get(messageContent);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
