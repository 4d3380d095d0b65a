/*
 * Binds an account list whose position 0 is a profile header and whose later positions each show
 * one contract of the current session beneficiary. The constructor and reload both read the
 * session through refreshData. It takes the beneficiary from the session's map by current id and
 * takes that beneficiary's contracts as shownItems; reload then notifies a full change. Header and
 * contract taps share createClickListener, which routes by the clicked view's id to MainActivity2
 * screens and logs an analytics event when a label is given.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;

import app.resources.FooterStyles;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import app.common.ImageUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.account.fragments.AccountBaseFragment;
import app.demands.DemandType;
import app.adapters.ContractHolder;
import app.adapters.ServiceHolder;

/**
 * Adapter for the account screen: a header with the beneficiary's profile,
 * followed by one row per contract.
 */
public abstract class ContractsAdapter<T extends RecyclerView.ViewHolder>
        extends HeaderAdapter<Contract, T, ContractHolder> {

	/** Fragment in which we are displayed. */
	private final Fragment fragment;
	/** Beneficiary shown in the header. */
	private Beneficiary beneficiary;
	/** Badge text view of the header. */
	private TextView nameView;
	/** Divider view of the header. */
	private View extraView;

	/**
	 * refreshData also replaces shownItems with the current beneficiary's contracts from the session.
	 */
	public ContractsAdapter(final Context context, final Fragment fragment) {
		super(context, AppSession.getInstance().getCurrentBeneficiary().getContracts());

		this.fragment = fragment;

		refreshData();
	}

	/**
	 * The listener acts only when the context is a MainActivity2. eventLabel may be null to skip
	 * logging. contract is null for every header listener, so a header view whose id matches no
	 * branch calls showContractForm with null.
	 */
	private View.OnClickListener createClickListener(final String eventLabel, final Contract contract) {
		return new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (context instanceof MainActivity2) {
					// Get Beneficiary for Profil display.
					Beneficiary beneficiary;

					int viewId = v.getId();
					if (viewId == ViewIds.settingsButton) {
						// Go to settings.
						((MainActivity2) context).showSettings();
					} else if (viewId == ViewIds.profileIcon || viewId == ViewIds.profileTitle) {
						// Go to user profile.
						beneficiary = AppSession.getInstance().getCurrentBeneficiary();
						// The loop ORs across every contract, so asCustomer becomes true if any
						// contract lists this beneficiary's identifier with relationship
						// FamilyRelation.AF; with a null beneficiary it stays false.
						boolean asCustomer = false;
						if (beneficiary != null) {
							for (Contract contract : beneficiary.getContracts()) {
								for (Beneficiary currentBeneficiary : contract.getBeneficiaries()) {
									asCustomer |= (beneficiary.getIdentifier()
									        .equals(currentBeneficiary.getIdentifier())
									        && FamilyRelation.AF
									                .equals(currentBeneficiary.getRelationship()));
								}
							}
						}

						((MainActivity2) context).showUserProfile(asCustomer, true);
					} else if (viewId == ViewIds.permissionButton) {
						// Only an AccountBaseFragment receives the storage permission request;
						// with any other fragment the tap does nothing.
						if (fragment instanceof AccountBaseFragment) {
							((AccountBaseFragment) fragment).requestStoragePermissions();
						}
					} else if (viewId == ViewIds.supportButton) {
						((MainActivity2) context).openSupport();
					} else if (viewId == ViewIds.teletransmissionButton) {
						((MainActivity2) context).openMessagingForm(DemandType.TELETRANSMISSION.getFileName(), null,
						        -1L, DemandType.TELETRANSMISSION.getCategoryId(),
						        DemandType.TELETRANSMISSION.getTitleRes());
					} else {
						// Display specific contract.
						((MainActivity2) context).showContractForm(contract);
					}

					// Logging runs after navigation and only for non-null labels, so the header's
					// left layout, which gets a null label, is never logged.
					if (eventLabel != null) {
						AnalyticsTracker.logEvent(context, NavScreen.Account.getLabel(),
						        UserAction.Click.getLabel(), eventLabel);
					}
				}
			}
		};
	}

	/** Updates the shown data. */
	private void refreshData() {
		AppSession session = AppSession.getInstance();
		// The header and the row lookups use this map-based beneficiary, while the row data comes
		// from getCurrentBeneficiary(); the map entry is cast to Beneficiary.
		beneficiary = (Beneficiary) session.getBeneficiaryMap().get(session.getCurrentBeneficiaryId());
		shownItems = session.getCurrentBeneficiary().getContracts();
	}

	public void reload() {
		// The session is reread before notifying, because onBindViewHolder reads beneficiary and
		// shownItems directly.
		refreshData();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Sorting runs on every count request, before the size is read, and beneficiary must not
		// be null here.
		beneficiary.sortContracts();
		// One extra position for the header: 3 contracts give 4 positions, 0 for the header and 1
		// to 3 for the contracts.
		return shownItems.size() + 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (position == 0) {
			ServiceHolder serviceHolder = (ServiceHolder) holder;

			// Each header view gets its own listener whose label names the analytics event; the
			// routing itself still depends only on the clicked view's id.
			serviceHolder.getBadgeIcon().setOnClickListener(createClickListener("Mes paramètres", null));
			ImageUtils.setAvatarImage(context, serviceHolder.getIcon(), beneficiary, AppPreferences.getPicturePath());
			serviceHolder.getIcon().setOnClickListener(createClickListener("Visualiser mon profil", null));
			serviceHolder.setTitle(beneficiary.formatName(false));
			serviceHolder.getTitleText().setOnClickListener(createClickListener("Éditer mon profil", null));
			serviceHolder.setDetail(
			        beneficiary.getPostalAndMobile() == null ? null : beneficiary.getPostalAndMobile().getSummary());
			serviceHolder.getLeftLayout().setOnClickListener(createClickListener(null, null));
			serviceHolder.getRightLayout().setOnClickListener(createClickListener("Accès mes demandes", null));

			// References to the header's badge text and divider are replaced on each header bind.
			nameView = serviceHolder.getBadgeText();
			extraView = serviceHolder.getDivider();

			// The teletransmission footer is shown only when the session has the paid
			// authorization; otherwise GONE removes it from the layout.
			if (AppSession.getInstance().hasAuthorizationPaid()) {
				serviceHolder.getFooterView().setVisibility(View.VISIBLE);
				// Basic footer text.
				if ("O".equals(beneficiary.getSocialWelfare().getStatusCode())) {
					serviceHolder.setFooter(context.getString(ResourceIds.teletransmissionEnabled));
					serviceHolder.setFooterStyle(FooterStyles.footerEnabled);
				} else if ("MAJ".equals(beneficiary.getSocialWelfare().getStatusCode())) {
					serviceHolder.setFooter(context.getString(ResourceIds.teletransmissionUpdating));
					serviceHolder.setFooterStyle(FooterStyles.footerDisabled);
				} else {
					serviceHolder.setFooter(context.getString(ResourceIds.teletransmissionDisabled));
					serviceHolder.setFooterStyle(FooterStyles.footerDisabled);
				}

				// Enable tap to display a message in case of a common social
				// welfare pending.
				if ("MAJ".equals(beneficiary.getSocialWelfare().getStatusCode())) {
					// While the status is updating, a tap only shows a short toast instead of
					// going through createClickListener.
					serviceHolder.getFooterView()
					        .setOnClickListener(new View.OnClickListener() {

						        @Override
						        public void onClick(final View v) {
							        Toast.makeText(context, context.getString(ResourceIds.teletransmissionUpdatingMessage),
							                Toast.LENGTH_SHORT)
							                .show();
						        }
					        });
				} else {
					serviceHolder.getFooterView()
					        .setOnClickListener(
					                createClickListener("Activer ou désactiver la télétransmission", null));
				}
			} else {
				serviceHolder.getFooterView().setVisibility(View.GONE);
			}
		} else {
			// Row position p shows contract p - 1, because position 0 is the header.
			final Contract contract = shownItems.get(position - 1);
			Beneficiary subscriber = contract.findBeneficiary(beneficiary.getIdentifier());
			// Rows whose contract does not list this beneficiary are hidden and left unbound.
			if (subscriber != null) {
				ContractHolder contractHolder = (ContractHolder) holder;
				// Visibility is reset because a recycled holder may have been made INVISIBLE by
				// the other branch.
				contractHolder.itemView.setVisibility(View.VISIBLE);

				contractHolder.itemView
				        .setOnClickListener(createClickListener("Accès détails d'un contrat", contract));
				contractHolder.bind(contract, subscriber, contract.getAffiliationDate());
			} else {
				// Clearing the listener stops a recycled, hidden row from opening the contract it
				// showed before.
				holder.itemView.setOnClickListener(null);
				holder.itemView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public Fragment getFragment() {
		return fragment;
	}

	@Override
	protected ContractHolder createItemViewHolder(ViewGroup parent) {
		// attachToRoot is false, so RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(parent.getContext())
		        .inflate(LayoutIds.contractItem, parent,
		                false);
		return new ContractHolder(itemView, context);
	}
}
