/*
 * Shows one conversation's messages sorted by id, with buttons to call or email the service tied
 * to the message with the highest id. The phone number comes from that message's contract. It uses
 * the beneficiary's contract with a matching external id, else the first contract with
 * coordinates, else the session support number; the model id then chooses the direct, local or
 * first number. Dialing checks CALL_PHONE, and the result for request code 0 either runs the dial
 * again or opens the dialer directly. Email opens MainActivity2's messaging form with a service
 * number from the message's contract or a fallback contract.
 */
package app.demands;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Coordinates;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.fragments.BaseFragment;
import app.ui.adapters.MessagesAdapter;

import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.Collections;
import java.util.List;

public class MessageThreadFragment extends BaseFragment {

    /**
     * Model ids that dial the fixed phone of the message contract's own management unit, when it
     * has coordinates.
     */
    private static final int[] DIRECT_CONTACT_TYPES = {1,2,4,7,8,9,10,11,12,13,14,15,16,17,18,19,20,26};
    /**
     * Model ids that use the second resolved number, the local phone.
     */
    private static final int[] SECONDARY_CONTACT_TYPES = {21,22,23,24,25,27,28};

    private View contentView;
    private List<Message> messages;

    private void onCallClicked(View view) {
        dialServiceNumber();
    }

    private void onEmailClicked(View view) {
        sendEmailToService();
    }

    private boolean containsType(int[] types, int contractTypeId) {
        for (int contractType : types) {
            if (contractType == contractTypeId) return true;
        }
        return false;
    }

    private void dialServiceNumber() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        intent.setData(Uri.parse(getString(ResourceIds.telUri, resolveServiceNumber())));
        AnalyticsTracker.logEvent(getActivity(), NavScreen.MyDemands.getLabel(), UserAction.Call.getLabel(), "Appeler service associé à la conversation");
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, no dialer opens here; onRequestPermissionsResult continues
            // with request code 0.
            requestPermissions(new String[] {android.Manifest.permission.CALL_PHONE}, 0);
        } else {
            startActivity(intent);
        }
    }

    private void sendEmailToService() {
        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(), "Envoyer un email au service associé à la conversation");
            // After the sort in onCreateView, the last element is the message with the highest id.
            Message lastMessage = messages.get(messages.size() - 1);
            String serviceNumber = null;
            if (lastMessage.getContract().getExternalId() == null) {
                // first contract as fallback, first non-collective one if any
                for (Contract contract : AppSession.getInstance().getCurrentBeneficiary().getContracts()) {
                    // Example: with contracts [collective A, individual B], A's id is taken first,
                    // then B's replaces it and the loop stops. If every contract is collective,
                    // the first one's id stays.
                    if (serviceNumber == null) {
                        serviceNumber = contract.getExternalId();
                    }
                    if (!contract.isCollective()) {
                        serviceNumber = contract.getExternalId();
                        break;
                    }
                }
            } else {
                serviceNumber = lastMessage.getContract().getExternalId();
            }
            ((MainActivity2) getContext()).openMessagingForm(
                    MessagingCategory.NEW_MESSAGE.getFileName(),
                    serviceNumber,
                    lastMessage.getId(),
                    MessagingCategory.NEW_MESSAGE.getCategoryId(),
                    MessagingCategory.NEW_MESSAGE.getCategoryId()
            );
        }
    }

    /**
     * A contract with a matching id but no management unit does not count as a match, so the
     * default lookup runs instead.
     */
    private String[] resolveContactNumbers(String contractExternalId) {
        if (contractExternalId != null) {
            for (Contract contract : AppSession.getInstance().getCurrentBeneficiary().getContracts()) {
                if (contractExternalId.equals(contract.getExternalId()) && contract.getManagementUnit() != null) {
                    return getContactNumbers(contract);
                }
            }
        }
        return getDefaultContactNumbers(AppSession.getInstance().getCurrentBeneficiary().getContracts());
    }

    /**
     * The management unit's numbers: [0] its phone, [1] its local phone (the phone when it has
     * none).
     */
    private String[] getContactNumbers(Contract contract) {
        Coordinates coordinates = contract.getManagementUnit().getCoordinates();
        String phone = coordinates == null ? null : coordinates.getPhoneFixed();
        String localPhone = coordinates == null ? null : coordinates.getPhoneFixedLocal();
        // Example: phone "X" with no local phone gives {"X", "X"}; missing coordinates give {null,
        // null}.
        return new String[] {phone, localPhone == null ? phone : localPhone};
    }

    /**
     * The numbers of the first contract with a management unit, else the support number.
     */
    private String[] getDefaultContactNumbers(List<Contract> contracts) {
        for (Contract contract : contracts) {
            if (contract.getManagementUnit() != null && contract.getManagementUnit().getCoordinates() != null) {
                return getContactNumbers(contract);
            }
        }
        String supportNumber = AppSession.getInstance().getSupportPhoneNumber();
        // Both slots hold the support number, so either index gives the same result.
        return new String[] {supportNumber, supportNumber};
    }

    private String resolveServiceNumber() {
        Message lastMessage = messages.get(messages.size() - 1);
        Contract contract = lastMessage.getContract();
        String[] serviceNumbers = resolveContactNumbers(contract.getExternalId());
        // A null model id becomes 0, which is in neither list, so it falls through to
        // serviceNumbers[0]. A model id that is not numeric throws NumberFormatException.
        int modelId = lastMessage.getModelId() == null ? 0 : Integer.parseInt(lastMessage.getModelId());
        if (containsType(DIRECT_CONTACT_TYPES, modelId)) {
            // Example: model 7 with coordinates on the message's own contract returns that fixed
            // phone directly; without them it returns serviceNumbers[0].
            return (contract.getManagementUnit() == null || contract.getManagementUnit().getCoordinates() == null) ? serviceNumbers[0] : contract.getManagementUnit().getCoordinates().getPhoneFixed();
        } else if (containsType(SECONDARY_CONTACT_TYPES, modelId)) {
            return serviceNumbers[1];
        }
        return serviceNumbers[0];
    }

    private void setupMessageList() {
        ListView messageView = (ListView) contentView.findViewById(ViewIds.listView);
        messageView.setAdapter(new MessagesAdapter(getActivity(), messages));
        LoaderButton callButton = (LoaderButton) contentView.findViewById(ViewIds.callButton);
        LoaderButton emailButton = (LoaderButton) contentView.findViewById(ViewIds.emailButton);
        emailButton.setOnClickListener(this::onEmailClicked);
        callButton.setOnClickListener(this::onCallClicked);
        // Always-scroll mode and selecting the last position keep the newest message in view.
        messageView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageView.setSelection(messages.size() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(LayoutIds.fragmentMessageThread, container, false);
        Bundle args = getArguments();
        if (args != null) {
            messages = args.getParcelableArrayList("messages");
            // sort messages by id
            if (messages != null) {
                // Sorts the bundle's list in place by ascending id; the list is not copied.
                Collections.sort(messages, (m1, m2) -> Long.compare(m1.getId(), m2.getId()));
            }
        }
        if (getContext() instanceof BaseActivity2) {
            // set activity title to the first message subject
            ((BaseActivity2) getContext()).setTitle(messages.get(0).getSubject());
        }
        setupMessageList();
        return contentView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // When access is granted, dialServiceNumber runs again and now starts the dialer. When it
        // is refused, the dialer opens anyway, because ACTION_DIAL needs no permission.
        if (requestCode == 0 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialServiceNumber();
        } else if (requestCode == 0) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(getString(ResourceIds.telUri, resolveServiceNumber()))));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.Messaging.getLabel());
    }
}
