/*
 * Checks that a form's mandatory widgets hold acceptable values, and whether the current
 * beneficiary may use a chosen contract. checkAllMandatory walks each key's view, unwraps layout
 * wrappers to one of their children and combines the per-field results of checkField, which picks
 * its rule by widget type. Both methods read the AppSession singleton for attachments, contracts
 * and authorizations.
 */
package app.forms.builder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomGridView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;
import com.selvivan.henner.core.views.widgets.MandatorySpinner;

import java.util.List;
import java.util.Map;

public final class FormValidator {

    private FormValidator() {
    }

    public static boolean checkAllMandatory(Map<String, View> viewsByKey,
                                            Map<String, String> valuesByKey,
                                            int formId) {
        // Combined with &= rather than an early return, so every field is visited even after one
        // fails.
        boolean hasAllMandatoryFields = true;
        for (Map.Entry<String, View> viewByKey : viewsByKey.entrySet()) {
            View fillingParameter = viewByKey.getValue();
            // For wrapper layouts, the field to check is the second-to-last child
            if (viewByKey.getValue() instanceof LinearLayout) {
                // With three children, as left by FormBuilder.updateAttachmentCount, this picks
                // index 1.
                fillingParameter = ((LinearLayout) viewByKey.getValue())
                        .getChildAt(((LinearLayout) viewByKey.getValue()).getChildCount() - 2);
            }
            hasAllMandatoryFields &= FormValidator.checkField(fillingParameter,
                    valuesByKey.get(viewByKey.getKey()), formId);
        }
        return hasAllMandatoryFields;
    }

    /**
     * Returns true for any non-mandatory field; a mandatory one passes only with a non-null,
     * non-empty value and a true format check.
     */
    static boolean checkField(View fillingParameter, String checkDependsOn, int formId) {
        boolean mandatoryField;
        String fieldValue = null;
        boolean valid = false;

        if (fillingParameter instanceof MandatorySpinner) {
            MandatorySpinner androidSpinner = (MandatorySpinner) fillingParameter;
            mandatoryField = androidSpinner.isMandatory();
            if (mandatoryField) {
                // Position 0 is the placeholder inserted by FormBuilder, so it leaves the value
                // null and fails.
                if (androidSpinner.getSelectedItemPosition() != 0) {
                    fieldValue = ((GenericKeyValueItem) androidSpinner.getSelectedItem()).getCode();
                }
            } else {
                fieldValue = "empty";
            }
            valid = true;
        } else if (fillingParameter instanceof CustomBetterSpinner) {
            CustomBetterSpinner spinner = (CustomBetterSpinner) fillingParameter;
            mandatoryField = spinner.isMandatory();
            if (mandatoryField) {
                fieldValue = spinner.getText().toString();
            } else {
                fieldValue = "empty";
            }
            valid = true;
        } else if (fillingParameter instanceof CustomEditText) {
            CustomEditText customEditText = (CustomEditText) fillingParameter;
            mandatoryField = customEditText.isMandatory();
            if (mandatoryField) {
                fieldValue = customEditText.getText().toString();
                // For example "0612345678" passes: ten characters, matches the phone pattern and
                // starts with "0".
                if ("phone".equals(checkDependsOn)) {
                    valid = (fieldValue.length() == 10
                            && Patterns.PHONE.matcher(fieldValue).matches()
                            && fieldValue.startsWith("0"));
                } else if ("zipCode".equals(checkDependsOn)) {
                    // Only the length is checked, so any five characters pass.
                    valid = fieldValue.length() == 5;
                } else if ("email".equals(checkDependsOn)) {
                    valid = !TextUtils.isEmpty(fieldValue) && Patterns.EMAIL_ADDRESS.matcher(fieldValue).matches();
                } else {
                    valid = true;
                }
            } else {
                fieldValue = "empty";
                valid = true;
            }
        } else if (fillingParameter instanceof CustomGridView) {
            CustomGridView customGridView = ((CustomGridView) fillingParameter);
            mandatoryField = customGridView.isMandatory();
            if (mandatoryField) {
                List<Attachment> attachments = AppSession.getInstance().getAttachments();
                // With no attachments in the session, a mandatory grid passes only while the view
                // is selected; any attachment makes it pass.
                if (attachments.isEmpty()) {
                    if (fillingParameter.isSelected()) {
                        fieldValue = "1";
                    }
                } else {
                    fieldValue = "empty";
                }
            } else {
                fieldValue = "empty";
            }
            valid = true;
        } else if (fillingParameter instanceof CustomSwitch) {
            CustomSwitch customSwitch = (CustomSwitch) fillingParameter;
            mandatoryField = customSwitch.isMandatory();
            // A switch always passes, whatever its state.
            fieldValue = "cantBeUnchecked";
            valid = true;
        } else {
            // Any other widget type is logged and counted as passing.
            mandatoryField = true;
            fieldValue = "empty";
            Log.w(FormValidator.class.getSimpleName() + " checkMandatoryFields", "field type not managed");
            valid = true;
        }

        return !mandatoryField || (fieldValue != null && !fieldValue.isEmpty() && valid);
    }

    /**
     * Looks up the contract whose label appears in the displayed name, and when the current
     * beneficiary may not use it, shows the hint and clears the dropdown; if no contract matches,
     * nothing happens.
     */
    static void checkBeneficiaryContract(Context context, String contractName,
                                                 CustomBetterSpinner spinner, String hint) {
        Contract contractSelected = null;
        for (Contract contract : AppSession.getInstance().getCurrentBeneficiary().getContracts()) {
            // The first contract whose label is a substring of the displayed name wins.
            if (contractName.contains(contract.getLabel())) {
                contractSelected = contract;
                break;
            }
        }
        if (contractSelected != null) {
            Beneficiary beneficiary = contractSelected.findBeneficiary(AppSession.getInstance().getCurrentBeneficiary().getIdentifier());
            boolean isHolder = FamilyRelation.AF.equals(beneficiary.getRelationship());
            boolean isCollectiveContract = contractSelected.isCollective();

            // Only the holder (relationship AF) may pick it, and for a collective contract the
            // holder also needs affiliate management authorization.
            boolean canIncludeBeneficiary = isHolder
                    && (AppSession.getInstance().getAuthorizations().getAffiliateManagement() || !isCollectiveContract);

            // The text is cleared only when a context and a hint are both present.
            if (context != null && !canIncludeBeneficiary && hint != null) {
                Toast.makeText(context, hint, Toast.LENGTH_LONG).show();
                spinner.setText("");
            }
        }
    }
}
