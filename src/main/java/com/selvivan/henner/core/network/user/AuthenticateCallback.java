/*
 * Handles the reply to a login request. A complete reply is stored into the shared AppSession and
 * its user identifier is saved as the previous login. When the host is a BaseAuthentActivity,
 * exactly one next step follows, in priority order: forced password change, the first-connection
 * screen, fingerprint enrolment, or loading the beneficiaries. Enrolment needs API 23 or above,
 * FingerprintCipher.isFingerprintAvailable, and isFirstLogin returning true, and it encrypts the
 * password given at construction. A reply without a key, user or identifier stops the button
 * spinner and shows an error toast.
 */
package com.selvivan.henner.core.network.user;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.resources.ResourceIds;
import app.session.mapping.SessionDataMapperKt;
import app.common.AppPreferences;
import app.common.AuthPreferences;
import app.common.FingerprintCipher;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class AuthenticateCallback implements ResponseCallback<AuthenticateResponse> {
  private static final String logTag = "b";
  /**
   * Navigation happens only when this is a BaseAuthentActivity; any other activity gets the
   * session update and nothing more.
   */
  private final Activity activity;
  private final LoaderButton loaderButton;
  private final FingerprintCipher fingerprintCipher;
  /**
   * The plain password is passed on to the change-password screen or encrypted for fingerprint
   * login.
   */
  private final String password;

  public AuthenticateCallback(final Activity activity,
                              final LoaderButton loaderButton,
                              final FingerprintCipher fingerprintCipher,
                              final String password) {
    this.activity = activity;
    this.loaderButton = loaderButton;
    this.fingerprintCipher = fingerprintCipher;
    this.password = password;
  }

  /**
   * Generates the fingerprint key and starts the enrolment that encrypts the password with it.
   */
  private void startFingerprintEnrolment() {
    // Key generation and encryption run only on API 23 and above. If generateAesKey2 returns
    // false, the beneficiaries are loaded instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (fingerprintCipher.generateAesKey2()) {
        fingerprintCipher.encryptPassword(password, null);
      } else {
        ((BaseAuthentActivity) activity).loadBeneficiariesData(loaderButton, false);
      }
    }
  }

  /**
   * Returns true when the identifier differs from the one stored by the last call, or when
   * fingerprint was never suggested and is available. It also overwrites the stored identifier.
   * Example: stored "a" and login "b" gives true and stores "b", so a second login as "b" only
   * returns true through the second condition.
   */
  private boolean isFirstLogin(final String username) {
    boolean sameUser = username.equals(AppPreferences.getPreviousLoginFingerprint());
    AppPreferences.setPreviousLoginFingerprint(username);
    return !sameUser || (!AuthPreferences.isFingerprintSuggested() && FingerprintCipher.isFingerprintAvailable(activity.getApplicationContext()));
  }

  @Override
  @SuppressFBWarnings(value = "DM_EXIT")
  public void onError(int code, String message) {
    // A reply that arrives while the activity is finishing ends the whole process instead of
    // touching a dying UI.
    if (this.activity.isFinishing()) {
      Log.w(logTag, "Network callback while App is in background. Exiting!");
      System.exit(0);
    }
  }

  @Override
  @SuppressFBWarnings(value = "DM_EXIT")
  public void onSuccess(AuthenticateResponse data, String message) {
    if (this.activity.isFinishing()) {
      Log.w(logTag, "Network callback while App is in background. Exiting!");
      System.exit(0);
    }

    // All three values are required: the key and user fill the session, and the identifier is
    // saved as the previous login.
    if (data.getAuthKey() != null && data.getUser() != null && data.getUser().getIdentifier() != null) {
      final AppSession appSession = AppSession.getInstance();

      // The session must be filled before navigating, because the first-connection branch reads
      // the current beneficiary id from it.
      SessionDataMapperKt.applyAuthentication(appSession, data);

      AppPreferences.setPreviousLogin(data.getUser().getIdentifier());

      if (activity instanceof BaseAuthentActivity) {
        // Gestion des nouveaux mots de passe
        if (data.isMustChangePassword()) {
          this.loaderButton.setLoading(false);
          // Recording the identifier here means the next login by the same user is not treated as
          // a new user by isFirstLogin.
          AppPreferences.setPreviousLoginFingerprint(data.getUser().getIdentifier());
          ((BaseAuthentActivity) activity).showChangePasswordFragment(false, password);
        } else {
          if (data.isFirstConnection()) {
            // 1ere connexion : affichage de l'écran de première connexion
            this.loaderButton.setLoading(false);
            ((BaseAuthentActivity) activity).showLoginFragment("firstConnectionFragment", appSession.getCurrentBeneficiaryId());
          } else {
            // isFirstLogin comes last, so short-circuiting means its stored-identifier update runs
            // only when the first two checks pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
              FingerprintCipher.isFingerprintAvailable(activity.getApplicationContext()) &&
              isFirstLogin(data.getUser().getIdentifier())) {
              startFingerprintEnrolment();
            } else {
              // cas standard : chargement des bénéficiaires
              ((BaseAuthentActivity) activity).loadBeneficiariesData(loaderButton, false);
            }
          }
        }
      }
    } else {
      // No later screen will stop the spinner on an incomplete reply, so it is stopped here before
      // the generic error is shown.
      this.loaderButton.setLoading(false);
      Toast.makeText(activity, ResourceIds.authenticationError, Toast.LENGTH_LONG).show();
    }
  }
}
