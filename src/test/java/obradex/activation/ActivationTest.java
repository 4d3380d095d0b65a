package obradex.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.instance;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.texts;

import app.obradex.form.presenter.ObradexFormFragment;
import app.resources.FlowNavigation;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/**
 * Job C12: the activation list per beneficiary (where the e-claim start routes when remote
 * transmission is active for some beneficiaries only and the routing is enabled); confirming goes
 * on to the invoice form.
 */
public class ActivationTest extends AppTest {

    @Test
    public void eachBeneficiaryShowsItsStatusThenTheFormFollows() {
        MainActivity main = startEclaimAsMember();
        instance(main, FlowNavigation.class).showPackageList();
        await(() -> current(main) instanceof ActivationFragment ? true : null);
        assertEquals("[Claims above €1,000.00 must be sent by post, Marie D., Enabled, Julien D., Disabled, Léa D., Enabled, Confirm]",
                texts(main).toString());
        click(main, R.id.confirmButton);
        assertEquals(ObradexFormFragment.class, current(main).getClass());
        assertTrue(texts(main).contains("Invoice 1"));
    }
}
