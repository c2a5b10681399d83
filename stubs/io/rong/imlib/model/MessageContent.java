// Stand-in for the RongCloud IM SDK's MessageContent (not served by any registry): the parcelable
// base of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * RongCloud's MessageContent also declares an abstract encode(); this stub requires none.
 */
public abstract class MessageContent implements Parcelable {
}
