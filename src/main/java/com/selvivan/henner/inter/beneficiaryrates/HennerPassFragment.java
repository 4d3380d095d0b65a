/*
 * Shows the insurance pass stored in app preferences as a scrolling card, and lets the user save
 * or send its PDF. onCreateView reads the pass into passResponse. Only when one is stored does it
 * mark the push sink as pass-connected and call bindViews. bindViews hands each section container
 * to its binder, and each binder hides its section when its data is absent. Every binder reads
 * passResponse without a null check, so binding must follow that read. The download button copies
 * the stored PDF out, and the transfer button either opens a messaging form or shares the PDF,
 * depending on the host activity.
 */
package com.selvivan.henner.inter.beneficiaryrates;

import org.apache.commons.lang3.StringUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.contract.ManagementUnitCoordinates;
import com.selvivan.henner.core.models.hennerpass.HennerPassResponse;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.push.UserInfoSink;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomTextViewAndLabel;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.network.adapter.ContactsAdapter;
import com.selvivan.henner.inter.network.adapter.RateBlockAdapter;
import com.henner.R;

import app.fragments.BaseFragment;
import app.demands.DemandType;
import app.common.AppPreferences;
import app.common.DensityUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.core.DownloadHelperKt;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypesKt;

import java.io.File;

public class HennerPassFragment extends BaseFragment {

	/**
	 * Inflated root view, kept so binders can look up views outside the container they receive,
	 * such as the beneficiaries and personal-information headers.
	 */
	private View myView;
	/**
	 * Set in onCreateView from preferences; all bind methods dereference it directly, so they are
	 * only safe to run after the non-null check there.
	 */
	private HennerPassResponse passResponse;

