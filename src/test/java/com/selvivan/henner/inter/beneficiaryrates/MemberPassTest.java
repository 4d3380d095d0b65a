/*
 * Drives the member-pass screen end to end: it logs in as a beneficiary, opens the pass from the
 * first dashboard tile, collects every visible text in the pass fragment and checks the contract,
 * rate, excluded-country and network-contact lines, then reads the PDF the screen wrote to the
 * app's files directory. After log-out it builds the authentication activity from the intent that
 * was started and checks that the fast-access pass row reopens the saved pass with a toast. The
 * class-wide qualifier gives a 3000dp-tall screen, so lower rows are laid out and reached by the
 * text walk.
 */
package com.selvivan.henner.inter.beneficiaryrates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job B10: the member pass of the beneficiary's contract, with its rates, from the dashboard tile. */
@Config(qualifiers = "h3000dp")
public class MemberPassTest extends AppTest {

    /**
     * Depth-first walk that adds each visible TextView's text in layout order, a parent before its
     * children. Only the view's own visibility is checked, so a visible TextView inside a hidden
     * parent is still collected.
     */
    private static void texts(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so for a plain view the loop ends at
        // once and the cast is never reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void passTileShowsThePassWithItsRates() throws Exception {
        MainActivity main = logInAs("1000001", "Henner2024!", 1);
        RecyclerView tiles = main.findViewById(R.id.tilesList);
        await(() -> tiles.getChildAt(0)).performClick();
        // The pass fragment is found by tag; await keeps trying until it is there, and only then
        // is it cast.
        HennerPassFragment pass = (HennerPassFragment) await(() -> main.getSupportFragmentManager().findFragmentByTag("hennerPassFragment"));
        settle();

        List<String> shown = new ArrayList<>();
        // The exact-match contains checks below need each expected line to sit whole in a single
        // TextView.
        texts(pass.getView(), shown);
        assertEquals("DUPONT Julien", ((TextView) pass.getView().findViewById(R.id.cftv_header_username)).getText().toString());
        assertTrue(shown.contains("ACME Expatriates - Healthcare - GRP-ACME-2019"));
        assertTrue(shown.contains("Rate: Hospital stay"));
        assertTrue(shown.contains("100 %"));
        assertTrue(shown.contains("Countries not covered: North Korea"));
        // the network's contact: its line joined from the subtitle and the two labels, and its phone
        assertTrue(shown.toString(), shown.contains("Medical assistance: call Healix 24/7"));
        assertTrue(shown.contains("+44 20 8481 7720"));
        // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding errors
        // and its header and plain-text strings can be matched.
        String pdf = new String(Files.readAllBytes(new File(main.getFilesDir(), "HennerPass.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Valid until 2030-12-31"));

        // after log-out the fast access opens the pass saved on the device, and says so
        tapSetting(main, R.string.logout);
        // Log-out only records the start of the authentication screen, so its intent is taken and
        // built into a live activity by hand.
        AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class, awaitStartedActivity()).setup().get();
        settle();
        RecyclerView menu = current(authent).getView().findViewById(R.id.authent_services_menu_list);
        rowWith(menu, authent.getString(R.string.feature_pass)).performClick();
        assertEquals("Here is the pass last saved on this device", ShadowToast.getTextOfLatestToast());
        await(() -> authent.getSupportFragmentManager().findFragmentByTag("hennerPassFragment"));
    }
}
