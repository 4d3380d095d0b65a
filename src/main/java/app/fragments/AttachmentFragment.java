/*
 * Lets a fragment collect attachments from the camera or a file picker and add them to a list the
 * subclass supplies. requestCameraAccess or requestGalleryAccess records attachmentAction and asks
 * for permissions. onPermissionGranted then launches the camera (request 1) or the picker (request
 * 2). onActivityResult sends images to the crop screen, and the cropped result (request 69) and
 * PDFs both go through attachStream, which checks the total size cap, appends an Attachment and
 * refreshes attachmentAdapter. Subclasses provide the list, the fragment tag that routes the crop
 * result back here, and initViews, which runs during onCreateView.
 */
package app.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.yalantis.ucrop.HennerUCrop;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.common.FileUtils;
import app.common.ImageSources;
import app.common.IntentHelper;
import app.ui.adapters.InflatingArrayAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Base Fragment providing attachment related features.
 */
public abstract class AttachmentFragment extends BaseFragment {
    /**
     * Read from the "attachmentType" argument. It stays null when the fragment has no arguments
     * and becomes "" when the key is absent.
     */
    protected String attachmentType;
    /**
     * Records which action waits on permissions: 1 launches the camera, 2 the file picker, and any
     * other value makes onPermissionGranted do nothing.
     */
    protected int attachmentAction;
    protected View rootView;
    /**
     * Must be non-null by the time attachStream runs, because attachStream calls
     * notifyDataSetChanged on it on every path.
     */
    protected InflatingArrayAdapter attachmentAdapter;

    /**
     * Tag under which this fragment is registered; the crop step looks the fragment up by it so
     * the crop result returns to this onActivityResult.
     */
    protected abstract String getAttachmentTag();

    /**
     * Must return the live, mutable list: attachStream appends to it, and its size numbers the
     * next cropped file's name.
     */
    protected abstract List<Attachment> getAttachments();

    protected abstract void initViews();

    /**
     * With no uri, takes the text after the last "/" of the file path, so ".../files/abc.jpg"
     * gives "abc.jpg"; otherwise uses the uri's last path segment.
     */
    private String getFileName(Uri uri, File file) {
        String imageName;

        if (uri == null) {
            String[] parts = file.getPath().split("/");
            imageName = parts[parts.length - 1];
        } else {
            imageName = uri.getLastPathSegment();
        }

        return imageName;
    }

    protected void loadAttachmentType(Bundle bundle) {
        if (bundle != null) {
            attachmentType = bundle.getString("attachmentType", "");
        }
    }

    /**
     * The camera writes the photo to the tmpAttachment file, exposed through FileProvider under
     * the activity's authority prefix plus ".provider". The context must be a BaseActivity2 or the
     * cast throws.
     */
    protected void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File tmpFile = FileUtils.getJpgFile(getContext(), "tmpAttachment");
        Uri photoURI = FileProvider.getUriForFile(getContext(), ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider", tmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 1);
    }

