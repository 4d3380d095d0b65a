/*
 * Shows a fingerprint prompt that, in enroll or sign-in mode, authenticates a caller-supplied
 * cipher and reports to its target fragment through FingerprintListener. The caller calls setup
 * before showing it. onResume then starts sensor listening with a fresh CancellationSignal, and
 * onPause cancels it. Failures, help messages and errors update the retry texts and a cyclic
 * attempt counter. Success plays an animation whose end passes the crypto object back and
 * dismisses the dialog.
 */
package app.auth.password;

import android.animation.Animator;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import javax.crypto.Cipher;

/**
 * Dialog that runs a fingerprint authentication
 */
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Mode to use the dialog in encryption mode
     */
    public static final int MODE_ENROLL = 1;

    /**
     * Mode for the sign-in popup
     */
    public static final int MODE_DECRYPT = 2;

    /**
     * Set through setup to MODE_ENROLL or MODE_DECRYPT; it picks the texts, the analytics labels
     * and which retry callbacks fire.
     */
    private int mode;
    /**
     * Starts from the value given to setup; restartListening moves it through 1 to 5 and back to
     * 1.
     */
    private int attemptState;

    private Button actionButton;
    protected TextView titleView;
    protected ImageView iconView;
    private TextView descriptionView, hintView;

    private FingerprintManagerCompat biometricManager;
    /**
     * Replaced on each listening start; cancelling it ends the current authenticate call.
     */
    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat.CryptoObject cryptoObject;

    /**
     * Application context captured in onCreate, used for the sensor manager, colors and the
     * success title.
     */
    private Context appContext;
    private FingerprintListener listener;

    /**
     * Enroll mode offers a "later" action and shows the hint; sign-in mode offers cancel and hides
     * the hint.
     */
    private void updateTexts() {
        if (mode == MODE_ENROLL) {
            actionButton.setText(ResourceIds.fingerprintLater);
            descriptionView.setText(getString(ResourceIds.fingerprintEnrollDescription));
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(getString(ResourceIds.fingerprintEnrollHint));
        } else {
            actionButton.setText(getString(ResourceIds.fingerprintCancel));
            descriptionView.setText(getString(ResourceIds.fingerprintSignInDescription));
            hintView.setVisibility(View.GONE);
        }
    }

    public static FingerprintDialogFragment newInstance() {
        return new FingerprintDialogFragment();
    }

    /**
     * Runs only while attached, and each call counts as one failed attempt. The counter wraps from
     * 6 to 1 and triggers onFingerprintRetry at 3 in sign-in mode and at 5 in either mode.
     * Starting from 0, the third failure calls back only when signing in, the fifth always does,
     * and the sixth sets the counter back to 1.
     */
    private void restartListening() {
        if (!isDetached() && isAdded()) {
            // The attempt counter cycles from 1 to 5
            if (++attemptState == 6) attemptState = 1;
            if (attemptState == 3 && mode == MODE_DECRYPT) {
                listener.onFingerprintRetry(attemptState, mode);
            } else if (attemptState == 5) {
                listener.onFingerprintRetry(attemptState, mode);
            }
            // retry
            iconView.setImageResource(DrawableIds.fingerprintError);
            titleView.setText(getString(ResourceIds.fingerprintRetryTitle));
            descriptionView.setText(getString(ResourceIds.fingerprintRetryDescription));
            titleView.setTextColor(ContextCompat.getColor(appContext, ColorRes.fingerprintError));
            // rotationBy adds to the current angle, so the icon turns a further quarter turn on
            // every failure.
            iconView.animate().rotationBy(90f).setInterpolator(new OvershootInterpolator(1.4f)).setDuration(500);
        }
    }

    /**
     * The listener hears of success only when the animation ends. dismissAllowingStateLoss then
     * closes the dialog without failing if state was already saved.
     */
    private void showSuccessAnimation() {
        iconView.setImageResource(DrawableIds.fingerprintSuccess);
        titleView.setText(appContext.getResources().getString(ResourceIds.fingerprintSuccessTitle));
        titleView.setTextColor(ContextCompat.getColor(appContext, ColorRes.fingerprintSuccess));
        // Starts from 60 degrees so the icon settles back to 0.
        iconView.setRotation(60);
        iconView.animate().rotation(0).setInterpolator(new DecelerateInterpolator(1.4f)).setDuration(500).
                setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Not used.
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mode == FingerprintDialogFragment.MODE_ENROLL) {
                            AnalyticsTracker.logEvent(getContext(), NavScreen.Fingerprint.getLabel(), UserAction.Click.getLabel(), "Activer");
                        }
                        listener.onFingerprintSucceeded(mode, cryptoObject);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // Not used.
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        // Not used.
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so that the mode, cipher and counter, which come from setup rather than
        // arguments, survive activity recreation.
        setRetainInstance(true);
        appContext = getActivity().getApplicationContext();
        biometricManager = FingerprintManagerCompat.from(appContext);

        // The label reflects the mode only when setup ran before show, as in
        // ChangePasswordFragment.
        String label = (mode == MODE_ENROLL) ? "affichage popup configuration" : "affichage popup connexion";
        AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Empreinte - " + label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touches outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(LayoutIds.fingerprintDialog, container);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sensor; the cancel error this produces is ignored by FingerprintAuthCallback.
        cancellationSignal.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume: a retained instance outlives its target, and a recreated target is
        // a new fragment. The target fragment must implement FingerprintListener, or this cast
        // fails.
        listener = (FingerprintListener) getTargetFragment();
        // Without a crypto object from setup, nothing listens. Exceptions from authenticate are
        // swallowed, which leaves the dialog open without listening.
        cancellationSignal = new CancellationSignal();
        if (cryptoObject != null)
            try {
                biometricManager.authenticate(cryptoObject, 0, cancellationSignal, new FingerprintAuthCallback(), null);
            } catch (IllegalArgumentException | IllegalStateException | SecurityException ignored) {
            }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = (ImageView) view.findViewById(ViewIds.fingerprintIcon);
        titleView = (TextView) view.findViewById(ViewIds.fingerprintTitle);
        hintView = (TextView) view.findViewById(ViewIds.fingerprintHint);
        descriptionView = (TextView) view.findViewById(ViewIds.fingerprintDescription);
        actionButton = (Button) view.findViewById(ViewIds.fingerprintButton);
        // The button reports "later" in either mode, and the target decides what that means;
        // ChangePasswordFragment acts only in enroll mode.
        view.findViewById(ViewIds.fingerprintButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (mode == MODE_ENROLL) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Fingerprint.getLabel(), UserAction.Click.getLabel(), "Plus tard");
                }
                listener.onFingerprintLater(mode);
                dismiss();
            }
        });
        updateTexts();
    }

    /**
     * Setup CryptoObject (Cipher wrapper), mode and starting attempt count
     *
     * @param mode         use the mode for process
     * @param cipher       you need to setup the crypto object with a valid cipher
     * @param attemptState starting attempt count
     */
    public void setup(int mode, Cipher cipher, int attemptState) {
        // Must run before the dialog is shown, since onCreate and onResume read these fields. The
        // cipher is wrapped once and passed back on success.
        this.cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
        this.mode = mode;
        this.attemptState = attemptState;
    }

    /**
     * Callbacks from {@link FingerprintDialogFragment} to its target fragment
     */
    public interface FingerprintListener {
        /**
         * Callback when Fingerprint authentication succeed
         *
         * @param mode
         * @param result CryptoObject for encryption and decryption
         */
        void onFingerprintSucceeded(int mode, FingerprintManagerCompat.CryptoObject result);

        /**
         * Callback when the user clicks the dialog's button
         *
         * @param mode
         */
        void onFingerprintLater(int mode);

        /**
         * Called on the third attempt in sign-in mode and on the fifth attempt in any mode
         *
         * @param attemptState current attempt count
         * @param mode         mode the dialog is used in
         */
        void onFingerprintRetry(int attemptState, int mode);
    }

    /**
     * Maps sensor results to the counter and the texts. Outcomes other than success and
     * cancellation each count as a failed attempt.
     */
    private class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errorCharSequence) {
            super.onAuthenticationError(errorCode, errorCharSequence);
            // Cancellation is not counted. A lockout jumps the counter to 4 unless it is at 5, so
            // the following restartListening lands on 5 and fires onFingerprintRetry; at 5 it
            // wraps to 1 instead.
            if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT &&
                        attemptState != 5)
                    attemptState = 4;
                restartListening();
                // A timeout ends the sensor session, so listening starts again as on resume.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT && isAdded()) {
                    cancellationSignal = new CancellationSignal();
                    biometricManager.authenticate(cryptoObject, 0, cancellationSignal, new FingerprintAuthCallback(), null);
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            restartListening();
        }

        /**
         * Help messages, such as a partial scan, also count as a failed attempt.
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            restartListening();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            showSuccessAnimation();
        }

    }
}
