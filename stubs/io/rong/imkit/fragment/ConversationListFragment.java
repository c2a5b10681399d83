// Stand-in for the RongCloud IM kit's conversation list (not served by any registry): a row per
// conversation, the latest first, with the target's cached name and the last message's text. A tap
// asks the kit's ConversationListBehaviorListener, else opens the conversation's rong:// link.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {

    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        list = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setText("暂无消息");
        empty.setGravity(Gravity.CENTER);
        view.addView(list);
        view.addView(empty);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Conversation c = (Conversation) parent.getItemAtPosition(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                // Only this click callback is ever made; the kit also calls the portrait click,
                // portrait long-click and long-click callbacks.
                if (listener != null && listener.onConversationClick(getActivity(), row,
                        new UIConversation(c.getTargetId(), c.getConversationType())))
                    return;
                Uri uri = new Uri.Builder().scheme("rong").authority(getActivity().getPackageName())
                        .appendPath("conversation").appendPath(c.getConversationType().name().toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", c.getTargetId()).appendQueryParameter("title", name(c)).build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        return view;
    }

    /** Lists the conversations as they are now each time the list shows. */
    @Override
    public void onResume() {
        super.onResume();
        List<Conversation> conversations = RongIMClient.getInstance().getConversationList();
        list.setAdapter(new ArrayAdapter<Conversation>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows show only the name and the last text, without the portrait, unread count
                // and time the kit shows.
                View row = super.getView(position, convertView, parent);
                Conversation c = getItem(position);
                List<MessageContent> messages = c.getMessages();
                ((TextView) row.findViewById(android.R.id.text1)).setText(name(c));
                ((TextView) row.findViewById(android.R.id.text2)).setText(ConversationFragment.text(messages.get(messages.size() - 1)));
                return row;
            }
        });
    }

    /** The target's name in the kit's user-info cache, else its id. */
    private static String name(Conversation c) {
        UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
        return user == null || TextUtils.isEmpty(user.getName()) ? c.getTargetId() : user.getName();
    }
}
