/*
 * Lets the user build the session's attachment list for a request: photos from the camera, or
 * JPEG, PNG and PDF files from a picker. Each file is read into memory, recompressed if it is a
 * JPEG, Base64-encoded and stored in the AppSession attachment list, which also backs the
 * swipeable RecyclerView. Adding starts with a permission check that records a pending action;
 * onPermissionGranted then opens the camera or picker, and onActivityResult passes the returned
 * stream to addAttachment2. Editing an image row starts a crop whose output replaces the original
 * at the same index. A 10 MiB cap on the summed sizes is checked on every add, and the done button
 * fills in empty names before going back.
 */
package app.fragments;

import org.apache.commons.lang3.StringUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yalantis.ucrop.HennerUCrop;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.FileUtils;
import app.common.ImageSources;
import app.common.IntentHelper;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.AttachmentAdapter;
import app.ui.adapters.StickyHeaderAdapter;
import app.adapters.AttachmentEditHolder;
import app.adapters.HiddenAttachmentHolder;
import app.adapters.ListHolder;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AttachmentFragment2 extends BaseFragment {
    /**
     * JPEG quality on Bitmap.compress's 0–100 scale, applied to every JPEG or JPG that passes
     * through addAttachment2, whether picked, taken or cropped.
     */
    private static final int DEFAULT_IMAGE_QUALITY = 50;
    /**
     * The ACTION_* values are stored in pendingAction, and the REQUEST_* values are activity
     * request codes, so equal numbers in the two groups never collide.
     */
    private static final int ACTION_LAUNCH_CAMERA = 1;
    private static final int ACTION_LAUNCH_FILES = 2;
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_FILE_CODE = 2;
    /**
     * Request code that onActivityResult matches in order to read HennerUCrop's output.
     */
    private static final int REQUEST_CROP_CODE = 69;
    private static final String ARG_ATTACHMENT_TYPE = "attachmentType";
    private static final String ARG_ATTACHMENT_CATEGORY = "attachmentCategory";
    private static final String JPEG_EXTENSION = "jpeg";
    private static final String JPG_EXTENSION = "jpg";
    private static final String PNG_EXTENSION = "png";
    private static final String PDF_EXTENSION = "pdf";
    private final Random random = new Random();
    /**
     * Random suffix from 0 to 99 that names the camera's temporary JPEG; onActivityResult rebuilds
     * the same file name from it, so it must not change between launch and result.
     */
    private int tempFileRequestCode;
    private int pendingAction;
    /**
     * Set when a crop starts and cleared at the end of every onActivityResult, so a second edit
     * tap cannot start a second crop while one is open.
     */
    private boolean cropInProgress;
    /**
     * The attachment a crop result replaces; addAttachment2 uses it to keep that item's name, file
     * path and position.
     */
    private Attachment pendingAttachment;

    private String attachmentCategory;
    private AttachmentAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerViewSwipeManager expandableWrapper;
    private String attachmentType;

    private View rootView;

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, compared against the summed byte sizes of all session
     * attachments.
     */
    private static final int MAX_TOTAL_SIZE = 10 * 1024 * 1024;

    //region Permissions
    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // Only the two ACTION_* values launch anything; a storage-only request from onViewCreated
        // leaves pendingAction as it was, so nothing opens when it is still zero.
        if (pendingAction == ACTION_LAUNCH_FILES) {
            this.launchFilePicker();
        } else if (pendingAction == ACTION_LAUNCH_CAMERA) {
            this.launchCamera();
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
    }

    private void requestStoragePermissions() {
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void requestCameraPermissions() {
        // The action is recorded before the check, because the grant callback may arrive later and
        // reads only this field.
        pendingAction = ACTION_LAUNCH_CAMERA;
        checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    private void requestFilePermissions() {
        pendingAction = ACTION_LAUNCH_FILES;
        requestStoragePermissions();
    }
    //endregion

    //region Listeners
    private void startImageCrop(Attachment attachment) {
        pendingAttachment = attachment;
        if (!cropInProgress && getContext() != null) {
            // The destination file is named from the beneficiary id and the current time, so each
            // crop writes to a separate file.
            File streamFile = FileUtils.getJpgFile(getContext(), AppSession.getInstance().getCurrentBeneficiaryId() + new Date().getTime());
            HennerUCrop.of(attachment.getUri(), Uri.fromFile(streamFile)).start(getContext(), this);
            cropInProgress = true;
        }
    }
    //endregion

    //region Getters and computations
    public List<Attachment> getAttachments() {
        // Returns the shared session list itself, so every add or remove here changes the state
        // that the adapter and other screens see.
        return AppSession.getInstance().getAttachments();
    }

    private int totalAttachmentSize() {
        // Sums getSize over the session list and returns 0 when the list is null; for example,
        // sizes of 3,000,000 and 2,500,000 give 5,500,000.
        if (getAttachments() != null) {
            int totalSize = 0;
            for (Attachment att : getAttachments()) {
                totalSize += att.getSize();
            }
            return totalSize;
        }
        return 0;
    }
    //endregion

    //region Fill Value
    private String resolveFileName(Uri uri, File file) {
        String fileName;
        if (uri == null) {
            // With no URI, the name is the last '/' segment of the path; for example,
            // "/cache/img/abc.jpg" gives "abc.jpg".
            String filePath = file.getPath();
            String[] split = filePath.split("/");
            fileName = split[split.length - 1];
        } else {
            fileName = uri.getLastPathSegment();
        }
        return fileName;
    }


    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            // The type defaults to "" so that the "takePicture" checks get a non-null value; the
            // category has no default and goes into the analytics label as it is.
            attachmentType = bundle.getString(ARG_ATTACHMENT_TYPE, "");
            this.attachmentCategory = bundle.getString(ARG_ATTACHMENT_CATEGORY);
        }
    }
    //endregion

    //region Listeners
    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(ViewIds.attachmentsList);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The touch guard stops vertical scrolling while a swipe animation runs, and the swipe
        // manager wraps the adapter, so the RecyclerView is given the wrapped adapter.
        RecyclerViewTouchActionGuardManager expandHelper = new RecyclerViewTouchActionGuardManager();
        expandHelper.setInterceptVerticalScrollingWhileAnimationRunning(true);
        expandHelper.setEnabled(true);
        expandableWrapper = new RecyclerViewSwipeManager();

        adapter = (AttachmentAdapter) createAdapter();
        RecyclerView.Adapter wrappedAdapter =
                expandableWrapper.createWrappedAdapter(adapter);
        SimpleItemAnimator animator = new SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        expandHelper.attachRecyclerView(recyclerView);
        expandableWrapper.attachRecyclerView(recyclerView);

        // Clears the crop flag on every view rebuild, so a crop that never returned does not block
        // later edits.
        cropInProgress = false;

        FloatingActionButton takePhoto = rootView.findViewById(ViewIds.addAttachmentButton);
        LoaderButton done = rootView.findViewById(ViewIds.validateButton);

        takePhoto.setOnClickListener(this::onTakePhotoClick);
        done.setOnClickListener(this::onDoneClick);
    }

    private void onTakePhotoClick(View view) {
        // Nothing can be added while any visible row has an empty name.
        if (validateInputs()) {
            if ("takePicture".equals(attachmentType)) {
                requestCameraPermissions();
            } else {
                requestFilePermissions();
            }
        }
    }

    private void onDoneClick(View view) {
        if (validateInputs() && getActivity() != null) {
            // The analytics label joins a fixed action string with the category given in the
            // arguments.
            AnalyticsTracker.logEvent(getActivity().getBaseContext(), NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(),
                    "Prendre une photo" + " - " + attachmentCategory);

            // The counter is the 1-based list position, not a count of unnamed items; for
            // [“Invoice”, "", ""] the second item gets the default name with 2 and the third with
            // 3.
            int increment = 1;
            for (Attachment attachment : getAttachments()) {
                if (StringUtils.isEmpty(attachment.getName())) {
                    attachment.setName(getString(ResourceIds.defaultAttachmentName, increment));
                }
                increment++;
            }
            getActivity().onBackPressed();
        }
    }

    private void launchCamera() {
        if (getContext() != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is named with this random number and kept in a field, because
            // onActivityResult opens the same "tempAttachment" file to read the photo.
            tempFileRequestCode = random.nextInt(100);
            // The authority is built from getAuthorityPrefix() plus ".provider". It must match the one
            // built again in onActivityResult for the same file.
            Uri photoURI = androidx.core.content.FileProvider.getUriForFile(getContext(),
                    ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider",
                    FileUtils.getJpgFile(getContext(), "tempAttachment" + tempFileRequestCode));

            List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // Each activity that can handle the capture intent is granted read and write access to
            // the FileProvider URI, so whichever camera app the user picks can write the photo
            // into it.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The photo goes to the URI passed as EXTRA_OUTPUT, which is why onActivityResult can
            // read it from the temporary file when no data URI comes back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, REQUEST_CAMERA_CODE);

        }

    }

    private void launchFilePicker() {
        // The picker is limited to the MIME types from ImageSources and is wrapped in a chooser
        // with a French title.
        Intent openFileIntent = IntentHelper.pickFileIntent(ImageSources.getAllowedTypes());
        Intent chooser = Intent.createChooser(openFileIntent, "Choisir le fichier à envoyer");

        startActivityForResult(chooser, REQUEST_FILE_CODE);
    }
    //endregion

    //region Display

    private StickyHeaderAdapter createAdapter() {
        StickyHeaderAdapter<Attachment, HiddenAttachmentHolder, AttachmentEditHolder> mCustomAdapter =
                new AttachmentAdapter(getContext(), getAttachments());

        // Only onAction does any work here; removal and clicks come through onAction as "delete",
        // "edit" or "swipe" instead.
        mCustomAdapter.setSwipeListener(new ListHolder.ActionListener() {
            @Override
            public void onItemRemove(int position) {
            }

            @Override
            public void onItemClick(int pos, View v) {
            }

            @Override
            public void onAction(int pos, View v, String action) {
                // The position indexes the session list directly, so adapter positions must stay
                // in the same order as getAttachments().
                onItemAction(action, v, getAttachments().get(pos));
            }
        });

        return mCustomAdapter;
    }
    //endregion

    //region Listeners handler
    private void onItemAction(String action, View view, Attachment item) {
        if (getContext() != null) {
            switch (action) {
                case "edit":
                    // localPath holds the extension with a leading dot, set in addAttachment2, so
                    // a PDF shows an error toast instead of opening the image cropper.
                    if (".pdf".equals(item.getLocalPath())) {
                        Toast.makeText(getContext(), getContext().getString(ResourceIds.exportAttachmentError), Toast.LENGTH_LONG).show();
                    } else {
                        startImageCrop(item);
                    }
                    break;
                case "delete":
                    ((BaseActivity2) getContext()).hideKeyboard();
                    // Removing from the session list also removes the item from the adapter, which
                    // was built on the same list, so a full refresh is enough.
                    AppSession.getInstance().getAttachments().remove(item);
                    adapter.notifyDataSetChanged();
                    break;
                case "swipe":
                    RecyclerView.ViewHolder expVH = recyclerView.findContainingViewHolder(view);
                    // Passes 4 to the swipe manager when the item is checked and 2 when it is not.
                    expandableWrapper.performFakeSwipe(expVH, item.isChecked() ? 4 : 2);
                    break;
                default:
                    // Any action string other than the three above throws, so a new row action
                    // needs a case here.
                    throw new UnsupportedOperationException("event listener is not implemented for action: " + action);
            }
        }
    }
    //endregion

    //region Add Attachment
    private void addAttachment2(InputStream imageStream, Uri fileUri, Attachment replacedAttachment) {
        Context context = getContext();
        if (context == null) {
            Log.e("app.attachment", "Null context in addAttachment()");
        } else {
            ByteArrayOutputStream output;
            // Only JPEG and JPG are decoded and recompressed; PNG and PDF bytes are copied as they
            // are.
            if (FileUtils.hasMimeExtensionIn(context, fileUri, "jpeg") || FileUtils.hasMimeExtensionIn(context, fileUri, "jpg")) {
                output = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                if (bitmap == null) {
                    // If decoding fails, output stays empty; its Base64 form is then "", so the
                    // check below skips adding anything.
                    Toast.makeText(context, getString(ResourceIds.attachmentError), Toast.LENGTH_LONG).show();
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG,  DEFAULT_IMAGE_QUALITY, output);
                }
            } else {
                output = FileUtils.readStreamBytes(imageStream);
            }

            // A replaced item's size is subtracted only if it is still in the list; for example, 9
            // MB in the list plus a 2 MB crop replacing a 1.5 MB item gives 9.5 MB, which is
            // accepted.
            if (output.size() + totalAttachmentSize() - (replacedAttachment != null && getAttachments() != null
                    && getAttachments().contains(replacedAttachment) ? replacedAttachment.getSize() : 0) < MAX_TOTAL_SIZE) {
                String encodedFile = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
                if (!"".equals(encodedFile)) {
                    Attachment attachment = new Attachment();
                    attachment.setContent(encodedFile);
                    // The size stored is the byte count after any recompression, not the Base64
                    // length, and it is what totalAttachmentSize adds up.
                    attachment.setSize(output.size());
                    attachment.setUri(fileUri);

                    String resolveType = FileUtils.getDisplayName(fileUri, context);
                    String extension = "";

                    // The extension is the text after the last dot, with the dot kept; for
                    // example, "scan.final.PDF" gives ".PDF" and a name with no dot gives "".
                    if (resolveType.contains(".")) {
                        String[] split = resolveType.split("\\.");
                        extension = "." + split[split.length - 1];
                    }
                    attachment.setLocalPath(extension);


                    if (replacedAttachment != null) {
                        // If the replaced item is not found, pos stays at size − 1, so the new
                        // item is inserted just before the current last one.
                        int pos = getAttachments().size() - 1;
                        for (int i = 0; i < getAttachments().size(); i++)
                            if (getAttachments().get(i).equals(replacedAttachment)) {
                                pos = i;
                                attachment.setName(getAttachments().get(i).getName());
                                attachment.setFilePath(getAttachments().get(i).getFilePath());
                                // The old item is removed before inserting, so the list keeps its
                                // length and the new item takes the old index.
                                getAttachments().remove(i);
                                break;
                            }

                        getAttachments().add(pos, attachment);
                    } else {
                        // A new item is named with its extension, so the name field is not empty;
                        // onDoneClick fills in default names only for items that still have an
                        // empty name.
                        attachment.setName(extension);
                        attachment.setFilePath("");
                        getAttachments().add(attachment);
                    }
                }
            } else {
                Toast.makeText(context, getString(ResourceIds.fileSizeError), Toast.LENGTH_LONG).show();
            }
            // The adapter is refreshed after every call that has a context, including those that
            // fail the size check or decoding.
            adapter.notifyDataSetChanged();
        }
        try {
            // The stream is closed whether or not an attachment was added, including when the
            // context is null.
            if (imageStream != null) imageStream.close();
        } catch (IOException e) {
            Log.e("app.attachment", "Could not close attachment stream", e);
        }
    }
    //endregion

    //region Callbacks
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_FILE_CODE || requestCode == REQUEST_CAMERA_CODE) {
                // This file, named after the beneficiary, is only checked for null and used for
                // its name when no data URI came back; the photo itself is read from the
                // "tempAttachment" file below.
                File tempFile = FileUtils.getJpgFile(getContext(), AppSession.getInstance().getCurrentBeneficiaryId());
                if (tempFile != null && getContext() != null) {
                    Uri fileUri;

                    String extension = null;
                    // A data URI means a picked file whose type is read from its MIME type;
                    // without one, the name of the beneficiary file is checked against the image
                    // extensions instead.
                    if (data != null && data.getData() != null) {
                        fileUri = data.getData();
                    } else {
                        extension = resolveFileName(null, tempFile);
                        fileUri = null;
                    }
                    if (extension == null ? FileUtils.hasMimeExtensionIn(getContext(), fileUri, JPEG_EXTENSION, JPG_EXTENSION, PNG_EXTENSION) :
                        FileUtils.hasExtensionIn(extension, false, JPEG_EXTENSION, JPG_EXTENSION, PNG_EXTENSION)) {

                        // Built from the same random suffix as in launchCamera, so it points to
                        // the file the camera wrote.
                        File streamFile = FileUtils.getJpgFile(getContext(), "tempAttachment" + tempFileRequestCode);
                        if (streamFile != null) {
                            try {
                                if (fileUri != null) {
                                    addAttachment2(getContext().getContentResolver().openInputStream(fileUri), fileUri, null);
                                } else if (extension != null) {
                                    addAttachment2(new FileInputStream(streamFile),
                                            androidx.core.content.FileProvider.getUriForFile(getContext(),
                                                    ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider",
                                                    streamFile), null);
                                }
                            } catch (FileNotFoundException e) {
                                Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
                            }
                        }
                    } else if (FileUtils.hasMimeExtensionIn(getContext(), fileUri, PDF_EXTENSION) && fileUri != null) {
                        try {
                            addAttachment2(getContext().getContentResolver().openInputStream(fileUri), fileUri, null);
                        } catch (IOException e) {
                            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
                        }
                    } else if (getContext() != null) {
                        Toast.makeText(getContext(), getString(ResourceIds.unsupportedFileError), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == REQUEST_CROP_CODE && data != null) {
                // The crop output is read from its file path and replaces pendingAttachment; the
                // field is cleared only after the stream opens, so a missing file keeps it for the
                // next try.
                Uri resultUri = HennerUCrop.getOutput(data);
                if (resultUri != null && resultUri.getPath() != null) {
                    try {
                        InputStream inputStream = new FileInputStream(resultUri.getPath());
                        addAttachment2(inputStream, resultUri, pendingAttachment);
                        pendingAttachment = null;
                    } catch (FileNotFoundException e) {
                        Log.e("app.attachment", "File not found: " + resultUri.getPath());
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones, so the crop flag never stays set after
        // a return.
        cropInProgress = false;
    }
    //endregion

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentAttachments, container, false);
        // Arguments are read before the list is set up, because the click handlers and
        // onViewCreated both rely on attachmentType.
        readArguments(getArguments());
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            // The keyboard is hidden through the focused view's window token; with no focused
            // view, this step is skipped.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Each laid-out row is swiped with the value 4 before pausing.
            for (int index = 0; index < recyclerView.getChildCount(); index++) {
                RecyclerView.ViewHolder expVH = recyclerView.findViewHolderForLayoutPosition(index);
                expandableWrapper.performFakeSwipe(expVH, 4);
            }
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The camera opens by itself only on the first visit with an empty list; later visits, or
        // the file type, only check storage permissions.
        if ("takePicture".equals(attachmentType) && AppSession.getInstance().getAttachments().isEmpty()) {
            requestCameraPermissions();
        } else {
            requestStoragePermissions();
        }
    }
    //endregion

    //region Inputs validation
    public boolean validateInputs() {
        // Only the rows laid out on screen are checked, because an off-screen row has no edit
        // field to read.
        int numberOfChidlren = recyclerView.getChildCount();
        boolean validate = true;
        for (int index = 0; index < numberOfChidlren; index++) {
            View view = recyclerView.getChildAt(index);
            RecyclerView.ViewHolder expVH = recyclerView.getChildViewHolder(view);
            if (expVH instanceof AttachmentEditHolder) {
                AttachmentEditHolder aview = (AttachmentEditHolder) expVH;
                // Each empty name field gets an error, so focus and the forced keyboard end up on
                // the last empty row, and one empty row makes the result false.
                if ("".equals(aview.getNameEdit().getText().toString())) {
                    aview.getNameEdit().setError(getContext().getString(ResourceIds.requiredFieldError));
                    aview.getNameEdit().requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(aview.getNameEdit(), InputMethodManager.SHOW_FORCED);
                    validate = false;
                }
            }
        }
        return validate;
    }
    //endregion

}
