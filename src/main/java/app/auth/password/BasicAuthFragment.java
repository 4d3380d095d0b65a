/*
 * Drives the login screen: a digits-only identifier with a whitespace-free password form, a
 * fingerprint pre-login layout, and a bottom sheet listing services. On view creation it binds
 * views, routes button clicks through one dispatcher and registers a connectivity receiver. That
 * receiver re-runs the network and service-availability check, which toggles a loading overlay
 * that blocks input until the service answers. A validated login first makes sure reference
 * tables, countries and secondary countries are in the shared session, then sends the authenticate
 * request, whose callback stores the user and routes errors by status code. Fingerprint login asks
 * FingerprintCipher to decrypt a stored password; the prepared cipher comes back through
 * initCipher to show the dialog, and results return through the FingerprintListener methods.
 */
package app.auth.password;

import org.apache.commons.lang3.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppFeature;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.MenuCategory;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.receiver.ConnectivityChecker;
import com.selvivan.henner.core.network.receiver.NetworkSignalReceiver;
import com.selvivan.henner.core.network.referenceTable.ReferenceTableLoader;
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.user.AuthenticateCallback;
import com.selvivan.henner.core.push.TagManager;
import com.selvivan.henner.core.push.accengage.ScreenName;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.henner.R;
import app.fragments.BaseFragment;
import app.common.AppPreferences;
import app.common.AuthPreferences;
import app.common.DensityUtils;
import app.common.FingerprintCipher;
import app.common.LocaleHelper;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.ServicesAdapter;
import app.adapters.CircleImageViewHolder;
import app.listeners.EditorDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;

/**
 * Classe représentant le fragment de login
 */


public class BasicAuthFragment extends BaseFragment implements FingerprintDialogFragment.FingerprintListener, FingerprintCipher.CipherInitializer, NetworkSignalReceiver.ConnectivityListener {

    /**
     * Root of the inflated layout; every view lookup in initViews and the setup methods starts
     * here, so it must be set before any of them run.
     */
    private View rootView;

    /**
     * Failure count reported by the fingerprint dialog during decryption. Once it reaches 5,
     * onFingerprintClicked shows the failure dialog instead of starting fingerprint auth. It is
     * also handed to each new dialog so counting resumes where it stopped.
     */
    private int failedFingerprintAttempts = 0;
    private CustomEditText passwordField;
    private LoaderButton loginButton;
    protected CustomEditText loginField;
    private CustomFontTextView forgottenPasswordText;
    private ImageView fingerprintIcon;
    private View loadingOverlay;
    /**
     * Set only on Android M and above in initViews; isFingerprintUsable requires it, so the
     * pre-login layout stays hidden when the sensor check failed at view creation.
     */
    private boolean fingerprintAvailable;
    /**
     * Stays null below Android M. It receives this fragment as its CipherInitializer, so a cipher
     * it prepares is handed back through initCipher.
     */
    private FingerprintCipher fingerprintManager;

    /**
     * Services shown in the bottom sheet, in adapter order; indexOfMenuItem relies on that order
     * to turn an entry into a view holder position.
     */
    protected List<AppFeature> menuItems;
    protected ServicesAdapter menuAdapter;

    private LinearLayout bottomSheetLayout;
    private RecyclerView menuRecyclerView;
    private BottomSheetBehavior bottomSheetBehavior;
    private ImageView sheetToggleImage;
    /**
     * Tracks whether the sheet is open so the toggle icon can be swapped during dragging or
     * settling, before a final state arrives.
     */
    private boolean sheetExpanded;

    private RelativeLayout basicLayout;
    private ImageView fingerprintButton;
    private RelativeLayout preAuthLayout;

    /**
     * Last dialog created by showFingerprintDialog; onFingerprintRetry dismisses it, so a dialog
     * must have been shown before retries are reported.
     */
    private FingerprintDialogFragment fingerprintDialog;

    @javax.inject.Inject
    private TagManager tagManager;

    private LoaderButton preAuthButton;

    /**
     * Created and registered in initViews, unregistered in onDestroyView, so each view creation
     * pairs one registration with one removal.
     */
    private NetworkSignalReceiver networkReceiver;

    // spécialités
    @javax.inject.Inject
    SpecialityReferenceLoader referenceTableManager;

