/*
 * Shows one beneficiary's contract as a colored circle, a status line and an optional update time.
 * bind takes the circle color from the beneficiary's family relation, the status from the
 * beneficiary's contract flags plus the contract's collective flag and label, and the time from
 * the given date. Each part can also be set on its own through its public setter.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;

import org.joda.time.LocalDateTime;

public class ContractHolder extends RecyclerView.ViewHolder {

  private final CircleRelativeLayout circleLayout;
  private final TextView statusText;
  private final TextView timeText;
  private final Context context;

  public ContractHolder(View v, Context context) {
    super(v);
    this.context = context;
    circleLayout = v.findViewById(ViewIds.contractCircle);
    statusText = v.findViewById(ViewIds.contractStatus);
    timeText = v.findViewById(ViewIds.contractTime);
  }

  public void bind(Contract contract, Beneficiary beneficiary, LocalDateTime time) {
    setColor(beneficiary.getRelationship());
    setStatus(beneficiary.getSupplementaryContract(),
        beneficiary.getOversupplementaryContract(),
        contract.isCollective(),
        contract.getLabel());
    setTime(time);
  }

  public void setTime(LocalDateTime date) {

    // A null date leaves the time text as it was.
    if (date != null) {
      // The prefix and the Joda-Time pattern both come from string resources, giving "<prefix>
      // <formatted date>".
      String strTime =
          context.getString(ResourceIds.updatePrefix) + " "
              + date.toString(context.getString(ResourceIds.dateTimePattern));
      timeText.setText(strTime);
    }
  }

  public void setStatus(boolean isEss, boolean isOverSur, boolean isCollective, String name) {
    int extraString = ResourceIds.statusDefault;
    // The essential label wins only for non-collective contracts. For example, isEss true,
    // isCollective true and isOverSur false gives the default label, while isEss and isOverSur
    // both true on a non-collective contract gives the essential label.
    if (isEss && !isCollective) {
      extraString = ResourceIds.statusEss;
    } else if (isOverSur) {
      extraString = ResourceIds.statusOverSur;
    }
    // statusFormat receives the chosen status label and the contract name as its two arguments.
    String status =
        context.getString(ResourceIds.statusFormat, context.getString(extraString), name);
    statusText.setText(status);
  }

  public void setColor(FamilyRelation relationship) {
    // relationship must be non-null.
    circleLayout.setColor(ContextCompat.getColor(context, relationship.getIconColorRes()));
  }
}
