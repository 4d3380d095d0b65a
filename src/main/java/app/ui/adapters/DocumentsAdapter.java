/*
 * Shows document entries in a headed list. Header rows get only the base title setup, because
 * bindSelectableView is empty here. Plain rows show the entry key with a document icon, and a
 * click fetches the document through the network client and starts a viewer intent built by
 * FileUtils.pdfIntentFromFile. The downloading flag, set from outside through setDownloading,
 * decides whether a click fetches anything. The hosting Context is cast to BaseActivity2, because
 * loading state and error display go through it.
 */
package app.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.listing.CountedItem;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.common.FileUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.adapters.AvatarViewHolder;

import java.util.List;

public class DocumentsAdapter extends SelectableListAdapter {

  /**
   * Set only by setDownloading and read on each click, so it can change between clicks without
   * rebinding.
   */
  private boolean downloading;

  public DocumentsAdapter(final Context context, final List<ListEntry> entries) {

    // 0 means no custom background color; SelectableListAdapter then uses the header_background
    // color for header titles.
    super(context, entries, 0);
  }

  @Override
  protected int getSelectableLayoutId() {

    return LayoutIds.item_document_header;
  }

  @Override
  protected int getSelectableViewId() {

    return ViewIds.document_header_root;
  }

  @Override
  protected int getPlainLayoutId() {

    return LayoutIds.item_document;
  }

  @Override
  protected int getPlainViewId() {

    return ViewIds.document_root;
  }

  @Override
  protected void bindSelectableView(final int position, final View view) {

  }

  @Override
  protected void bindPlainView(final int position, final View view) {

    final AvatarViewHolder holder = new AvatarViewHolder(view);
    // Every non-header entry must be a CountedItem, or this cast fails at bind time.
    final CountedItem document = (CountedItem) getItems().get(position);

    holder.getTextView().setText(document.getKey());
    holder.getImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_document));

    // A negative count leaves the row with no click listener added here; otherwise the count
    // itself is what is sent as the document id.
    if (((CountedItem) getItems().get(position)).getCount() >= 0) {
      view.setOnClickListener((v) -> {
        onDocumentClicked(position, v);
      });
    }
  }

  private void onDocumentClicked(final int position, final View v) {

    // Example: a count of 42 requests document "42".
    downloadDocument(String.valueOf(((CountedItem) getItems().get(position)).getCount()));
  }

  private void downloadDocument(final String documentId) {
    // The fetch runs only while downloading is true; otherwise the user sees the
    // button_downloading toast instead.
    if (downloading) {

      // Each stage logs an analytics event under the MyDocuments screen: the start with the
      // Download action, and both error and completion with the ValidateSuccess action.
      AnalyticsTracker.logEvent(getContext(), NavScreen.MyDocuments.getLabel(), UserAction.Download.getLabel(), "Téléchargement document");

      ((BaseActivity2) getContext()).showLoading(true);

      // The loading indicator was turned on just before this request, and both callbacks turn it
      // off again.
      HennerNetClient.getInstance(getContext()).fetchDocument(documentId, new ResponseCallback<Document>() {
        @Override
        public void onError(final int statusCode, final String errorMessage) {

          AnalyticsTracker.logEvent(getContext(), NavScreen.MyDocuments.getLabel(), UserAction.ValidateSuccess.getLabel(), "Téléchargement document erreur");

          Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
          ((BaseActivity2) getContext()).showLoading(false);
        }

        @Override
        public void onSuccess(final Document data,
                              final String message) {
          // The file is opened only when the context is a MainActivity2, but the loading indicator
          // is hidden below in every case.
          if (getContext() instanceof MainActivity2) {

            AnalyticsTracker.logEvent(getContext(), NavScreen.MyDocuments.getLabel(), UserAction.ValidateSuccess.getLabel(), "Téléchargement document terminé");

            try {
              // The intent is built from the base64 content and the file name in the response; if
              // no installed app can handle it, an error dialog is shown instead.
              getContext().startActivity(FileUtils.pdfIntentFromFile((BaseActivity2) getContext(), data.getFluxBase64(), data.getFileName()));
            } catch (ActivityNotFoundException e) {
              if (getContext() instanceof BaseActivity2) {
                ((BaseActivity2) getContext()).showErrorDialog(getContext().getString(StringIds.error_no_viewer_app));
              }
            }
          }

          ((BaseActivity2) getContext()).showLoading(false);
        }
      });
    } else {
      Toast.makeText(getContext(), getContext().getString(StringIds.button_downloading), Toast.LENGTH_LONG).show();
    }
  }

  public void setDownloading(boolean downloading) {
    this.downloading = downloading;
  }

}
