package com.selvivan.henner.inter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.selvivan.henner.core.models.AppSession;

import org.junit.Test;

import testing.AppTest;

/** Job A5: log-in with login and password loads the member and opens the main screen. */
public class LogInTest extends AppTest {

    @Test
    public void logInOpensMainScreenWithMemberLoaded() {
        MainActivity main = logIn("1000001", "Henner2024!");

        assertNotNull(main);
        assertNotNull(AppSession.getInstance().getCurrentBeneficiary());
        assertEquals(false, main.isFinishing());
    }
}
