/*
 * Supplies a swipeable list of Conversation items with a header row on top. StickyHeaderAdapter
 * does the binding and swiping. This class only inflates the two layouts and gives the Retryable
 * listener to the header holder, which is bound with the whole shown list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.messaging.Conversation;

import app.resources.LayoutIds;
import app.adapters.ConversationGridViewHolder;
import app.adapters.ConversationViewHolder;
import app.listeners.Retryable;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import java.util.List;

public class ConversationAdapter extends StickyHeaderAdapter<Conversation, ConversationGridViewHolder, ConversationViewHolder> {

  protected Retryable listener;

  public ConversationAdapter(final Context context, final List<Conversation> conversations, Retryable listener) {
    // Passing 1 as the header column count makes the swipe limit exactly one swipe action width.
    super(context, conversations, 1);
    this.listener = listener;
  }

  @Override
  protected ConversationViewHolder createItemViewHolder(final ViewGroup parent) {
    // The view is inflated against the parent for its layout params but not attached, since the
    // RecyclerView attaches it itself.
    return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.conversation_item, parent, false), context);
  }

  @Override
  public ConversationGridViewHolder createHeaderHolder(final ViewGroup parent) {
    // Only the header holder gets the listener; item holders get just the context.
    return new ConversationGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.conversation_header, parent, false), context, listener);
  }

  @Override
  public void onSwipeItemStarted(final AbstractSwipeableItemViewHolder holder, final int position) {

  }

}
