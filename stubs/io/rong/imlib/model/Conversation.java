// Stand-in for the RongCloud IM SDK's Conversation model (not served by any registry): only its
// conversation types are used.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM
    }
}
