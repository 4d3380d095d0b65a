/*
 * Binds a list of conversations to one grid cell. bind installs a fresh services grid adapter and
 * writes a pluralized count of the unread messages summed over every conversation in the list. The
 * Retryable passed in is kept and given to each adapter created, and subclasses can override
 * createAdapter to supply a different grid adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.resources.PluralIds;
import app.resources.ViewIds;
import app.ui.adapters.ServicesGridAdapter;
import app.listeners.Retryable;

import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomGridView;

import java.util.Iterator;
import java.util.List;

public class ConversationGridViewHolder extends BaseHolder<Conversation> {
    private final CustomGridView gridView;
    private final CustomFontTextView countText;
    /**
     * This is passed to every ServicesGridAdapter built in createAdapter. It is protected so
     * subclasses that override createAdapter can reach it.
     */
    protected Retryable adapter;

    public ConversationGridViewHolder(View view, Context context, Retryable retryable) {
        super(view, context);
        this.gridView = view.findViewById(ViewIds.conversation_grid);
        this.countText = view.findViewById(ViewIds.conversation_count_text);
        this.adapter = retryable;
    }

    @Override
    public void bind(List<Conversation> list) {
        // A new adapter is created on every bind, so nothing from this recycled holder's previous
        // binding stays in the grid.
        this.gridView.setAdapter(createAdapter(this.context));
        int unreadCount = 0;
        Iterator<Conversation> iterator = list.iterator();

        // Count the unread messages of all conversations
        while (iterator.hasNext()) {
            for (Message message : iterator.next().getMessages()) {
                if (!message.getRead()) {
                    unreadCount++;
                }
            }
        }

        // Zero is passed to the plural lookup as quantity 1 while the formatted number stays 0.
        // For example, 0 unread picks the quantity-1 string filled with 0, and 3 unread picks the
        // quantity-3 string filled with 3.
        this.countText.setText(
                this.context.getResources().getQuantityString(
                        PluralIds.unread_messages,
                        unreadCount == 0 ? 1 : unreadCount,
                        Integer.valueOf(unreadCount)
                )
        );
        this.gridView.setClipToPadding(false);
    }

    protected ServicesGridAdapter createAdapter(Context context) {
        return new ServicesGridAdapter(context, this.adapter);
    }
}
