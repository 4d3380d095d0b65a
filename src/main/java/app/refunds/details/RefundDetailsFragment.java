/*
 * Displays one refund with its icon, family, dates, act, beneficiary, affiliation body and amount
 * spent. It then shows either the missing supporting documents with a way to send them, or the
 * breakdown of reimbursed amounts. The refund arrives through the arguments or setRefund and is
 * kept in a field that bindViews reads. onCreateView sets the title and calls bindViews once, and
 * onResume logs the screen view.
 */
package app.refunds.details;

import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.ServiceCodeMapper;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.CurrencyFormatter;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.BaseFragment;
import app.demands.DemandType;

import java.text.NumberFormat;
import java.util.List;

/**
 * Refund Details Fragment
 */
public class RefundDetailsFragment extends BaseFragment {

    /**
     * The refund
     */
    private Refund refund;

    /**
     * Sets text or hide.
     *
     * @param display   the display
     * @param labelName the label name
     */
    private void setTextOrHide(CustomFontTextView display, String labelName) {
        // StringUtils.isEmpty is also true for null, so a missing affiliation body hides the view
        // instead of filling the template with an empty value.
        if (StringUtils.isEmpty(labelName)) {
            display.setVisibility(View.GONE);
        } else {
            display.setText(getString(ResourceIds.socialWelfareLabel, labelName));
        }
    }

    /**
     * Returns beneficiary name.
     *
     * @param beneficiaryId the beneficiary identifier
     * @return the beneficiary name
     */
    private String getBeneficiaryName(String beneficiaryId) {
        // Despite its name, this returns the affiliation body of the session beneficiary with this
        // identifier. It returns null when that beneficiary or its social welfare is absent.
        String beneficiaryName = null;

        Beneficiary beneficiary = AppSession.getInstance().getBeneficiaryById(beneficiaryId);
        if (beneficiary != null && beneficiary.getSocialWelfare() != null) {
            beneficiaryName = beneficiary.getSocialWelfare().getAffiliationBody();
        }

        return beneficiaryName;
    }

