/*
 * Checks the settings menu's items in order, then two local sub-screens. Each sub-screen's switch
 * flips a stored preference. The switches are compared with their value before the tap, so either
 * starting state passes.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import app.common.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job A16: the settings menu and its local sub-screens (health-book access, shortcuts). */
public class SettingsMenuTest extends AppTest {

    /**
     * The fragment is returned only once it has a view, since looking up its switch before that
     * would fail.
     */
    private static Fragment awaitShown(MainActivity main, String tag) {
        return await(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getView() != null ? shown : null;
        });
    }

    @Test
    public void settingsMenuAndItsSwitches() {
        MainActivity main = logIn("1000001", "Henner2024!");
        main.showSettings();
        settle();
        ListView menu = main.findViewById(R.id.settingsList);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each menu row is itself a TextView.
            items.add(((TextView) menu.getAdapter().getView(i, null, menu)).getText().toString());
        }
        assertEquals(List.of("Change password", main.getString(R.string.change_user), main.getString(R.string.medical_record_access),
                main.getString(R.string.change_language), main.getString(R.string.shortcuts_card_access),
                main.getString(R.string.cookie_management), "Log out"), items);

        tapSetting(main, R.string.medical_record_access);
        CompoundButton health = awaitShown(main, "activateHealthFragment").getView().findViewById(R.id.healthSwitch);
        // Read before the tap so the check holds whichever way the switch starts.
        boolean healthBefore = AppPreferences.isHealthAuthorized();
        health.performClick();
        assertEquals(!healthBefore, AppPreferences.isHealthAuthorized());

        tapSetting(main, R.string.shortcuts_card_access);
        CompoundButton pass = awaitShown(main, "shortcutAccesses").getView().findViewById(R.id.sc_enable_henner_pass);
        // Same before and after comparison for the shortcut switch.
        boolean passBefore = AppPreferences.isShortcutHennerPassEnabled();
        pass.performClick();
        assertEquals(!passBefore, AppPreferences.isShortcutHennerPassEnabled());
    }
}
