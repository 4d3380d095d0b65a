/*
 * Binds a swipeable conversation row and its clicks. bind shows the latest message's sender
 * avatar, subject and content, then the conversation's last message date, and then a badge
 * counting the unread messages across the whole conversation. bindClicks wires the row tap and the
 * delete button to the ListHolder.ActionListener and logs an analytics event before each callback.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.common.ImageUtils;
import app.resources.AppDimens;
import app.resources.ColorRes;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.List;

public class ConversationViewHolder extends ListHolder<Conversation> {
    /**
     * The context is kept past construction because bind uses it for resources, strings and
     * drawables, and the click listeners use it for analytics.
     */
    private final Context context;
    private final ImageView avatarView;
    private final CustomFontTextView titleView;
    private final CustomFontTextView subtitleView;
    private final CustomFontTextView dateView;
    private final ImageView unreadBadge;
    private final Button deleteButton;

    public ConversationViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        this.avatarView = view.findViewById(ViewIds.conversation_avatar);
        this.titleView = view.findViewById(ViewIds.conversation_subject);
        this.subtitleView = view.findViewById(ViewIds.conversation_content);
        this.dateView = view.findViewById(ViewIds.conversation_date);
        this.unreadBadge = view.findViewById(ViewIds.conversation_unread_badge);
        this.deleteButton = view.findViewById(ViewIds.conversation_delete_button);
    }

    @Override
    public void bindClicks(ListHolder.ActionListener actionListener, int position) {
        // The position is captured when clicks are bound, so bindClicks must run again whenever
        // the row is rebound to another position, or a tap reports the old index.
        getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.logEvent(ConversationViewHolder.this.context, NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(), "Voir une conversation");
                actionListener.onItemClick(position, view);
            }
        });

        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.logEvent(ConversationViewHolder.this.context, NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(), "Supprimer un message");
                // The listener receives the action key "delete" and has to match that exact string
                // to tell a delete from other actions.
                actionListener.onAction(position, view, "delete");
            }
        });
    }

    @Override
    public void bind(List<Conversation> list, int position) {
        Conversation conversation = list.get(position);
        // The conversation must hold at least one message. With an empty list the index below is
        // -1, and get throws IndexOutOfBoundsException.
        List<Message> messages = conversation.getMessages();
        // The row shows the latest message of the conversation
        Message message = messages.get(messages.size() - 1);

        // The avatar drawable is built from the sender string alone, because the second text
        // argument is empty.
        this.avatarView.setImageDrawable(
                ImageUtils.createInitialsDrawable(
                        this.context,
                        message.getSender(),
                        "",
                        ColorRes.initials_text,
                        ColorRes.avatar_background,
                        this.context.getResources().getDimensionPixelSize(AppDimens.avatar_text_size)
                )
        );

        this.titleView.setText(message.getSubject());
        this.subtitleView.setText(message.getContent());
        // The date pattern comes from a string resource, so the format shown follows the resources
        // loaded for the device's configuration.
        this.dateView.setText(conversation.getLastMessageDate().toString(this.context.getString(ResourceIds.conversation_date_format)));

        // Counts the unread messages of this conversation only, with the same test
        // ConversationGridViewHolder applies across all conversations.
        int unreadCount = 0;
        for (Message msg : conversation.getMessages()) {
            if (!msg.getRead()) {
                unreadCount++;
            }
        }

        // Starting from null clears the badge when there are no unread messages, so a recycled row
        // that once showed a count shows none at 0. With 2 unread, the badge drawable is built
        // from the text "2".
        Drawable drawable = null;
        if (unreadCount > 0) {
            drawable = ImageUtils.createInitialsDrawable(
                    this.context,
                    String.valueOf(unreadCount),
                    "",
                    ColorRes.initials_text,
                    ColorRes.unread_badge_background,
                    this.context.getResources().getDimensionPixelSize(AppDimens.badge_text_size)
            );
        }
        this.unreadBadge.setImageDrawable(drawable);
    }
}
