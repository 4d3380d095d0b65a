/*
 * Lists the documents of a contract passed in the fragment arguments and offers a guarantees
 * shortcut. onCreateView reads the "contract" parcelable and calls showContract. showContract
 * decides whether the guarantees card is shown and hands the document groups to
 * showDocumentGroups. That method flattens the groups into rows for DocumentsAdapter and then
 * requests storage permissions; the permission callbacks switch the adapter's downloading mode on
 * or off. onResume logs the screen, adds a push tag and sets the title.
 */
package app.account.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.contract.DocumentGroup;
import com.selvivan.henner.core.models.listing.CountedItem;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.push.TagManager;
import com.selvivan.henner.core.push.accengage.ScreenName;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.BaseFragment;
import app.demands.DemandType;
import app.ui.adapters.DocumentsAdapter;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentsFragment extends BaseFragment {

    private View       rootView;
    private ListView   documentsList;
    private String     contractLabel;
    private List<ListEntry> documentRows;

    @Inject
    private TagManager tagManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentMyDocuments, container, false);
        Bundle arguments = getArguments();
        // Without arguments or a contract, the inflated layout is returned as it is, with no list
        // adapter and no permission request.
        if (arguments != null) {
            showContract((Contract) arguments.getParcelable("contract"));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.MyDocuments.getLabel());
        tagManager.addTag(ScreenName.MY_DOCUMENTS_GUARANTEES.getScreenName());

        ((MainActivity2) getActivity()).setTitle(getString(ResourceIds.myDocumentsTitle));
    }

    private void showContract(Contract contract) {
        if (contract != null) {
            contractLabel = contract.getDisplayLabel(getContext());
            // Finds the signed-in beneficiary among this contract's beneficiaries by identifier,
            // to read that person's relationship.
            Beneficiary user = contract.findBeneficiary(AppSession.getInstance().getCurrentBeneficiary().getIdentifier());
            boolean isCurrentUserAF = FamilyRelation.AF.equals(user.getRelationship());
            boolean isCollective = contract.isCollective();
            // The guarantees card is wired only for an AF user on a contract that is not
            // collective; in every other case it is hidden.
            boolean showGuarantees = isCurrentUserAF && !isCollective;

            CardView guaranteesButton = rootView.findViewById(ViewIds.guaranteesCard);
            if (showGuarantees) {
                guaranteesButton.setOnClickListener(guaranteesClickListener);
            } else {
                guaranteesButton.setVisibility(View.GONE);
            }

            List<DocumentGroup> documentGroups = contract.getDocumentGroups();
            // A null group list leaves the list empty and skips the permission request.
            if (documentGroups != null) {
                showDocumentGroups(documentGroups);
            }
        }
    }

    /**
     * Each top-level group adds its title row, then addDocumentGroup adds its documents and those
     * of nested groups depth-first, without any sub-group titles. For example, group A with
     * document d1 and sub-group B with d2 gives the rows "A", d1, d2.
     */
    private void showDocumentGroups(List<DocumentGroup> documentGroups) {
        documentsList = rootView.findViewById(ViewIds.documentsList);
        documentRows = new ArrayList<>();
        for (DocumentGroup group : documentGroups) {
            documentRows.add(new PlainItem(group.getTitle()));
            addDocumentGroup(group);
        }

        // Every group adds a title row, so this placeholder appears only when the group list
        // itself is empty.
        if (documentRows.isEmpty()) {
            documentRows.add(new CountedItem(getString(ResourceIds.noDocuments), -1));
        }

        DocumentsAdapter documentsAdapter = new DocumentsAdapter(getContext(), documentRows);
        documentsList.setAdapter(documentsAdapter);

        // Requested after the adapter is set, so the permission callbacks can find it.
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void addDocumentGroup(DocumentGroup group) {
        if (group == null) {
            return;
        }

        List<Document> documents = group.getDocuments();
        if (documents != null) {
            for (Document document : documents) {
                // Each row reads "title - file name - size" and carries the document identifier.
                String title = document.getTitle() + " - " + document.getFileName() + " - " + document.getSize();
                documentRows.add(new CountedItem(title, document.getIdentifier()));
            }
        }

        List<DocumentGroup> subGroups = group.getSubGroups();
        if (subGroups != null) {
            for (DocumentGroup subGroup : subGroups) {
                // Recursion follows nested sub-groups to any depth; a null entry is skipped by the
                // check at the top.
                addDocumentGroup(subGroup);
            }
        }
    }

    private final View.OnClickListener guaranteesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getContext() instanceof MainActivity2) {
                MainActivity2 mainActivity = (MainActivity2) getContext();
                DemandType guarantees = DemandType.GUARANTEES;
                // Opens the messaging form pre-filled from the GUARANTEES demand type, with the
                // contract label from showContract.
                mainActivity.openMessagingForm(guarantees.getFileName(), contractLabel, -1L, guarantees.getCategoryId(), guarantees.getTitleRes());
            }
        }
    };

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // Both permission callbacks do nothing until showDocumentGroups has built the list and set
        // its adapter.
        if (documentsList != null && documentsList.getAdapter() != null) {
            ((DocumentsAdapter) documentsList.getAdapter()).setDownloading(true);
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        if (documentsList != null && documentsList.getAdapter() != null) {
            ((DocumentsAdapter) documentsList.getAdapter()).setDownloading(false);
        }
    }
}
