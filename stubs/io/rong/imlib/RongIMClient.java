// Stand-in for the RongCloud IM SDK's RongIMClient (not served by any registry): connects at once
// (any non-empty token is accepted, its text becomes the user id), reports connection states to the
// last listener set and keeps the delivered messages per conversation, all on the main looper; a test
// may play the cloud with simulateStatus and simulateMessage.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener statusListener;
    /** The conversations that received messages, the latest first. */
    private final List<Conversation> conversations = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with the given token: an empty or null token is refused through onTokenIncorrect,
     * any other one succeeds with the token as user id after the listener hears CONNECTED.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                // The SDK reports CONNECTING before CONNECTED; this stub goes straight to
                // CONNECTED.
                tell(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(token);
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Ends the connection; the listener hears DISCONNECTED. */
    public void logout() {
        simulateStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** For tests: the cloud reports the given status (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT) on the main looper. */
    public static void simulateStatus(final ConnectionStatusListener.ConnectionStatus status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tell(status);
            }
        });
    }

    /** For tests: the cloud delivers a message in the given conversation, on the main looper. */
    public static void simulateMessage(final Conversation.ConversationType type, final String targetId, final MessageContent content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Conversation conversation = INSTANCE.find(type, targetId);
                if (conversation == null)
                    conversation = new Conversation(type, targetId);
                INSTANCE.conversations.remove(conversation);
                INSTANCE.conversations.add(0, conversation);
                // No receive listener hears this, unlike in the SDK; messages live only in memory,
                // whereas the SDK stores them in its local database.
                conversation.getMessages().add(content);
            }
        });
    }

    /** The conversations that received messages, the one with the latest message first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /** The messages of one conversation in arrival order; empty when it has none. */
    public List<MessageContent> getMessages(Conversation.ConversationType type, String targetId) {
        Conversation conversation = find(type, targetId);
        return conversation == null ? Collections.<MessageContent>emptyList() : new ArrayList<>(conversation.getMessages());
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation c : conversations)
            if (c.getConversationType() == type && c.getTargetId().equals(targetId))
                return c;
        return null;
    }

    private static void tell(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null)
            statusListener.onChanged(status);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Reasons onError could give; this stand-in's connect never fails that way. */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * The SDK's list has more states, such as one for an incorrect token.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
