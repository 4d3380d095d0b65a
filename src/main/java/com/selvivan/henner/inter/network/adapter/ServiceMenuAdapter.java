/*
 * Fills the services grid with DemandType tiles, indexed by position into DemandType.values(), and
 * tells the parent which demand actions each tile offers. buildActionMap returns, per position, an
 * ordered map from a section title resource to an ordered map of action title resources and file
 * names. addSectionIfNotEmpty adds the pass return action to a pass section whose title depends on
 * authorization X. getView attaches click handlers to the forms and hospital-help tiles. The
 * hospital-help handler starts the injected HospitalHelpSendController with callbacks from
 * createCallbacks.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.views.widgets.TitledImageView;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.hospitalhelp.HospitalHelpSendController;
import com.selvivan.henner.inter.demands.DemandType;
import com.henner.R;

import app.demands.DemandFilter;
import app.ui.adapters.ServicesGridAdapter;
import app.listeners.Retryable;

import javax.inject.Inject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapter that serves the services menu.
 */
class ServiceMenuAdapter extends ServicesGridAdapter {

    /**
     * refreshMenu dereferences this directly, so it must be set before the hospital-help tile is
     * tapped.
     */
    @Inject
    private HospitalHelpSendController presenter;

    private final Context appContext;

    ServiceMenuAdapter(final Context context, final Retryable listener) {
        super(context, listener);
        appContext = context;
    }

    private void onFormsClick(final View view) {
        ((MainActivity) appContext).showPriorAgreements();
    }

    private void onHospitalHelpClick(final View view) {
        refreshMenu();
    }

    private void refreshMenu() {
        presenter.startHelp(createCallbacks());
    }

    @Override
    protected void addSectionIfNotEmpty(final Map<Integer, Map<Integer, String>> actions,
                                        final Map<Integer, String> items) {
        // The pass return action is added unconditionally, so the section is always stored under
        // one of the two pass titles.
        items.put(app.demands.DemandType.HENNER_PASS_RETURN.getTitleRes(), app.demands.DemandType.HENNER_PASS_RETURN.getFileName());
        if (AppSession.getInstance().hasAuthorizationX()) {
            actions.put(DemandFilter.TP_CARD_HENNER_PASS.getTitleRes(), items);
        } else {
            actions.put(DemandFilter.HENNER_PASS.getTitleRes(), items);
        }
    }

    @Override
    protected void bindGridItem(final int position, final TitledImageView view) {
        // Position maps straight to the enum's declaration order; a position past the last
        // constant throws.
        final DemandType demand = DemandType.values()[position];

        // A zero resource id means none, so that property is left untouched.
        if (demand.getColorRes() != 0) {
            view.getContainer().setBackgroundColor(ContextCompat.getColor(appContext, demand.getColorRes()));
        }
        if (demand.getIconRes() != 0) {
            view.getImageView().setBackground(ContextCompat.getDrawable(appContext, demand.getIconRes()));
        }
        view.getTitle().setText(demand.getTitleRes());
    }

    @Override
    protected int getTitleResId(final int position) {
        final DemandType demand = DemandType.values()[position];
        return demand.getTitleRes();
    }

    @Override
    protected HashMap<Integer, Map<Integer, String>> buildActionMap(final int position) {
        // LinkedHashMap keeps insertion order, so sections and actions come out in the order they
        // are put here.
        final HashMap<Integer, Map<Integer, String>> actions = new LinkedHashMap<>();
        final Map<Integer, String> items = new LinkedHashMap<>();
        switch (position) {
            case 0:
                // With paid authorization the first action depends on the beneficiary's
                // teletransmission state. "O" gives the disable title, "MAJ" the update title with
                // a null file, and any other state, including null, the enable title.
                if (AppSession.getInstance().hasAuthorizationPaid()) {
                    final String state = AppSession.getInstance().getCurrentBeneficiary().getTeletransmissionStateCode();
                    items.put(getKey(state), getValue(state));
                }
                items.put(app.demands.DemandType.ADD_BENEFICIARY.getTitleRes(), app.demands.DemandType.ADD_BENEFICIARY.getFileName());
                items.put(app.demands.DemandType.EDIT_BENEFICIARY.getTitleRes(), app.demands.DemandType.EDIT_BENEFICIARY.getFileName());
                items.put(app.demands.DemandType.REMOVE_BENEFICIARY.getTitleRes(), app.demands.DemandType.REMOVE_BENEFICIARY.getFileName());
                items.put(app.demands.DemandType.GUARANTEES.getTitleRes(), app.demands.DemandType.GUARANTEES.getFileName());
                actions.put(getTitleResId(position), items);
                break;
            case 1:
                // FORMS has an empty file name; its tile is handled by the listener set in
                // getView.
                items.put(DemandType.FORMS.getTitleRes(), "");
                actions.put(getTitleResId(position), items);
                break;
            // Positions 2 and 3 get their section title with no actions.
            case 3:
                actions.put(getTitleResId(position), items);
                break;
            case 2:
                actions.put(getTitleResId(position), items);
                break;
            case 4:
                // Position 4 leaves section building to the inherited addDocumentSections.
                addDocumentSections(actions);
                break;
            // Any other position offers only the free request action.
            default:
                items.put(app.demands.DemandType.FREE_REQUEST.getTitleRes(), app.demands.DemandType.FREE_REQUEST.getFileName());
                actions.put(getTitleResId(position), items);
                break;
        }
        return actions;
    }

    private int getKey(final String state) {
        int key;
        if ("O".equals(state)) {
            key = R.string.form_disable_teletransmission;
        } else if ("MAJ".equals(state)) {
            key = R.string.form_update_teletransmission;
        } else {
            key = R.string.form_enable_teletransmission;
        }
        return key;
    }

    private String getValue(final String state) {
        if ("MAJ".equals(state)) {
            return null;
        }
        return app.demands.DemandType.TELETRANSMISSION.getFileName();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Only the forms and hospital-help tiles, matched by title resource, get a listener here.
        final TitledImageView view = (TitledImageView) super.getView(position, convertView, parent);
        if (DemandType.FORMS.getTitleRes() == getTitleResId(position)) {
            view.setOnClickListener(this::onFormsClick);
        } else if (DemandType.HOSPITAL_HELP.getTitleRes() == getTitleResId(position)) {
            view.setOnClickListener(this::onHospitalHelpClick);
        }
        return view;
    }
}
