/*
 * Drives the first-connection flow. A log-in that the server answers with a birth-date request
 * opens the additional-information form; the test fills the date picker, checks the shown date and
 * confirms it. A correct date opens the main screen, and a wrong one sends the user back to the
 * log-in form.
 */
package com.selvivan.henner.inter.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Job A6: first connection asks for the birth date, then logs in. */
public class FirstConnectionTest extends AppTest {

    /**
     * The month is given from 1 to 12 and turned into the picker's zero-based month, so a caller
     * writes dates the usual way.
     */
    private static Fragment askBirthDate(AuthentActivity authent, String login, String password, int year, int month, int day) {
        submitLogIn(authent, login, password);
        // The test waits until the fragment under this tag is a FirstConnectionFragment and its
        // view exists, so the view lookups below cannot fail.
        Fragment additional = await(() -> authent.getSupportFragmentManager().findFragmentByTag("additionalInformationFragment") instanceof FirstConnectionFragment
                && current(authent).getView() != null ? current(authent) : null);
        TextView birthDate = additional.getView().findViewById(R.id.ctv_birthdate);
        birthDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0, so June (6) is set as 5.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> birthDate.length() > 0 ? true : null);
        // The field shows day/month/year with two-digit day and month, for example "24/06/1979".
        assertEquals(String.format("%02d/%02d/%d", day, month, year), birthDate.getText().toString());
        additional.getView().findViewById(R.id.lb_validate).performClick();
        return additional;
    }

    @Test
    public void birthDateCompletesTheLogIn() {
        AuthentActivity authent = openAuthentication();
        askBirthDate(authent, "1000005", "Bernard2024", 1979, 6, 24);

        Intent next = awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongBirthDateGoesBackToTheLogInForm() {
        AuthentActivity authent = openAuthentication();
        // The server rejects this birth date for this account, which sends the flow back to the
        // log-in form.
        askBirthDate(authent, "700700", "Temp1234", 1980, 1, 1);

        await(() -> current(authent) instanceof LoginFragment ? true : null);
        assertTrue(authent.getSupportFragmentManager().findFragmentByTag("basicAuthentFragment") instanceof LoginFragment);
    }
}
