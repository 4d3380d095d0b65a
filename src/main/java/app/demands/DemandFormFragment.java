/*
 * Builds the form into a vertical layout inside a scroll view, from the FormRoot loaded out of the
 * asset named by the arguments. The FormBuilder is shared through AppSession while the form is
 * open. Submitting checks the mandatory fields, builds a BasicForm from the builder's views and
 * picks one of three client calls by comparing the asset path. One callback type serves all three
 * calls: it always hides the loading state, and on success it also clears the shared session state
 * and leaves the screen.
 */
package app.demands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.forms.BasicForm;
import com.selvivan.henner.core.models.forms.FormRoot;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.MyDemandsResponse;

import app.common.JsonLoader;
import app.forms.builder.FormBuilder;
import app.forms.builder.FormValidator;
import app.fragments.BaseFragment;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

/**
 * A demand form built from its JSON description ("jsonUri"). Once every mandatory field is
 * filled, the submit button sends it: adding a beneficiary has its own request, a new message
 * (reply) goes to the messaging service, every other form to the demands service. On success the
 * demand lists are refreshed and the form closes.
 */
public class DemandFormFragment extends BaseFragment {

    private FormRoot formRoot;
    private FormBuilder formBuilder;
    private String jsonUri;
    private String selectedContract;
    /**
     * -1 stands for "no previous message" and is what buildForm receives when the arguments carry
     * no id.
     */
    private long previousMessageId = -1L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout formContainer = new LinearLayout(inflater.getContext());
        formContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(formContainer);

        int formTitleRes = 0;
        // Without arguments every field keeps its default: jsonUri null, previousMessageId -1 and
        // formTitleRes 0, so no title is set.
        Bundle args = getArguments();
        if (args != null) {
            jsonUri = (String) args.getSerializable("jsonUri");
            selectedContract = args.getString("labelSelectedContract");
            previousMessageId = args.getLong("identifiantMessagePrecedent", -1L);
            formTitleRes = args.getInt("resIdFormTitle");
        }
        if (formTitleRes != 0 && getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitle(getString(formTitleRes));
        }

        formRoot = JsonLoader.loadFromJson(FormRoot.class, jsonUri);
        // When the JSON cannot be loaded the screen is an empty scroll view and formBuilder stays
        // null, which onResume checks for.
        if (formRoot != null) {
            formBuilder = new FormBuilder(getContext(), formRoot, formContainer, jsonUri, selectedContract, formRoot.getFormId());
            // Kept so that the values survive a trip to the attachment screen.
            AppSession.getInstance().setViewModel(formBuilder);
            // The submit listener is bound only here, after formBuilder exists, so onSubmitClicked
            // never runs with a null builder.
            if (formBuilder.getSubmitButton() != null) {
                formBuilder.getSubmitButton().setOnClickListener(this::onSubmitClicked);
            }
        }
        return scrollView;
    }

    private void onSubmitClicked(View view) {
        // On a missing mandatory value only the FieldsError event is logged and nothing is sent.
        if (!FormValidator.checkAllMandatory(formBuilder.getViews(), formBuilder.getValues(), formRoot.getFormId())) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.FieldsError.getLabel(), jsonUri);
            return;
        }
        AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.Send.getLabel(), jsonUri);
        // A reply carries the conversation's contract external id; other forms name a contract label.
        boolean isMessage = MessagingCategory.NEW_MESSAGE.getFileName().equals(jsonUri);
        BasicForm form = BasicForm.buildForm(getContext(), formBuilder.getViews(), formRoot, previousMessageId,
                isMessage ? selectedContract : null);
        ((BaseActivity2) getContext()).showLoading(true);
        HennerNetClient client = HennerNetClient.getInstance(getContext());
        // Checked before the message case; for example jsonUri "forms/add_beneficiary.json" sends
        // the form's beneficiary request instead of the form itself.
        if (DemandType.ADD_BENEFICIARY.getFileName().equals(jsonUri)) {
            client.addNewBeneficiary(form.getAddNewBeneficiaryRequest(), new SendCallback<>());
        } else if (isMessage) {
            client.sendMessage(form, new SendCallback<MyDemandsResponse>());
        } else {
            client.sendDemandeMessage(form, new SendCallback<MyDemandsResponse>());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attachments picked meanwhile are counted again.
        if (formBuilder != null) {
            formBuilder.refreshAttachments();
        }
        AnalyticsTracker.logScreen(getActivity(), AppScreen.DemandForm.getLabel());
    }

    /**
     * An inner class, so it can reach the fragment's context and fragment manager when the
     * response arrives.
     */
    private class SendCallback<T> implements ResponseCallback<T> {

        @Override
        public void onSuccess(T data, String message) {
            // The fragment may have been detached by the time the response comes back; then
            // nothing is touched.
            if (getContext() == null) {
                return;
            }
            ((BaseActivity2) getContext()).showLoading(false);
            if (message != null && !message.isEmpty()) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
            // Clearing the attachments and the shared builder before leaving means the next form
            // starts with no leftover values.
            AppSession.getInstance().getAttachments().clear();
            AppSession.getInstance().setViewModel(null);
            sendFragmentUpdate(0, 4);
            getParentFragmentManager().popBackStack();
        }

        @Override
        public void onError(int code, String message) {
            // The same detached-fragment guard as onSuccess.
            if (getContext() == null) {
                return;
            }
            ((BaseActivity2) getContext()).showLoading(false);
            // On failure the session attachments and builder are kept, so the user stays on the
            // form with what was entered.
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
