/*
 * Draws a pie chart for one dispatched-cares type held in AppSession, picked by the argument
 * index. onCreateView stores the inflated root in rootView. populateChart then reads the type,
 * writes a period label from the earliest and latest processing dates of the session's refunds to
 * show, and may put the total amount with a category label in the chart centre. populatePieData
 * turns each act family's rate into a percentage slice coloured by its code.
 */
package app.refunds.details;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.ServiceCodeMapper;
import com.selvivan.henner.core.models.refund.ActFamily;
import com.selvivan.henner.core.models.refund.DispatchedCares;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.github.mikephil.charting.charts.PieChart;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.CurrencyFormatter;
import app.common.TypefaceCache;
import app.fragments.BaseFragment;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Refund Chart Fragment
 */
public class RefundChartFragment extends BaseFragment {

    /**
     * View root view
     */
    private View rootView;

    /**
     * Gets the latests 'Décompte de traitement' of the refunds
     */
    private LocalDate getLatestDate() {
        // Returns null when the session has no refunds to show; otherwise it returns the latest
        // processing date, and the strict isAfter keeps the first of equal dates.
        LocalDate latestDate = null;
        final List<Refund> refundsToShow = AppSession.getInstance().getRefundsToShow();
        for (Refund refund : refundsToShow) {
            final LocalDate refundDate = refund.getDateDecompteTraitement();
            if (latestDate == null || refundDate.isAfter(latestDate)) {
                latestDate = refundDate;
            }
        }

        return latestDate;
    }

    /**
     * Gets the earliest 'Décompte de traitement' of the refunds
     */
    private LocalDate getEarliestDate() {
        // Mirrors getLatestDate: null when there are no refunds, otherwise the earliest date, with
        // the strict isBefore keeping the first of equal dates.
        LocalDate earliestDate = null;
        final List<Refund> refundsToShow = AppSession.getInstance().getRefundsToShow();

        for (Refund refund : refundsToShow) {
            final LocalDate refundDate = refund.getDateDecompteTraitement();
            if (earliestDate == null || refundDate.isBefore(earliestDate)) {
                earliestDate = refundDate;
            }
        }
        return earliestDate;
    }


