/*
 * Renders partner category chips as LogoBannerView banners whose logo and click action depend on a
 * parallel list of integer type codes. The types list is indexed by the same position as the
 * colour, label and icon lists given to ColorChipAdapter. A click first logs an analytics event
 * for the type, then routes through MainActivity2. Types 4 and 5 each open their own dedicated
 * screen. Any other type enables navigation and shows the categories for that type.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.views.widgets.LogoBannerView;

import app.resources.AppDimens;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.PelviFenLabels;
import d.e.a.a.tracking.UserAction;

import java.util.List;

public class PelviFenChipAdapter extends ColorChipAdapter {

    /**
     * Holds one type code per chip, read by position in dispatchClick and getView. It must be at
     * least as long as the chip lists, or those reads go out of range.
     */
    private final List<Integer> types;

    private final Context context;

    public PelviFenChipAdapter(Context context, List<Integer> colorIds, List<String> labels, List<Drawable> icons, List<String> labelColors, List<Integer> types, int chipHeight) {
        super(context, colorIds, labels, icons, labelColors, AppDimens.chip_text_size, chipHeight);
        this.context = context;
        this.types = types;
    }

    /**
     * Differs from the first constructor in argument order, and calls the ColorChipAdapter
     * constructor that takes no text size.
     */
    public PelviFenChipAdapter(Context context, List<Integer> colorIds, List<String> labels, List<Drawable> icons, List<String> labelColors, int chipHeight, List<Integer> types) {
        super(context, colorIds, labels, icons, labelColors, chipHeight);
        this.context = context;
        this.types = types;
    }

    @Override
    protected LogoBannerView createChip() {
        return new LogoBannerView(context, LayoutIds.view_logo_banner_chip, false);
    }

    @Override
    public void applyTextColor(LogoBannerView chip, int index) {
        // force text color
    }


    @Override
    public void applyTextSize(LogoBannerView chip) {
        // force text size
    }

    @Override
    protected void dispatchClick(int position) {
        AnalyticsTracker.logEvent(context, NavScreen.PelviFenPartners.getLabel(), UserAction.Click.getLabel(), PelviFenLabels.labelFor(types.get(position)));

        // Analytics is logged before this check, so the event is recorded even when the context is
        // not a MainActivity2 and nothing opens.
        if (context instanceof MainActivity2) {
            int iTypeId = types.get(position);
            if (4 == iTypeId) {
                ((MainActivity2) context).openSanteClair();
            } else if (5 == iTypeId) {
                ((MainActivity2) context).openKalixia();
            } else {
                ((MainActivity2) context).setNavigationEnabled(true);
                ((MainActivity2) context).showPelviFenCategories(types.get(position));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView builds or reuses the chip. A logo is then set only for types 1, 2, 4 and
        // 5; other types get no logo call.
        LogoBannerView chip = (LogoBannerView) super.getView(position, convertView, parent);

        switch (getTypeList().get(position)) {
            case 1:
                chip.showLogo();
                chip.setLogoDrawable(ContextCompat.getDrawable(context, DrawableIds.hearing_logo));
                break;
            case 2:
                chip.showLogo();
                chip.setLogoDrawable(ContextCompat.getDrawable(context, DrawableIds.optician_logo));
                break;
            case 4:
                chip.showLogo();
                chip.setLogoDrawable(ContextCompat.getDrawable(context, DrawableIds.sante_clair_logo));
                break;
            case 5:
                chip.showLogo();
                chip.setLogoDrawable(ContextCompat.getDrawable(context, DrawableIds.kalixia_logo));
                break;
        }
        return chip;
    }

    protected List<Integer> getTypeList() {
        return types;
    }
}