    /**
     * Drops every whitespace character from inserted text; pasting "ab c d" yields "abcd". It
     * always returns the rebuilt string and never null, so the filtered copy replaces the source
     * even when nothing was removed.
     */
    private final InputFilter whitespaceFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder filteredStringBuilder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (!Character.isWhitespace(currentChar)) {
                filteredStringBuilder.append(currentChar);
            }
        }
        return filteredStringBuilder.toString();
    };

    /**
     * Shared handler attached to the fields and buttons while loading, so any tap then retries the
     * connectivity check instead of doing its normal action.
     */
    private final View.OnClickListener clickListener = this::onRetryClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_authent, container, false);
        // Views are bound before the view is returned, so onResume can already switch layouts and
        // clear the password.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in initViews, so connectivity broadcasts stop reaching a
        // destroyed view.
        unregisterNetworkReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar and bottom bar changes apply only under the auth activity; the layout switch and
        // screen tag below run whatever the host.
        if (getHostActivity() instanceof BaseAuthentActivity) {
            BaseAuthentActivity activity = (BaseAuthentActivity) getHostActivity();
            activity.setBottomBarVisible(false);
            activity.setCookieLayoutVisible(false);
            // clean password
            if (passwordField != null) {
                // Clearing on every resume means a typed password is never left in the field after
                // returning to this screen.
                passwordField.setText(null);
            }
            activity.setToolbarTitle(null);
            activity.setToolbarBackgroundColor(ContextCompat.getColor(getHostActivity(), android.R.color.transparent));
            activity.setToolbarTextColor(ContextCompat.getColor(getHostActivity(), R.color.authent_toolbar_text));
        }
        // The fingerprint pre-login layout appears only when every condition in
        // isFingerprintUsable holds; otherwise the classic form is shown.
        switchLayout(isFingerprintUsable());
        tagManager.addTag(ScreenName.AUTHENTICATION.getScreenName());
    }

    /**
     * initialiser le layout
     */
    private void initViews() {
        basicLayout = rootView.findViewById(R.id.basic_authent_layout);
        loginField = rootView.findViewById(R.id.authent_id_field);
        passwordField = rootView.findViewById(R.id.authent_password_field);
        loginButton = rootView.findViewById(R.id.authent_button_login);
        forgottenPasswordText = rootView.findViewById(R.id.authent_forgotten_password_text);
        fingerprintIcon = rootView.findViewById(R.id.authent_fingerprint_icon);
        loadingOverlay = rootView.findViewById(R.id.authent_loading_overlay_layout);

        // Reset before the checks, so a missing context or an older OS leaves fingerprint off and
        // its icon hidden.
        fingerprintAvailable = false;
        if (getContext() != null) {
            Context context = getContext();
            // initialiser le Cipher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintManager = new FingerprintCipher(this);
                fingerprintAvailable = FingerprintCipher.isFingerprintAvailable(context.getApplicationContext());
            }

            //afficher l'icone de l'empreinte digitale si la capteur de l'empreinte est reconnu
            fingerprintIcon.setVisibility(fingerprintAvailable ? View.VISIBLE : View.GONE);
            // drawables icones
            loginField.setDrawables(
                    ContextCompat.getDrawable(context, R.drawable.ic_doctor),
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_close),
                    null
            );
        }

        // ORing in the underline flag keeps the paint flags already set on the text.
        forgottenPasswordText.setPaintFlags(forgottenPasswordText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        preAuthLayout = rootView.findViewById(R.id.pre_authent_layout);
        preAuthButton = rootView.findViewById(R.id.pre_authent_button_login);
        fingerprintButton = rootView.findViewById(R.id.pre_authent_fingerprint_icon);

        // Order matters: setupMenuList reads bottomSheetLayout found by setupBottomSheet, and
        // setupPasswordField needs the pre-auth views looked up just above.
        setupBottomSheet();
        setupMenuList();
        setupPasswordField();

        networkReceiver = new NetworkSignalReceiver();
        networkReceiver.setListener(this);
        // Once registered, onConnectivityChanged calls checkConnectivity whenever a network change
        // broadcast arrives.
        registerNetworkReceiver();
    }

    /**
     * paramétrage du contenu du champ mot passe et vérification des champs
     */
    private void setupPasswordField() {
        // setupPasswordField is also called from setLoadingState(true) to restore the normal
        // listeners, so every step here must give the same result when run again; setters replace
        // listeners and filters rather than adding to them.
        loginField.setClearButton(true);

        loginField.limitLength();

        // Accepts only the digits 0 to 9 and asks for a numeric keyboard; isValidNumber still
        // checks the value range when the form is submitted.
        loginField.setKeyListener(new NumberKeyListener() {
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            protected char[] getAcceptedChars() {
                char[] numericChars = new char[]{
                        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                };

                return numericChars;
            }
        });

        passwordField.lockInput(false, true);
        // remove space
        passwordField.setFilters(new InputFilter[]{whitespaceFilter});
        // The keyboard's done action runs the same validation as the login button.
        passwordField.setOnEditorActionListener(new EditorDoneListener() {
            public void onDone() {
                validateAndLogin(loginField, passwordField);
            }
        });

        // Only the forgotten-password link carries a tracking label; the pre-auth buttons log
        // their own events inside onViewClicked.
        loginButton.setOnClickListener(createTrackingClickListener(null));
        forgottenPasswordText.setOnClickListener(createTrackingClickListener("Picto aide"));
        preAuthButton.setOnClickListener(createTrackingClickListener(null));
        fingerprintButton.setOnClickListener(createTrackingClickListener(null));
        fingerprintIcon.setOnClickListener(createTrackingClickListener(null));
    }

    /**
     * créer le listener du clic
     *
     * @param gaLabel libellé de tracking, ou null
     */
    private View.OnClickListener createTrackingClickListener(final String gaLabel) {
        // Every wrapped view goes through onViewClicked, which picks the action by view id and
        // then logs the label if there is one.
        return v -> onViewClicked(gaLabel, v);
    }

    /**
     * Vérifier si le bouton du clavier numérique est cliqué
     *
     * @param loginField    champ identifiant
     * @param passwordField champ mot de passe
     */
    private void validateAndLogin(CustomEditText loginField, CustomEditText passwordField) {
        // Without a BaseActivity2 host the method returns before reading the fields, so no login
        // is attempted.
        if (getActivity() instanceof BaseActivity2) {
            loginField.setError(null);
            passwordField.setError(null);

            ((BaseActivity2) getActivity()).hideKeyboard();
        } else {
            return;
        }
        // Both fields are checked even when the first fails, so both errors can show at once; the
        // identifier is checked last, so focus lands on it when both fail. Example: empty
        // identifier and empty password give two errors and focus on the identifier.
        boolean cancelLogin = false;
        View focusView = null;
        String login = loginField.getText().toString();
        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.authent_error_password));
            focusView = passwordField;
            cancelLogin = true;
        }
        if (TextUtils.isEmpty(login)) {
            loginField.setError(getString(R.string.authent_error_login_missing));
            focusView = loginField;
            cancelLogin = true;
        } else if (!isValidNumber(login)) {
            loginField.setError(getString(R.string.authent_error_invalidLogin));
            focusView = loginField;
            cancelLogin = true;
        }

        if (!cancelLogin) {
            // Only reached when the password is non-empty and the identifier parses within range.
            proceedToLogin();
        } else if (focusView != null) {
            focusView.requestFocus();
        }
    }

    /**
     * Vérifier si le contenu de l'identifiant est entre 0 et 9999999999
     *
     * @param number contenu de l'identifiant
     * @return true si le contenu de l'identifiant est entre 0 et 9999999999
     */
    private boolean isValidNumber(String number) {
        boolean validNumber;
        try {
            // "0123" parses to 123 and passes; an 11-digit value like "12345678901" exceeds
            // 9999999999 and fails; a value too large for a long throws and is rejected in the
            // catch.
            long id = Long.parseLong(number);
            validNumber = id >= 0 && id <= 9999999999L;
        } catch (NumberFormatException e) {
            validNumber = false;
        }
        return validNumber;
    }

    private void setupBottomSheet() {
        bottomSheetLayout = rootView.findViewById(R.id.authent_bottom_sheet);
        // The behavior is read from the layout params of the sheet, which must be a child of a
        // coordinator layout for this call to succeed.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        sheetToggleImage = bottomSheetLayout.findViewById(R.id.menu_bar_drawer_toggle);
        sheetToggleImage.setOnClickListener(this::toggleBottomSheet);

        // Posted so the peek height and expanded state are applied after the sheet has been laid
        // out.
        bottomSheetLayout.post(this::showBottomSheet);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (getContext() == null) {
                    return;
                }
                // The toggle icon shows "expand" while collapsed and "collapse" while expanded;
                // the context check skips updates once the fragment is detached.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        sheetExpanded = false;
                        sheetToggleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_expand));

                        break;
                    }
                    case BottomSheetBehavior.STATE_DRAGGING:
                    // During a drag or settle the flag flips ahead of the final state so the icon
                    // already shows the next action; a later COLLAPSED or EXPANDED callback sets
                    // the flag explicitly and corrects any mismatch.
                    case BottomSheetBehavior.STATE_SETTLING: {
                        if (sheetExpanded) {
                            sheetToggleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_expand));
                        } else {
                            sheetToggleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_collapse));
                        }
                        sheetExpanded = !sheetExpanded;

                        break;
                    }
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        sheetExpanded = true;
                        sheetToggleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_collapse));
                        break;
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });


        // Cacher le menu après 2s
        new Handler().postDelayed(this::collapseBottomSheet, 2000);
    }

    /**
     * paramétrer le layout pour l'affichage du loading : désactiver ou activer
     *
     * @param idleState true si le loading est désactivé
     */
    private void setLoadingState(boolean idleState) {

        // set loading overlay
        loadingOverlay.setVisibility(idleState ? View.GONE : View.VISIBLE);
        // The retry zone only reacts while loading; in idle state its listener is removed.
        loadingOverlay.findViewById(R.id.authent_loading_retry_layout)
                .setOnClickListener(idleState ? null : clickListener);
        // set layout transparency
        if (getHostActivity() != null) {
            // The activity dims its own layout in step with this fragment.
            getHostActivity().setLayoutAlpha(idleState);
        }
        // Half transparency marks both forms as disabled while the overlay is shown.
        preAuthLayout.setAlpha(idleState ? 1f : 0.5f);
        basicLayout.setAlpha(idleState ? 1f : 0.5f);

        // Removing focusability blocks typing while loading; the fields then get clickListener
        // below, so a tap on them retries.
        loginField.setFocusable(idleState);
        passwordField.setFocusable(idleState);
        passwordField.setFocusableInTouchMode(idleState);
        loginField.setFocusableInTouchMode(idleState);

        loginField.setOnClickListener(idleState ? null : clickListener);
        passwordField.setOnClickListener(idleState ? null : clickListener);

        if (idleState) {
            // Reinstalls the normal listeners that the loading branch replaced with clickListener.
            setupPasswordField();
        } else {
            loginButton.setOnClickListener(clickListener);
            forgottenPasswordText.setOnClickListener(clickListener);
            preAuthButton.setOnClickListener(clickListener);
            fingerprintButton.setOnClickListener(clickListener);
        }

        // handle network care
        int pelviFenIndex = indexOfMenuItem(AppFeature.NETWORK_CARE);
        // Position of the network care entry in the menu, or -1 when it is not in menuItems.
        if (pelviFenIndex != -1) {
            // Returns null when that row is not currently bound, for example scrolled off or not
            // yet laid out, in which case its state is left unchanged.
            CircleImageViewHolder vh = (CircleImageViewHolder) menuRecyclerView.findViewHolderForAdapterPosition(pelviFenIndex);
            if (vh != null) {
                if (vh.getRootLayout() != null) {
                    vh.getRootLayout().setAlpha(idleState ? 1 : 0.3f);
                }
                if (idleState) {
                    // Idle state restores opening the service; during loading the row behaves like
                    // the retry button.
                    vh.itemView.setOnClickListener(this::onPelviFenClicked);
                } else {
                    vh.itemView.setOnClickListener(clickListener);
                }
            }
        }

        // Each state change gives the activity a chance to handle a pending URI.
        if (getHostActivity() instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) getHostActivity()).processPendingUri();
        }
    }

    /**
     * Paramétrer le Layout du menu
     */
    private void setupMenuList() {
        // Without a context no list is built and menuItems stays unset.
        if (getContext() == null) {
            return;
        }

        menuRecyclerView = bottomSheetLayout.findViewById(R.id.authent_services_menu_list);
        menuRecyclerView.setHasFixedSize(false);
        menuRecyclerView.setNestedScrollingEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(menuRecyclerView.getContext(),
                layoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.border_menu_divider);
        // Fails with a NullPointerException right away if the divider drawable cannot be loaded,
        // instead of at drawing time.
        Objects.requireNonNull(divider);
        dividerItemDecoration.setDrawable(divider);

        menuRecyclerView.addItemDecoration(dividerItemDecoration);
        menuRecyclerView.setLayoutManager(layoutManager);

        // Protected hook: subclasses can supply other entries and adapter.
        setupMenu(menuRecyclerView);
    }

    private void restoreSavedLogin() {
        // A saved employee code wins over the saved login; the login is used only when no code is
        // stored.
        final String savedLogin = AppPreferences.getPreviousEmployeeCode() == null
                ? AppPreferences.getPreviousLogin()
                : AppPreferences.getPreviousEmployeeCode();

        // Nothing is filled in when the saved value is null or empty, and the field check covers
        // calls made before views exist.
        if (StringUtils.isNotEmpty(savedLogin) && loginField != null) {
            loginField.setText(savedLogin);
        }
    }

    private FingerprintCipher.InvalidationListener createFingerprintCallback() {
        // Adapts handleFingerprintError to the listener interface; only an invalidated key leads
        // to a dialog.
        return this::handleFingerprintError;
    }

    /**
     * Retourner l'activité
     *
     * @return BaseAuthentActivity
     */
    protected BaseAuthentActivity getHostActivity() {
        // Returns null for any other host, so the instanceof checks on its result also act as null
        // checks.
        return getActivity() instanceof BaseAuthentActivity
                ? (BaseAuthentActivity) getActivity() : null;
    }

    private int indexOfMenuItem(AppFeature menuItem) {
        // Compares by reference against the list built in setupMenu, which must have run first
        // since menuItems is read directly.
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i) == menuItem) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Vérifier si l'authentification par empreinte est utilisable
     */
    private boolean isFingerprintUsable() {
        // True only when all hold: Android M or later, an attached context, a sensor available
        // now, fingerprint enabled by the user, a stored encrypted password, and a sensor found at
        // view creation.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() != null
                && FingerprintCipher.isFingerprintAvailable(getContext().getApplicationContext())
                && AuthPreferences.isFingerprintEnabled()
                && AuthPreferences.getPreviousPassword() != null && fingerprintAvailable;
    }

    protected void setupMenu(RecyclerView menuRecyclerView) {
        // These two features are excluded from the sheet's menu list.
        List<AppFeature> hiddenApps = new ArrayList<>();
        hiddenApps.add(AppFeature.HENNER_PASS);
        hiddenApps.add(AppFeature.LOGIN);
        menuItems = MenuCategory.MENU.excluding(hiddenApps);
        menuAdapter =
                new ServicesAdapter(getContext(), menuItems) {
                };
        menuRecyclerView.setAdapter(menuAdapter);
    }

    private void onPelviFenClicked(View v) {
        if (menuAdapter != null) {
            // Opens the network care service through the adapter; a null adapter means the menu
            // was never built and the tap is ignored.
            menuAdapter.openService(AppFeature.NETWORK_CARE);
        }
    }

    private void handleFingerprintError(FingerprintCipher.CipherFailure failure) {
        // Any other failure kind is ignored here without a message.
        if (failure == FingerprintCipher.CipherFailure.INVALIDATED_KEY) {
            showErrorDialog(getString(R.string.authent_fingerprint_keyInvalidated), null);
        }
    }

    /**
     * Clic sur une vue selon l'id
     *
     * @param gaLabel tracking label
     * @param v       la vue cliqué
     */
    private void onViewClicked(String gaLabel, View v) {
        // getHostActivity returns null for other hosts, so clicks are ignored unless the fragment
        // sits in the auth activity.
        if (getHostActivity() instanceof BaseAuthentActivity) {
            if (v.getId() == R.id.authent_forgotten_password_text) {
                onForgottenPasswordClicked();
            } else if (v.getId() == R.id.authent_button_login) {
                validateAndLogin(loginField, passwordField);
            } else if (v.getId() == R.id.pre_authent_button_login) {
                AnalyticsTracker.logEvent(getContext(),
                        NavScreen.Preauthent.getLabel(),
                        UserAction.Click.getLabel(),
                        "Connexion classique");
                // The pre-auth "classic" button only reveals the form; no login is sent.
                switchLayout(false);
            } else if (v.getId() == R.id.authent_fingerprint_icon) {
                onFingerprintClicked();
            } else if (v.getId() == R.id.pre_authent_fingerprint_icon) {
                AnalyticsTracker.logEvent(getContext(),
                        NavScreen.Preauthent.getLabel(),
                        UserAction.Click.getLabel(),
                        "Connexion empreinte");
                onFingerprintClicked();
            } else {
                // Unknown ids are only logged; the tracking label below is still sent.
                Log.e("basicAuthentFragment", "No click listener implemented for this view id : "
                        + v.getId());
            }
            // The label is logged after the action, whichever branch ran.
            if (gaLabel != null) {
                AnalyticsTracker.logEvent(getContext(),
                        NavScreen.Authent.getLabel(),
                        UserAction.Click.getLabel(),
                        gaLabel);
            }
        }
    }

    private void onRetryClicked(View v) {
        // Passing true writes the no-network message into the overlay when there is no connection.
        checkConnectivity(true);
    }

    private void onRetryDialogConfirmed(DialogInterface dialog, int selection) {
        // Called from the dialog's OK button after an enrollment failure, so the activity
        // continues its flow with the login button.
        resetLoginButton();
    }

    /**
     * Démarrer l'authentification par empreinte
     */
    private void startFingerprintAuth() {
        // The null cipher argument starts decryption setup; a null return means setup failed and a
        // toast is shown. The version check short-circuits, so fingerprintManager is never touched
        // below M, where it is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && fingerprintManager.decryptPassword(null, createFingerprintCallback()) == null) {
            // something went wrong
            Toast.makeText(getContext(), "error", Toast.LENGTH_LONG).show();
        }
    }

    private void resetLoginButton() {
        // Hands the login button to the activity's loadBeneficiaries.
        if (getHostActivity() instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) getHostActivity()).loadBeneficiaries(loginButton);
        }
    }

    private void loadReferenceTables() {
        // Steps run in order: reference table, then countries, then cities by country, then
        // doLogin. Login starts only after the last request succeeds, and a null countries list
        // ends the chain without a login.
        if (getHostActivity() instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) getHostActivity()).showLoading(true);
            new ReferenceTableLoader(getActivity()) {
                @Override
                public void onDialogDismissed() {
                    // Hides the activity's loading indicator when the loader's dialog closes.
                    if (getHostActivity() instanceof BaseAuthentActivity) {
                        ((BaseAuthentActivity) getHostActivity()).showLoading(false);
                    }
                }

                @Override
                public void onSuccess(ReferenceTable response, String tag) {
                    // A null table is not stored, yet the chain still goes on to countries.
                    if (response != null) {
                        AppSession.getInstance().setReferenceTable(response);
                    }

                    HennerNetClient.getInstance(BasicAuthFragment.this.getActivity()).fetchCountries(new ResponseCallback<List<Country>>() {
                        @Override
                        public void onError(int status_code, String error_message) {
                            showErrorDialog();
                        }

                        @Override
                        public void onSuccess(List<Country> countries, String tag) {
                            if (countries != null) {

                                // Countries are stored before the next request, so they are in the
                                // session even if the cities request fails.
                                AppSession.getInstance().setCountries(countries);
                                HennerNetClient.getInstance(BasicAuthFragment.this.getActivity())
                                        .fetchCitiesByCountry(new ResponseCallback<List<Country>>() {
                                            @Override
                                            public void onError(int status_code, String error_message) {
                                                showErrorDialog();
                                            }

                                            @Override
                                            public void onSuccess(List<Country> countries, String tag) {
                                                // Stored without a null check, unlike the two
                                                // earlier results.
                                                AppSession.getInstance().setSecondaryCountries(countries); // Injection des countries récupérées
                                                // The fields are read at this point, so their
                                                // current text is what gets sent.
                                                doLogin(loginField, passwordField);
                                            }
                                        });
                            }
                        }
                    });
                }
            }.subscribe();
        }
    }

    private void onFingerprintClicked() {
        // Stays true in every branch that shows a dialog, so each information dialog is logged
        // once below.
        boolean displayInformationPopup = true;
        if (AuthPreferences.isFingerprintEnabled()) {
            if (AuthPreferences.getPreviousPassword() == null) {
                // empreinte purgée
                showErrorDialog(getString(R.string.authent_fingerprint_not_available), null);
            } else if (failedFingerprintAttempts < 5) {
                displayInformationPopup = false; //on demande l'appui de l'empreinte
                startFingerprintAuth();
            } else {// blocage après 5 essais
                showErrorDialog(getString(R.string.authent_fingerprint_failed), null);
            }
        } else if (AuthPreferences.isFingerprintEnabled() || !AuthPreferences.isFingerprintSuggested()) {
            // empreinte pas encore proposée
            showErrorDialog(getString(R.string.authent_fingerprint_not_enabled), null);
        } else {
            // empreinte proposée mais pas activée
            showErrorDialog(getString(R.string.authent_fingerprint_notEnabled), null);
        }

        if (displayInformationPopup) {
            AnalyticsTracker.logEvent(getContext(),
                    NavScreen.Authent.getLabel(),
                    UserAction.Click.getLabel(),
                    "Empreinte - affichage popup information");
        }
    }

    /**
     * enregistrer le receiver de la vérification de l'état de connectivité
     */
    private void registerNetworkReceiver() {
        if (getActivity() != null) {
            // Registered on the activity rather than the application context, so it needs a
            // matching unregister before the activity goes away.
            getActivity()
                    .registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Importer la liste des spécialités et envoyer la requête du login
     */
    private void proceedToLogin() {
        // Reference tables are loaded once per session; when missing, the login is deferred until
        // loadReferenceTables' chain finishes.
        if (AppSession.getInstance().getReferenceTable() == null) {
            loadReferenceTables();
            referenceTableManager.register();
        } else {
            doLogin(loginField, passwordField);
        }
    }

    /**
     * afficher la popup d'authentification par empreinte
     *
     * @param cipher  le Cipher à passer au FingerprintManager
     * @param purpose encodage ou décodage
     */
    private void showFingerprintDialog(Cipher cipher, int purpose) {
        // The tag lookup stops a second dialog from stacking, for example after a double tap on
        // the fingerprint icon.
        if (getFragmentManager() != null
                && getFragmentManager().findFragmentByTag("FingerprintDialog") == null) {

            this.fingerprintDialog = FingerprintDialogFragment.newInstance();
            // Passing the current failure count lets the dialog keep counting from earlier
            // attempts.
            fingerprintDialog.setup(purpose, cipher, failedFingerprintAttempts);
            // The target fragment lets the dialog report back to this fragment's
            // FingerprintListener methods.
            fingerprintDialog.setTargetFragment(this, 0);

            fingerprintDialog.show(getFragmentManager(), "FingerprintDialog");
        }
    }

    /**
     * afficher une popup d'infos sur l'authentification par empreinte
     *
     * @param errorMessage le message d'erreur à afficher
     * @param listener     le lister de l'action qui suit le clic
     */
    private void showErrorDialog(String errorMessage, DialogInterface.OnClickListener listener) {
        if (getContext() != null) {
            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(getContext());
            dialogBuilder.setMessage(errorMessage);
            dialogBuilder.setPositiveButton(getString(R.string.btn_ok), listener);
            // Not cancelable, so the dialog closes only through OK, which runs the listener when
            // one is given.
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
        }
    }

    /**
     * Modifier le layout selon le type de l'authentification
     *
     * @param preAuthentVisible true si c'est l'authentification par empreinte digitale
     */
    private void switchLayout(boolean preAuthentVisible) {
        // Exactly one of the two layouts is visible at a time, and each switch is logged as a
        // screen view.
        basicLayout.setVisibility(preAuthentVisible ? View.GONE : View.VISIBLE);
        preAuthLayout.setVisibility(preAuthentVisible ? View.VISIBLE : View.GONE);
        AnalyticsTracker.logScreen(getActivity(), preAuthentVisible ? AppScreen.PreAuthent.getLabel() :
                AppScreen.BasicAuthent.getLabel());
    }

    private void unregisterNetworkReceiver() {
        if (getActivity() != null) {
            // Unregisters the same receiver instance registered in initViews.
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Vérifier la connectivité
     *
     * @param displayDialog dialogue d'alert
     */
    public void checkConnectivity(final boolean displayDialog) {
        // Both guards return silently, so a check triggered while detached or under another host
        // does nothing.
        if (getContext() == null) {
            return;
        }
        final Context context = getContext();
        final BaseAuthentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }

        // Without a network the overlay is shown; the message is only written when asked, so
        // automatic re-checks leave the current text unchanged.
        if (!ConnectivityChecker.isNetworkConnected(context)) {
            setLoadingState(false);
            if (displayDialog) {
                ((TextView) loadingOverlay.findViewById(R.id.authent_loading_retry_message))
                        .setText(getString(R.string.connectivity_problem));
            }
        } else { // check ws availability
            // The login flag is set before the availability request; both callbacks below set it
            // to false again.
            activity.setLoginEnabled(true);
            HennerNetClient.getInstance(getContext())
                    .checkWsAvailability(((BaseAuthentActivity) context).getServiceName(),
                            new ResponseCallback<String>() {
                                @Override
                                public void onError(int status_code, String error_message) {
                                    if (BasicAuthFragment.this.getActivity() != null) {
                                        ((BaseAuthentActivity) BasicAuthFragment.this.getActivity()).setLoginEnabled(false);

                                        // The server's message is preferred; a null or empty one
                                        // falls back to the generic service message.
                                        if (error_message != null && !"".equals(error_message)) {
                                            ((TextView) loadingOverlay.findViewById(R.id.authent_loading_retry_message))
                                                    .setText(error_message);
                                        } else {
                                            ((TextView) loadingOverlay.findViewById(R.id.authent_loading_retry_message))
                                                    .setText(getString(R.string.ws_problem));
                                        }
                                        setLoadingState(false);
                                    }
                                }

                                @Override
                                public void onSuccess(String result, String tag) {
                                    if (BasicAuthFragment.this.getActivity() != null) {
                                        ((BaseAuthentActivity) BasicAuthFragment.this.getActivity()).setLoginEnabled(false);
                                    }

                                    // Success lifts the overlay, which restores the normal
                                    // listeners through setupPasswordField, then prefills the
                                    // saved identifier.
                                    setLoadingState(true);
                                    restoreSavedLogin();
                                }
                            });
        }
    }

    /**
     * Switcher l'état du menu
     *
     * @param v la vue cliqué
     */
    private void toggleBottomSheet(View v) {
        // Any state other than collapsed, including dragging or settling, leads to a collapse.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void showBottomSheet() {
        if (getContext() != null) {
            // 200 dp converted to pixels for the screen density, e.g. 400 px at density 2.
            bottomSheetBehavior.setPeekHeight(DensityUtils.dpToPx(getContext(), 200f));
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Not hideable, so swiping down stops at the peek height instead of removing the sheet.
        bottomSheetBehavior.setHideable(false);

        // Set directly because this state change is made in code before any callback updates the
        // flag.
        sheetExpanded = true;
    }

    private void collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onFingerprintSucceeded(int purpose, androidx.core.hardware.fingerprint.FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Purpose 2 decrypts the stored password to log in; purpose 1 encrypts the password just
        // typed, after a login offered fingerprint.
        switch (purpose) {
            case 2: {
                String encPassword = fingerprintManager.decryptPassword(cryptoObject.getCipher(), createFingerprintCallback());
                if (encPassword != null) {
                    // set password to field
                    passwordField.setText(encPassword);
                    proceedToLogin();
                } else {
                    // something went wrong
                    Toast.makeText(getContext(), "error decrypt", Toast.LENGTH_LONG).show();
                }

                break;
            }
            case 1: {
                // Encrypts the current field text, so the field must still hold the password used
                // for the login.
                String password = passwordField.getText().toString();
                boolean success = fingerprintManager.encryptPassword(password, cryptoObject.getCipher());
                if (success) {
                    resetLoginButton();
                    // The flags change only when encryption succeeds; a failure leaves them as
                    // they were.
                    AuthPreferences.setFingerprintSuggested(true);
                    AuthPreferences.setFingerprintEnabled(true);
                }

                break;
            }
            default:
                // Any other purpose is rejected with an exception.
                throw new IllegalArgumentException("Unknown purpose value:" + purpose);
        }
    }

    @Override
    public void onFingerprintLater(int purpose) {
        // Declining at enrollment records that fingerprint was offered, disables it and clears the
        // stored password, so isFingerprintUsable then returns false.
        if (1 == purpose) {
            resetLoginButton();
            AuthPreferences.setFingerprintSuggested(true);
            AuthPreferences.setFingerprintEnabled(false);
            AuthPreferences.setPreviousPassword(null);
        }
    }

    @Override
    public void onFingerprintRetry(int failCount, int purpose) {

        if (purpose == 2) {
            failedFingerprintAttempts = failCount;
            // Three failures fall back to the classic form; five also show the failure dialog;
            // other counts keep the dialog open for another try.
            switch (failCount) {
                case 3: {
                    switchLayout(false);
                    if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                        fingerprintDialog.dismiss();
                    }
                    break;
                }
                case 5: {
                    if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                        fingerprintDialog.dismiss();
                    }
                    switchLayout(false);

                    showErrorDialog(getString(R.string.authent_fingerprint_failed), null);
                    break;
                }
            }
        } else {
            // Any failure during enrollment disables fingerprint and clears the stored password;
            // the dialog's OK then continues through resetLoginButton.
            if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                fingerprintDialog.dismiss();
            }

            DialogInterface.OnClickListener clickCallback = (dialog, which) -> onRetryDialogConfirmed(dialog, which);
            showErrorDialog(getString(R.string.authent_fingerprint_failed_notEnabled), clickCallback);
            AuthPreferences.setFingerprintSuggested(true);
            AuthPreferences.setFingerprintEnabled(false);
            AuthPreferences.setPreviousPassword(null);
        }
    }

    @Override
    public void initCipher(Cipher cipher, int purpose) {
        // FingerprintCipher hands back the prepared cipher here, and the purpose is forwarded
        // unchanged to the dialog.
        showFingerprintDialog(cipher, purpose);
    }

    protected CustomEditText getLoginField() {
        // Accessor for subclasses.
        return loginField;
    }

    protected CustomEditText getPasswordField() {
        // Accessor for subclasses.
        return passwordField;
    }

    protected void onForgottenPasswordClicked() {
        // The forgotten-password screen opens with the identifier typed so far, and the click is
        // tracked only when it opens.
        if (getContext() != null && getHostActivity() instanceof BaseAuthentActivity) {

            ((BaseAuthentActivity) getHostActivity()).showLoginFragment("firstConnectionForgottenPasswordFragment",
                    loginField.getText().toString());

            AnalyticsTracker.logEvent(getContext(),
                    NavScreen.Authent.getLabel(),
                    UserAction.Click.getLabel(),
                    "Premi\u00e8re connexion / mot de passe oubli\u00e9 ?");
        }
    }

    protected void doLogin(CustomEditText idField, CustomEditText passwordField) {
        // Text is read from this fragment's own fields, and the request carries the app's current
        // language name.
        if (getHostActivity() instanceof BaseAuthentActivity) {

            ((BaseAuthentActivity) getHostActivity()).showLoading(true);

            AnalyticsTracker.logEvent(getHostActivity(),
                    NavScreen.Authent.getLabel(),
                    UserAction.Click.getLabel(),
                    "Connexion");

            HennerNetClient.getInstance(getHostActivity()).authenticate(
                    LocaleHelper.getLanguageName(getHostActivity()),
                    loginField.getText().toString(),
                    this.passwordField.getText().toString(),
                    null,
                    createAuthCallback(getHostActivity()));
        }
    }

    protected ResponseCallback<AuthenticateResponse> createAuthCallback(Activity activity) {
        // The password text is captured when the callback is built, just before the request is
        // sent, and is passed to the base callback together with the fingerprint manager and login
        // button.
        return new AuthenticateCallback(activity, loginButton, fingerprintManager, passwordField.getText().toString()) {
            @Override
            public void onError(int status_code, String error_message) {
                super.onError(status_code, error_message);
                // process error
                onAuthError(status_code, error_message);
            }

            @Override
            public void onSuccess(AuthenticateResponse response, String tag) {
                // Base handling runs first, then the user is stored in the shared session, then
                // the subclass hook runs.
                super.onSuccess(response, tag);
                // saving patient user
                AppSession.getInstance().setUser(response.getUser());
                // process success
                onAuthSuccess(response, tag);

            }
        };
    }

    /**
     * Empty hook that subclasses override to continue after a successful login.
     */
    protected void onAuthSuccess(AuthenticateResponse response, String tag) {
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Passing false keeps automatic re-checks from writing the no-network message.
        checkConnectivity(false);
    }

    protected void onAuthError(int status_code, String error_message) {
        if (getHostActivity() instanceof BaseAuthentActivity) {
            BaseAuthentActivity activity = (BaseAuthentActivity) getHostActivity();
            // One status code clears the password; two others open another login fragment with the
            // typed identifier; any other code only shows the toast.
            if (status_code == -110) {
                passwordField.setText(null);
            } else if (status_code == -130) {
                activity.showLoginFragment("firstConnectionFragment",
                        loginField.getText().toString());
            } else if (status_code == -120) {
                activity.showLoginFragment("forgottenPasswordFragment",
                        loginField.getText().toString());
            }
        }
        // reset fingerprint suggesting by default
        AuthPreferences.setFingerprintSuggested(false);
        // The button spinner stops for every error, whatever the host.
        loginButton.setLoading(false);

        if (getActivity() != null) {
            // The server's message is shown as-is for every error code.
            Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
        }
    }


}
