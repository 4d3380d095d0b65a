/*
 * Runs a hospital-care request through its steps. A date too close to today leads to a call
 * prompt, and a later date leads on to the form. The blank form is opened as a PDF, sending
 * without an attachment is refused, a file handed to the attachment screen is named and saved, a
 * description is entered, and the request is sent. The test then checks that the request appears
 * among the member's demands. Each step looks the current fragment up again, because every screen
 * change replaces it.
 */
package com.selvivan.henner.inter.hospitalhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.hospitalhelp.datestep.HospitalHelpDateStepFragment;
import com.selvivan.henner.inter.hospitalhelp.form.HospitalHelpFormFragment;

import app.attachment.ui.AttachmentFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Job D12: hospital-care request — date step, blank form, attachment, send. */
public class HospitalHelpTest extends AppTest {

    @Test
    public void dateFormAttachmentAndSend() throws Exception {
        MainActivity main = logIn("1000001", "Henner2024!");
        openDemandService(main, 3);
        assertTrue(current(main) instanceof HospitalHelpDateStepFragment);

        // A stay within three days is to be phoned in; a later one goes on to the form.
        pickDate(main, LocalDate.now().plusDays(2));
        assertShows(current(main).getView().findViewById(R.id.submitButton));
        current(main).getView().findViewById(R.id.submitButton).performClick();
        settle();
        // Two days ahead falls inside the window, so the same fragment shows its call prompt
        // instead of moving on.
        assertEquals(View.VISIBLE, current(main).getView().findViewById(R.id.callPromptLayout).getVisibility());
        // The same date step is reused for a second pick, ten days ahead, which is past the
        // window.
        pickDate(main, LocalDate.now().plusDays(10));
        current(main).getView().findViewById(R.id.submitButton).performClick();
        settle();
        assertTrue(current(main) instanceof HospitalHelpFormFragment);

        // The blank form is downloaded and opened.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        current(main).getView().findViewById(R.id.documentLayout).performClick();
        settle();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());

        // Nothing is sent without an attachment.
        current(main).getView().findViewById(R.id.sendButton).performClick();
        settle();
        // With an empty attachment list the send only raises this alert; dismissing it lets the
        // next clicks reach the form.
        assertEquals("Add a document before sending", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The filled form comes back as an attachment (as the file picker hands it over), named.
        assertShows(current(main).getView().findViewById(R.id.callButton));
        // Tapping callButton here opens an AttachmentFragment, which the cast a few lines below
        // depends on.
        current(main).getView().findViewById(R.id.callButton).performClick();
        settle();
        File scan = new File(main.getCacheDir(), "admission.pdf");
        // A small file beginning with the PDF header is written to the cache, so the picked file
        // has content to attach.
        Files.write(scan.toPath(), "%PDF-1.4 filled form".getBytes(StandardCharsets.ISO_8859_1));
        ((AttachmentFragment) current(main)).onFileSelected(0, scan);
        settle();
        ((TextView) current(main).getView().findViewById(R.id.cet_attachment)).setText("Filled form");
        current(main).getView().findViewById(R.id.saveButton).performClick();
        settle();
        // After the save the screen returns to the form, whose counter now shows the one file.
        assertEquals("1 attachment", ((TextView) current(main).getView().findViewById(R.id.attachmentsCount)).getText().toString());

        assertShows(current(main).getView().findViewById(R.id.descriptionInput));
        ((TextView) current(main).getView().findViewById(R.id.descriptionInput)).setText("Planned knee surgery");
        current(main).getView().findViewById(R.id.sendButton).performClick();
        settle();
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your hospital care request has been sent.", shadowOf(sent).getMessage().toString());

        // The request now stands among the member's demands.
        main.getSupportFragmentManager().popBackStackImmediate("myDemandsFragment", 0);
        settle();
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        // Adapter position 1 may not be laid out yet. It is scrolled to and settled first, because
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        list.scrollToPosition(1);
        settle();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hospital care request", ((TextView) row.findViewById(R.id.conversation_subject)).getText().toString());
    }

    /**
     * Opens the date field's picker, sets the day and confirms it. Joda months run from 1 to 12
     * while DatePicker takes 0 to 11, so March, month 3, is passed as 2.
     */
    private static void pickDate(MainActivity main, LocalDate day) {
        assertShows(current(main).getView().findViewById(R.id.tv_messaging_hospital_help_date_step_date));
        current(main).getView().findViewById(R.id.tv_messaging_hospital_help_date_step_date).performClick();
        settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        // updateDate only moves the picker; the positive button is what hands the date to the
        // screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