	/**
	 * Resolved in onCreate and first used in onCreateView, which the fragment lifecycle always
	 * runs afterwards.
	 */
	private UserInfoSink pushService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pulls the UserInfoSink from the application's Kodein container; the cast fails with
		// ClassCastException if the Application does not implement KodeinAware.
		pushService = ((KodeinAware) getContext().getApplicationContext())
				.getKodein().Instance(TypesKt.TT(UserInfoSink.class),
						null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.fragment_henner_pass, container, false);
		// Preferences are initialised with this context before the stored pass is read on the next
		// line.
		AppPreferences.init(getContext(), null);
		passResponse = AppPreferences.getHennerPass();
		// With no stored pass the layout is returned unbound: sections keep their XML defaults and
		// neither button gets a listener.
		if (passResponse != null) {
			pushService.setPassConnected();
			bindViews();
		}
		// The screen is logged on every view creation, whether or not a pass was found.
		AnalyticsTracker.logScreen(getHostActivity(), AppScreen.HennerPass.getLabel());
		return myView;
	}

	/**
	 * Looks up each section container once and passes it to its binder; each binder only decides
	 * visibility and content for its own section.
	 */
	private void bindViews() {
		LinearLayout headerLayout = myView.findViewById(R.id.ll_henner_pass_header);
		LinearLayout personalInformationLayout = myView.findViewById(R.id.ll_henner_pass_personal_information);
		LinearLayout beneficiariesLayout = myView.findViewById(R.id.ll_henner_pass_beneficiaries);
		LinearLayout associatedServicesLayout = myView.findViewById(R.id.ll_henner_pass_associated_services);
		RecyclerView rateRecyclerView = myView.findViewById(R.id.rl_henner_pass_rate);
		LinearLayout noCoveredCountriesLayout = myView.findViewById(R.id.ll_henner_pass_no_covered_countries);
		LinearLayout providersContactsLayout = myView.findViewById(R.id.ll_henner_pass_providers_contacts);
		LoaderButton transferButton = myView.findViewById(R.id.lb_transfer);
		Button buttonDownload = myView.findViewById(R.id.download_pass_btn);

		bindHeader(headerLayout);
		bindPersonalInformation(personalInformationLayout);
		bindBeneficiaries(beneficiariesLayout);
		bindAssociatedServices(associatedServicesLayout);
		bindRates(rateRecyclerView);
		bindNoCoveredCountries(noCoveredCountriesLayout);
		bindProvidersContacts(providersContactsLayout);
		transferButton.setOnClickListener(transferClickListener);
		buttonDownload.setOnClickListener(v -> onDownloadPassClick(v));
	}

	/**
	 * Copies the PDF from the app's internal files directory through DownloadHelperKt.saveFile,
	 * treating a non-null return as success. A missing file or a null result ends silently, with
	 * no dialog or toast.
	 */
	private void onDownloadPassClick(View v) {
		File pdfFile1 = new File(getContext().getFilesDir().getAbsoluteFile(), "HennerPass.pdf");
		if (pdfFile1.exists()) {
			boolean isDownloaded = DownloadHelperKt.saveFile(
					getContext(),
					pdfFile1,
					"hennerpass",
					"application/pdf",
					"HennerPass"
			) != null;

			if (isDownloaded) {
				// Non-cancelable, so the confirmation is only dismissed through its OK button.
				new AlertDialog.Builder(requireActivity())
						.setCancelable(false)
						.setMessage(getString(R.string.document_is_downloaded2))
						.setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> dialog.dismiss())
						.show();

			}
		}


	}

	/**
	 * A missing claimant or a blank full name hides both the name and the expiry date, so the
	 * expiry can only appear next to a name. Example: a claimant named "A B" with a null
	 * expiration date shows the name and hides the date.
	 */
	private void bindHeader(LinearLayout headerLayout) {
		String dateFormat = getString(R.string.date_pattern);
		CustomTextViewAndLabel expiryDateTextView = headerLayout.findViewById(R.id.ctval_expiration_date);
		TextView holderNameTextView = headerLayout.findViewById(R.id.cftv_header_username);

		if (passResponse.getClaimant() == null || StringUtils.isBlank(passResponse.getClaimant().getFullName())) {
			holderNameTextView.setVisibility(View.GONE);
			expiryDateTextView.setVisible(false);

		} else {
			holderNameTextView.setText(passResponse.getClaimant().getFullName());

			if (passResponse.getExpirationDate() == null) {
				expiryDateTextView.setVisible(false);
			} else {
				expiryDateTextView.setText(passResponse.getExpirationDate().toString(dateFormat));
			}
		}

	}

	/**
	 * Adds a name row and an expiry row for each listed beneficiary except the insured person, who
	 * appears in the personal-information section instead.
	 */
	private void bindBeneficiaries(LinearLayout beneficiariesLayout) {
		if (passResponse.getBeneficiaries() == null || passResponse.getBeneficiaries().isEmpty()) {
			beneficiariesLayout.setVisibility(View.GONE);
		} else {
			// The insured may be null, in which case no beneficiary is filtered out by name.
			Beneficiary insured = passResponse.getInsured();
			LinearLayout headerView = myView.findViewById(R.id.ll_henner_pass_header_setion_beneficiaries);
			Drawable icon = ContextCompat.getDrawable(getContext(),
					R.drawable.icon_henner_pass_beneficiaries);
			String title = getString(R.string.henner_pass_beneficiaries_title);
			setupHeader(headerView, icon, title);
			// One-based count of rendered beneficiaries, compared with the list size to drop the
			// bottom margin on the last entry.
			int beneficiaryIndex = 1;

			for (Beneficiary beneficiary : passResponse.getBeneficiaries()) {

				// Skips entries whose name is blank (null, empty or whitespace) and entries whose
				// name is exactly equal to the insured's; the comparison is case-sensitive.
				if ((StringUtils.isNotBlank(beneficiary.getFullName())) && !(insured != null && beneficiary.getFullName().equals(insured.getFullName()))) {

					// Beneficiary full name
					beneficiariesLayout.addView(createTextView(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT),
							ContextCompat.getColor(getContext(), R.color.title_primary),
							14, beneficiary.getFullName(), getContext().getResources().getInteger(R.integer.regular)));

					// Date expiration beneficiary
					LinearLayout.LayoutParams benefLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					int benefDateMarginBottom = DensityUtils.dpToPx(getContext(), 10.0F);
					// Example: with three entries all shown, the third reaches index 3, equal to
					// size 3, so its margin becomes 0, while the others get 10dp converted to
					// pixels.
					if (beneficiaryIndex == passResponse.getBeneficiaries().size()) {
						benefDateMarginBottom = 0;
					}
					benefLayoutParams.setMargins(0, 0, 0, benefDateMarginBottom);

					CustomTextViewAndLabel expirationDate = new CustomTextViewAndLabel(getContext());
					expirationDate.setLayoutParams(benefLayoutParams);
					expirationDate.setLabels(getString(R.string.henner_pass_expiration_date_content));
					// The expiry widget is still added when hidden, so each rendered beneficiary
					// always contributes a name view and an expiry view.
					if (beneficiary.getExpirationDate() == null) {
						expirationDate.setVisible(false);
					} else {
						expirationDate.setText(beneficiary.getExpirationDate().toString(getString(R.string.date_pattern)));
					}
					expirationDate.setTextColor(ContextCompat.getColor(getContext(), R.color.title_secondary));
					expirationDate.setLabelColor(ContextCompat.getColor(getContext(), R.color.title_secondary));
					beneficiariesLayout.addView(expirationDate);

					beneficiaryIndex++;
				}
			}


			// Made visible whenever the list is non-empty, even if the filter added no rows and
			// only the header remains.
			beneficiariesLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a styled text view for rows added in code; the caller supplies the style value from
	 * an integer resource.
	 */
	private CustomFontTextView createTextView(LinearLayout.LayoutParams layoutParams, int color, int textSize, String text, int textStyle) {
		CustomFontTextView textView = new CustomFontTextView(getContext());
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(textSize);
		textView.setTextColor(color);
		textView.setText(text);
		textView.setTextStyle(textStyle);
		return textView;
	}

	/**
	 * Shown only when the beneficiaries list is non-null and the rate blocks are non-null and
	 * non-empty; an empty beneficiaries list still passes.
	 */
	private void bindRates(RecyclerView rateRecyclerView) {

		if (passResponse.getBeneficiaries() == null || passResponse.getRateBlocks() == null ||
				passResponse.getRateBlocks().isEmpty()) {
			rateRecyclerView.setVisibility(View.GONE);
		} else {
			RateBlockAdapter rateAdapter = new RateBlockAdapter(getContext(), passResponse.getRateBlocks());
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
			// Variable size, with nested scrolling disabled, so the list grows with its content
			// and scrolls with the enclosing page rather than on its own.
			rateRecyclerView.setHasFixedSize(false);
			rateRecyclerView.setNestedScrollingEnabled(false);
			rateRecyclerView.setLayoutManager(layoutManager);
			rateRecyclerView.setAdapter(rateAdapter);
			rateRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	private void bindAssociatedServices(LinearLayout associatedServicesLayout) {
		// The section appears only when the guarantee indicator is true; the guarantee value is
		// formatted into a string resource.
		if (!passResponse.isOcdeGuaranteeIndicator()) {
			associatedServicesLayout.setVisibility(View.GONE);
		} else {
			String text = getString(R.string.henner_pass_associated_services_text, passResponse.getOcdeGuarantee());
			CustomFontTextView associatedServiceTextView = associatedServicesLayout.findViewById(R.id.cftv_garantie_ocde);
			associatedServiceTextView.setText(text);
		}
	}

	private void bindNoCoveredCountries(LinearLayout noCoveredCountriesLayout) {
		// The expiration info text is the body of this section; when it is blank the whole section
		// is hidden.
		if (StringUtils.isBlank(passResponse.getExpirationInfo())) {
			noCoveredCountriesLayout.setVisibility(View.GONE);
		} else {
			LinearLayout headerView = noCoveredCountriesLayout.findViewById(R.id.ll_henner_pass_header_setion_no_covered_countries);
			Drawable icon = ContextCompat.getDrawable(getContext(),
					R.drawable.icon_henner_pass_no_covered);
			String title = getString(R.string.henner_pass_no_covered_countries_title);
			setupHeader(headerView, icon, title);

			CustomFontTextView noCoveredCountriesTextView = noCoveredCountriesLayout.findViewById(R.id.cftv_no_covered_countries);
			noCoveredCountriesTextView.setText(passResponse.getExpirationInfo());
		}
	}

	/**
	 * Sets the header, then binds the management unit, which may hide this whole section, and then
	 * the network list, which is configured even when the section has been hidden.
	 */
	private void bindProvidersContacts(LinearLayout providersContactsLayout) {
		LinearLayout headerView = providersContactsLayout.findViewById(R.id.ll_henner_pass_header_setion_providers_contacts);
		RecyclerView networkRecyclerView = providersContactsLayout.findViewById(R.id.rv_henner_pass_network_list);

		Drawable icon = ContextCompat.getDrawable(getContext(),
				R.drawable.icon_henner_pass_providers_contacts);
		String title = getString(R.string.henner_pass_providers_contacts_title);
		setupHeader(headerView, icon, title);
		bindManagementUnit(providersContactsLayout);
		setupNetworkList(networkRecyclerView);
	}

	private void bindManagementUnit(LinearLayout providersContactsLayout) {
		LinearLayout managementUnitLayout = providersContactsLayout.findViewById(R.id.ll_henner_pass_management_unit_container);
		// hide ll_henner_pass_providers_contacts

		if (passResponse.getContact() == null) {
			// With no contact at all, the entire providers section is hidden, network list
			// included.
			providersContactsLayout.setVisibility(View.GONE);
		} else {
			if (passResponse.getContact().getCoordinates() == null) {
				// Null coordinates hide only the management-unit block, and the network list stays
				// visible.
				managementUnitLayout.setVisibility(View.GONE);
			} else {
				CustomFontTextView addressL1 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address1);
				CustomFontTextView addressL2 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address2);
				CustomFontTextView addressL3 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address3);
				CustomFontTextView addressL4 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address4);
				CustomFontTextView addressL5 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address5);
				CustomFontTextView addressL6 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address6);
				CustomFontTextView addressL7 = providersContactsLayout.findViewById(R.id.cftv_henner_pass_address7);
				TextView phoneFixedTextView = providersContactsLayout.findViewById(R.id.cftv_henner_pass_hotline_text);
				TextView phoneFixedLocalTextView = providersContactsLayout.findViewById(R.id.cftv_henner_pass_or_text);
				TextView faxTextView = providersContactsLayout.findViewById(R.id.cftv_henner_pass_fax_text);
				TextView emailTextView = providersContactsLayout.findViewById(R.id.cftv_henner_pass_email);

				ManagementUnitCoordinates muCoordinates = passResponse.getContact().getCoordinates();
				// Each of the seven address lines goes through bindOptionalText with its own view.
				bindOptionalText(addressL1, muCoordinates.getAddressLine1());
				bindOptionalText(addressL2, muCoordinates.getAddressLine2());
				bindOptionalText(addressL3, muCoordinates.getAddressLine3());
				bindOptionalText(addressL4, muCoordinates.getAddressLine4());
				bindOptionalText(addressL5, muCoordinates.getAddressLine5());
				bindOptionalText(addressL6, muCoordinates.getAddressLine6());
				bindOptionalText(addressL7, muCoordinates.getAddressLine7());

				// Phone, local phone and fax hide their parent row so label and value disappear
				// together; the cast requires that parent to be a LinearLayout.
				if (StringUtils.isBlank(muCoordinates.getPhoneFixed())) {
					((LinearLayout) phoneFixedTextView.getParent()).setVisibility(View.GONE);
				} else {
					phoneFixedTextView.setText(muCoordinates.getPhoneFixed());
				}

				if (StringUtils.isBlank(muCoordinates.getPhoneFixedLocal())) {
					((LinearLayout) phoneFixedLocalTextView.getParent()).setVisibility(View.GONE);
				} else {
					phoneFixedLocalTextView.setText(muCoordinates.getPhoneFixedLocal());
				}
				if (StringUtils.isBlank(muCoordinates.getFax())) {
					((LinearLayout) faxTextView.getParent()).setVisibility(View.GONE);
				} else {
					faxTextView.setText(muCoordinates.getFax());
				}

				// Email hides only its own view, because its label is part of the formatted string
				// resource.
				if (StringUtils.isBlank(muCoordinates.getEmail())) {
					emailTextView.setVisibility(View.GONE);
				} else {
					emailTextView.setText(getString(R.string.henner_pass_management_unit_email, muCoordinates.getEmail()));
				}
			}
		}
	}

	/**
	 * Fills the insured's identity block, or hides it when there is no insured.
	 */
	private void bindPersonalInformation(LinearLayout personalInformationLayout) {
		if (passResponse.getInsured() == null) {
			personalInformationLayout.setVisibility(View.GONE);
		} else {
			LinearLayout headerView = myView.findViewById(R.id.ll_henner_pass_header_setion_personal_information);
			Drawable icon = ContextCompat.getDrawable(getContext(),
					R.drawable.ic_account_details);
			String title = getString(R.string.henner_pass_personal_information_title);
			setupHeader(headerView, icon, title);

			// DONNÉES PERSONNELLES
			CustomFontTextView insuredNameTextView = personalInformationLayout.findViewById(R.id.cftv_personal_information_name);
			CustomFontTextView primePolicyInfoTextView = personalInformationLayout.findViewById(R.id.cftv_personal_information_info);
			CustomTextViewAndLabel dateOfBirthTextView = personalInformationLayout.findViewById(R.id.ctval_personal_information_birthdate);
			CustomTextViewAndLabel securityNumberTextView = personalInformationLayout.findViewById(R.id.ctval_personal_information_id_number);
			CustomTextViewAndLabel nationalityTextView = personalInformationLayout.findViewById(R.id.ctval_personal_information_native_country);
			CustomTextViewAndLabel countryTextView = personalInformationLayout.findViewById(R.id.ctval_personal_information_residence_country);

			insuredNameTextView.setText(passResponse.getInsured().getFullName());

			// The policy line needs both a label and an external id; for example, "Gold" and "123"
			// become "Gold - 123", and if either is blank the line is hidden.
			if (passResponse.getContract() == null || StringUtils.isBlank(passResponse.getContract().getLabel())
					|| StringUtils.isBlank(passResponse.getContract().getExternalId())) {
				primePolicyInfoTextView.setVisibility(View.GONE);
			} else {
				String primeAndPolicy = passResponse.getContract().getLabel() + " - " + passResponse.getContract().getExternalId();
				primePolicyInfoTextView.setText(primeAndPolicy);
				primePolicyInfoTextView.setVisibility(View.VISIBLE);
			}
			// A null birth date leaves the view's default text from the layout.
			if (passResponse.getInsured().getBirthDate() != null) {
				dateOfBirthTextView.setText(passResponse.getInsured().getBirthDate().toString(getString(R.string.date_pattern)));
			}
			// Identifier and origin country are set without checks, so null values pass straight
			// to the custom widget.
			securityNumberTextView.setText(passResponse.getInsured().getIdentifier());
			// The residence row needs both the header label, which becomes the row's label, and
			// the residence value; if either is null the row is hidden.
			if (passResponse.getInsured().getHeaderLabel() == null || passResponse.getInsured().getResidenceOrExpatriationLabel() == null) {
				countryTextView.setVisibility(View.GONE);
			} else {
				countryTextView.setLabels(passResponse.getInsured().getHeaderLabel());
				countryTextView.setText(passResponse.getInsured().getResidenceOrExpatriationLabel());
			}
			nationalityTextView.setText(passResponse.getInsured().getOriginCountryLabel());

			personalInformationLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The given view must contain cftv_henner_pass_header_title; the icon is set as a relative
	 * start drawable, so it moves to the right side in right-to-left layouts.
	 */
	private void setupHeader(View view, Drawable icon, String text) {
		CustomFontTextView titleTextView = (CustomFontTextView) view.findViewById(R.id.cftv_henner_pass_header_title);
		titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
				icon, null, null, null);
		titleTextView.setText(text);
	}

	private void setupNetworkList(RecyclerView networkRecyclerView) {
		// The else branch never sets VISIBLE, so a non-empty list relies on the layout's default
		// visibility.
		if (passResponse.getNetworkContacts() == null || passResponse.getNetworkContacts().isEmpty()) {
			networkRecyclerView.setVisibility(View.GONE);
		} else {
			ContactsAdapter networkAdapter = new ContactsAdapter(getContext(), passResponse.getNetworkContacts());
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
			networkRecyclerView.setHasFixedSize(false);
			networkRecyclerView.setNestedScrollingEnabled(false);
			networkRecyclerView.setLayoutManager(layoutManager);
			networkRecyclerView.setAdapter(networkAdapter);
		}
	}

	@Override
	public void onResume() {
		// The cast assumes the host activity is a BaseActivity2; any other host throws
		// ClassCastException here.
		super.onResume();
		((BaseActivity2) getContext()).setTitle(getContext().getString(R.string.ctv_hennerpass));
	}

	// Elements interactions

	private final View.OnClickListener transferClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Inside MainActivity the transfer opens the return-demand messaging form; the same
			// category id is passed for both of the last two arguments.
			if (getContext() instanceof MainActivity) {
				AnalyticsTracker.logEvent(getContext(),
						NavScreen.HennerPass.getLabel(),
						UserAction.Click.getLabel(),
						"Transfer");

				((MainActivity) getContext()).openMessagingForm(
						DemandType.HENNER_PASS_RETURN.getFileName(), null,
						-1L,
						DemandType.HENNER_PASS_RETURN.getCategoryId(),
						DemandType.HENNER_PASS_RETURN.getCategoryId());
			} else {
				// Any other host shares the stored PDF through a chooser.
				AnalyticsTracker.logEvent(getContext(),
						NavScreen.ServicesUtiles.getLabel(),
						UserAction.Click.getLabel(),
						"Henner Pass - envoi");
				File pdfFile = new File(getContext().getFilesDir().getAbsoluteFile(), "HennerPass.pdf");
				// The content URI authority is the host's prefix plus ".provider", which must
				// match a FileProvider declared for the app; the host must be a BaseActivity2.
				Uri contentUri = FileProvider.getUriForFile(getContext(), ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider", pdfFile);
				if (pdfFile.exists()) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
					// Without an insured, an empty name is formatted into both the message text
					// and the subject.
					String insuredName = passResponse.getInsured() == null ? StringUtils.EMPTY : passResponse.getInsured().getFullName();
					shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.henner_pass_mail_text, insuredName));
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.henner_pass_mail_object, insuredName));
					// Grants the receiving app permission to access the content URI for the shared
					// file.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					getContext().startActivity(Intent.createChooser(shareIntent, getContext().getString(R.string.hennerpass_chooser)));
				} else {
					// If the PDF has not been stored, a long toast reports it and nothing is
					// shared.
					Toast.makeText(getContext(), getContext().getString(R.string.hennerpass_error_load_PDF), Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
