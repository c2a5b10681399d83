// Stand-in for the RongCloud IM kit's UIConversation (not served by any registry): one row of the
// conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {

    private final String targetId;
    private final Conversation.ConversationType type;

    public UIConversation(String targetId, Conversation.ConversationType type) {
        this.targetId = targetId;
        this.type = type;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }
}
