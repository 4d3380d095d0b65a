/*
 * Abstract recycler row that keeps a Context for subclasses and binds from the whole list rather
 * than from one position.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

  final Context context;

  protected BaseHolder(View v, Context context) {
    super(v);
    this.context = context;
  }

  public abstract void bind(final List<T> list);
}
