package app.fragments;

import org.apache.commons.lang3.StringUtils;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.models.listing.RefundItem;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.refund.RefundField;
import com.selvivan.henner.core.push.NotificationSettings;
import com.selvivan.henner.core.push.accengage.FragmentChecksKt;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.yalantis.ucrop.HennerUCrop;

import app.resources.ResourceIds;
import app.common.DensityUtils;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.PictureScale;
import d.e.a.a.comparators.LocalComparator;
import d.e.a.a.tracking.AnalyticsTracker;
import app.ui.adapters.ServiceCategoryAdapter;
import lib.CoreComponent;
import lib.activities.InjectableActivity;
import lib.injection.InjectionUtils;

import javax.inject.Inject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Base for the app's fragments. It groups refunds by start date into a ListView, runs the
 * permission flow with request code 16, builds date pickers and recycler layouts, and passes
 * images to HennerUCrop. Subclasses are expected to override onPermissionGranted,
 * onPermissionDenied and onEmptyStateChanged.
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Flag that indicates if the last set list of refunds was not empty.
     */
    protected boolean hasData = true;

    /**
     * List view to fill with the refund entries.
     */
    protected ListView listView;

    /**
     * Refunds grouped by date.
     */
    private Map<LocalDate, Set<Refund>> refundsByDate;

    /**
     * Controls whether in-app messages are allowed on the current screen.
     */
    @Inject
    protected NotificationSettings inAppMessages;


    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Construct items to be displayed as {@link ListEntry}.
     *
     * @param map the refunds grouped by date.
     * @return the items to be displayed.
     */
    private List<ListEntry> buildItems(Map<LocalDate, Set<Refund>> map, int errorMsgRes) {
        // An empty map returns the immutable Collections.emptyList(), so callers must not add to
        // the result.
        List<ListEntry> items = new ArrayList<>();

        if (map.isEmpty())
            return Collections.emptyList();

        // Add items to the list.
        for (Map.Entry<LocalDate, Set<Refund>> entry : map.entrySet()) {
            // Each date is followed by its refunds, under a header item formatted with
            // ResourceIds.dateFormat. Date order is the map's iteration order, which
            // LocalComparator sets for the TreeMaps built here. getContext() is dereferenced, so
            // the fragment must be attached.
            items.add(new PlainItem(entry.getKey().toString(getContext().getString(ResourceIds.dateFormat))));

            // Refunds within one date come from a HashSet, so their order is not fixed.
            for (Refund refund : entry.getValue()) {
                items.add(new RefundItem(refund, errorMsgRes));
            }
        }


        return items;
    }

    /**
     * Update the list view with the current refunds.
     */
    private void updateList(int errorMsg) {
        // Nothing happens until the subclass has assigned listView.
        if (listView == null)
            return;

        // -1 is the sentinel value. With it, only refunds matching the session filters are kept,
        // and -1 is still passed on to every RefundItem. Any other value shows all refunds.
        boolean filtered = (errorMsg == -1);
        List<ListEntry> items = buildItems(groupRefunds(filtered),errorMsg);

        // When there are no items, the previous adapter stays attached and the list is only
        // hidden.
        if (!items.isEmpty()) {
            ServiceCategoryAdapter adapter = new ServiceCategoryAdapter(getContext(), items);
            listView.setAdapter(adapter);
        }

        listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        onEmptyStateChanged(items.isEmpty());
    }

    /**
     * Groups the refunds by date, keeping only the ones matching the filters when {@code filtered} is true.
     */
    private Map<LocalDate, Set<Refund>> groupRefunds(boolean filtered) {
        // The map is rebuilt from refundsByDate on every call. refundsByDate starts null, so
        // setRefunds must have run first.
        Map<LocalDate, Set<Refund>> groupped = new TreeMap<>(new LocalComparator(true));

        for (Map.Entry<LocalDate, Set<Refund>> entry: refundsByDate.entrySet()) {
            for (Refund refund : entry.getValue()) {
                // matchesFilter is evaluated first, so it runs for every refund even when no
                // filtering is wanted.
                if (matchesFilter(refund) || !filtered) {
                    Set<Refund> refunds = groupped.get(refund.getStartDate());

                    if (refunds == null) {
                        refunds = new HashSet<>();
                    }

                    refunds.add(refund);
                    // Putting the set back also covers the newly created case; for an existing set
                    // it replaces the entry with itself.
                    groupped.put(refund.getStartDate(), refunds);
                }
            }
        }

        return groupped;
    }

    private boolean matchesFilter(Refund refund) {
        AppSession session = AppSession.getInstance();
        // Filters are read from the AppSession singleton on each call. The casts expect Strings
        // for family and beneficiary and LocalDates for the period; any other type throws
        // ClassCastException.
        String careFamily = (String) session.getRefundValue(RefundField.CARE_FAMILY);
        String beneficiary = (String) session.getRefundValue(RefundField.BENEFICIARY);
        LocalDate periodStart = (LocalDate) session.getRefundValue(RefundField.START_DATE);
        LocalDate periodEnd = (LocalDate) session.getRefundValue(RefundField.END_DATE);

        // A null filter matches anything. Period bounds are inclusive: a refund starting on
        // periodStart and ending on periodEnd matches. The start bound is compared with the
        // refund's start date, and the end bound with its end date.
        return (careFamily == null || careFamily.equals(refund.getCodeFamilleActes())) &&
                (beneficiary == null || beneficiary.equals(refund.getBeneficiary())) &&
                (periodStart == null || !periodStart.isAfter(refund.getStartDate())) &&
                (periodEnd == null || !periodEnd.isBefore(refund.getDateFinSoins()));
    }


    /**
     * When every permission is already held, onPermissionGranted is called directly. Otherwise the
     * permissions are requested with code 16, and the answer arrives in
     * onRequestPermissionsResult. Below API 23 permissions are install-time, so it grants at once.
     */
    public void checkPermissions(String... permissions) {
        List<String> mediaPermissions = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean granted = true;

                // Without a context no check runs and granted stays true.
                if (getContext() != null) {
                    for (String permission : permissions) {
                        // From API 33 the two storage permissions are left out of the check, so a
                        // call passing only those counts as granted.
                        if((!mediaPermissions.contains(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                break;
                            }
                        }
                    }
                }

                if (granted)
                    onPermissionGranted();
                else
                    requestPermissions(permissions, 16);
            }
            else {
                onPermissionGranted();
            }
        }
        catch (IllegalAccessException e) {
            // Reached when the subclass has not overridden onPermissionGranted, whose default
            // throws.
            Log.e(getClass().getSimpleName(), "You should override this method in your BaseFragment implementation!", e);
        }
    }

    protected void openCarteTp(){
        // Both calls need getActivity() to be a BaseActivity2; otherwise the cast throws ClassCastException.
        AnalyticsTracker.logScreen(getActivity(), "Carte TP");
        ((BaseActivity2)getActivity()).openTpCard(true);
    }

    protected Uri copyImageToFile(Intent data, File photo){
        // With no Intent, the existing file is reloaded rotated and written back over itself, and
        // null is returned. With a content Uri, that stream is copied into photo and the Uri is
        // returned.
        if (data == null) {
            ImageUtils.saveBitmapToFile2(ImageUtils.loadRotatedBitmap(photo), photo);
        }
        else if (data.getData() != null) {
            Uri selected = data.getData();
            InputStream is = null;

            try {
                is = getContext().getContentResolver().openInputStream(data.getData());
                FileUtils.writeStreamToFile(is, photo);

                return selected;

            }
            catch (FileNotFoundException e) {
                Log.e(TAG, "File not found: " + selected.getPath());

                // The source Uri is returned even though photo was not written.
                return selected;
            }
        }

        return null;
    }

    /**
     * The default only logs; subclasses override it to show their own empty view.
     */
    protected void onEmptyStateChanged(boolean isEmpty) {
        Log.w(TAG, "Implement this method in your Fragment!");
    }

    /**
     * Bind the text, only show it if is not empty.
     *
     * @param view Text view where to write the value.
     * @param value The value to display.
     */
    protected void bindOptionalText(CustomFontTextView view, String value) {
        // Visibility is decided from the value before the text is set, and the text is set even
        // when the view is hidden.
        int visible = (StringUtils.isBlank(value)) ? View.GONE : View.VISIBLE;
        view.setVisibility(visible);
        view.setText(value);
    }

    /**
     * Re-format a date from the {@link ResourceIds#dateFormat} pattern to the {@link ResourceIds#displayDateFormat} pattern.
     *
     * @param serverDate The date in the {@link ResourceIds#dateFormat} pattern.
     * @return The new formatted date or null if the fragment is not added.
     */
    protected String reformatDate(String serverDate) {
        // getString needs an attached fragment, hence null when detached.
        if (!this.isAdded()) return null;

        DateTimeFormatter current = DateTimeFormat.forPattern(getString(ResourceIds.dateFormat));
        DateTimeFormatter newFormat = DateTimeFormat.forPattern(getString(ResourceIds.displayDateFormat));

        // serverDate must match ResourceIds.dateFormat, otherwise Joda throws
        // IllegalArgumentException.
        return current.parseLocalDate(serverDate).toString(newFormat);
    }

    /**
     * Create a {@link DatePickerDialog} widget.
     *
     * @param view Text view where to write the result.
     * @param format The date format.
     * @param toShow The date to show when the text view is empty; today if null.
     * @param restrictToPast If TRUE the past dates only will be shown.
     * @return The created {@link DatePickerDialog} widget.
     */
    protected DatePickerDialog showDatePicker(final CustomFontTextView view, final String format, LocalDate toShow, boolean restrictToPast) {
        // Getting the default date to display: when the field is empty the given date or today, otherwise the inserted date.
        if (view != null && view.getText() != null && StringUtils.isNotBlank(view.getText().toString())) {
            DateTimeFormatter dtf = DateTimeFormat.forPattern(format);
            // The current text is parsed with the caller's format; a mismatch throws
            // IllegalArgumentException.
            toShow = LocalDate.parse(view.getText().toString(), dtf);
        }
        else if (toShow == null) {
            toShow = LocalDate.now();
        }

        // Create the date picker widget.
        Context context = getActivity();

        if (DensityUtils.isTablet()) {
            // On tablets the dialog is built on a context themed with the Holo light dialog style.
            context = new androidx.appcompat.view.ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // DatePicker and GregorianCalendar months are 0-based, while Joda months are 1-based, so
        // March (3) opens as 2. The dialog is returned unshown, so the caller must call show().
        DatePickerDialog dlgDatePicker = new DatePickerDialog(context, (dp, year, month, day) -> {
            GregorianCalendar gC = new GregorianCalendar(year, month, day);
            LocalDate l = new LocalDate(gC);
            String text = l.toString(format);

            // With a null view the picked date is discarded.
            if (view != null) view.setText(text);

        }, toShow.getYear(), toShow.getMonthOfYear() - 1, toShow.getDayOfMonth());

        if (restrictToPast) {
            LocalDateTime now = LocalDateTime.now();
            // The range runs from now back to the same instant 120 years earlier.
            dlgDatePicker.getDatePicker().setMaxDate(now.toDateTime().getMillis());

            // Limit the date to 120 years in the past.
            LocalDateTime minYear = now.minusYears(120);
            dlgDatePicker.getDatePicker().setMinDate(minYear.toDateTime().getMillis());
        }

        // Return the date picker widget.
        return dlgDatePicker;
    }

    /**
     * Set grid recycler view.
     *
     * @param recyclerView Recycler view where to set the grid layout.
     * @param adapter The adapter to use.
     */
    protected void setupGridRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        int spanCount = 2; // 2 columns
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 takes one of the two columns, so two fit per row; type 0 spans the full
                // row.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 0:
                        return 2;
                    default:
                        return -1;
                }
            }
        });

        setupRecyclerView(recyclerView, gridLayoutManager, adapter);
    }

    public void setupLinearRecyclerView(RecyclerView recyclerViewMyItems, RecyclerView.Adapter adapter) {
        RecyclerView.LayoutManager layoutManagerLinear = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setupRecyclerView(recyclerViewMyItems, layoutManagerLinear, adapter);
    }


    /**
     * Returns {type, selection key}. The type is null when the contract has no details. Primary
     * contracts always use key A; others use key B unless StringUtils.isBlank holds for it, in which case
     * key A is used.
     */
    protected String[] extractContractInfo(Contract contract) {
        AppSession session = AppSession.getInstance();
        String selectType = null;
        String selectItem;

        // Retrieve the contract type.
        if (contract.getCommercialGroup() != null)
            selectType = contract.getCommercialGroup().getType();

        // Retrieve the selection item.
        if (!contract.isCollective() || StringUtils.isBlank(session.getSelectionKeyB()))
            selectItem = session.getSelectionKeyA();
        else
            selectItem = session.getSelectionKeyB();

        return new String[]{selectType, selectItem};
    }

    /**
     * Both values start null, and an empty list returns {null, null}. The first branch takes both
     * values from a contract. Once the condition on the pair fails, only contractType is refilled
     * while it still passes StringUtils.isBlank, and selectionItem stays fixed.
     */
    protected String[] pickContractInfo(List<Contract> contracts) {
        String contractType = null;
        String selectionItem = null;

        // Take the first valid selection item found.
        for (Contract contract : contracts) {
            String[] pair = extractContractInfo(contract);

            // Both NULL: set both.
            if (StringUtils.isBlank(contractType) && StringUtils.isBlank(selectionItem)) {
                contractType  = pair[0];
                selectionItem = pair[1];
            }
            // Keep the contract type if found a valid selection key.
            else if (StringUtils.isBlank(contractType))
                contractType = pair[0];
        }

        return new String[]{contractType, selectionItem};
    }

    /**
     * Display the list of refunds.
     *
     * @param refunds The list of refunds to display.
     * @param resetProbe If true the probe must be reset.
     * @param errorMsg Passed to the refund items; -1 applies the filters.
     */
    protected void setRefunds(List<Refund> refunds, boolean resetProbe, int errorMsg) {
        // Reset the map of refunds.
        if (refundsByDate == null)
            refundsByDate = new TreeMap<>(new LocalComparator(true));
        else
            refundsByDate.clear();

        // hasData reflects the unfiltered input, so it can be true while the filtered list shows
        // nothing. refunds must not be null.
        hasData = !refunds.isEmpty();

        for (Refund refund : refunds) {
            // Same grouping as groupRefunds: refunds that are equal by equals/hashCode collapse
            // into one entry per date.
            Set<Refund> refundSet = refundsByDate.get(refund.getStartDate());

            if (refundSet == null) {
                refundSet = new HashSet<>();
            }

            refundSet.add(refund);
            refundsByDate.put(refund.getStartDate(), refundSet);
        }

        if (resetProbe)
            ((BaseActivity) getActivity().getApplication()).getSessionStore().markChangedAndNotify();

        // Display the list of refunds
        updateList(errorMsg);
    }

    protected void openLocation(double latitude, double longitude) {
        // Coordinates are inserted with String.valueOf, so 48.85 becomes "48.85". startActivity
        // throws ActivityNotFoundException when nothing handles the Uri.
        String url = getString(ResourceIds.locationUrlFormat, String.valueOf(latitude), String.valueOf(longitude));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so inAppMessages is set before onResume. The
        // host must be an InjectableActivity.
        InjectionUtils.create((CoreComponent) ((InjectableActivity) getContext()).getCoreComponent().getValue()).inject(this);
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity2)getActivity()).hideKeyboard();
        ((BaseActivity2)getActivity()).showLoading(false);

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code-16 request sent by checkPermissions is handled; other codes are ignored.
        if (16 == requestCode) {
            // An empty result array, as for a cancelled request, counts as denied.
            boolean granted = grantResults.length > 0;

            // Enable granting only if all permissions are granted.
            for (int permission : grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            try {
                if (granted)
                    onPermissionGranted();
                else
                    onPermissionDenied();
            }
            catch (IllegalAccessException e) {
                Log.e(getClass().getSimpleName(), "You should override this method in your BaseFragment implementation!", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a visible fragment that FragmentChecksKt deems eligible allows in-app messages; a
        // hidden one always disallows them. TAG is the same for every subclass.
        if (isVisible()) {
            Log.d(TAG, "onResume(): Displaying " + getClass().getSimpleName());

            Log.d(TAG, "onResume(): allowInAppMessages: " + FragmentChecksKt.isEligibleFragment(BaseFragment.this));

            inAppMessages.setInAppMessagesAllowed(TAG, FragmentChecksKt.isEligibleFragment(BaseFragment.this));
        }
        else {
            inAppMessages.setInAppMessagesAllowed(TAG, false);
        }
    }

    /**
     * The default throws so that callers catch the missing override and log it.
     */
    protected void onPermissionGranted() throws IllegalAccessException {
        // Override this method in your BaseFragment.
        throw new IllegalAccessException();
    }

    protected void onPermissionDenied() throws IllegalAccessException {
        // Override this method in your BaseFragment.
        throw new IllegalAccessException();
    }

    /**
     * {@link Intent} for updating the specified fragment(s).
     *
     * @param fragmentNumber One or more numbers of fragment to update -> use {@link ReloadableFragment#getFragmentNo()}.
     */
    protected void sendFragmentUpdate(int... fragmentNumber) {
        // In-app messages are disallowed before the update is sent.
        inAppMessages.setInAppMessagesAllowed(TAG, false);

        // Send broadcast to ReloadableFragments.
        Intent broadcastIntent = new Intent("fragmentUpdater");
        // The action "fragmentUpdater" and the "fragmentNo" int array must match what
        // ReloadableFragment.UpdateReceiver reads.
        broadcastIntent.putExtra("fragmentNo", fragmentNumber);

        getActivity().sendBroadcast(broadcastIntent);
    }


    /**
     * Handles the cropping for the given image file.
     * Methods that handle the result of the cropping should be implemented by the child class.
     *
     * @param resultCode 1 to start cropping the image, 69 to read the cropping output.
     * @param photo {@link File} that was selected for cropping.
     * @param fragmentTag {@link Fragment} tag the resulting Uri should be sent to.
     * @param data {@link Intent} data.
     * @param scale {@link PictureScale} with the maximum size dimensions for the resulting image.
     * @return the Uri of the resulting image or null.
     */
    protected Uri handleImageResult(int resultCode, File photo, String fragmentTag, Intent data, PictureScale scale) {
        // photo's Uri is both the crop destination and the fallback return value.
        Uri result = (photo == null) ? null : Uri.fromFile(photo);

        if (resultCode == 1) {
            if (photo == null)
                return null;

            // The source is the picked Uri when there is one, else photo itself, so the crop may
            // read and write the same file.
            Uri selected = this.copyImageToFile(data, photo);
            // The scale values are dimension resource ids, converted here to pixels.
            int maxResWidth = getContext().getResources().getDimensionPixelSize(scale.getPrimarySize());
            int maxResHeight = getContext().getResources().getDimensionPixelSize(scale.getSecondarySize());

            HennerUCrop.Options options = new HennerUCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

            // The crop result goes to the fragment found by fragmentTag. This branch returns
            // photo's Uri at once, not the cropped output.
            HennerUCrop.of((selected == null) ? result : selected, result)
                    .withMaxResultSize(maxResWidth, maxResHeight)
                    .withOptions(options)
                    .start(getContext(), getFragmentManager().findFragmentByTag(fragmentTag));
        }
        else if (resultCode == 69) {
            // Code 69 reads the cropped output from data; any other code returns photo's Uri, or
            // null.
            result = HennerUCrop.getOutput(data);
        }

        return result;
    }

    /** The activity hosting this fragment, or null while detached. */
    protected androidx.fragment.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The activity that analytics screens are logged against. */
    protected android.app.Activity getTrackingContext() {
        return getActivity();
    }
}
