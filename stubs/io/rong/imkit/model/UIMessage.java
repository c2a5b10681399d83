// Stand-in for the RongCloud IM kit's UIMessage (not served by any registry): a shown message and
// its content.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

public class UIMessage {

    private final MessageContent content;

    public UIMessage(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
