/*
 * Lists a person's treatments under a header row built from the stored health profile preferences.
 * Position 0 is the header, and later positions map to treatments at position - 1. A list holding
 * a single treatment with a null name counts as empty: the header shows zero and the one item row
 * becomes an add-treatment button. The button and the treatment rows both open the add-treatment
 * screen through BaseActivity2, with null for a new treatment.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Treatment;
import com.selvivan.henner.core.models.user.FamilyRelation;

import app.resources.LayoutIds;
import app.resources.PluralIds;
import app.resources.ResourceIds;
import app.common.AppPreferences;
import app.common.ImageUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.health.forms.PrimaryColor;
import app.adapters.ButtonViewHolder;
import app.adapters.ItemHolder;
import app.adapters.TripleTextHolder;

import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class TreatmentAdapter extends HeaderAdapter<Treatment, ItemHolder, RecyclerView.ViewHolder> {

    private final Context adapterContext;
    /**
     * Must hold at least one element, because the header bind and createItemViewHolder read
     * element 0 when the size is 1 or less.
     */
    private final List<Treatment> treatments;

    public TreatmentAdapter(Context context, List<Treatment> treatments) {
        super(context, treatments);
        this.adapterContext = context;
        this.treatments = treatments;
    }

    /**
     * Logs the click with the given label on the Health screen before opening the form. A context
     * other than BaseActivity2 does nothing.
     */
    private View.OnClickListener createClickListener(final Treatment treatment, final String gaCategory) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TreatmentAdapter.this.adapterContext instanceof BaseActivity2) {
                    AnalyticsTracker.logEvent(TreatmentAdapter.this.adapterContext, NavScreen.Health.getLabel(), UserAction.Click.getLabel(), gaCategory);
                    ((BaseActivity2) TreatmentAdapter.this.adapterContext).showAddTreatmentFragment(treatment);
                }

            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            ItemHolder holder = (ItemHolder) viewHolder;
            holder.setName(AppPreferences.getHealthFullName());
            // Example: three treatments count 3, one named treatment counts 1, and one unnamed
            // placeholder counts 0. The same number is used as both the plural quantity and the
            // format argument.
            int number = this.treatments.size() > 1 ? this.treatments.size() : (this.treatments.get(0).getName() == null ? 0 : 1);
            holder.setValue(this.adapterContext.getResources().getQuantityString(PluralIds.treatmentCount, number, number));
            ImageUtils.setAvatarImageForName(this.adapterContext, holder.getIcon(), AppPreferences.getHealthFirstname(), AppPreferences.getHealthName(), FamilyRelation.OTHER, AppPreferences.getHealthPicture());
        } else if (this.treatments.size() == 1 && this.treatments.get(0).getName() == null) {
            // Placeholder case: createItemViewHolder made this row a ButtonViewHolder under the
            // same test, so the cast holds.
            ButtonViewHolder holder = (ButtonViewHolder) viewHolder;
            holder.setLabel(this.adapterContext.getString(ResourceIds.addTreatment));
            holder.getButton().setOnClickListener(this.createClickListener(null, "Ajouter traitement"));
        } else {
            TripleTextHolder holder = (TripleTextHolder) viewHolder;
            // Skips the header, so position 1 shows treatment 0.
            int realIndex = position - 1;
            Treatment treatment = this.treatments.get(realIndex);
            String frequency = "Fréquence non définie";
            if (treatment.getFrequency() != null && !treatment.getFrequency().isEmpty()) {
                frequency = treatment.getFrequency();
            }

            if (treatment.getPic() != null && !treatment.getPic().isEmpty()) {
                holder.getIcon().setVisibility(0);
            } else {
                holder.getIcon().setVisibility(View.GONE);
            }

            // Stays 0 when there is no start date; otherwise it is the number of whole days from
            // the start date to the end date.
            int dayCount = 0;
            if (treatment.getStartDate() != null) {
                dayCount = Days.daysBetween(new LocalDate(treatment.getStartDate()), new LocalDate(treatment.getEndDate())).getDays();
            }

            // A zero day count selects the singular plural form but still prints 0.
            holder.bindTexts(treatment.getName(), frequency, this.adapterContext.getResources().getQuantityString(PluralIds.treatmentDays, dayCount == 0 ? 1 : dayCount, dayCount));
            // Divider colors cycle through PrimaryColor by index. With n colors, treatment n
            // reuses the first one.
            int color = ContextCompat.getColor(this.adapterContext, PrimaryColor.colorForIndex(realIndex % PrimaryColor.values().length));
            holder.getDivider().setBackgroundColor(color);
            holder.getRoot().setOnClickListener(this.createClickListener(treatment, "Editer traitement"));
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // One view type serves every item row and is chosen from the whole list: the button layout
        // only for the single unnamed placeholder, the treatment layout otherwise.
        return this.treatments.size() == 1 && this.treatments.get(0).getName() == null ? new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.treatmentEmptyItem, parent, false)) : new TripleTextHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.treatmentItem, parent, false));
    }

    @Override
    public ItemHolder createHeaderHolder(ViewGroup parent) {
        // The header row is bound at position 0 with the stored profile name, treatment count and
        // avatar.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.treatmentHeader, parent, false));
    }
}