    /**
     * Populates the pie chart.
     *
     * @param p          the index of the dispatched cares type
     * @param withAmount whether the total amount is shown in the center of the chart
     */
    private void populateChart(int p, boolean withAmount) {
        final List<DispatchedCares> refundTypeList = AppSession.getInstance().getDispatchedCares();

        if (refundTypeList != null) {
            // When p is outside this list, or the list is null or empty, the chart and its labels
            // are left untouched.
            if (!refundTypeList.isEmpty() && p < refundTypeList.size()) {
                final DispatchedCares refundType = refundTypeList.get(p);

                final CustomFontTextView chartDate = (CustomFontTextView) rootView.findViewById(ViewIds.chartDates);
                final CustomFontTextView chartText = (CustomFontTextView) rootView.findViewById(ViewIds.chartTypeLabel);
                final PieChart chart = (PieChart) rootView.findViewById(ViewIds.pieChart);

                final LocalDate latestDate = getLatestDate();
                final LocalDate earliestDate = getEarliestDate();

                // A missing date yields an empty string in that slot of the chartPeriod template,
                // and both dates use the datePattern resource.
                chartDate.setText(getString(ResourceIds.chartPeriod, earliestDate == null ? "" : earliestDate.toString(getContext().getString(ResourceIds.datePattern)), latestDate == null ? "" : latestDate.toString(getContext().getString(ResourceIds.datePattern))));

                chartText.setText(refundType.getTypeLabel());

                chart.setUsePercentValues(true);
                chart.setDescription("");
                chart.setExtraOffsets(5, 10, 5, 5);

                chart.setDrawHoleEnabled(true);
                chart.setHoleColor(Color.WHITE);

                final NumberFormat numberFormat = CurrencyFormatter.getCurrencyFormat(refundType.getCurrencyCode());

                String chartTotalAmountText = null;

                // The same index p selects both the dispatched-cares entry and the category, so
                // position 0 gets the EXPENSES label, 4 gets the to-be-paid label, and 5 or more
                // gets none.
                final RefundCategory refundCategory = RefundCategory.fromIndex(p);

                if (refundCategory != null) {
                    chartTotalAmountText = refundCategory.getLabel();
                }

                if (withAmount) {
                    final String totalAmount = getContext().getString(ResourceIds.chartCenterText, numberFormat.format(refundType.getTotalAmount()), chartTotalAmountText);
                    final SpannableString totalAmountStr = new SpannableString(totalAmount);

                    // The enlarged range assumes the chartCenterText template begins with the
                    // amount. Its length is taken from numberFormat's output. For example, a
                    // seven-character amount gets the first seven characters at twice the size.
                    int value = numberFormat.format(refundType.getTotalAmount()).length();

                    totalAmountStr.setSpan(new RelativeSizeSpan(2f), 0, value, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    chart.setCenterText(totalAmountStr);
                    chart.setCenterTextTypeface(TypefaceCache.loadTypeface("fonts/SourceSansPro-Regular.ttf", getContext()));
                }

                chart.setTransparentCircleColor(Color.WHITE);
                chart.setHoleRadius(70);
                // The transparent circle (75) is wider than the hole (70), which leaves a thin
                // translucent ring at the hole's edge.
                chart.setTransparentCircleRadius(75);

                chart.setDrawCenterText(true);

                chart.setRotationAngle(0);
                // Touch is disabled, so the rotation and tap-highlight settings below have no user
                // input to react to.
                chart.setTouchEnabled(false);
                chart.setRotationEnabled(true);
                chart.setHighlightPerTapEnabled(true);

                populatePieData(refundType.getActFamilies(), chart);
            }
        }
    }

    /**
     * Populate the pie chart data.
     *
     * @param actFamilyList the list of act families
     * @param chart         the chart to populate
     */
    private void populatePieData(final List<ActFamily> actFamilyList, final PieChart chart) {
        // valueList and colorList are appended in the same branch, so the nth colour always
        // belongs to the nth kept slice.
        final ArrayList<Entry> valueList = new ArrayList<>();
        final ArrayList<Integer> colorList = new ArrayList<>();

        int i = 0;

        for (final ActFamily family : actFamilyList) {
            // Rates are fractions: 0.25 becomes 25 and is kept, while 0.02 becomes 2 and is
            // dropped by the 3 percent cut below.
            final float value = family.getRate() * 100;
            //Slices under 3 percent are left out
            if (value >= 3f) {
                valueList.add(new Entry(value, i));
                colorList.add(ContextCompat.getColor(getContext(), ServiceCodeMapper.getLabelResId(family.getCode())));
            }
            // i counts every family, kept or not, so each entry's x index is the family's position
            // in the full list.
            i++;
        }

        // There is one empty x label per kept slice, so no slice names are drawn.
        final ArrayList<String> xValues = new ArrayList<>();
        for (int k = 0; k < valueList.size(); k++) {
            xValues.add("");
        }

        PieDataSet dataSet = new PieDataSet(valueList, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.k0(false);
        chart.getLegend().setEnabled(false);

        dataSet.setColors(colorList);

        PieData data = new PieData(xValues, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        // Clears any highlighted slice before invalidate redraws the chart with the new data.
        chart.highlightValues(null);

        chart.invalidate();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before populateChart runs, because it looks up every chart
        // view through this field.
        rootView = inflater.inflate(LayoutIds.fragmentRefundChart, container, false);

        final Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments nothing is populated. With them the type defaults to 0 and the
            // amount to hidden, unlike the dispatched-cares list, which shows amounts by default.
            final int p = bundle.getInt("dispatchedCaresType", 0);
            final boolean isAmountNeeded = bundle.getBoolean("isAmountNeeded", false);
            populateChart(p, isAmountNeeded);
        }

        return rootView;
    }
}
