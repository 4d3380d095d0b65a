package app.ui.adapters;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.listing.LabelledItem;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.DocumentType;
import app.common.FileUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.demands.DemandType;
import app.adapters.TitleViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class ActionListAdapter extends SelectableListAdapter {

    /**
     * Passed to openMessagingForm as the category id for every demand except the add, edit and
     * remove beneficiary demands, which use their own DemandType category.
     */
    private final int contractType;

    /**
     * Starts false, so every download tap shows the unavailable toast until
     * setDownloadEnabled(true) is called.
     */
    private boolean downloadEnabled = false;

    public ActionListAdapter(Context context, List<ListEntry> entries, int textStyle, int contractType) {
        super(context, entries, textStyle);
        this.contractType = contractType;
    }

    /**
     * True as soon as one contract lists the current beneficiary with relationship AF and either
     * the session grants affiliate management or the contract is not collective; false when none
     * matches, including when there are no contracts. It gates the add, edit and remove
     * beneficiary demands in handleAction.
     */
    private boolean hasAffiliateBeneficiary() {
        for (Contract contract : AppSession.getInstance().getCurrentBeneficiary().getContracts()) {
            Beneficiary beneficiary = contract.findBeneficiary(AppSession.getInstance().getCurrentBeneficiary().getIdentifier());
            boolean isAffiliate = FamilyRelation.AF.equals(beneficiary.getRelationship());
            boolean isCollectiveContract = contract.isCollective();
            boolean isAuthorized = AppSession.getInstance().getAuthorizations().getAffiliateManagement();
            if (isAffiliate && (isAuthorized || !isCollectiveContract)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file name is the URI's last path segment. It names both the public Downloads destination
     * and the copy under the app's files directory, so two links ending in the same segment share
     * both paths.
     */
    private void downloadFile(final Uri uri) {
        if (this.downloadEnabled) {
            AnalyticsTracker.logEvent(this.getContext(), NavScreen.MyDemands.getLabel(), UserAction.Download.getLabel(), "Téléchargement : " + uri.getLastPathSegment());
            DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            downloadRequest.allowScanningByMediaScanner();
            downloadRequest.setNotificationVisibility(1);
            // The returned id lets the receiver ignore completion broadcasts that belong to other
            // downloads.
            final long downloadId = ((DownloadManager) this.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(downloadRequest);
            // Once the download is done, move the file into app storage and open it
            BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast for another download returns without unregistering, so the
                    // receiver stays registered until its own id arrives.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                        return;
                    }
                    // Rebuilt from the external storage root plus Downloads and the same segment,
                    // which matches the destination set on the request.
                    File downloadedFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.getLastPathSegment());
                    Intent openIntent = new Intent("android.intent.action.VIEW");
                    File tmpDownloadedFile = new File(ActionListAdapter.this.getContext().getFilesDir().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.getLastPathSegment());

                    try {
                        // copyFile only logs its own failures, so a missing download is checked first.
                        if (!downloadedFile.exists()) {
                            throw new FileNotFoundException(downloadedFile.getAbsolutePath());
                        }
                        // On first use this creates the Downloads folder under the app's files
                        // directory. The mkdirs result is not checked.
                        if (!tmpDownloadedFile.getParentFile().exists()) {
                            tmpDownloadedFile.getParentFile().mkdirs();
                        }

                        if (!tmpDownloadedFile.exists()) {
                            boolean createResult = tmpDownloadedFile.createNewFile();
                            Log.i(this.getClass().getSimpleName(), "Create " + tmpDownloadedFile + ": " + createResult);
                        }

                        // Any failure here is logged and the file is not opened.
                        FileUtils.copyFile(downloadedFile, tmpDownloadedFile);
                        // The public copy is removed after copying, so only the private file is
                        // left to open.
                        boolean deleteResult = downloadedFile.delete();
                        Log.i(this.getClass().getSimpleName(), "Delete " + tmpDownloadedFile + ": " + deleteResult);
                    } catch (Exception e) {
                        // The receiver unregisters here because the return skips the unregister
                        // call at the end of onReceive.
                        Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
                        ActionListAdapter.this.getContext().unregisterReceiver(this);
                        return;
                    }

                    // The content URI comes from the FileProvider authority made of the package
                    // name plus ".provider". The type is always the PDF MIME type, whatever the
                    // downloaded file is.
                    openIntent.setDataAndType(FileProvider.getUriForFile(ActionListAdapter.this.getContext(), ActionListAdapter.this.getContext().getApplicationContext().getPackageName() + ".provider", tmpDownloadedFile), DocumentType.PDF.getMimeType());
                    openIntent.addFlags(1073741824).addFlags(1).addFlags(2);

                    try {
                        // With no activity to view the PDF, a BaseActivity2 host shows an error
                        // dialog, and any other context shows nothing.
                        ActionListAdapter.this.getContext().startActivity(openIntent);
                    } catch (ActivityNotFoundException e) {
                        if (ActionListAdapter.this.getContext() instanceof BaseActivity2) {
                            ((BaseActivity2) ActionListAdapter.this.getContext()).showErrorDialog(ActionListAdapter.this.getContext().getString(ResourceIds.noPdfViewer));
                        }
                    }

                    // One-shot receiver: it unregisters after its own download's broadcast, and each
                    // download registers a new one.
                    ActionListAdapter.this.getContext().unregisterReceiver(this);
                }
            };
            // The filter matches every completed download on the device, so the id check in
            // onReceive is what ties this receiver to its own request.
            this.getContext().registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        } else {
            // Reached whenever downloads have not been enabled, so no request is queued.
            Toast.makeText(this.getContext(), this.getContext().getString(ResourceIds.downloadUnavailable), 1).show();
        }

    }

    /**
     * Unlike hasAffiliateBeneficiary, this ignores authorizations. It is true only when some
     * contract is collective and lists the current beneficiary as AF.
     */
    private boolean hasActiveAffiliate() {
        for (Contract contract : AppSession.getInstance().getCurrentBeneficiary().getContracts()) {
            Beneficiary beneficiary = contract.findBeneficiary(AppSession.getInstance().getCurrentBeneficiary().getIdentifier());
            boolean isAffiliate = FamilyRelation.AF.equals(beneficiary.getRelationship());
            boolean isCollectiveContract = contract.isCollective();
            if (isAffiliate && isCollectiveContract) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selectable rows get no binding and no click handling in this adapter.
     */
    @Override
    protected void bindSelectableView(int position, View convertView) {
    }

    @Override
    protected void bindPlainView(int position, final View convertView) {
        // Each bind builds a new holder over the row and replaces its click listener, so a
        // recycled row always acts on the item it was last bound to.
        TitleViewHolder holder = new TitleViewHolder(convertView);
        // The cast assumes every plain entry is a LabelledItem. Any other ListEntry type throws
        // ClassCastException.
        final LabelledItem item = (LabelledItem) this.getItems().get(position);
        holder.getTitleView().setText(item.getKey());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionListAdapter.this.handleAction(item);
            }
        });
    }

    @Override
    protected int getPlainLayoutId() {
        return LayoutIds.actionItem;
    }

    @Override
    protected int getPlainViewId() {
        return ViewIds.actionTitleView;
    }

    @Override
    protected int getSelectableLayoutId() {
        return LayoutIds.listSecondaryItem;
    }

    @Override
    protected int getSelectableViewId() {
        return ViewIds.secondaryTitleView;
    }

    protected void handleAction(LabelledItem item) {
        if (this.getContext() instanceof MainActivity2) {
            if (item.getLinkOrFileName() == null) {
                String message = this.getContext().getString(ResourceIds.documentUnavailable);
                // Example: a null link whose title is unavailableDemandTitle shows the
                // unavailable-demand message instead of the document-unavailable one.
                if (item.getTitleRes() == ResourceIds.unavailableDemandTitle) {
                    message = this.getContext().getString(ResourceIds.unavailableDemandMessage);
                }

                Toast.makeText(this.getContext(), message, 0).show();
            } else if (item.getLinkOrFileName().contains("https://")) {
                // A stale copy with the same name under files/Downloads is deleted first. If the
                // delete fails, the download is skipped without any message.
                File file = new File(this.getContext().getFilesDir().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + Uri.parse(item.getLinkOrFileName()).getLastPathSegment());
                if (!file.exists() || file.delete()) {
                    this.downloadFile(Uri.parse(item.getLinkOrFileName()));
                }
            } else if (item.getTitleRes() == DemandType.DOWNLOAD_AFFILIATE_CERTIFICATE.getTitleRes()) {
                ((MainActivity2) this.getContext()).ensureCategoriesLoaded();
            } else {
                // Six demand types are refused with a toast naming the beneficiary when
                // hasActiveAffiliate is true. The check runs again for each test until a title
                // matches.
                String text;
                if (this.hasActiveAffiliate() && item.getTitleRes() == DemandType.GUARANTEES.getTitleRes()) {
                    text = String.format(this.getContext().getString(ResourceIds.guaranteesRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                } else if (this.hasActiveAffiliate() && item.getTitleRes() == DemandType.FOREIGN_COVER.getTitleRes()) {
                    text = String.format(this.getContext().getString(ResourceIds.foreignCoverRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                } else if (this.hasActiveAffiliate() && item.getTitleRes() == DemandType.LEAVING_COMPANY.getTitleRes()) {
                    text = String.format(this.getContext().getString(ResourceIds.leavingCompanyRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                } else if (this.hasActiveAffiliate() && item.getTitleRes() == DemandType.SET_UP_OWN_BUSINESS.getTitleRes()) {
                    text = String.format(this.getContext().getString(ResourceIds.ownBusinessRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                } else if (this.hasActiveAffiliate() && item.getTitleRes() == DemandType.SUBSCRIBE_NEW_CONTRACT.getTitleRes()) {
                    text = String.format(this.getContext().getString(ResourceIds.newContractRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                } else if (this.hasActiveAffiliate() && item.getTitleRes() == DemandType.SPONSOR.getTitleRes()) {
                    text = String.format(this.getContext().getString(ResourceIds.sponsorRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                } else if (item.getTitleRes() != DemandType.ADD_BENEFICIARY.getTitleRes() && item.getTitleRes() != DemandType.EDIT_BENEFICIARY.getTitleRes() && item.getTitleRes() != DemandType.REMOVE_BENEFICIARY.getTitleRes() || this.hasAffiliateBeneficiary()) {
                    // Beneficiary demands take their file name and category id from DemandType.
                    // All other demands pass the item's own link as the file name and contractType
                    // as the category. All four calls pass null and -1L.
                    if (item.getTitleRes() == DemandType.ADD_BENEFICIARY.getTitleRes()) {
                        ((MainActivity2) this.getContext()).openMessagingForm(DemandType.ADD_BENEFICIARY.getFileName(), null, -1L, DemandType.ADD_BENEFICIARY.getCategoryId(), DemandType.ADD_BENEFICIARY.getTitleRes());
                    } else if (item.getTitleRes() == DemandType.EDIT_BENEFICIARY.getTitleRes()) {
                        ((MainActivity2) this.getContext()).openMessagingForm(DemandType.EDIT_BENEFICIARY.getFileName(), null, -1L, DemandType.EDIT_BENEFICIARY.getCategoryId(), DemandType.EDIT_BENEFICIARY.getTitleRes());
                    } else if (item.getTitleRes() == DemandType.REMOVE_BENEFICIARY.getTitleRes()) {
                        ((MainActivity2) this.getContext()).openMessagingForm(DemandType.REMOVE_BENEFICIARY.getFileName(), null, -1L, DemandType.REMOVE_BENEFICIARY.getCategoryId(), DemandType.REMOVE_BENEFICIARY.getTitleRes());
                    } else {
                        ((MainActivity2) this.getContext()).openMessagingForm(item.getLinkOrFileName(), null, -1L, this.contractType, item.getTitleRes());
                    }
                } else {
                    text = String.format(this.getContext().getString(ResourceIds.beneficiaryChangeRestricted), AppSession.getInstance().getCurrentBeneficiary().formatName(false));
                    Toast.makeText(this.getContext(), text, 1).show();
                }
            }
        }

    }

    /**
     * Read only when a download link is tapped, so changing it affects later taps and not a
     * download already queued.
     */
    public void setDownloadEnabled(boolean enabled) {
        this.downloadEnabled = enabled;
    }
}
