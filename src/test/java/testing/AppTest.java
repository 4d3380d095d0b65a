package testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Base of the tests that run the app: the backend stand-in runs in-process on the port of the app's
 * settings, and the app's own screens are driven from its launcher or authentication screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Retrofit hands its answers to the main looper only on Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        server = new StubServer().quiet(true);
        // The app's settings name one port: test runs of other checkouts on this machine take turns on it.
        for (int waited = 0; ; waited += 500) {
            try {
                server.start(server.settings().port());
                return;
            } catch (java.net.BindException busy) {
                if (waited > 600_000) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the value is there: the app's calls answer on other threads. */
    public static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            sleep(20);
        }
        throw new AssertionError("nothing came within 10 s");
    }

    /** Runs the main looper for a while, so that the answers under way arrive. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** The next activity that the app starts (permission requests left aside). */
    public static Intent awaitStartedActivity() {
        return await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        });
    }

    /** The fragment shown in the activity's single container. */
    public static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Starts the app from its launcher (the splash sets the language and loads the reference data) and opens
     * the authentication screen it leads to, past the first-run tutorial, with the log-in form shown.
     */
    public static AuthentActivity openAuthentication() {
        Robolectric.buildActivity(com.selvivan.henner.inter.activities.SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class, awaitStartedActivity()).setup().get();
        await(() -> authent.findViewById(R.id.tvTutorialSkip).hasOnClickListeners() ? true : null);
        authent.findViewById(R.id.tvTutorialSkip).performClick();
        await(() -> current(authent) != null && current(authent).getView() != null
                && current(authent).getView().findViewById(R.id.authent_id_field) != null ? true : null);
        return authent;
    }

    /** Types the login and password in the log-in form and sends it. */
    public static void submitLogIn(AuthentActivity authent, String login, String password) {
        Fragment form = current(authent);
        assertShows(form.getView().findViewById(R.id.authent_id_field));
        assertShows(form.getView().findViewById(R.id.authent_password_field));
        ((EditText) form.getView().findViewById(R.id.authent_id_field)).setText(login);
        ((EditText) form.getView().findViewById(R.id.authent_password_field)).setText(password);
        form.getView().findViewById(R.id.authent_button_login).performClick();
    }

    /** Logs the member in through the authentication screen and returns the main screen it opens. */
    public static MainActivity logIn(String login, String password) {
        submitLogIn(openAuthentication(), login, password);
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** The list's row at that position, scrolled into view. */
    public static android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The control shows as a user sees it: on screen with a size, and its picture with the description that says it
     * (an image view), its word (a text view's text or hint), or, a layout made a button, a child that shows one.
     */
    public static void assertShows(android.view.View control) {
        String name = control.getResources().getResourceEntryName(control.getId());
        org.junit.Assert.assertTrue(name + " is not shown", control.isShown());
        org.junit.Assert.assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        org.junit.Assert.assertTrue(name + " has no picture or word", says(control));
    }

    private static boolean says(android.view.View view) {
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getDrawable() != null && view.getContentDescription() != null;
        }
        if (view instanceof android.widget.TextView) {
            android.widget.TextView field = (android.widget.TextView) view;
            return field.getText().length() > 0 || (field.getHint() != null && field.getHint().length() > 0);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup layout = (android.view.ViewGroup) view;
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).isShown() && layout.getChildAt(i).getHeight() > 0 && says(layout.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of that view of a row. */
    public static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens My demands and taps the service at that place of its services grid (the list's first row). */
    public static void openDemandService(MainActivity main, int position) {
        main.openSupport();
        settle();
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        settle();
        android.widget.GridView services = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conversation_grid);
        services.getChildAt(position).performClick();
        settle();
    }

    /** Opens the settings menu of the main screen and taps its entry with this title. */
    public static void tapSetting(MainActivity main, int title) {
        main.showSettings();
        settle();
        android.widget.ListView menu = main.findViewById(R.id.settingsList);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            android.widget.TextView item = (android.widget.TextView) menu.getAdapter().getView(i, null, menu);
            if (item.getText().toString().equals(main.getString(title))) {
                menu.performItemClick(item, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no setting " + main.getString(title));
    }

    /** The device is online, as the system tells it: a network with internet and its sticky connectivity broadcast. */
    public static void online() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Logs in as the full member 1000001, no reimbursement filter kept from before, and opens the reimbursements tab. */
    public static MainActivity openRefundsTab() {
        MainActivity main = logIn("1000001", "Henner2024!");
        com.selvivan.henner.core.models.AppSession.getInstance().clearRefundValues();
        main.selectTab(1);
        settle();
        return main;
    }

    /** The texts of every row of the list, each row's texts joined by " | ", scrolled to one by one. */
    public static java.util.List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(rowText(list, i));
        }
        return rows;
    }

    /** The first row of the list whose texts contain this text, scrolled to. */
    public static android.view.View rowWith(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowText(list, i).contains(text)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(text + " is in no row");
    }

    private static String rowText(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        StringBuilder row = new StringBuilder();
        collectTexts(list.findViewHolderForAdapterPosition(position).itemView, row);
        return row.toString();
    }

    private static void collectTexts(android.view.View view, StringBuilder row) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            row.append(row.length() == 0 ? "" : " | ").append(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /** Each test starts as a new process would: no member of an earlier test left in the session. */
    @org.junit.Before
    public void freshSession() {
        com.selvivan.henner.core.models.AppSession.reset();
        // The device speaks English in every test, whatever language an earlier test chose.
        java.util.Locale.setDefault(java.util.Locale.US);
        android.content.res.Resources.getSystem().getConfiguration().setLocale(java.util.Locale.US);
        // The device's keystore (stubs/android), empty as on a new device.
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new stubs.keystore.AndroidKeyStoreStandIn());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * FileProvider keeps the files folder of the first test that used it, and each test has its own. Then, as a device
     * does at start, the manifest's content providers are created (Picasso's gives Picasso.get() its context).
     */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        android.content.Context context = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /** Logs the member in and picks the beneficiary at that place of the choice shown first: the main screen with its tabs. */
    public static MainActivity logInAs(String login, String password, int beneficiary) {
        MainActivity main = logIn(login, password);
        RecyclerView list = main.findViewById(R.id.beneficiary_list);
        list.scrollToPosition(beneficiary);
        await(() -> list.findViewHolderForAdapterPosition(beneficiary)).itemView.performClick();
        settle();
        return main;
    }

    /** The fragment of that tag once it is resumed with its view. */
    public static Fragment shown(FragmentActivity activity, String tag) {
        return await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null ? f : null;
        });
    }

    /** Location on, permission granted, and this last known position (the fused location stand-in). */
    public static void locateAt(double latitude, double longitude) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        com.google.android.gms.location.LocationServices.setLastLocation(here);
    }

    /** The rows of a list view's adapter, as texts. */
    public static java.util.List<String> listRows(android.widget.ListAdapter adapter) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /** Opens the network tab and taps its network chooser's entry at that position (CarteBlanche, ResMed, out-of-network). */
    public static void chooseNetwork(MainActivity main, int position) {
        main.selectTab(2);
        settle();
        androidx.recyclerview.widget.RecyclerView tab = main.findViewById(R.id.partnerList);
        android.widget.GridView networks = await(() -> tab.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.conversation_detail_grid);
        networks.getAdapter().getView(position, null, networks).performClick();
    }

    /** The out-of-network providers of the category at that position, searched on the map around here, then shown as a list. */
    public static androidx.recyclerview.widget.RecyclerView searchNearby(MainActivity main, int category) {
        chooseNetwork(main, 2);
        androidx.recyclerview.widget.RecyclerView categories = shown(main, "pelviFenCategoriesFragment").getView().findViewById(R.id.categories_list);
        await(() -> categories.findViewHolderForAdapterPosition(category)).itemView.performClick();
        shown(main, "pelviFenMapFragment");
        await(() -> com.selvivan.henner.core.models.AppSession.getInstance().getNetworkCares().isEmpty() ? null : true);
        shadowOf(main).clickMenuItem(R.id.menu_search);
        return shown(main, "pelviFenListFragment").getView().findViewById(R.id.pelviFenList);
    }
}
