/*
 * Lists prior-agreement forms and opens one as a PDF when it is tapped. Once the view exists,
 * loadPriorForms fetches the forms and showForms fills the list with their titles. A tap stores
 * the chosen document in selectedDocument and asks the base class for storage permissions. The
 * base class then calls onPermissionGranted, which hands selectedDocument to downloadForm to fetch
 * and open the file, or onPermissionDenied, which shows a toast. rootView is set in onCreateView
 * and must exist before showForms runs.
 */
package com.selvivan.henner.inter.demands;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.forms.PriorAgreementForms;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.henner.R;

import app.common.FileUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.BaseFragment;

import java.util.List;

public class FormsFragment extends BaseFragment {

    private View rootView;
    private Document selectedDocument;

    /**
     * Logs the download and shows the activity's loader, then fetches the full document by its
     * identifier. Both callbacks hide the loader again.
     */
    private void downloadForm(final Document form) {
        AnalyticsTracker.logEvent(getContext(), NavScreen.Form.getLabel(), UserAction.Download.getLabel(),
            "Formulaire - " + form.getTitle());

        ((BaseActivity2) getActivity()).showLoading(true);
        HennerNetClient.getInstance(getContext()).fetchDocument(String.valueOf(form.getIdentifier()), new ResponseCallback<Document>() {
            @Override
            public void onSuccess(Document document, String flux) {
                // Callbacks can arrive after the fragment is detached, so each UI step checks
                // getContext or getActivity first.
                if ( getContext() != null ) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.DownloadForm.getLabel(), UserAction.Download.getLabel(),
                        document.getFileName());
                    try {
                        // The Base64 content and file name go to FileUtils to build an intent. If
                        // no app can open the file, startActivity throws ActivityNotFoundException
                        // and a toast is shown instead.
                        getContext().startActivity(FileUtils.pdfIntentFromFile((BaseActivity2) getContext(),
                            document.getFluxBase64(),
                            document.getFileName()));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), "No Application Available to view this file type", Toast.LENGTH_SHORT).show();
                    }
                }
                if ( getActivity() != null )
                    ((BaseActivity2) getActivity()).showLoading(false);
            }

            @Override
            public void onError(int requestCode, String errorMessage) {
                if ( getContext() != null ) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Form.getLabel(), UserAction.ValidateSuccess.getLabel(),
                        "Téléchargement document erreur");
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                if ( getActivity() != null )
                    ((BaseActivity2) getActivity()).showLoading(false);
            }
        });
    }

    private void loadPriorForms() {
        ((BaseActivity2) getActivity()).showLoading(true);
        HennerNetClient.getInstance(getContext()).fetchPriorAgreements(new ResponseCallback<PriorAgreementForms>() {
            @Override
            public void onSuccess(PriorAgreementForms priorAgreementForms, String message) {
                // The loader is hidden and the forms are shown only while the fragment is still
                // attached. An error just hides the loader and leaves the list empty.
                if ( getContext() != null ) {
                    ((BaseActivity2) getActivity()).showLoading(false);
                    showForms(priorAgreementForms);
                }
            }

            @Override
            public void onError(int requestCode, String errorMessage) {
                if ( getContext() != null ) {
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }
        });
    }

    private void showForms(PriorAgreementForms forms) {
        ListView listView = rootView.findViewById(R.id.list);
        final List<Document> documents = forms.getAllDocuments();
        // An empty result still yields one row, holding the empty-state text. For example, 0
        // documents gives an array of length 1, and 4 documents give an array of length 4 with the
        // titles in list order.
        String[] items = new String[documents.isEmpty() ? 1 : documents.size()];
        if ( documents.isEmpty() ) {
            items[0] = getString(R.string.my_documents_empty);
        } else for ( int i = 0; i < documents.size(); i++ ) {
            items[i] = documents.get(i).getTitle();
        }
        listView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_two));
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white_two)));
        Resources resources = getResources();
        // getDimension already returns pixels and COMPLEX_UNIT_PX leaves the value unchanged, so
        // the divider height is just the dimension rounded. For example, 7.5 px becomes 8.
        listView.setDividerHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.cardview_vertical_margin), resources.getDisplayMetrics())));
        listView.setAdapter(new ArrayAdapter<String>(getActivity(),
            R.layout.ui_my_documents_item,
            R.id.cftv_documents_title,
            items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row, recycled or not, gets the same forms icon set again.
                View view = super.getView(position, convertView, parent);
                ((ImageView) view.findViewById(R.id.iv_documents_category))
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_forms));
                return view;
            }
        });
        // The click listener is attached only when real documents exist, so the empty-state row
        // never reaches documents.get(position).
        if ( !documents.isEmpty() ) {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                onFormSelected(documents, parent, view, position, id);
            });
        }
    }

    private void onFormSelected(List<Document> documents, AdapterView parent, View view,
                                int position, long id) {
        // The position matches the index in documents because items was built in the same order.
        selectedDocument = documents.get(position);
        // The download waits for the permission result, and selectedDocument carries the choice
        // across that asynchronous step.
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ui_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only once the view exists, because showForms looks up the list inside
        // rootView.
        loadPriorForms();
    }

    @Override
    protected void onPermissionGranted() {
        // Without a prior tap, selectedDocument is null and a grant triggers nothing.
        if ( selectedDocument != null ) downloadForm(selectedDocument);
    }

    @Override
    protected void onPermissionDenied() {
        if ( getContext() != null ) {
            Toast.makeText(getContext(), R.string.storage_permission, Toast.LENGTH_LONG).show();
        }
    }
}
