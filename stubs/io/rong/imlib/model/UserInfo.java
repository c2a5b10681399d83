// Stand-in for the RongCloud IM SDK's UserInfo (not served by any registry): a chat user's id and
// name.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * Unlike RongCloud's UserInfo, this stub has no getPortraitUri getter.
 */
public class UserInfo {

    private final String userId;
    private final String name;

    /** The portrait is not kept: nothing shows it here. */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
