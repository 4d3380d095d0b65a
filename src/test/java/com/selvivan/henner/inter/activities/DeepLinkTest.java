package com.selvivan.henner.inter.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.henner.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job A13: a deep link is routed by the session's state to the screen that opens its section. */
public class DeepLinkTest extends AppTest {

    private static Intent follow(String link) {
        Robolectric.buildActivity(DeepLinkReceiverActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return awaitStartedActivity();
    }

    @Test
    public void linkWhileLoggedInOpensItsTabInTheMainScreen() {
        logIn("1000002", "Expat#2024");

        // the section is the first segment; what follows it is left to the section
        Intent next = follow("henner://display/reimbursements/2026");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity routed = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        ViewPager tabs = routed.findViewById(R.id.viewPager);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void linkBeforeLogInGoesToAuthenticationWithTheLink() {
        Intent next = follow("henner://display/healthbook");
        assertEquals(AuthentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("henner://display/healthbook"), next.getData());
    }
}
