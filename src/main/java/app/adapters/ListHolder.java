/*
 * Base for swipeable rows built on the advrecyclerview swipe holder. It finds the row's swipe
 * container once, returns it as the part that moves, and declares the two hooks a subclass
 * overrides: bindClicks for listeners and bind for content.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import app.resources.ViewIds;

import com.selvivan.henner.core.models.Checkable;

import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

public class ListHolder<T extends Checkable> extends AbstractSwipeableItemViewHolder {

  private final RelativeLayout container;

  protected ListHolder(View view) {
    super(view);
    // The swipeContainer view is what getSwipeableContainerView returns.
    container = view.findViewById(ViewIds.swipeContainer);
  }

  @Override
  public View getSwipeableContainerView() {
    return container;
  }

  /**
   * Both hooks throw unless they are overridden, so a subclass that skips one fails the first time
   * that hook is called.
   */
  public void bindClicks(final ActionListener listener, final int position) {
    throw new RuntimeException("You must override this method in your implementation");
  }

  public void bind(final List<T> list, final int position) {
    throw new RuntimeException("You must override this method in your implementation");
  }

  public interface ActionListener {

    /**
     * The string tag names the action, such as "edit" or "mapGo" in the subclasses.
     */
    void onAction(int position, View view, String string);

    void onItemClick(int position, View view);

    void onItemRemove(int position);
  }
}
