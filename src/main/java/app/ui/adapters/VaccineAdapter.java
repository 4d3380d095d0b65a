/*
 * Shows a header with the health profile's name, avatar and vaccine count, then either a single
 * add-vaccine button or one row per vaccine. A list made of one vaccine with no name counts as
 * empty, and both createItemViewHolder and onBindViewHolder test that same condition, so the
 * holder type and the binding always agree. Rows show the name, a past or upcoming label and a
 * date, take a cycling footer colour, and open the add-vaccine screen in BaseActivity2 when
 * tapped. The button opens it with no vaccine.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Vaccine;
import com.selvivan.henner.core.models.user.FamilyRelation;

import app.adapters.ButtonViewHolder;
import app.adapters.TripleRowHolder;
import app.adapters.TwoTextHolder;
import app.common.AppPreferences;
import app.common.ImageUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.health.forms.PrimaryColor;
import app.resources.LayoutIds;
import app.resources.PluralIds;
import app.resources.ResourceIds;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class VaccineAdapter extends HeaderAdapter<Vaccine, TwoTextHolder, RecyclerView.ViewHolder> {

    private final Context context9;
    private final List<Vaccine> vaccines;

    public VaccineAdapter(Context context, List<Vaccine> vaccines) {
        super(context, vaccines);
        context9 = context;
        this.vaccines = vaccines;
    }
    /**
     * Logs the click under the given label and then opens the form. When the context is not a
     * BaseActivity2, neither the log nor the navigation happens.
     */
    private View.OnClickListener createClickListener(final Vaccine vaccineUI, final String addLabel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context9 instanceof BaseActivity2) {
                    AnalyticsTracker.logEvent(context9, NavScreen.Health.getLabel(), UserAction.Click.getLabel(), addLabel);
                    ((BaseActivity2) context9).showAddVaccineFragment(vaccineUI);
                }
            }
        };
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (0 == position) {
            TwoTextHolder twoTextHolder = (TwoTextHolder) holder;
            twoTextHolder.setTitle(AppPreferences.getHealthFullName());

            // A single vaccine without a name is the empty placeholder.
            int count = 0;
            // For example, three vaccines give 3, one named vaccine gives 1, and a single unnamed
            // placeholder gives 0.
            if (vaccines.size() > 1) {
                count = vaccines.size();
            } else if (vaccines.get(0).getName() != null) {
                count = 1;
            }

            // A count of 0 selects the plural form for quantity 1, but 0 is still the number
            // formatted into the text.
            twoTextHolder.setSubtitle(context9.getResources().getQuantityString(PluralIds.vaccineCount, count == 0 ?
                    1 : count, count));
            String firstname = AppPreferences.getHealthFirstname();
            String lastname = AppPreferences.getHealthName();
            ImageUtils.setAvatarImageForName(context9, twoTextHolder.getIcon(), firstname, lastname, FamilyRelation.OTHER,
                    AppPreferences.getHealthPicture());
        } else if (vaccines.size() == 1 && vaccines.get(0).getName() == null) {
            // In the placeholder state every non-header position binds as the add button, with no
            // vaccine passed to the listener.
            ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
            buttonHolder.setLabel(context9.getString(ResourceIds.addVaccine));
            buttonHolder.getButton().setOnClickListener(createClickListener(null, "Ajouter vaccin"));
        } else {
            TripleRowHolder tripleRowHolder = (TripleRowHolder) holder;
            Vaccine vaccineUI = vaccines.get(position - 1);

            DateTimeFormatter dateFormat = DateTimeFormat
                    .forPattern(context9.getString(ResourceIds.datePattern));
            String dateStr = "";
            boolean isExpired = false;
            boolean isPrevious = false;
            // A missing next shot marks the vaccine as expired. isPrevious is set here only from a
            // next shot.
            if (vaccineUI.getNextShot() != null) {
                LocalDateTime vaccineDate = new LocalDateTime(vaccineUI.getNextShot());
                isPrevious = vaccineDate.isBefore(LocalDateTime.now());
            } else {
                isExpired = true;
            }
            // Only a last shot gives a date. The date shown is the next shot when there is one,
            // otherwise the last shot, and isPrevious is taken again from that date. Without a
            // last shot the date stays empty even when a next shot exists.
            if (vaccineUI.getLastShot() != null) {
                LocalDateTime vaccineDate = new LocalDateTime(isExpired ? vaccineUI.getLastShot() : vaccineUI.getNextShot());
                isPrevious = vaccineDate.isBefore(LocalDateTime.now());
                dateStr = " " + vaccineDate.toString(dateFormat);
            }

            String name = vaccineUI.getName();
            // An empty date leaves the status empty as well; otherwise the label reads past or
            // upcoming.
            String status = dateStr.isEmpty() ? dateStr : context9.getString(isPrevious ? ResourceIds.vaccinePastLabel :
                    ResourceIds.vaccineUpcomingLabel);
            tripleRowHolder.bindTexts(name, status, dateStr);
            // The footer colour cycles by item index through PrimaryColor's values. With five
            // values, for example, item index 5 wraps back to 0.
            int color = ContextCompat.getColor(context9, PrimaryColor.colorForIndex((position - 1) % PrimaryColor.values().length));
            tripleRowHolder.getFooter().setBackgroundColor(color);
            tripleRowHolder.getRoot().setOnClickListener(createClickListener(vaccineUI, "Editer vaccin"));
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // The row type depends on the whole list's state, not on the position, so every item row
        // is either a button or a vaccine row.
        if (vaccines.size() == 1 && vaccines.get(0).getName() == null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.buttonItem, parent, false);
            return new ButtonViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.vaccineItem, parent, false);
        return new TripleRowHolder(view);
    }

    @Override
    public TwoTextHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.vaccineHeader, parent, false);
        return new TwoTextHolder(view);
    }
}
