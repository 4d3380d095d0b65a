/*
 * Header row that shows how many PelviFen entries the list has, using a plural string resource.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.resources.PluralIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.pelviFen.PelviFen;

import java.util.List;

public class PelviFenCountHolder extends BaseHolder<PelviFen> {

  private final TextView countText;

  public PelviFenCountHolder(View itemView, Context context) {
    super(itemView, context);
    countText = itemView.findViewById(ViewIds.pelviFenCount);
  }

  @Override
  public void bind(List<PelviFen> list) {
    // list.size() both picks the plural form and fills in the number; for example, 3 entries give
    // the resource's form for 3 with 3 inserted.
    countText.setText(String.format(
        context.getResources().getQuantityString(PluralIds.pelviFenCount, list.size(),
            list.size())));
  }
}
