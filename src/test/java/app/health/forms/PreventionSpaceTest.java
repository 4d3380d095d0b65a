package app.health.forms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job D3: the prevention space, a CMS page opened from the health tab. */
public class PreventionSpaceTest extends AppTest {

    @Test
    public void preventionPageOfTheCmsOpens() {
        MainActivity main = logIn("1000001", "Henner2024!");
        main.selectTab(3);
        ((ListView) shown(main, "healthHubFragment").getView().findViewById(R.id.list)).performItemClick(null, 3, 3);
        WebView page = shown(main, "PreventionSpaceFragment").getView().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The CMS credentials go before the host (a web view reads "http:" without slashes as "http://").
        assertTrue(url, url.matches("http:[^/]*@127\\.0\\.0\\.1:\\d+/cms/pages/prevention"));
    }
}
