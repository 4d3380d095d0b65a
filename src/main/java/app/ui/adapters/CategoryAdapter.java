/*
 * Builds the allergy summary list. The header row shows the health profile's name, avatar and
 * total allergy count. After it comes one row per AllergyCategory, showing how many of the given
 * allergies fall in that category. Position p shows the category returned by fromOrdinal(p - 1),
 * and a click on that row passes p - 1 to the OnAllergyClickListener. Counting and binding read
 * the allergies field directly rather than the base adapter's items.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;
import com.selvivan.henner.core.models.user.FamilyRelation;

import app.adapters.CompactItemHolder;
import app.adapters.HealthScoreHolder;
import app.common.AppPreferences;
import app.common.ImageUtils;
import app.health.forms.PrimaryColor;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.PluralIds;

import java.util.List;

public class CategoryAdapter extends HeaderAdapter<Allergy, CompactItemHolder, HealthScoreHolder> {
    private final Context context;
    private final List<Allergy> allergies;
    private final OnAllergyClickListener listener;

    public CategoryAdapter(Context context, OnAllergyClickListener onAllergyClickListener, List<Allergy> list) {
        // The base adapter gets a null item list. getItemCount is overridden, so the row count
        // comes from the category enum and not from data.
        super(context, null);
        this.context = context;
        this.listener = onAllergyClickListener;
        this.allergies = list;
    }

    @Override
    public int getItemCount() {
        // One header plus one row per category: five categories would give six rows, whatever the
        // allergy list contains.
        return AllergyCategory.values().length + 1;
    }

    @Override
    protected HealthScoreHolder createItemViewHolder(ViewGroup parent) {
        return new HealthScoreHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_allergy_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        final int adapterPosition = rawHolder.getAdapterPosition();
        // Position 0 is the header and is bound as a CompactItemHolder; every other position is a
        // category row.
        if (adapterPosition == 0) {
            CompactItemHolder compactHolder = (CompactItemHolder)rawHolder;
            compactHolder.setLabel(AppPreferences.getHealthFullName());
            int numAllergies = allergies.size();
            // The plural quantity is 1 when there are no allergies, so the singular form is chosen
            // while the number shown stays 0. For example, zero allergies formats 0 into the
            // singular string.
            compactHolder.setValue(context.getResources().getQuantityString(PluralIds.allergy_count, numAllergies == 0 ? 1 : numAllergies, numAllergies));
            ImageUtils.setAvatarImageForName(context, compactHolder.getIcon(), AppPreferences.getHealthFirstname(), AppPreferences.getHealthName(), FamilyRelation.OTHER, AppPreferences.getHealthPicture());
        }
        else {
            HealthScoreHolder holder = (HealthScoreHolder)rawHolder;
            int count = 0;

            // Counts the allergies whose category equals this row's category. If fromOrdinal
            // returns null for the index, the count stays 0.
            for (Allergy allergy : allergies) {
                AllergyCategory allergyCat = AllergyCategory.fromOrdinal(adapterPosition - 1);
                if (allergyCat != null && allergyCat.equals(allergy.getCategory())) {
                    count++;
                }
            }

            final AllergyCategory cat = AllergyCategory.fromOrdinal(adapterPosition - 1);
            final AllergyCategory iconCat = AllergyCategory.fromOrdinal(adapterPosition - 1 % AllergyCategory.values().length);
            holder.bind(cat, count, ContextCompat.getColor(context, PrimaryColor.colorForIndex(adapterPosition - 1 % PrimaryColor.values().length)),
                    ContextCompat.getDrawable(context, iconCat == null ? DrawableIds.allergy_default_icon : iconCat.getIconRes()));
            // adapterPosition was captured at bind time, so the click reports the category index
            // the row had when bound. A null listener makes the click do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAllergyClick(v, adapterPosition - 1);
                    }
                }
            });
        }
    }

    @Override
    public CompactItemHolder createHeaderHolder(ViewGroup parent) {
        return new CompactItemHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_allergy_header, parent,false));
    }


    /**
     * Receives the clicked view and the category index, which is the adapter position minus the
     * header row.
     */
    public interface OnAllergyClickListener {
        void onAllergyClick(View view, int position);
    }
}
