package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.salomonbrys.kodein.TypesKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.ui.refund.list.RefundListFragment;
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubData;
import stubs.server.StubServer;

/** Steps of the e-claim screens shared by the tests of that area (C8-C22). */
public final class EclaimSteps {

    private EclaimSteps() {
    }

    /** The server's e-claims data (stubs/server/eclaims.json as loaded), to read or set up a case. */
    public static JsonObject eclaims(StubServer server) {
        return server.data().root().getAsJsonObject("demandesRemboursement");
    }

    /** A label or message of the server's data in the language the app asks in. */
    public static String serverText(JsonElement label) {
        return StubData.text(label, StubData.language(AppSession.getInstance().getLanguage()));
    }

    /** A message of the e-claims stand-in, as the app gets it. */
    public static String message(StubServer server, String key) {
        return serverText(eclaims(server).getAsJsonObject("messages").get(key));
    }

    /** The label of a country in the reference data the app holds (loaded in the language of its session). */
    public static String countryLabel(String code) {
        return AppSession.getInstance().getReferenceTable().findCountryByCode(code).getLabel();
    }

    /** The e-claim settings and e-claims of a member on the server. */
    public static JsonObject account(StubServer server, String memberId) {
        return eclaims(server).getAsJsonObject("membres").getAsJsonObject(memberId);
    }

    /** Logs in the member with e-claims (1000001) and starts an e-claim; returns the main screen. */
    public static MainActivity startEclaimAsMember() {
        MainActivity main = AppTest.logIn("1000001", "Henner2024!");
        startEclaim(main);
        return main;
    }

    /**
     * Opens the reimbursements tab and starts an e-claim as its header's e-claim button does (the
     * header row shows once the reimbursements are loaded); returns the screen it opens.
     */
    public static Fragment startEclaim(MainActivity main) {
        refundList(main).onHeaderInfoClick();
        AppTest.settle();
        return AppTest.current(main);
    }

    /** Opens an e-claim of the reimbursements tab as its row does; returns the screen it opens. */
    public static Fragment openEclaim(MainActivity main, ObradexItem row) {
        refundList(main).onObradexClicked(row);
        AppTest.settle();
        return AppTest.current(main);
    }

    private static RefundListFragment refundList(MainActivity main) {
        main.selectTab(1);
        return AppTest.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RefundListFragment && fragment.isResumed()) {
                    return (RefundListFragment) fragment;
                }
            }
            return null;
        });
    }

    /** An instance from the app's container, as the screens get it. */
    public static <T> T instance(MainActivity main, Class<T> type) {
        @SuppressWarnings("unchecked")
        T instance = (T) main.getInjector().kodein().getValue().getContainer()
                .nonNullProvider(new com.github.salomonbrys.kodein.Kodein.Bind(TypesKt.TT(type), null)).invoke();
        return instance;
    }

    /** The view of that id on the screen shown, the list scrolled until it is bound. */
    public static <T extends View> T view(FragmentActivity activity, int id) {
        return AppTest.await(() -> {
            View root = AppTest.current(activity).getView();
            View found = root.findViewById(id);
            if (found == null) {
                for (RecyclerView list : lists(root)) {
                    for (int position = 0; found == null && position < list.getAdapter().getItemCount(); position++) {
                        list.scrollToPosition(position);
                        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        list.layout(0, 0, 1080, 1920);
                        found = list.findViewById(id);
                    }
                }
            }
            @SuppressWarnings("unchecked")
            T view = (T) found;
            return view;
        });
    }

    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> lists = new ArrayList<>();
        if (root instanceof RecyclerView) {
            lists.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lists.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return lists;
    }

    /** The texts of the visible text views on the screen shown (lists laid out tall enough to show all rows). */
    public static List<String> texts(FragmentActivity activity) {
        View root = AppTest.current(activity).getView();
        for (RecyclerView list : lists(root)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void type(FragmentActivity activity, int id, String text) {
        EditText field = view(activity, id);
        field.setText(text);
        AppTest.settle();
    }

    public static void click(FragmentActivity activity, int id) {
        view(activity, id).performClick();
        AppTest.settle();
    }

    /** Answers the file picker the app opened with a file of that name and content. */
    public static void pickFile(Activity activity, String name, byte[] content) throws IOException {
        Intent picker = AppTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                : shadowOf(activity).getNextStartedActivityForResult().intent);
        File file = new File(activity.getFilesDir(), name);
        Files.write(file.toPath(), content);
        // a picker answers with a content URI, as the app's own file provider gives one
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(content));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        AppTest.settle();
    }

    /** On the e-claim form: one invoice of that amount for the first beneficiary, with one named PDF. */
    public static void fillInvoice(MainActivity main, String claimName, String amount) throws IOException {
        AppTest.assertShows(view(main, R.id.et_obradex_name));
        type(main, R.id.et_obradex_name, claimName);
        AppTest.assertShows(view(main, R.id.et_obradex_form_amount));
        type(main, R.id.et_obradex_form_amount, amount);
        AppTest.assertShows(view(main, R.id.invoiceTagsValue));
        click(main, R.id.invoiceTagsValue);
        RecyclerView beneficiaries = view(main, R.id.beneficiary_selector_list);
        beneficiaries.getChildAt(0).performClick();
        click(main, R.id.beneficiary_selector_confirm_button);
        attachDocument(main);
    }

    /** On the e-claim form: attaches a PDF named "Invoice" to the first invoice. */
    public static void attachDocument(MainActivity main) throws IOException {
        click(main, R.id.obradexAttachmentButton);
        pickFile(main, "invoice.pdf", "%PDF-1.4 invoice".getBytes());
        type(main, R.id.cet_attachment, "Invoice");
        click(main, R.id.saveButton);
    }
}