    protected void launchFilePicker() {
        Intent intent = IntentHelper.pickFileIntent(ImageSources.getAllowedTypes());
        // The chooser makes the user pick the source app each time; the result arrives as request
        // code 2.
        Intent chooserIntent = Intent.createChooser(intent, "Choisir le fichier à envoyer");

        startActivityForResult(chooserIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are dropped for every request code, including the crop
        // result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 1: camera capture, 2: file picker
        if (requestCode == 1 || requestCode == 2) {
            // A null currentFile skips all handling without a message.
            File currentFile = FileUtils.getJpgFile(getContext(), AppSession.getInstance().getCurrentBeneficiaryId());

            if (currentFile != null) {
                Uri uri = null;
                String imageName = null;

                // A picked file comes back as intent data, a camera capture does not.
                if (intent != null && (null != intent.getData())) {
                    //filepicker
                    uri = intent.getData();
                } else {
                    //camera
                    imageName = getFileName(uri, currentFile);
                }

                // Camera captures are judged by file-name extension and picked files by their
                // content type; both accept jpeg, jpg and png.
                boolean isImage;
                if (imageName == null) {
                    isImage = FileUtils.hasMimeExtensionIn(getContext(), uri, "jpeg", "jpg", "png");
                } else {
                    isImage = FileUtils.hasExtensionIn(imageName, false, "jpeg", "jpg", "png");
                }

                if (isImage) {
                    // Images go through cropping first.
                    File sourceFile = FileUtils.getJpgFile(getContext(), "tmpAttachment");

                    if (sourceFile != null) {
                        Uri copyUri = copyImageToFile(intent, sourceFile);
                        // When copyImageToFile returns null, the tmpAttachment file itself, where
                        // the camera wrote, becomes the crop source.
                        Uri sourceUri = copyUri != null ? copyUri : Uri.fromFile(sourceFile);
                        // The crop output is named from the attachment string and the current list
                        // size, so with two attachments already present the name is built with 2.
                        Uri destUri = Uri.fromFile(FileUtils.getJpgFile(getContext(), getString(StringIds.attachment, getAttachments().size())));

                        HennerUCrop.of(sourceUri, destUri).start(getContext(), getFragmentManager().findFragmentByTag(getAttachmentTag()));
                    }
                } else if (FileUtils.hasMimeExtensionIn(getContext(), uri, "pdf") && uri != null) {
                    // PDFs skip cropping and are attached straight from the content resolver
                    // stream; an IOException is only logged.
                    try {
                        InputStream stream = getContext().getContentResolver().openInputStream(uri);
                        attachStream(stream, uri);
                    } catch (IOException exception) {
                        Log.e(getClass().getSimpleName(), exception.getLocalizedMessage(), exception);
                    }
                } else if (getContext() != null) {
                    // Anything that is neither an image nor a PDF gets a short bad-file toast and
                    // is not attached.
                    Toast.makeText(getContext(), getString(StringIds.badfile), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 69) { // Image cropped
            Uri resultUri = HennerUCrop.getOutput(intent);

            // Without an output uri or path there is nothing to attach.
            if (resultUri == null || resultUri.getPath() == null) {
                return;
            }

            InputStream stream = null;
            try {
                // Reads the cropped file from its local path; a missing file is logged and
                // dropped.
                stream = new FileInputStream(resultUri.getPath());
                attachStream(stream, resultUri);
            } catch (FileNotFoundException exception) {
                Log.e("acme.attachment", "File not found: " + resultUri.getPath());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_attachment, container, false);
        // Arguments are loaded before initViews so subclasses already see attachmentType.
        loadAttachmentType(getArguments());
        initViews();

        return rootView;
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // Dispatches on the action recorded by requestCameraAccess or requestGalleryAccess.
        if (attachmentAction == 2) {
            launchFilePicker();
        } else if (attachmentAction == 1) {
            launchCamera();
        }
    }

    /**
     * Denial leaves attachmentAction set and shows nothing to the user.
     */
    @Override
    protected void onPermissionDenied() throws IllegalAccessException {

    }

    protected void attachStream(InputStream stream, Uri uri) {
        // The whole stream is read into memory before the cap is checked. For example, with 9 MB
        // already attached, a 2 MB file gives 11 MB, which is not below 10485760, so the quota
        // toast shows and nothing is added.
        ByteArrayOutputStream byteStream = FileUtils.readStreamBytes(stream);

        // Total attachments are limited to 10 MB.
        if (byteStream.size() + getTotalAttachmentSize() < 10485760L) {
            String content = FileUtils.encodeAttachment(getContext(), uri, stream, byteStream);
            // Empty encoded content drops the file without any message.
            if (!content.isEmpty()) {
                Attachment attachment = new Attachment();
                attachment.setContent(content);
                attachment.setSize(byteStream.size());
                attachment.setUri(uri);
                attachment.setName(FileUtils.getDisplayName(uri, getContext()));
                getAttachments().add(attachment);
            }
        } else {
            if (getContext() != null)
                Toast.makeText(getContext(), getString(StringIds.quota_exceeded), Toast.LENGTH_LONG).show();
        }

        // Runs whether the file was added or rejected, so the list view always reflects the
        // current list.
        attachmentAdapter.notifyDataSetChanged();
    }

    protected void requestCameraAccess() {
        // attachmentAction is set before checkPermissions so onPermissionGranted knows which
        // launcher to run.
        attachmentAction = 1;
        checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void requestGalleryAccess() {
        attachmentAction = 2;
        requestStorageAccess();
    }

    /**
     * Called on its own, this leaves attachmentAction unchanged, so a grant reruns whichever
     * action was recorded last, or none while it is still 0.
     */
    protected void requestStorageAccess() {
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sums the stored sizes in bytes as an int; a null list counts as 0.
     */
    protected int getTotalAttachmentSize() {
        int size = 0;

        if (getAttachments() != null) {
            for (Attachment attachment : getAttachments()) {
                size += attachment.getSize();
            }
        }

        return size;
    }
}
