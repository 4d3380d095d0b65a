/*
 * Starts the sign-in activity on a fresh install and waits for the tutorial pager to be shown. It
 * jumps to its last page and checks that the skip link is hidden there. It taps the page's log-in
 * button and checks that the first-access preference is cleared. A second activity then opens
 * straight on the log-in form, without the tutorial.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.authentication.LoginFragment;

import app.common.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job A4: the first-run tutorial pages, their last page's button to the log-in form, shown once only. */
public class TutorialTest extends AppTest {

    @Test
    public void tutorialPagesLeadToLogInOnceOnly() {
        // setup() drives the activity through create, start and resume, so the first-run check has
        // run by the time get() returns.
        AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class).setup().get();
        // The tutorial fragment is awaited with its view, because the pager is looked up inside
        // that view just after.
        TabsFragment tutorial = (TabsFragment) await(() -> current(authent) instanceof TabsFragment
                && current(authent).getView() != null ? current(authent) : null);
        ViewPager pager = tutorial.getView().findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        View skip = authent.findViewById(R.id.tvTutorialSkip);

        // Index 3 is the last of the 4 pages counted above. Passing false skips the scroll
        // animation so the page is current at once.
        pager.setCurrentItem(3, false);
        settle();
        assertEquals(View.GONE, skip.getVisibility());
        // instantiateItem hands back the page fragment the adapter already created for that
        // position, whose view holds the title and button.
        View lastPage = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        assertEquals("Get started", ((TextView) lastPage.findViewById(R.id.title)).getText().toString());
        TextView logIn = lastPage.findViewById(R.id.actionButton);
        assertEquals("Log in", logIn.getText().toString());
        logIn.performClick();

        await(() -> current(authent) instanceof LoginFragment ? true : null);
        // The flag is cleared by the tap itself, which is why a second launch behaves differently.
        assertFalse(AppPreferences.isAppFirstAccess());
        AuthentActivity again = Robolectric.buildActivity(AuthentActivity.class).setup().get();
        await(() -> current(again) instanceof LoginFragment ? true : null);
        // No fragment with the tutorial's tag was added to the second activity.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("tutorialFragmentPage") == null);
    }
}
