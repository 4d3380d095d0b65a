/*
 * Lists a contract's beneficiaries from the fragment arguments and offers a floating button for
 * adding one. The arguments supply the list, an edit flag and the contract label. Without
 * arguments the list and the label are null and editing is off. When editing is allowed the button
 * opens the add-beneficiary messaging form; otherwise it shows a toast naming the current
 * beneficiary.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.fragments.BaseFragment;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.demands.DemandType;
import app.ui.adapters.BeneficiaryListAdapter;

import java.util.List;

public class BeneficiariesFragment extends BaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragmentBeneficiaries, container, false);

		Bundle bundle = getArguments();
		List<Beneficiary> beneficiaries = null;
		// Editing defaults to off, so missing arguments send a tap on the button to the refusal
		// message rather than the form.
		boolean enEdition = false;
		String labelContrat = null;
		if(bundle!=null){
			beneficiaries = bundle.getParcelableArrayList("beneficiariesList");
			enEdition = bundle.getBoolean("canEdit");
			labelContrat = bundle.getString("labelSelectedContract");
		}
		setupBeneficiaries(beneficiaries, view, enEdition, labelContrat);
		return view;
	}

	private void setupBeneficiaries(List<Beneficiary> beneficiaries, View rootView, final boolean canEdit,
									final String labelContract) {
		RecyclerView listView = (RecyclerView) rootView.findViewById(ViewIds.beneficiariesList);
		FloatingActionButton button = (FloatingActionButton) rootView.findViewById(ViewIds.addBeneficiaryButton);
		// The button is visible in both modes; canEdit decides only what a tap does.
		button.setVisibility(View.VISIBLE);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(canEdit) {
					openAddBeneficiary(labelContract);
				}else{
					// The format resource receives the current beneficiary's name, formatted with
					// formatName(false) and read from the session at tap time.
					String message = String.format(getString(ResourceIds.cannotEditBeneficiariesMessage),AppSession.getInstance().getCurrentBeneficiary().formatName(false));
					if(getContext()!=null) {
						Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
					}
				}
			}
		});


		// canEdit and the contract label go to the adapter too, so the rows follow the same edit
		// flag as the button.
		BeneficiaryListAdapter adapter = new BeneficiaryListAdapter(getContext(), beneficiaries, true, canEdit, labelContract, null,
				AppSession.getInstance().hasAuthorizationY());

		setupLinearRecyclerView(listView, adapter);

	}

	private void openAddBeneficiary(String labelContract) {
		// Does nothing unless the context is a MainActivity2. The form gets the file name,
		// category id and title resource of DemandType.ADD_BENEFICIARY, with -1L as its numeric
		// argument.
		if(getContext() instanceof MainActivity2)
		{
			((MainActivity2) getContext()).openMessagingForm(DemandType.ADD_BENEFICIARY.getFileName(),
					labelContract, -1L, DemandType.ADD_BENEFICIARY.getCategoryId(), DemandType.ADD_BENEFICIARY.getTitleRes());
		}
	}

	/**{@inheritDoc}*/
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity2)getHostActivity()).setTitle(getString(ResourceIds.beneficiariesTitle));
		AnalyticsTracker.logScreen(getHostActivity(), AppScreen.MyBeneficiaries.getLabel());
	}

}
