/*
 * Attachment row that is never shown: bind sets the item view to GONE, so it takes no layout space
 * whatever the list holds.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.models.messaging.Attachment;

import java.util.List;

public class HiddenAttachmentHolder extends BaseHolder<Attachment> {

  public HiddenAttachmentHolder(View v, Context context) {
    super(v, context);
  }

  @Override
  public void bind(final List<Attachment> list) {
    itemView.setVisibility(View.GONE);
  }
}
