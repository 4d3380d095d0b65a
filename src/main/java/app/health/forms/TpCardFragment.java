/*
 * Shows the insured card PDF and lets the user save it. Depending on the host, it either opens a
 * card-return request or shares the file. onCreateView loads the PDF and wires the listeners at
 * once. Under MainActivity2 the action button opens the return form; under BaseAuthentActivity the
 * login text shares the card. The save button works under either host. onResume and onStop switch
 * the toolbar subtitle or login label on and off, so they follow this screen's visibility.
 */
package app.health.forms;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.github.barteksc.pdfviewer.PDFView;

import com.henner.R;
import app.common.AppPreferences;
import app.common.FileUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.core.DownloadHelperKt;
import app.fragments.BaseFragment;
import app.demands.DemandType;

import java.io.File;

public class TpCardFragment extends BaseFragment {

    // Views
    private PDFView pdfView;

    private Button shareButton;

    /**
     * Save the card file and show a confirmation dialog
     */
    private void showSavedCardDialog(View view) {
        // If the file does not exist, nothing is saved and no dialog appears.
        File file = FileUtils.getCardPdfFile(getContext(), true);

        if (file.exists()) {
            try {
                // The dialog appears only when saveFile returns a non-null result. Any exception
                // is logged and suppresses the dialog.
                if (DownloadHelperKt.saveFile(requireContext(), file, "carte assuré", "application/pdf", "Carte assuré") != null) {
                    // The dialog is not cancelable, so it closes only through the OK button.
                    new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage(getString(R.string.card_saved_message)).setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss()).show();
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
            }
        }
    }

    private void updateToolbar(boolean isVisible) {
        // Title, navigation and styling are applied only when the screen becomes visible. Hiding
        // it only switches off the subtitle or login label below.
        if (isVisible) {
            if (getContext() instanceof MainActivity2) {
                ((MainActivity2) getContext()).setTitle(getString(R.string.tp_card_title));
                ((MainActivity2) getContext()).setNavigationEnabled(true);
                ((MainActivity2) getContext()).setSubtitleVisible(true);
            } else if (getContext() instanceof BaseAuthentActivity) {
                ((BaseAuthentActivity) getContext()).setTitle(getString(R.string.tp_card_title));
                ((BaseActivity2) getContext()).setupLabelDrawable();
                ((BaseAuthentActivity) getContext()).applyHealthBookStyle();
                ((BaseAuthentActivity) getContext()).setLoginVisible(true);
            }
        }

        // Runs for both values, so the subtitle under MainActivity2, or the login label under
        // BaseAuthentActivity, follows isVisible. For example, onStop passes false and hides it.
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setSubtitleVisible(isVisible);
        } else if (getActivity() instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) requireContext()).setLoginVisible(isVisible);
        }
    }

    /**
     * Load and show the tp card pdf file.
     */
    private void loadPdf() {
        // Opens at page 0 with vertical swiping, double-tap and antialiasing, with no password and
        // no scroll handle.
        pdfView.fromFile(FileUtils.getCardPdfFile(getContext(), false)).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).password(null).scrollHandle(null).enableAntialiasing(true).load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tp_card, container, false);

        pdfView = rootView.findViewById(R.id.pdf_view);
        shareButton = rootView.findViewById(R.id.save_card_button);

        setupListeners();

        return rootView;
    }

    /**
     * Set event listeners on views
     */
    private void setupListeners() {
        // The PDF is loaded from inside onCreateView, so it renders as soon as the view is built.
        loadPdf();

        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).getActionButton().setOnClickListener(view -> openReturnFlow(view));

            // The beneficiary's last and first names are written between two init calls. The first
            // call has a null second argument; the second uses the package name followed by the
            // current beneficiary id and stays in effect afterwards.
            AppPreferences.init(getContext(), null);
            AppPreferences.setPreviousNomConcatene(AppSession.getInstance().getCurrentBeneficiary().getLastName());
            AppPreferences.setPreviousPrenomConcatene(AppSession.getInstance().getCurrentBeneficiary().getFirstName());

            AppPreferences.init(getContext(), getContext().getPackageName() + AppSession.getInstance().getCurrentBeneficiaryId());

        } else if (getContext() instanceof BaseAuthentActivity) {
            TextView loginTextView = ((BaseAuthentActivity) getContext()).getLoginTextView();

            // The share action is attached only if the host exposes a login text view.
            if (loginTextView != null) {
                loginTextView.setOnClickListener(view -> shareCard(view));
            }
        }

        shareButton.setOnClickListener(view -> showSavedCardDialog(view));
    }

    private void openReturnFlow(View view) {
        // Opens the messaging form with the card-return type's file name, and its category id
        // passed for both category parameters.
        DemandType demandType = DemandType.TP_CARD_RETURN;
        ((MainActivity2) getContext()).openMessagingForm(demandType.getFileName(), null, -1L, demandType.getCategoryId(), demandType.getCategoryId());
    }

    private void shareCard(View view) {
        AnalyticsTracker.logEvent(getContext(), NavScreen.ServicesUtiles.getLabel(), UserAction.Click.getLabel(), "Carte TP - envoi");

        File file = FileUtils.getCardPdfFile(getContext(), true);
        // The content URI uses the host's authority prefix plus ".provider". It is built before
        // the existence check, which only decides whether sharing goes ahead.
        Uri uri = FileProvider.getUriForFile(getContext(), ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider", file);

        if (file.exists()) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The share text embeds the stored last name and first name, joined by one space.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tp_card_share_text, AppPreferences.getPreviousNomConcatene() + " " + AppPreferences.getPreviousPrenomConcatene()));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tp_card_share_subject));
            // These grants let the receiving app open the file through the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            getContext().startActivity(Intent.createChooser(shareIntent, getContext().getString(R.string.tp_card_share_chooser)));

        } else {
            // When the file is missing, a long toast appears instead of the chooser.
            Toast.makeText(getContext(), getContext().getString(R.string.tp_card_not_found), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateToolbar(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        updateToolbar(false);
    }
}
