// Stand-in for the RongCloud IM SDK's Conversation model (not served by any registry): a
// conversation's type, target id and the messages delivered in it, in arrival order.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike RongCloud's Conversation, which is Parcelable, this stub cannot be written to a Parcel.
 */
public class Conversation {

    private final ConversationType type;
    private final String targetId;
    private final List<MessageContent> messages = new ArrayList<>();

    public Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public List<MessageContent> getMessages() {
        return messages;
    }

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM
    }
}
