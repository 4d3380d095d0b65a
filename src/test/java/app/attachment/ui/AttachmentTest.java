/*
 * Drives the attachment screen from two flows. In the e-claim flow, files are picked, a file that
 * would take the total over 10 MB is refused, a row is deleted, and leaving needs a name. In the
 * schooling-certificate flow, the camera permission is asked for and granted. The camera and the
 * crop screen are then answered by writing a small JPEG at the URIs they were handed, as the real
 * ones would. The final check is that the server stores the attachment under the typed name. Steps
 * come from EclaimSteps and AppTest, and state is shared through the activity and the local
 * server.
 */
package app.attachment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.EclaimSteps.account;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.instance;
import static testing.EclaimSteps.pickFile;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.type;
import static testing.EclaimSteps.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dornedex.presenter.DorneDexFragment;
import app.obradex.form.presenter.ObradexFormFragment;
import app.resources.FlowNavigation;

import com.henner.R;
import com.yalantis.ucrop.UCrop;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job C20: attachments added from a file or the camera, cropped, named before leaving, deleted, 10 MB in all. */
public class AttachmentTest extends AppTest {

    @Test
    public void attachmentsAreNamedDeletedAndLimitedInSize() throws Exception {
        MainActivity main = startEclaimAsMember();
        // The button labels: the first picks a file and the second takes a picture.
        assertEquals("Choose a file", ((TextView) view(main, R.id.obradexAttachmentButton)).getText().toString());
        assertEquals("Take a picture", ((TextView) view(main, R.id.obradexRemoveAttachmentButton)).getText().toString());
        click(main, R.id.obradexAttachmentButton);
        assertEquals(AttachmentFragment.class, current(main).getClass());

        // the file picker opens by itself on an empty list
        pickFile(main, "scan.pdf", "%PDF-1.4 scan".getBytes());
        RecyclerView rows = view(main, R.id.attachmentRecyclerView);
        // The picked file becomes the list's only row.
        assertEquals(1, rows.getAdapter().getItemCount());

        // a file above the 10 MB of the invoice is refused
        assertShows(view(main, R.id.fab_add_attachment));
        click(main, R.id.fab_add_attachment);
        // 10 * 1024 * 1024 bytes is 10 MB alone, so added to the first file the total goes over
        // the limit; the toast shows and the list stays at one row.
        pickFile(main, "big.pdf", new byte[10 * 1024 * 1024]);
        assertEquals("The attachments may not exceed 10 MB in all", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());

        // a second one, then deleted
        click(main, R.id.fab_add_attachment);
        pickFile(main, "other.pdf", "%PDF-1.4 other".getBytes());
        assertEquals(2, rows.getAdapter().getItemCount());
        texts(main); // lays the rows out
        // Position 1 is the second file; its delete button removes that row only.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());

        // not left without a name
        click(main, R.id.saveButton);
        // Saving without a name keeps the attachment screen and puts the error on the name field.
        assertEquals(AttachmentFragment.class, current(main).getClass());
        assertEquals("Enter a name for this attachment", String.valueOf(((EditText) view(main, R.id.cet_attachment)).getError()));
        assertShows(view(main, R.id.cet_attachment));
        type(main, R.id.cet_attachment, "Receipt");
        click(main, R.id.saveButton);

        // With a name, saving returns to the claim form, which counts the one attachment left.
        assertEquals(ObradexFormFragment.class, current(main).getClass());
        assertTrue(texts(main).contains("1 attachment"));
    }

    /** The photo that the camera, or the crop screen, writes where the app asks (its file provider shares its files folder as "files"). */
    private static void writePhoto(Activity activity, Uri target) throws Exception {
        // A file: URI is written at its path. A provider URI has its path after /files/ resolved
        // in the files folder, e.g. /files/a.jpg becomes filesDir/a.jpg.
        File file = "file".equals(target.getScheme()) ? new File(target.getPath())
                : new File(activity.getFilesDir(), target.getPath().substring("/files/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 bitmap, compressed as JPEG at quality 90, gives a readable image
            // file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void photoFromTheCameraIsCroppedAndSent() throws Exception {
        MainActivity main = logIn("1000001", "Henner2024!");
        instance(main, FlowNavigation.class).showInvoices();
        settle();
        // the schooling certificate's second proof is taken with the camera, once allowed
        assertEquals("Take a picture", ((TextView) view(main, R.id.secondProofButton)).getText().toString());
        click(main, R.id.secondProofButton);
        // Waits for the permission request the button triggers, then checks it asks for the
        // camera.
        ShadowActivity.PermissionsRequest asked = await(() -> shadowOf(main).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant makes later permission checks pass; the callback delivers the answer to the
        // pending request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        // The camera intent names its output in EXTRA_OUTPUT; the photo is written there before
        // the result is delivered.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(main, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        RecyclerView rows = view(main, R.id.attachmentRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());

        // the row's crop action: the crop screen writes the cropped photo where it is asked
        texts(main);
        TextView cropAction = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add);
        assertEquals("Crop", cropAction.getText().toString());
        cropAction.performClick();
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writePhoto(main, cropped);
        // The crop result carries the same output URI under UCrop's key.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        settle();

        // The cropped photo is named before saving, which returns to the certificate screen.
        type(main, R.id.cet_attachment, "Certificate");
        click(main, R.id.saveButton);
        assertEquals(DorneDexFragment.class, current(main).getClass());
        click(main, R.id.requestButton);
        // The lambda yields null while the certificate screen is current, and true once it has
        // been left.
        await(() -> current(main) instanceof DorneDexFragment ? null : true);
        // The stored file name is the typed name with a .jpg extension.
        assertEquals("Certificate.jpg", account(server, "1000001").getAsJsonArray("certificatsScolarite").get(0).getAsJsonObject()
                .get("nomFichier").getAsString());
    }
}
