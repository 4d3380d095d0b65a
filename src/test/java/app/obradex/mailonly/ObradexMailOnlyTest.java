/*
 * Turns off the member's online-claim authorisation in the fake server's data, then logs in. It
 * checks that starting an e-claim lands on the post-only screen, which shows the postal address
 * and the instruction to send by post.
 */
package app.obradex.mailonly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.startEclaim;
import static testing.EclaimSteps.texts;

import com.google.gson.JsonElement;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job C10: a member without the online claim service is told to send the claim by post, and where. */
public class ObradexMailOnlyTest extends AppTest {

    @Test
    public void memberWithoutOnlineClaimsGetsThePostalAddress() {
        // The server's data is locked while it is changed, and the change is made before logging
        // in so that the session reads the altered rights.
        synchronized (server.data()) {
            for (JsonElement service : server.data().member("1000001").getAsJsonArray("habilitationServiceClient")) {
                if ("OBRADEX".equals(service.getAsJsonObject().get("codeServiceClient").getAsString())) {
                    // Only the entry whose service code is OBRADEX is marked not authorised.
                    service.getAsJsonObject().addProperty("estAutorise", false);
                }
            }
        }
        MainActivity main = logIn("1000001", "Henner2024!");

        // startEclaim returns the screen the e-claim entry led to.
        assertEquals(ObradexMailOnlyFragment.class, startEclaim(main).getClass());
        List<String> texts = texts(main);
        // The address is shown as one text, with its lines joined by newlines.
        assertTrue(texts.toString(), texts.contains("14 boulevard du Général Leclerc\n92200 Neuilly-sur-Seine\nFrance"));
        assertTrue(texts.toString(), texts.contains("Send your claim by post"));
    }
}
