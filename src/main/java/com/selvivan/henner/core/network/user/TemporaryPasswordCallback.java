/*
 * Handles the reply to a temporary-password request and then drives the choice of transmission
 * channel. On success it saves the contact as the previous login and logs the event under the
 * forgot-password or authentication screen. It then submits the only offered channel directly, or
 * shows a single-choice dialog listing each channel's description. Submission goes through
 * HennerNetClient.submitTransmissionChoice with a ModeCallback, which handles the final reply. The
 * channel picked in the dialog is kept in a field between list clicks and the validate button.
 */
package com.selvivan.henner.core.network.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.user.ContactChannel;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.resources.AttrIds;
import app.resources.ColorRes;
import app.resources.ResourceIds;
import app.resources.StyleRes;
import app.common.AppPreferences;
import app.common.DensityUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.Map;

public abstract class TemporaryPasswordCallback implements ResponseCallback<AskTemporaryPasswordResponse> {
  protected final Activity activity;
  private final LoaderButton loader;
  private final String contact;
  private final String trackingName;
  private final boolean forgotPassword;
  private final String password;
  /**
   * Set by list clicks and read by the validate button; it is null until a row is picked and is
   * never reset afterwards.
   */
  private ContactChannel selectedMode;

  /**
   * @param activity       the activity using the callback
   * @param loader         button animated during network call
   * @param contact        contact (login)
   * @param trackingName   tag for Analytics Tracking
   * @param forgotPassword true if activity is password recovery
   * @param password       password sent along with the chosen mode
   */
  public TemporaryPasswordCallback(Activity activity,
                                   final LoaderButton loader,
                                   final String contact,
                                   final String trackingName,
                                   final boolean forgotPassword,
                                   final String password) {
    super();
    this.activity = activity;
    this.loader = loader;
    this.contact = contact;
    this.trackingName = trackingName;
    this.forgotPassword = forgotPassword;
    this.password = password;
  }

  /**
   * @param modes array to transform
   * @param modeDescriptions descriptions of each mode
   * @return string array corresponding to mode descriptions.
   */
  private String[] labelsFor(ContactChannel[] modes, Map<ContactChannel, String> modeDescriptions) {
    // Labels keep the order of modes, so the index reported by a click maps back through
    // modes[which]. For example, modes [A, B] give labels [descA, descB], and index 1 selects B.
    String[] res = new String[modes.length];

    int id = 0;
    for (ContactChannel channelMode : modes) {
      res[id] = modeDescriptions.get(channelMode);
      id++;
    }
    return res;
  }

  private void sendWithMode(final String contact, final ContactChannel transmissionChannel, final String oldPassword) {
    // The spinner is restarted for the second request; the ModeCallback built below stops it on
    // either outcome.
    loader.setLoading(true);
    HennerNetClient.getInstance(this.activity)
      .submitTransmissionChoice(contact, transmissionChannel, forgotPassword, oldPassword, new ModeCallback(activity, loader) {
      });
  }

  @Override
  public void onError(int code, String message) {
    loader.setLoading(false);
    if (this.activity != null) {
      // Failures are logged under the screen matching forgotPassword, with trackingName as the
      // label.
      AnalyticsTracker.logEvent(this.activity, forgotPassword ? NavScreen.ForgotPwd.getLabel() : NavScreen.Authent.getLabel(), UserAction.ValidateFail.getLabel(), trackingName);
      Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
  }

  public void showModeChoice(final String contact, final Map<ContactChannel, String> modeDescriptions) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.alertDialogTheme);

    final CustomFontTextView title = new CustomFontTextView(activity);
    title.setText(activity.getString(ResourceIds.chooseModeTitle));
    title.setTextColor(ContextCompat.getColor(activity, ColorRes.primaryText));

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(0, 0, 0, 0);
    int padding = DensityUtils.dpToPx(activity, 24);
    title.setPadding(padding, padding, padding, 0);
    title.setTextStyle(AttrIds.textStyle);
    title.setLayoutParams(params);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

    builder.setCustomTitle(title);

    // With no channels the dialog only shows a message and has no validate button, so nothing is
    // sent.
    if (modeDescriptions.isEmpty()) {
      builder.setMessage(activity.getString(ResourceIds.noModeAvailable));
    } else {
      // Toujours accompagné d'un bouton valider
      final ContactChannel[] modes = modeDescriptions.keySet().toArray(new ContactChannel[0]);
      // Passing -1 preselects no row, so selectedMode keeps its earlier value until the user taps
      // one.
      builder.setSingleChoiceItems(labelsFor(modes, modeDescriptions), -1, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          selectedMode = modes[which];
        }
      });


      builder.setPositiveButton(ResourceIds.validate, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
          // Validating without a pick simply closes the dialog and sends nothing.
          if (selectedMode == null) {
            return;
          }
          sendWithMode(contact, selectedMode, password);
        }
      });
    }

    builder.create().show();
  }


  @Override
  public void onSuccess(AskTemporaryPasswordResponse data, String message) {
    loader.setLoading(false);
    if (this.activity != null) {
      // The contact is saved before the channel is handled, so it persists even if the user
      // abandons the dialog.
      AppPreferences.setPreviousLogin(contact);
      AnalyticsTracker.logEvent(this.activity, forgotPassword ? NavScreen.ForgotPwd.getLabel() : NavScreen.Authent.getLabel(), UserAction.ValidateSuccess.getLabel(), trackingName);

      Map<ContactChannel, String> modeDescriptions = data.getTransmissionModes();
      // Exactly one channel skips the dialog; zero or several go to showModeChoice, where zero
      // shows the no-mode message.
      if (modeDescriptions.size() == 1) {
        ContactChannel unique = modeDescriptions.keySet().iterator().next();
        sendWithMode(contact, unique, password);
      } else {
        showModeChoice(this.contact, modeDescriptions);
      }
    }
  }


}
