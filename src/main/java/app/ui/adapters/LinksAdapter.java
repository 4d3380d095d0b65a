/*
 * Shows app features as link rows and, on tap, logs an analytics event and opens the matching
 * screen in the hosting activity. bindView fills each row with a title and either a colored circle
 * with an icon or, for the showcase feature, a second image. It then attaches a click listener
 * that goes through onLinkClick into openLink. openLink does nothing unless the context is a
 * BaseActivity2. Every handled feature except the showcase also requires a BaseAuthentActivity.
 * Subclasses supply the feature list through the constructor.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppFeature;
import com.selvivan.henner.core.network.BeNetworkClient;

import app.resources.LayoutIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.adapters.CircleAvatarViewHolder;

import java.util.List;

public abstract class LinksAdapter extends InflatingArrayAdapter<AppFeature> {

    protected LinksAdapter(Context context, List<AppFeature> items) {
        super(context, items, LayoutIds.linkItemLayout);
    }

    protected void openLink(AppFeature feature) {
        // Every branch casts the context to an activity type, so any other context returns before
        // logging anything.
        if (!(getContext() instanceof BaseActivity2)) return;

        switch (feature) {
            // The showcase needs only a BaseActivity2, unlike the four branches below.
            case HENNER_SHOWCASE:
                AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Liens - Présentation");
                ((BaseActivity2) getContext()).showShowcase();
                break;
            case HENNER_CGU_ADHERENT:
                // This check gates the whole branch: a BaseActivity2 that is not a
                // BaseAuthentActivity gets no event, no screen log and no navigation.
                if (getContext() instanceof BaseAuthentActivity) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Liens - CG adhérent");
                    AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.CGUMember.getLabel());
                    ((BaseActivity2) getContext()).showTermsOfUse(BeNetworkClient.getInstance(getContext()).getMemberCguUrl());
                }
                break;
            case HENNER_CGU_PUBLIC:
                if (getContext() instanceof BaseAuthentActivity) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Liens - CG publique");
                    AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.CGUPublic.getLabel());
                    ((BaseActivity2) getContext()).showTermsOfUse(BeNetworkClient.getInstance(getContext()).getPublicCguUrl());
                }
                break;
            case POLICY_COOKIE:
                if (getContext() instanceof BaseAuthentActivity) {
                    // The cookie policy and GDPR charter screens are opened through
                    // BaseAuthentActivity methods, hence the cast after the check.
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Politique de gestion des cookies");
                    AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.CookiePolicy.getLabel());
                    ((BaseAuthentActivity) getContext()).showCookiePolicy();
                }
                break;
            case CHARTER_GDPR:
                if (getContext() instanceof BaseAuthentActivity) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Charte RGPD");
                    AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.GDPRCharter.getLabel());
                    ((BaseAuthentActivity) getContext()).showGdprCharter(BeNetworkClient.getInstance(getContext()).getGdprUrl());
                }
                break;
            // Any other feature is ignored, with no event and no navigation.
            default:
                break;
        }
    }

    private void onLinkClick(AppFeature feature, View view) {
        openLink(feature);
    }

    @Override
    protected View bindView(View view, int position, boolean inflated) {
        CircleAvatarViewHolder holder = new CircleAvatarViewHolder(view);
        AppFeature feature = getItem(position);

        holder.getTextView().setText(feature.getTitle(getContext()));

        // The showcase row shows only the second image. It hides the circle and icon with
        // INVISIBLE, so their space is kept.
        if (feature == AppFeature.HENNER_SHOWCASE) {
            holder.getSecondImage().setVisibility(View.VISIBLE);
            holder.getCircleLayout().setVisibility(View.INVISIBLE);
            holder.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // Each branch sets all three visibilities, so a view bound earlier as the showcase row
            // gets its circle and icon back when bound to another feature.
            holder.getSecondImage().setVisibility(View.GONE);
            holder.getCircleLayout().setVisibility(View.VISIBLE);
            holder.getIconView().setVisibility(View.VISIBLE);
            holder.getCircleLayout().setColor(feature.getColor(getContext()));
            holder.getIconView().setImageDrawable(feature.getIcon(getContext()));
        }

        // The listener is replaced on every bind and captures the feature for this position.
        holder.itemView.setOnClickListener(v -> onLinkClick(feature, v));

        return view;
    }

}
