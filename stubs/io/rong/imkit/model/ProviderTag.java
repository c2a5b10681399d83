// Stand-in for the RongCloud IM kit's ProviderTag (not served by any registry): tells which message
// content a message item provider draws, and how.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * Unlike the kit, no element has a default, so every tag must give all three.
     */
    Class<? extends MessageContent> messageContent();

    boolean centerInHorizontal();

    boolean showPortrait();
}
