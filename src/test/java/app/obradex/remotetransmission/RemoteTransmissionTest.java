package app.obradex.remotetransmission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.view;
import static testing.EclaimSteps.instance;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.texts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.FlowNavigation;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/**
 * Job C11: the remote transmission screen, where the e-claim start routes a member whose remote
 * transmission is not active for all when the app enables that routing (HAS_REMOTE_TRANSMISSION):
 * its status, the threshold, the postal address, and the activation request.
 */
public class RemoteTransmissionTest extends AppTest {

    @Test
    public void statusIsShownAndActivationRequested() {
        MainActivity main = startEclaimAsMember();
        instance(main, FlowNavigation.class).showCoverageSelector();
        settle();

        assertEquals(RemoteTransmissionFragment.class, current(main).getClass());
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Remote transmission disabled"));
        assertTrue(texts.toString(), texts.contains("Send your claims online up to €1,000.00"));
        assertTrue(texts.toString(), texts.contains("14 boulevard du Général Leclerc\n92200 Neuilly-sur-Seine\nFrance"));

        // the activation is asked for through the remote transmission demand form
        View row = view(main, R.id.remoteTransmissionItemText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
        assertEquals("DemandFormFragment", current(main).getClass().getSimpleName());
    }
}
