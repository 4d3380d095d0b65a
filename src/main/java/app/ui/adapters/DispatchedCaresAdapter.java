/*
 * Lists the act families of the selected page of session dispatched cares under a header ViewPager
 * of chart pages, each row with its refund rate, refund count and optional amount. selectedIndex
 * links the header and the rows. The pager's page-change listener updates it and reports which row
 * positions changed, and every row bind reads the page at selectedIndex. A row's refunds are
 * gathered from the session's refunds to show, filtered by family code, by the category of the
 * selected page and by a document flag. Tapping the row opens their details.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.ServiceCodeMapper;
import com.selvivan.henner.core.models.refund.ActFamily;
import com.selvivan.henner.core.models.refund.DispatchedCares;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.views.widgets.DotIndicator;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.PluralIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.CurrencyFormatter;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.refunds.details.RefundCategory;
import app.adapters.ImageTextViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter whose header holds a ViewPager of charts, followed by one row
 * per act family of the selected page.
 */

public class DispatchedCaresAdapter
        extends HeaderAdapter<DispatchedCares, DispatchedCaresAdapter.ViewPagerHolder, ImageTextViewHolder> {

	/**
	 * Index of the page shown in the header pager; it picks both the row data and the refund
	 * category.
	 */
	private int selectedIndex = 0;
	/**
	 * Refund counts keyed by act family code; a code absent here gets a count of 0 unless it is
	 * "AUTRES".
	 */
	private final Map<String, Integer> familyCodes;
	private final boolean showAmounts;

	public DispatchedCaresAdapter(Context context, final boolean showAmounts) {
		super(context, AppSession.getInstance().getDispatchedCares());

		this.showAmounts = showAmounts;
		familyCodes = AppSession.getInstance().getRefundCounts();
	}

	/**
	 * Returns a copy of familyCodes without the codes used by the care's act families; e.g.
	 * familyCodes {A, B, C} and families [A, X] leave {B, C}, and familyCodes itself is not
	 * changed.
	 */
	private Map<String, Integer> missingFamilies(DispatchedCares care) {
		Map<String, Integer> missingFamilyCodes = new HashMap<>();
		missingFamilyCodes.putAll(familyCodes);

		for (Map.Entry<String, Integer> entry : familyCodes.entrySet()) {
			for (int i = 0; i < care.getActFamilies().size(); i++) {
				if (((ActFamily) care.getActFamilies().get(i)).getCode().equals(entry.getKey())) {
					missingFamilyCodes.remove(entry.getKey());
				}
			}
		}

		return missingFamilyCodes;
	}

	/**
	 * && binds tighter than ||, so each category is checked against its own flag, and EXPENSES
	 * matches every refund.
	 */
	private boolean matchesCategory(Refund detail, RefundCategory category) {
		return category == RefundCategory.HENNER_REFUNDS && detail.getEstAAfficherRemboursementHenner()
		        || category == RefundCategory.OTHER_REFUNDS && detail.getEstAAfficherAutresMutuelles()
		        || category == RefundCategory.SOCIAL_WELFARE_REFUNDS && detail.getEstAAfficherSECU()
		        || category == RefundCategory.TO_BE_PAID && detail.getEstAAfficherResteACharge()
		        || category == RefundCategory.EXPENSES;
	}

	private void notifyPagerChanged(int previousRows) {
		// Rows start at position 1, after the pager header. The rows both pages have change, and
		// the difference is inserted or removed after them.
		int rows = shownItems.get(selectedIndex).getActFamilies().size();
		// E.g. going from 5 rows to 3, positions 1-3 change and 4-5 are removed; going from 4 to
		// 6, positions 1-4 change and 5-6 are inserted.
		notifyItemRangeChanged(1, Math.min(rows, previousRows));
		if (rows > previousRows) {
			notifyItemRangeInserted(previousRows + 1, rows - previousRows);
		} else if (rows < previousRows) {
			notifyItemRangeRemoved(rows + 1, previousRows - rows);
		}
	}

	private List<Refund> collectRefunds(final Map<String, Integer> missingFamilyCodes, final ActFamily actFamily,
	        final RefundCategory category) {
		List<Refund> refunds = new ArrayList<>();

		// A family with a count and a positive rate, or any family when no codes are missing,
		// collects its own refunds. Any other family collects the refunds of every missing code
		// instead, so those refunds appear under that row.
		if (missingFamilyCodes.isEmpty() || familyCodes.get(actFamily.getCode()) != null && actFamily.getRate() > 0) {
			for (Refund detail : AppSession.getInstance().getRefundsToShow()) {
				// Only refunds of the matching code that fit the page category and whose
				// getPieceJustificativeManquante() is false are kept.
				if (actFamily.getCode().equals(detail.getCodeFamilleActes()) && matchesCategory(detail, category)
				        && !detail.getPieceJustificativeManquante()) {
					refunds.add(detail);
				}
			}
		} else {
			for (Map.Entry<String, Integer> entry : missingFamilyCodes.entrySet()) {
				for (Refund detail : AppSession.getInstance().getRefundsToShow()) {
					if (entry.getKey().equals(detail.getCodeFamilleActes()) && matchesCategory(detail, category)
					        && !detail.getPieceJustificativeManquante()) {
						refunds.add(detail);
					}
				}
			}
		}
		return refunds;
	}

	@Override
	public int getItemCount() {
		// The pager header, then one row per act family of the selected page.
		return shownItems.get(selectedIndex).getActFamilies().size() + 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isHeaderPosition(position)) {
			DispatchedCaresAdapter.ViewPagerHolder headerHolder = (DispatchedCaresAdapter.ViewPagerHolder) holder;

			// Create ViewPager for chart.
			headerHolder.getPager().setClipToPadding(false);
			// 20 px of side padding with clipToPadding off lets the edges of neighbouring pages
			// show beside the current one.
			headerHolder.getPager().setPadding(20, 0, 20, 0);
			// A rebound header drops the listeners of its earlier binding.
			headerHolder.getPager().clearOnPageChangeListeners();
			// The context must be a MainActivity2 here, because the cast is unchecked; each header
			// bind creates a new pager adapter.
			headerHolder.getPager()
			        .setAdapter(new DispatchedCaresPagerAdapter(((MainActivity2) context).getSupportFragmentManager(),
			                showAmounts));

			DotIndicator dotIndicator = new DotIndicator(context, headerHolder.getIndicators(), headerHolder.getPager(),
			        DrawableIds.pagerIndicatorDot);
			// One dot per dispatched cares entry in shownItems.
			dotIndicator.setCount(shownItems.size());
			dotIndicator.refresh();
			// The new pager adapter starts on the first page; the selected page is shown again.
			headerHolder.getPager().setCurrentItem(selectedIndex, false);

			headerHolder.getPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(final int state) {
				}

				@Override
				public void onPageScrolled(final int position, final float positionOffset,
				        final int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(final int position) {
					// The old row count is read before selectedIndex changes, because getItemCount
					// depends on it.
					int previousRows = getItemCount() - 1;
					selectedIndex = position;
					// Refresh the rows for the selected page.
					notifyPagerChanged(previousRows);
				}
			});
		} else {
			ImageTextViewHolder itemHolder = (ImageTextViewHolder) holder;
			final DispatchedCares care = shownItems.get(selectedIndex);

			// Row p shows act family p - 1 of the selected page, because position 0 is the pager.
			ActFamily actFamily = (ActFamily) care.getActFamilies().get(position - 1);

			itemHolder.getFirstText().setText(actFamily.getLabel());

			// Ici on gére le titre et subtitle de chaque ligne. Pour le subtitle il
			// faut ramener le
			// nombre de remboursement qui appartient à la catégorie de la piéchart.

			Map<String, Integer> missingFamilyCodes = missingFamilies(care);

			// RefundCategory.fromIndex turns the selected page index into the category used to
			// filter refunds.
			final List<Refund> refunds = collectRefunds(missingFamilyCodes, actFamily,
			        RefundCategory.fromIndex(selectedIndex));

			// Families without a refund count show none, except "AUTRES".
			int count;
			if (familyCodes.get(actFamily.getCode()) == null) {
				count = ("AUTRES".equals(actFamily.getCode())) ? refunds.size() : 0;
			} else {
				count = refunds.size();
			}

			// The rate is scaled by 100 before formatting; e.g. a rate of 0.5 is passed as 50.0.
			String title = context.getString(ResourceIds.refundRateFormat, actFamily.getRate() * 100);
			String subtitle = context.getResources().getQuantityString(PluralIds.refundCount, count, count);
			// When the formatted rate reads exactly "0 %", the count is left out and only the rate
			// is shown.
			subtitle = title + (title.equals("0 %") ? "" : (" " + subtitle));

			itemHolder.getSecondText().setText(subtitle);
			// The amount text is set only when amounts are wanted and the care has a currency
			// code.
			if (showAmounts && care.getCurrencyCode() != null) {
				String formatedAmount = CurrencyFormatter.formatCurrency(actFamily.getAmount(), care.getCurrencyCode());

				itemHolder.getThirdText().setText(context.getString(ResourceIds.refundAmountFormat, formatedAmount));
			}
			itemHolder.getIconView().setImageDrawable(
			        ContextCompat.getDrawable(context, ServiceCodeMapper.getIconResId(actFamily.getCode(), false)));

			itemHolder.getItemView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps on rows with no collected refunds do nothing. The ArrayList cast holds
					// because collectRefunds builds an ArrayList. selectedIndex is read at tap
					// time, not at bind time.
					if (context instanceof MainActivity2 && !refunds.isEmpty()) {
						AnalyticsTracker.logEvent(context, NavScreen.Refunds.getLabel(),
						        UserAction.Click.getLabel(), "Voir détails des cottisations");
						((MainActivity2) context).showDispatchedCaresDetails((ArrayList<Refund>) refunds,
						        selectedIndex);
					}
				}
			});
		}
	}

	@Override
	public DispatchedCaresAdapter.ViewPagerHolder createHeaderHolder(ViewGroup parent) {
		// attachToRoot is false, so RecyclerView adds the header itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dispatchedCaresHeader, parent, false);

		return new ViewPagerHolder(itemView);
	}

	@Override
	protected ImageTextViewHolder createItemViewHolder(ViewGroup parent) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dispatchedCaresItem, parent, false);
		return new ImageTextViewHolder(itemView);
	}

	/**
	 * Holds the header's chart pager and the layout that receives its page dots.
	 */
	class ViewPagerHolder extends RecyclerView.ViewHolder {

		private final ViewPager pager;
		private final LinearLayout indicators;

		ViewPagerHolder(final View view) {
			super(view);
			pager = view.findViewById(ViewIds.chartPager);
			indicators = view.findViewById(ViewIds.chartIndicators);
		}

		LinearLayout getIndicators() {
			return indicators;
		}

		ViewPager getPager() {
			return pager;
		}
	}
}
