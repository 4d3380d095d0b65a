/*
 * Lists the bills passed under "contributionRequests" in a RecyclerView, wrapped in a sectioned
 * adapter with one header per start year. Both the arguments bundle and the list must be non-null,
 * since they are read without checks.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.contract.Bill;

import app.fragments.BaseFragment;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.adapters.BillAdapter;
import app.ui.adapters.SectionedRecyclerAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.format.ISODateTimeFormat;

public class RefundsFragment extends BaseFragment {

	private List<Bill> bills;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragmentRefunds, container, false);
		Bundle extra = getArguments();
		bills = extra.getParcelableArrayList("contributionRequests");
		setupBillsList(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.logScreen(getHostActivity(), AppScreen.Refunds.getLabel());
	}

	/**
	 * fills the bills list, grouped in sections by year.
	 *
	 * @param view The fragment view holding the list
	 */
	private void setupBillsList(View view) {
		RecyclerView listView = (RecyclerView) view.findViewById(ViewIds.billsList);
		listView.setHasFixedSize(true);
		listView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
		BillAdapter adapter = new BillAdapter(getHostActivity(), bills);
		SectionedRecyclerAdapter sectionAdapter = new SectionedRecyclerAdapter(getHostActivity(), LayoutIds.itemSectionHeader, ViewIds.sectionTitle, adapter);
		// Counts bills per start-year string; the TreeMap iterates the years in ascending order.
		Map<String, Integer> sections = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (Bill bill : bills) {
			String year = bill.getStartDate().toString(ISODateTimeFormat.year());
			Integer count = sections.get(year);
			sections.put(year, (count == null) ? 1 : count + 1);
		}
		// adds the sections (years) with the correct positions, in reversed order (most recent to the oldest)
		SectionedRecyclerAdapter.Section[] dummy = new SectionedRecyclerAdapter.Section[sections.size()];
		// Walks the years from oldest to newest, filling the array from its end and subtracting
		// each year's count from the bill total, so each section starts where the newer years'
		// bills end. Example: five bills, two from 2023 followed by three from 2022. 2022 goes to
		// index 1 at position 2, and 2023 to index 0 at position 0. The positions match the list
		// only when bills arrive newest year first.
		int section = sections.size(), bill = bills.size();
		for (Map.Entry<String, Integer> entry : sections.entrySet()) {
			section--;
			bill -= entry.getValue();
			// Header text is the yearLabel resource, a space, then the year.
			dummy[section] = new SectionedRecyclerAdapter.Section(bill, getString(ResourceIds.yearLabel) + " " + entry.getKey());
		}
		sectionAdapter.setSections(dummy);
		listView.setAdapter(sectionAdapter);
	}
}
