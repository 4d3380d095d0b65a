/*
 * Robolectric tests of the third-party payment card. The second dashboard tile opens the card
 * screen. Both PDF files, the one for print and the other, must then be on the device and name the
 * member and a covered beneficiary. The screen's action button opens the demand form for the
 * card's return. After logging out, the same card is reached from the authentication screen's
 * services menu and shared through a chooser whose send intent carries a content URI.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import app.common.FileUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import testing.AppTest;

/** Job B9: the third-party payment card from its dashboard tile, both PDFs kept on the device, its return asked, shared from the fast access. */
@Config(qualifiers = "h3000dp")
public class ThirdPartyCardTest extends AppTest {

    @Test
    public void cardTileDownloadsBothCardsAndShowsTheCard() throws Exception {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        RecyclerView tiles = main.findViewById(R.id.tilesList);
        await(() -> tiles.getChildAt(1)).performClick();

        assertNotNull(await(() -> main.getSupportFragmentManager().findFragmentByTag("TPCardFragment")));
        assertEquals("Save the card", text(main.getWindow().getDecorView(), R.id.save_card_button));
        // Both variants are checked: FileUtils gives one file when print is true and another when
        // it is false.
        for (boolean print : new boolean[] {true, false}) {
            // ISO-8859-1 maps each byte to one char, so the PDF's binary parts decode without
            // error and its text markers can be searched.
            String pdf = new String(Files.readAllBytes(FileUtils.getCardPdfFile(main, print).toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(pdf.startsWith("%PDF"));
            assertTrue(pdf.contains("Marie DUPONT - 1000001"));
            assertTrue(pdf.contains("Julien DUPONT: 2019-01-01 - 2030-12-31"));
        }

        // The screen's action asks for the card's return, through its demand form.
        main.getActionButton().performClick();
        settle();
        assertTrue(current(main) instanceof app.demands.DemandFormFragment);
    }

    @Test
    public void savedCardIsSharedFromTheFastAccess() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        RecyclerView tiles = main.findViewById(R.id.tilesList);
        await(() -> tiles.getChildAt(1)).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("TPCardFragment"));
        tapSetting(main, R.string.logout);

        AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class, awaitStartedActivity()).setup().get();
        settle();
        // Without a session, the authentication screen still offers the card in its services menu,
        // where it is found by its label.
        RecyclerView menu = current(authent).getView().findViewById(R.id.authent_services_menu_list);
        rowWith(menu, authent.getString(R.string.feature_tp_card)).performClick();
        await(() -> authent.getSupportFragmentManager().findFragmentByTag("TPCardFragment"));
        settle();
        // On this screen, clicking the login text view starts the share.
        authent.getLoginTextView().performClick();

        Intent chooser = await(() -> org.robolectric.Shadows.shadowOf(authent).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI from the app's provider authority, not as a file
        // path.
        assertEquals("com.henner.provider", card.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("DUPONT Marie"));
    }
}
