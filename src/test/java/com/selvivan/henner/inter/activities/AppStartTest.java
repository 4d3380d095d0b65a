/*
 * Starts the launcher activity and checks that it loads the reference data and then opens the
 * authentication screen.
 */
package com.selvivan.henner.inter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selvivan.henner.core.models.AppSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job A1: the launcher loads the reference data from the server and opens the authentication screen. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherLoadsReferenceDataAndOpensAuthentication() {
        // The activity gets the same MAIN/LAUNCHER intent that a home-screen tap sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // The next activity is started once loading is done, so the list of countries is checked
        // only after it has started.
        Intent next = awaitStartedActivity();
        assertEquals(AuthentActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppSession.getInstance().getCountries().isEmpty());
    }
}
