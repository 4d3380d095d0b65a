package app.health.forms;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.health.Allergy;

import com.henner.R;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the health book lists (allergy categories, allergies, treatments, vaccines): an add
 * button opens the screen's edit form in add mode, and the click is tracked with the item name.
 */
public abstract class AddButtonFragment extends HealthBaseFragment {

    private String trackingItem = "";

    /**
     * Opens the edit form for a new item.
     */
    public abstract void onAddClicked();

    protected void setTrackingItem(String item) {
        trackingItem = item;
    }

    /**
     * The tracked name of the listed items, as setTrackingItem.
     */
    protected void setItemName(String name) {
        setTrackingItem(name);
    }

    /**
     * Binds the add button of the layout (id "add"), if the layout has one.
     */
    protected void setupAddButton(View rootView) {
        View addButton = rootView.findViewById(R.id.add);
        if (addButton != null) {
            addButton.setOnClickListener(v -> {
                AnalyticsTracker.logEvent(getContext(), NavScreen.Health.getLabel(), UserAction.Click.getLabel(), "Ajouter " + trackingItem);
                onAddClicked();
            });
        }
    }

    /**
     * Two-column grid whose header row spans the full width.
     */
    protected void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setupGridRecyclerView(recyclerView, adapter);
    }

    /**
     * The allergies stored as JSON in the health preferences; none, or unparsable data, gives an
     * empty list.
     */
    protected List<Allergy> getAllergies() {
        List<Allergy> allergies = null;
        try {
            if (AppPreferences.getHealthAllergies() != null) {
                allergies = LoganSquare.parseList(AppPreferences.getHealthAllergies(), Allergy.class);
            }
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        return allergies == null ? new ArrayList<>() : allergies;
    }
}
