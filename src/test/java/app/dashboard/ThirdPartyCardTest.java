package app.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import app.common.FileUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testing.AppTest;

/** Job B9: the third-party payment card from its dashboard tile, both PDFs kept on the device. */
@Config(qualifiers = "h3000dp")
public class ThirdPartyCardTest extends AppTest {

    @Test
    public void cardTileDownloadsBothCardsAndShowsTheCard() throws Exception {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        RecyclerView tiles = main.findViewById(R.id.tilesList);
        await(() -> tiles.getChildAt(1)).performClick();

        assertNotNull(await(() -> main.getSupportFragmentManager().findFragmentByTag("TPCardFragment")));
        for (boolean print : new boolean[] {true, false}) {
            String pdf = new String(Files.readAllBytes(FileUtils.getCardPdfFile(main, print).toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(pdf.startsWith("%PDF"));
            assertTrue(pdf.contains("Marie DUPONT - 1000001"));
            assertTrue(pdf.contains("Julien DUPONT: 2019-01-01 - 2030-12-31"));
        }
    }
}
