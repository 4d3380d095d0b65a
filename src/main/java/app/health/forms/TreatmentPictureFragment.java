/*
 * Takes or reviews a treatment photo and passes its path to the edit fragment tagged
 * "addTreatmentFragment". With no path in the arguments, both buttons are hidden and the
 * permission request starts at once. Granting it launches the camera, which writes into a
 * temporary file named by the current time in seconds. With a path, the image is shown and the
 * buttons either discard it or take a new one. When a capture returns, the processed file's path
 * goes to the edit fragment, and the screen then goes back or redraws.
 */
package app.health.forms;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import com.henner.R;
import app.common.FileUtils;
import app.common.PictureScale;

import java.io.File;

public class TreatmentPictureFragment extends HealthBaseFragment {
    private View rootView;
    private ImageView pictureView;
    /**
     * Name of the temporary capture file. It stays null until launchCamera runs, and
     * onActivityResult checks it.
     */
    private String photoName;
    /**
     * Path of the current image, taken from the arguments or from the last processed capture; null
     * means there is no picture yet.
     */
    private String picturePath;

    private void showPicture() {
        pictureView.setVisibility(View.VISIBLE);
        // Decodes the whole file at picturePath on every call.
        pictureView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
    }

    private void launchCamera() {
        // For example, 12345 ms divided by 1000 gives 12, so the temporary file is named "12".
        Long tsLong = System.currentTimeMillis() / 1000;
        photoName = tsLong.toString();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into the temporary file through a FileProvider URI built from the
        // host's authority prefix plus ".provider".
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider", FileUtils.getTmpFile(getContext(), photoName)));
        // Request code 1 comes back in onActivityResult and is passed on to handleImageResult.
        startActivityForResult(intent, 1);
    }

    private void savePicture() {
        TreatmentEditFragment addTreatmentFragment = (TreatmentEditFragment) getFragmentManager().findFragmentByTag("addTreatmentFragment");
        // When the edit fragment is not found, nothing happens, and the screen does not close
        // either.
        if (addTreatmentFragment != null) {
            // Clears the name held by the edit fragment and deletes the current picture file
            // before going back.
            addTreatmentFragment.setTreatmentName(null);
            if (picturePath != null && !picturePath.isEmpty()) {
                FileUtils.deleteFile(picturePath);
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures are ignored, as are results that arrive when no capture name is set.
        if (resultCode == Activity.RESULT_OK && photoName != null) {
            File pictureFile = FileUtils.getTmpFile(getContext(), photoName);
            // Hands over the temporary file, the tag "treatmentShowPictureFragment" and the
            // treatment scale. A null result leaves all state unchanged.
            Uri fileResult = handleImageResult(requestCode, pictureFile, "treatmentShowPictureFragment", data, PictureScale.TreatmentPictureScale);

            if (pictureFile != null && fileResult != null) {
                // With no earlier path, the first photo calls popBackStackImmediate. A retake stays on this screen
                // and redraws the image.
                boolean firstAdd = picturePath == null;
                picturePath = fileResult.getPath();
                // Drops any Picasso cache entry for this file, so later loads read the new image.
                com.squareup.picasso.Picasso.get().invalidate(pictureFile);
                TreatmentEditFragment addTreatmentFragment = (TreatmentEditFragment) getFragmentManager().findFragmentByTag("addTreatmentFragment");
                if (addTreatmentFragment != null) {
                    addTreatmentFragment.setTreatmentName(picturePath);
                }
                if (firstAdd) {
                    getFragmentManager().popBackStackImmediate();
                } else {
                    showPicture();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_treatment_picture, container, false);
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitle(getString(R.string.treatment_picture_title));
        }
        return rootView;
    }

    @Override
    public void onStop() {
        // When this screen stops, the edit fragment's onResume is called directly, before
        // super.onStop.
        TreatmentEditFragment addTreatmentFragment = (TreatmentEditFragment) getFragmentManager().findFragmentByTag("addTreatmentFragment");
        if (addTreatmentFragment != null) {
            addTreatmentFragment.onResume();
        }
        super.onStop();
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        launchCamera();
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        // The toast is skipped if the fragment is no longer attached.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.camera_permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initViews() {
        RelativeLayout cancelButton = (LoaderButton) rootView.findViewById(R.id.cancel_button);
        RelativeLayout takePictureButton = (LoaderButton) rootView.findViewById(R.id.take_picture_button);
        pictureView = rootView.findViewById(R.id.picture_view);

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Without this argument key, picturePath stays null and the capture flow starts.
            picturePath = arguments.getString("encodedTreatmentPicture", null);
        }

        if (picturePath == null) {
            cancelButton.setVisibility(View.GONE);
            takePictureButton.setVisibility(View.GONE);

            // Asks for camera plus storage read and write permissions; the camera itself opens
            // only from onPermissionGranted.
            checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            showPicture();
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button runs savePicture, which clears the name, deletes the
                    // picture and goes back.
                    savePicture();
                }
            });
            takePictureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retake asks for the same permissions. Since picturePath is already set,
                    // onActivityResult then redraws instead of popping back.
                    checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
        }
    }
}
