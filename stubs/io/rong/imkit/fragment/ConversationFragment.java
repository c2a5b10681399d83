// Stand-in for the RongCloud IM kit's chat view (not served by any registry): lists the messages of
// the conversation named by the activity's rong:// URI; a tap on a message whose content has a
// registered template hands it to that template.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;

public class ConversationFragment extends Fragment {

    private ListView list;
    private Conversation.ConversationType type;
    private String targetId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the message list is built; the kit's chat view also has an input bar for sending.
        list = new ListView(getActivity());
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageContent content = (MessageContent) parent.getItemAtPosition(position);
                LocationMessageItemProvider template = RongIM.getMessageTemplate(content.getClass());
                if (template != null)
                    template.onItemClick(view, position, (LocationMessage) content, new UIMessage(content));
            }
        });
        return list;
    }

    /** Lists the conversation's messages as they are now each time the chat shows. */
    @Override
    public void onResume() {
        super.onResume();
        if (type == null)
            return;
        list.setAdapter(new ArrayAdapter<MessageContent>(getActivity(), android.R.layout.simple_list_item_1,
                RongIMClient.getInstance().getMessages(type, targetId)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(text(getItem(position)));
                return row;
            }
        });
    }

    /** What a message shows as text: a location shows its place. */
    static String text(MessageContent content) {
        // Every other content shows as an empty row; the kit draws each message with its
        // provider's bubble.
        return content instanceof LocationMessage ? ((LocationMessage) content).getPoi() : "";
    }
}
