/*
 * Shows one contract passed in the arguments: its label, a link to its documents, the status of
 * its contribution bills and a grid of its beneficiaries. onCreateView binds the header, then uses
 * a session authorization to decide the bill section. Without the authorization the bills are
 * hidden. With it, existing bills are shown directly, or fetched from the network client first
 * when there are none. Both the grid and the sinister button open the contract's beneficiary
 * details, in list form only when setupActions allows it. The contract field is set once in
 * onCreateView and read by every later handler and callback.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Bill;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.push.TagManager;
import com.selvivan.henner.core.push.accengage.ScreenName;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.fragments.BaseFragment;
import app.common.CurrencyFormatter;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import d.e.a.a.tracking.AnalyticsTracker;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.ui.adapters.BeneficiaryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContractDetailFragment extends BaseFragment {

	protected View rootView;
	private CustomFontTextView dateView;
	private CustomFontTextView amountView;
	private CustomFontTextView statusView;
	private CustomFontTextView billsButton;
	/**
	 * Loaded from the "selectedContract" argument; bills fetched later are written into this same
	 * object.
	 */
	private Contract contract;

	@javax.inject.Inject
	private TagManager tagManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.fragmentContractDetail, container, false);
		dateView = ((CustomFontTextView) rootView.findViewById(ViewIds.billDate));
		amountView = ((CustomFontTextView) rootView.findViewById(ViewIds.billAmount));
		statusView = ((CustomFontTextView) rootView.findViewById(ViewIds.billStatus));
		billsButton = ((CustomFontTextView) rootView.findViewById(ViewIds.billsButton));

		// getArguments() must be non-null here; only a missing contract is handled.
		contract = getArguments().getParcelable("selectedContract");
		// Without a contract the screen goes back and returns before any binding, so setupActions
		// and the bill section never run.
		if (contract == null) {
			if (getContext() != null) {
				Toast.makeText(getContext(), ResourceIds.contractErrorMessage, Toast.LENGTH_SHORT).show();
			}
			getHostActivity().onBackPressed();
			return rootView;
		}


		bindHeader();
		if(AppSession.getInstance().hasAuthorizationV()) {
			if (contract.getBills() != null && !contract.getBills().isEmpty()) {
				showBills(true);
			} else {
				// The contract has no bills yet: fetch them, and showBills then runs from the
				// callback.
				loadContracts();
			}
		}else{
			// Without the authorization, showBills(false) hides the bill views. The status still
			// reads as up to date, because allPaid keeps its initial true.
			showBills(false);
		}
		setupActions();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity2) getHostActivity()).setTitle(getString(ResourceIds.contractDetailTitle));
		AnalyticsTracker.logScreen(getHostActivity(), AppScreen.ContractDetails.getLabel());
		tagManager.addTag(ScreenName.CONTRACT_DETAIL.getScreenName());
	}

	/**
	 * gets the user's bills and update the screen accordingly.
	 */
	private void loadContracts() {
		// Marks this screen's in-app messages as not loaded until the request ends. Both callbacks
		// set it back to true, whether or not the fragment is still attached.
		inAppMessages.setLoaded(getClass().getSimpleName(), false);

		((BaseActivity2) getHostActivity()).showLoading(true);
		HennerNetClient.getInstance(getContext()).fetchContributionRequests(new ResponseCallback<List<Contract>>() {
			@Override
			public void onError(int errorCode, String errorMessage) {
				if (getContext() != null) {
					((BaseActivity2) getHostActivity()).showLoading(false);
					hideBills();
				}
				inAppMessages.setLoaded(ContractDetailFragment.this.getClass().getSimpleName(), true);
			}

			@Override
			public void onSuccess(List<Contract> response, String responseContent) {
				if (getContext() != null) {
					((BaseActivity2) getHostActivity()).showLoading(false);
					// Matches on the external number and copies that contract's bills. When none
					// matches, the bills stay as they were, and showBills hides the section if
					// they are null or empty.
					for (Contract contractLocal : response) { // find the contract we want to show details
						if (contract.getExternalNumber() == contractLocal.getExternalNumber()) {
							contract.setBills(contractLocal.getBills());
							break;
						}
					}
					showBills(true);
				}
				inAppMessages.setLoaded(ContractDetailFragment.this.getClass().getSimpleName(), true);
			}
		});
	}

	private void setupActions() {
		// findBeneficiary must find the session's current beneficiary in this contract, since its
		// relationship is read on the next line.
		Beneficiary beneficiary = contract.findBeneficiary(AppSession.getInstance().getCurrentBeneficiary().getIdentifier());
		boolean isAffiliate = FamilyRelation.AF.equals(beneficiary.getRelationship());
		boolean editionLocked = contract.isCollective();
		boolean editionAllowed = AppSession.getInstance().getAuthorizations().getAffiliateManagement();
		boolean openList;
		// Example: an affiliate on a collective contract gets the list only with the
		// affiliate-management authorization. On a non-collective contract an affiliate gets the
		// list either way, and a non-affiliate never gets it.
		if (isAffiliate && (editionAllowed || !editionLocked)) {
			openList = true;
		} else {
			openList = false;
		}
		GridView gridView = ((GridView) rootView.findViewById(ViewIds.beneficiariesGrid));
		gridView.setAdapter(new BeneficiaryAdapter(getContext(), contract.getBeneficiaries(),openList
				, contract.getDisplayLabel(getContext())));
		CustomFontTextView sinisterButton = (CustomFontTextView) rootView.findViewById(ViewIds.sinisterButton);
		// Only non-affiliates get the instruction text set here; affiliates keep the text from the
		// layout.
		if(!isAffiliate){
			CustomFontTextView sinisterButtonInstruction = (CustomFontTextView) rootView.findViewById(ViewIds.sinisterInstruction);
			sinisterButtonInstruction.setText(getString(ResourceIds.sinisterInstructionText));
		}
		// Copied into a final local so the anonymous listeners below can capture it.
		final boolean openAsList = openList;
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is ignored; every grid cell opens the same beneficiary
				// details.
				openBillList(openAsList);
			}
		});

		sinisterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBillList(openAsList);
			}
		});
	}

	private void showBills(boolean billsAvailable) {
		// Sorts the contract's own list in place, newest start date first, so index 0 is the
		// latest bill and the button below passes the sorted list on.
		final ArrayList<Bill> bills = contract.getBills();
		if(bills != null && !bills.isEmpty()){
			Collections.sort(bills, new Comparator<Bill>() {
				@Override
				public int compare(Bill o1, Bill o2) {
					return o2.getStartDate().compareTo(o1.getStartDate());
				}
			});
		}

		// The listener is set even when hideBills later hides the button.
		billsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getContext() instanceof MainActivity2) {
					((MainActivity2) v.getContext()).showContributionRequests(bills);
				}
			}
		});
		boolean allPaid = true;
		Bill lastBill = null;
		if (!billsAvailable || bills == null || bills.isEmpty()) {
			hideBills();
		} else {
			lastBill = bills.get(0);
			allPaid = true;
			for (Bill bill : bills) {
				// allPaid stays true only if every bill has a remaining amount of exactly zero; a
				// single unpaid bill makes it false.
				allPaid &= bill.getRemainingAmount() == 0;
			}
		}

		// allPaid can only be false when the else branch above ran, so lastBill is non-null in the
		// outstanding case.
		if (allPaid) {
			statusView.setText(getString(ResourceIds.billsUpToDate));
		} else {
			statusView.setText(getString(ResourceIds.billsOutstanding));
			// The date uses the pattern from the billDateFormat resource, and the amount is the
			// latest bill's call amount in that bill's own currency.
			dateView.setText(lastBill.getStartDate().toString(getContext().getString(ResourceIds.billDateFormat)));
			amountView.setText(CurrencyFormatter.formatCurrency(lastBill.getCallAmount(), lastBill.getCurrencyCode()));
			amountView.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
		}
	}

	private void bindHeader() {
		CustomFontTextView labelView = (CustomFontTextView) rootView.findViewById(ViewIds.contractLabel);
		labelView.setText(contract.getLabel());
		CardView myDocuments = (CardView) rootView.findViewById(ViewIds.documentsCard);
		Button viewDocuments = (Button) rootView.findViewById(ViewIds.documentsButton);
		myDocuments.setOnClickListener(openDocumentsListener);
		viewDocuments.setOnClickListener(openDocumentsListener);
	}

	/**
	 * Created with the fragment instance and shared by the documents card and its button, which
	 * both open the documents of the current contract.
	 */
	private final View.OnClickListener openDocumentsListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (getContext() instanceof MainActivity2) {
				AnalyticsTracker.logEvent(getContext(), NavScreen.Contract.getLabel(), UserAction.Click.getLabel(), "Mes documents");
				((MainActivity2) getContext()).showMyDocuments(contract);
			}
		}
	};

	/**
	 * to Open ContractBeneficiaries screen
	 */
	private void openBillList(boolean openAsList) {
		if (getContext() instanceof MainActivity2) {
			((MainActivity2) getContext()).showBeneficiariesDetails((ArrayList<Beneficiary>) contract.getBeneficiaries(), openAsList
					, contract.getDisplayLabel(getContext()));
		}
	}

	protected void hideBills() {
		// INVISIBLE keeps the button's space in the layout, while the date and the amount collapse
		// with GONE.
		billsButton.setVisibility(View.INVISIBLE);
		dateView.setVisibility(View.GONE);
		amountView.setVisibility(View.GONE);
	}
}
