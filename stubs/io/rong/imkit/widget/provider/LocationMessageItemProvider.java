// Stand-in for the RongCloud IM kit's LocationMessageItemProvider (not served by any registry): the
// chat bubble of a location message; apps override what a tap on it does.
package io.rong.imkit.widget.provider;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.message.LocationMessage;

public class LocationMessageItemProvider {

    /** Called when the bubble is tapped; the default does nothing. */
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}