    /**
     * Formats a list of GenericKeyValueItem into a string with labels separated by a new line.
     *
     * @param itemList the item list
     */
    private String formatKeyValueItems(List<GenericKeyValueItem> itemList) {
        // Separators go only between labels: A, B, C gives three lines with no trailing newline,
        // and an empty list gives an empty string.
        StringBuilder itemStringBuilder = new StringBuilder();

        for (GenericKeyValueItem item : itemList) {
            if (itemStringBuilder.length() != 0) {
                itemStringBuilder.append('\n');
            }
            itemStringBuilder.append(item.getLabel());
        }

        return itemStringBuilder.toString();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragmentRefundDetails, container, false);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist they replace the field, even with null if the key is missing,
            // so a refund given through setRefund survives only when there are no arguments.
            refund = bundle.getParcelable("refund");
        }

        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setTitle(getString(ResourceIds.refundDetailsTitle));
        }

        // bindViews dereferences refund at once, so it must be non-null by this point.
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getTrackingContext(), AppScreen.RefundsDetails.getLabel());
    }


    protected void bindViews(View v) {
        // Each view is looked up before any refund field is read, and the layout must contain
        // every id, because later calls assume non-null results.
        final ImageView icon = ((ImageView) v.findViewById(ViewIds.refundDetailsIcon));
        final TextView family = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsFamily));
        final TextView reimburseDate = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsCareDate));
        final TextView reimbursement = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsNothingToPay));
        final TextView name = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsActLabel));
        final TextView beneficiary = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsBeneficiary));
        final CustomFontTextView socialWelfare = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsSocialWelfare));
        final TextView amount = ((CustomFontTextView) v.findViewById(ViewIds.refundDetailsAmountSpent));
        LinearLayout receiveInfo = (LinearLayout) v.findViewById(ViewIds.refundDetailsAmountsLayout);
        final LoaderButton bypassButton = (LoaderButton) v.findViewById(ViewIds.refundDetailsSendDocumentsButton);
        final RelativeLayout upload = (RelativeLayout) v.findViewById(ViewIds.refundDetailsMissingDocumentsLayout);
        final TextView requestOptions = (CustomFontTextView) v.findViewById(ViewIds.refundDetailsMissingDocuments);

        // One formatter built from the refund's currency code serves every amount shown below.
        final NumberFormat numberFormat = CurrencyFormatter.getCurrencyFormat(refund.getCodeDevise());

        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), ServiceCodeMapper.getIconResId(refund.getCodeFamilleActes(), false)));
        family.setText(refund.getLibelleFamilleActes());

        reimburseDate.setText(getString(ResourceIds.careDateLabel, refund.getDateDebutSoins().toString(getString(ResourceIds.datePattern))));

        // The exact comparison with 0f shows the nothing-to-pay text only when the remaining
        // charge is exactly zero; any other value, such as 0.01, clears the text.
        reimbursement.setText(refund.getResteACharge() == 0f ? getString(ResourceIds.nothingToPay) : "");

        name.setText(refund.getLibelleActe());
        beneficiary.setText(refund.getBeneficiaryName());

        String beneficiarySocialWelfareName;

        // The refund's own beneficiary is preferred. When it lacks social welfare data the session
        // is searched by its identifier, and a null beneficiary passes a null identifier to that
        // search.
        if (refund.getBeneficiary() != null && refund.getBeneficiary().getSocialWelfare() != null) {
            beneficiarySocialWelfareName = refund.getBeneficiary().getSocialWelfare().getAffiliationBody();
        } else {
            beneficiarySocialWelfareName = getBeneficiaryName(refund.getBeneficiary() == null ? null : refund.getBeneficiary().getIdentifier());
        }

        setTextOrHide(socialWelfare, beneficiarySocialWelfareName);

        amount.setText(numberFormat.format(refund.getMontantDepense()));

        //If documents are missing we list them and offer to send them, else we show the refund amounts
        if (!refund.getPiecesJustificativesManquantes().isEmpty()) {
            final TextView message = (CustomFontTextView) v.findViewById(ViewIds.refundDetailsUploadUnavailableMessage);

            // The message is hidden first and shown again only when electronic sending is not
            // allowed.
            message.setVisibility(View.GONE);
            receiveInfo.setVisibility(View.GONE);
            upload.setVisibility(View.VISIBLE);

            requestOptions.setText(formatKeyValueItems(refund.getPiecesJustificativesManquantes()));

            if (refund.getEnvoiPieceJustificativeElectroniquementPossible()) {
                // The button keeps its layout visibility here. A tap opens a free-request
                // messaging form, passing the request type's category id as both category
                // arguments and -1L as the numeric argument.
                bypassButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is checked at tap time because the context is null once the
                        // fragment is detached; in that case the tap does nothing.
                        if (getContext() instanceof MainActivity2) {
                            MainActivity2 act = (MainActivity2) getContext();
                            DemandType type = DemandType.FREE_REQUEST;
                            act.openMessagingForm(type.getFileName(), null, -1L, type.getCategoryId(), type.getCategoryId());
                        }
                    }
                });
            } else {
                bypassButton.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
            }

        } else {
            // These four views are looked up only in this branch, because amounts are shown only
            // when no documents are missing.
            final TextView basicHealthInsurance = (CustomFontTextView) v.findViewById(ViewIds.refundDetailsMutualRefund);
            final TextView socialWelfareReimbursement = (CustomFontTextView) v.findViewById(ViewIds.refundDetailsSocialSecurityRefund);
            final TextView otherHealthInsurance = (CustomFontTextView) v.findViewById(ViewIds.refundDetailsOtherMutualsRefund);
            final TextView toBePaid = (CustomFontTextView) v.findViewById(ViewIds.refundDetailsToBePaid);

            receiveInfo.setVisibility(View.VISIBLE);
            upload.setVisibility(View.GONE);

            basicHealthInsurance.setText(numberFormat.format(refund.getMontantRembourseParMutuelle()));
            socialWelfareReimbursement.setText(numberFormat.format(refund.getMontantRembourseParSecuriteSociale()));
            otherHealthInsurance.setText(numberFormat.format(refund.getMontantRembourseParAutresMutuelles()));
            toBePaid.setText(numberFormat.format(refund.getResteACharge()));
        }
    }

    /**
     * @param refund: sets the refund shown by this fragment
     */
    public void setRefund(Refund refund) {
        // This takes effect only if called before onCreateView on a fragment without arguments,
        // because onCreateView may overwrite the field and bindViews reads it there.
        this.refund = refund;
    }

}
