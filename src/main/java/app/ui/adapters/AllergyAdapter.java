/*
 * Lists the allergies of one category as clickable rows, and each row opens the add-allergy screen
 * of a BaseActivity2 host. The constructor keeps only the allergies of that category. When none
 * match, it stores a single placeholder allergy with an empty description. createItemViewHolder
 * and onBindViewHolder both test for that placeholder, so the list shows one add button instead of
 * text rows. Every click goes through createEditClickListener, which also logs an analytics event.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;

import app.adapters.ButtonViewHolder;
import app.adapters.SingleTextHolder;
import app.health.forms.PrimaryColor;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.ArrayList;
import java.util.List;

public class AllergyAdapter extends BaseListAdapter<Allergy, RecyclerView.ViewHolder> {
    /**
     * Holds only the allergies of the constructor's category and is never empty after
     * construction, because a placeholder is added when nothing matches. The same list is handed
     * to setItems.
     */
    private final List<Allergy> allergies;
    private final Context context;

    public AllergyAdapter(Context context, AllergyCategory category, List<Allergy> list) {
        super(context, list);
        this.allergies = new ArrayList<>();
        this.context = context;

        for (Allergy allergy : list) {
            if (category.equals(allergy.getCategory())) {
                this.allergies.add(allergy);
            }
        }

        // Example: for a category with no entries, the list becomes one Allergy whose description
        // is "", and the view code reads that as the add-button state.
        if (this.allergies.isEmpty()) {
            this.allergies.add(new Allergy(category, ""));
        }
        setItems(this.allergies);
    }

    private View.OnClickListener createEditClickListener(final int position) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the context is a BaseActivity2, since both the
                // add-allergy screen and the analytics call sit inside this check.
                if (context instanceof BaseActivity2) {
                    ((BaseActivity2) context).showAddAllergyFragment(allergies.get(position));

                    AnalyticsTracker.logEvent(context,
                            NavScreen.Health.getLabel(),
                            UserAction.Click.getLabel(),
                            (allergies.get(0) == null ||  allergies.get(0).getDescription().isEmpty() ? "Ajouter" : "Editer") + " allergie");
                }
            }
        };
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // This uses the same placeholder test as onBindViewHolder to pick the layout. The two
        // tests must agree, or the holder casts in onBindViewHolder fail.
        return allergies.size() == 1 && allergies.get(0).getDescription().isEmpty() ?
                new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_add_allergy, parent, false)) :
                new SingleTextHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_allergy, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        if (allergies.size() == 1 && allergies.get(0).getDescription().isEmpty()) {
            ButtonViewHolder viewHolder = (ButtonViewHolder) rawHolder;
            viewHolder.setLabel(context.getString(ResourceIds.add_allergy));
            viewHolder.getButton().setOnClickListener(createEditClickListener(0));
        } else {
            SingleTextHolder viewHolder = (SingleTextHolder) rawHolder;
            viewHolder.setText(allergies.get(position).getDescription());
            // The background colour cycles with position modulo the number of allergy categories.
            // With N categories, position N maps back to colour index 0.
            viewHolder.getContainer().setBackgroundColor(ContextCompat.getColor(context,
                    PrimaryColor.colorForIndex(position % AllergyCategory.values().length)));
            // getAdapterPosition is read at bind time, so the listener keeps the position the row
            // had when it was bound.
            viewHolder.itemView.setOnClickListener(createEditClickListener(rawHolder.getAdapterPosition()));
        }
    }

}
