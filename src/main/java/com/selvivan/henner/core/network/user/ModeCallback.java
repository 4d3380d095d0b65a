/*
 * Handles the reply to submitting a chosen transmission channel. Both outcomes stop the button
 * spinner, log a validate failure or success event under the authentication screen with the label
 * "Choix mode transmission", and toast the server message. On success it also asks the host
 * activity's fragment manager to pop its back stack.
 */
package com.selvivan.henner.core.network.user;

import android.app.Activity;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

public abstract class ModeCallback implements ResponseCallback<String> {
  private final Activity activity;
  private final LoaderButton loaderButton;

  public ModeCallback(Activity activity,
                      final LoaderButton loaderButton) {
    this.activity = activity;
    this.loaderButton = loaderButton;
  }

  @Override
  public void onError(int code, String message) {
    // The spinner is reset before the null check, so it stops even when there is no activity.
    loaderButton.setLoading(false);
    if (this.activity != null) {
      AnalyticsTracker.logEvent(this.activity, NavScreen.Authent.getLabel(), UserAction.ValidateFail.getLabel(), "Choix mode transmission");
      Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onSuccess(String data, String message) {
    loaderButton.setLoading(false);
    if (this.activity != null) {
      AnalyticsTracker.logEvent(this.activity, NavScreen.Authent.getLabel(), UserAction.ValidateSuccess.getLabel(), "Choix mode transmission");
      Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();

      ((BaseAuthentActivity) activity).getSupportFragmentManager().popBackStack(0, 0);
    }
  }
}
