/*
 * RecyclerView adapter with a header row at position 0 and swipeable item rows after it.
 * onBindViewHolder binds the header with all shown items and binds each item with its position
 * minus one, restoring the item's slide from isChecked. onSwipeItem turns the swipe result into a
 * CollapseAction or an ExpandAction. These flip the item's checked state and refresh that row;
 * after an expand slide ends, the item is reported to the swipe listener.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.Checkable;

import app.resources.AppDimens;
import app.common.ViewToggles;
import app.adapters.BaseHolder;
import app.adapters.ListHolder;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import java.util.List;

public abstract class StickyHeaderAdapter<T extends Checkable, H extends BaseHolder<T>, I extends ListHolder<T>> extends HeaderAdapter<T, H, I> implements SwipeableItemAdapter<AbstractSwipeableItemViewHolder> {

  /**
   * Fraction of the screen width used as the slide limit; it stays 0 when the context is null,
   * which leaves no room to slide.
   */
  private float headerOffset = 0;
  private ListHolder.ActionListener swipeListener;

  protected StickyHeaderAdapter(final Context context, final List<T> list, int nbHeaderCol) {
    super(context, list);

    // Stable ids are switched on here for every subclass.
    setHasStableIds(true);

    if (context != null) {
      // The action width is converted from pixels to dp and truncated to an int before use.
      final int dp = (int) (context.getResources().getDimension(AppDimens.swipe_action_width) / context.getResources().getDisplayMetrics().density);
      final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      final float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;

      // Example: an action width of 80dp, one header column and a 400dp-wide screen give 80 * 1 /
      // 400 = 0.2.
      headerOffset = (dp * nbHeaderCol) / screenWidthDp;

    }
  }

  public void setSwipeListener(final ListHolder.ActionListener swipeListener) {
    this.swipeListener = swipeListener;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    if (isHeaderPosition(position)) {

      // The bound holder is kept in the shared headerHolder field, so the adapter holds the most
      // recently bound header.
      headerHolder = (H) holder;

      headerHolder.bind(shownItems);
    } else {
      // Offsets past the header row, so position 1 binds shownItems[0].
      final int index = position - 1;

      final ListHolder<T> listHolder = (ListHolder<T>) holder;

      listHolder.bind(shownItems, index);
      listHolder.bindClicks(swipeListener, index);

      // The left slide is limited to headerOffset, given as a negative amount, and the right slide
      // to zero.
      listHolder.setMaxLeftSwipeAmount(-headerOffset);
      listHolder.setMaxRightSwipeAmount(0);

      // Restores the slide on rebind: checked items are drawn already slid, unchecked ones are
      // drawn at rest.
      listHolder.setSwipeItemHorizontalSlideAmount(shownItems.get(index).isChecked() ? -headerOffset : 0);
    }
  }

  @Override
  public int onGetSwipeReactionType(final AbstractSwipeableItemViewHolder holder, final int position, final int X, final int y) {

    // A row without a swipeable container does not react to swipes.
    if (holder.getSwipeableContainerView() == null) {
      return 0;
    }

    // A touch whose X falls within the container's horizontal bounds gets reaction type 8194; any
    // other touch gets 0.
    if (ViewToggles.isInHorizontalBounds(holder.getSwipeableContainerView(), X)) {
      return 8194;
    }

    return 0;
  }

  @Override
  public void onSetSwipeBackground(final AbstractSwipeableItemViewHolder viewHolder, final int x, final int y) {

  }

  @Override
  public void onSwipeItemStarted(final AbstractSwipeableItemViewHolder viewHolder, final int position) {
    // Nothing to do when a swipe starts.
  }

  @Override
  public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction onSwipeItem(final AbstractSwipeableItemViewHolder viewHolder, final int position, final int result) {

    // Any result other than 2 collapses the row, except at position -1, where no action is
    // returned.
    if (result != 2) {
      return position == -1 ? null : new CollapseAction(this, position);
    }

    return new ExpandAction(this, position);
  }

  /**
   * Holds the adapter only until cleanup, so the finished action no longer refers to it.
   */
  private static class CollapseAction extends SwipeResultActionDefault {
    private StickyHeaderAdapter adapter;

    final private int position;

    CollapseAction(final StickyHeaderAdapter adapter, final int positionExpand) {
      this.adapter = adapter;
      position = positionExpand;
    }

    @Override
    protected void onCleanUp() {
      super.onCleanUp();
      adapter = null;
    }

    @Override
    protected void onPerformAction() {
      super.onPerformAction();
      // Adapter positions are one past shownItems indices because row 0 is the header.
      final Checkable item = (Checkable) adapter.shownItems.get(position - 1);

      // Only a checked item is changed and refreshed, so collapsing an item that is already
      // unchecked does nothing.
      if (item.isChecked()) {
        item.setChecked(false);

        adapter.notifyItemChanged(position);
      }
    }
  }

  private static class ExpandAction extends SwipeResultActionMoveToSwipedDirection {
    private StickyHeaderAdapter adapter;
    final private int position;
    /**
     * Set only when this action actually checked the item, so an item that was already checked is
     * not reported.
     */
    private boolean expanded;

    ExpandAction(final StickyHeaderAdapter adapter, final int positionExpand) {
      this.adapter = adapter;
      position = positionExpand;
    }

    @Override
    protected void onCleanUp() {
      super.onCleanUp();
      adapter = null;
    }

    @Override
    protected void onPerformAction() {
      super.onPerformAction();
      final Checkable item = (Checkable) adapter.shownItems.get(position - 1);

      if (!item.isChecked()) {
        item.setChecked(true);

        adapter.notifyItemChanged(position);

        expanded = true;
      }
    }

    @Override
    protected void onSlideAnimationEnd() {
      super.onSlideAnimationEnd();

      // Runs after the slide ends; position - 1 gives the listener the shownItems index.
      if (expanded && adapter.swipeListener != null) {
        adapter.swipeListener.onItemRemove(position - 1);
      }
    }
  }
}
