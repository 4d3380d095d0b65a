/*
 * A Robolectric test that opens the legal documents list from the authentication screen's quick
 * access button. It picks the member terms and checks that their fragment receives a CMS page URL.
 * The fetch helper then requests that URL over real HTTP, with no proxy, and expects status 200
 * and a non-empty body.
 */
package app.auth.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

import testing.AppTest;

/** Job A10: the legal documents from the authentication screen, each a page the CMS serves. */
public class LegalDocumentsTest extends AppTest {

    /**
     * Returns null until the tagged fragment exists and has a view, so await keeps polling.
     */
    private static Fragment awaitShown(AuthentActivity authent, String tag) {
        return await(() -> {
            Fragment shown = authent.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getView() != null ? shown : null;
        });
    }

    /** GETs the page as the web view would ("http:x@host" read as "http://x@host"), its user and password sent as basic authentication. */
    private static String fetch(String address) throws Exception {
        URL url = new URL(address.replaceFirst("^(https?):(?!//)", "$1://"));
        // The URL is rebuilt without its user info, which goes into an Authorization header below
        // instead; getFile keeps the path and query.
        URL plain = new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getFile());
        // NO_PROXY sends the request directly, whatever the system proxy settings are.
        HttpURLConnection connection = (HttpURLConnection) plain.openConnection(java.net.Proxy.NO_PROXY);
        if (url.getUserInfo() != null) {
            // Basic authentication sends the "user:password" user info as Base64 in the header
            // value.
            connection.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString(url.getUserInfo().getBytes(StandardCharsets.UTF_8)));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void memberTermsOpenFromTheLegalDocumentsList() throws Exception {
        online();
        AuthentActivity authent = openAuthentication();
        assertShows(authent.findViewById(R.id.quickAccessButton));
        authent.findViewById(R.id.quickAccessButton).performClick();

        ListView documents = awaitShown(authent, "dispatchFragment").getView().findViewById(R.id.documentList);
        assertEquals(4, documents.getAdapter().getCount());
        // Asking the adapter for the view inflates the row itself, whatever the list has laid out
        // so far.
        android.view.View memberTerms = documents.getAdapter().getView(1, null, documents);
        assertTrue(((TextView) memberTerms.findViewById(R.id.circle_text)).getText().length() > 0);
        memberTerms.performClick();

        Fragment terms = awaitShown(authent, "fragmentCGU");
        String url = terms.requireArguments().getString("fragmentCGUUrl");
        // The URL doubles as the assertion message, so a failure shows it.
        assertTrue(url, url.endsWith("/cms/pages/cgu-adherent"));
        assertTrue(fetch(url).length() > 0);
    }
}
