/*
 * Shows the supported languages as checkable rows and saves the tapped one as the default
 * language. Names, codes and flags come from Language as three parallel arrays indexed by
 * position, and the row count follows the names array. A tap stores the code, logs an analytics
 * event, and calls refresh on the host if it implements Refreshable. The adapter never notifies
 * itself, so the check mark moves only when the host refreshes.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.Language;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.adapters.CheckableRowViewHolder;
import app.listeners.Refreshable;

public class LanguageAdapter extends RecyclerView.Adapter<CheckableRowViewHolder> {

    /**
     * codes and flags must be at least as long as this array, because one position indexes all
     * three.
     */
    protected String[] languageNames;
    protected String[] languageCodes;
    protected Drawable[] languageFlags;
    private final Context context;
    /**
     * Selects both the row colors and the analytics screen label.
     */
    private final boolean firstLaunch;

    public LanguageAdapter(Context context, boolean firstLaunch) {
        this.languageNames = Language.getDescriptions(context);
        this.languageCodes = Language.getNames(context);
        this.languageFlags = Language.getFlagDrawables(context);
        this.context = context;
        this.firstLaunch = firstLaunch;
    }

    @Override
    public int getItemCount() {
        return this.languageNames.length;
    }

    @Override
    public void onBindViewHolder(final CheckableRowViewHolder holder, final int position) {
        // With no saved language, the row whose code equals the defaultLanguageCode string is
        // checked; otherwise the row matching the saved code is checked.
        holder.setContent(this.languageNames[position], this.languageFlags[position], AppPreferences.getDefaultLanguage() == null ? this.context.getString(ResourceIds.defaultLanguageCode).equals(this.languageCodes[position]) : this.languageCodes[position].equals(AppPreferences.getDefaultLanguage()));
        // First launch uses its own text color, with rowHighlight for the other two colors.
        if (this.firstLaunch) {
            holder.setColors(ContextCompat.getColor(this.context, ColorRes.firstLaunchRowText), ContextCompat.getColor(this.context, ColorRes.rowHighlight), ContextCompat.getColor(this.context, ColorRes.rowHighlight));
        } else {
            holder.setColors(ContextCompat.getColor(this.context, ColorRes.rowHighlight), ContextCompat.getColor(this.context, ColorRes.rowSecondary), ContextCompat.getColor(this.context, ColorRes.primaryText));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the live adapter position because the bound position can be stale.
                // NO_POSITION means the row is being removed, so the tap is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                AppPreferences.setDefaultLanguage(LanguageAdapter.this.languageCodes[holder.getAdapterPosition()]);
                AnalyticsTracker.logEvent(LanguageAdapter.this.context, (LanguageAdapter.this.firstLaunch ? NavScreen.FirstLaunchLanguage : NavScreen.Language).getLabel(), UserAction.Click.getLabel(), LanguageAdapter.this.languageCodes[holder.getAdapterPosition()]);
                if (LanguageAdapter.this.context instanceof Refreshable) {
                    ((Refreshable) LanguageAdapter.this.context).refresh();
                }

            }
        });
    }

    @Override
    public CheckableRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckableRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.languageItem, parent, false));
    }
}
