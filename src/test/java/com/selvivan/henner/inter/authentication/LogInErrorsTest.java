package com.selvivan.henner.inter.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;

import app.auth.password.PasswordRecoveryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job A5: the server's refusals of a log-in, each to its branch. */
public class LogInErrorsTest extends AppTest {

    private static Fragment awaitFragment(AuthentActivity authent, String tag) {
        return await(() -> authent.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void wrongPasswordClearsItAndTellsWhy() {
        AuthentActivity authent = openAuthentication();
        submitLogIn(authent, "1000001", "wrong");

        EditText password = current(authent).getView().findViewById(R.id.authent_password_field);
        await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("", password.getText().toString());
        assertTrue(current(authent) instanceof LoginFragment);
    }

    @Test
    public void lockedAndNotActivatedAccountsOpenPasswordRecovery() {
        AuthentActivity authent = openAuthentication();
        submitLogIn(authent, "1000003", "Martin2024");
        Fragment recovery = awaitFragment(authent, "forgottenPasswordFragment");
        assertTrue(recovery instanceof PasswordRecoveryFragment);
        assertTrue(recovery.requireArguments().getBoolean("isForgottentPassword"));

        authent.onBackPressed();
        await(() -> current(authent) instanceof LoginFragment && current(authent).getView() != null ? true : null);
        submitLogIn(authent, "1000004", "anything");
        Fragment firstConnection = awaitFragment(authent, "firstConnectionFragment");
        assertTrue(firstConnection instanceof PasswordRecoveryFragment);
        assertEquals("1000004", firstConnection.requireArguments().getString("preFilledLogin"));
    }

    @Test
    public void birthDateNeededOpensAdditionalInformation() {
        AuthentActivity authent = openAuthentication();
        submitLogIn(authent, "1000005", "Bernard2024");
        Fragment additional = awaitFragment(authent, "additionalInformationFragment");
        assertTrue(additional instanceof FirstConnectionFragment);
        assertEquals("1000005", additional.requireArguments().getString("keyLogin"));
    }
}
