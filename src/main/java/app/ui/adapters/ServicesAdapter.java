/*
 * Shows service features as circular-image tiles in a RecyclerView and opens the chosen service in
 * the hosting activity. TP_CARD and the pass feature get view type 1 and card styling on bind.
 * Every row then gets a title, circle color, icon and a click listener that routes through
 * onItemClick to openService. This class's onCreateViewHolder builds every holder from
 * circleImageItemLayout, whatever the view type. openService does nothing unless the context is a
 * BaseActivity2.
 */
package app.ui.adapters;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppFeature;

import app.resources.AppDimens;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.common.AppPreferences;
import app.common.FileUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.adapters.CircleImageViewHolder;

import java.io.File;
import java.util.List;

public abstract class ServicesAdapter extends BaseListAdapter<AppFeature, RecyclerView.ViewHolder> {

	protected ServicesAdapter(Context context, List<AppFeature> items) {
		super(context, items);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return new CircleImageViewHolder(LayoutInflater.from(context).inflate(LayoutIds.serviceItemLayout, parent, false));
	}

	private void onItemClick(AppFeature feature, View view) {
		openService(feature);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		final AppFeature feature = items.get(position);
		// View type 1 for the two card-style features, 0 for the rest.
		return (feature == AppFeature.TP_CARD || feature == AppFeature.HENNER_PASS) ? 1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final CircleImageViewHolder serviceHolder = (CircleImageViewHolder) holder;
		final AppFeature feature = items.get(position);

		// Card tiles drop the circle padding and take fixed icon size, title color, title height
		// and background from resources.
		if (feature == AppFeature.TP_CARD || feature == AppFeature.HENNER_PASS) {
			serviceHolder.getCircleLayout().setPadding(0, 0, 0, 0);
			serviceHolder.getIconView().getLayoutParams().width = context.getResources().getDimensionPixelSize(AppDimens.circleImageWidth);
			serviceHolder.getIconView().getLayoutParams().height = context.getResources().getDimensionPixelSize(AppDimens.circleImageHeight);
			serviceHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.cardTextColor));
			serviceHolder.getRootLayout().setBackgroundResource(DrawableIds.cardBackground);

			TextView serviceTextView = serviceHolder.getTextView();
			ViewGroup.LayoutParams params = serviceTextView.getLayoutParams();
			params.height = context.getResources().getDimensionPixelSize(AppDimens.titleHeight);
			// setLayoutParams requests a relayout with the new title height.
			serviceTextView.setLayoutParams(params);
		}

		serviceHolder.getTextView().setText(feature.getTitle(context));
		serviceHolder.getCircleLayout().setColor(feature.getColor(context));
		serviceHolder.getIconView().setImageDrawable(feature.getIcon(context));

		serviceHolder.itemView.setOnClickListener(v -> onItemClick(feature, v));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CircleImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.circleImageItemLayout, parent, false));
	}

	public void openService(AppFeature feature) {
		if (!(context instanceof BaseActivity2)) return;

		switch (feature) {
			case NETWORK_CARE:
				// NETWORK_CARE and HEALTH_BOOK cast the context to BaseAuthentActivity without a
				// check, so the host must be one or a ClassCastException follows.
				AnalyticsTracker.logEvent(context, NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Services Utiles - Recherche PS");
				((BaseAuthentActivity) context).setCookieLayoutVisible(true);
				((BaseActivity2) context).showPelviFenCategories(0);
				break;
			case HEALTH_BOOK:
				AnalyticsTracker.logEvent(context, NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Services Utiles - Carnet de santé");
				((BaseAuthentActivity) context).setCookieLayoutVisible(true);
				((BaseActivity2) context).showHealthHub();
				break;
			case TP_CARD:
				// Both card PDF variants, for flag true and false, must exist. If either is
				// missing, an error dialog shows and nothing is logged.
				if (!FileUtils.cardPdfExists(context, true) || !FileUtils.cardPdfExists(context, false)) {
					((BaseActivity2) context).showErrorDialog(context.getString(ResourceIds.tpCardUnavailable));
					return;
				}

				AnalyticsTracker.logEvent(context, NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Services Utiles - Carte TP");
				AnalyticsTracker.logScreen((BaseActivity2) context, "Carte TP");
				String filePath1 = FileUtils.getCardPdfPath(context, false);
				String filePath2 = FileUtils.getCardPdfPath(context, true);

				// A blank path for either variant skips straight to break, with no toast and no
				// navigation.
				if (StringUtils.isNotBlank(filePath1) && StringUtils.isNotBlank(filePath2)) {
					File file1 = new File(filePath1);
					File file2 = new File(filePath2);

					// The card screen opens only when both files exist and the shortcut preference
					// is on; otherwise a short not-found toast appears.
					if (file1.exists() && file2.exists() && AppPreferences.isShortcutTpCardEnabled()) {
						// The info toast shows once: the flag is cleared right after it.
						if (AppPreferences.isFirstAccessTpCardFromShortcuts()) {
							Toast.makeText(context, context.getString(ResourceIds.tpCardShortcutInfo), Toast.LENGTH_LONG).show();
							AppPreferences.setFirstAccessTpCardFromShortcuts(false);
						}

						((BaseActivity2) context).showTPCardFragment();
					} else {
						Toast.makeText(context, context.getString(ResourceIds.tpCardNotFound), Toast.LENGTH_SHORT).show();
					}
				}

				break;
			default:
				break;
		}
	}

}
