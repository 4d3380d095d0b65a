/*
 * Authentication screen that swaps fragments in R.id.fragment for each step: login, legal
 * documents, and additional information on first connection. Each step replaces the current
 * fragment, adds itself to the back stack under its own tag and commits allowing state loss. When
 * the session ends it starts SplashActivity and finishes; getNextActivityClass names MainActivity.
 */
package com.selvivan.henner.inter.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.network.appWSAvailability.AppWSAvailabilityCallback;
import com.selvivan.henner.inter.authentication.FirstConnectionFragment;
import com.selvivan.henner.inter.authentication.LoginFragment;
import com.henner.R;

import app.auth.password.LegalDocumentsFragment;

public class AuthentActivity extends BaseAuthentActivity {

  @Override
  protected void checkWsAvailability() {
    // Passes this activity for both arguments, with the same service string that getServiceName
    // returns.
    new AppWSAvailabilityCallback(this, this, "3.1.1").requestAvailability();
  }

  @Override
  public void showBasicAuthFragment() {
    // Skipped while finishing, so no fragment is committed to an activity that is going away.
    if (!isFinishing()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment fragment = new LoginFragment();

      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.fragment, fragment, "basicAuthentFragment");
      transaction.addToBackStack("basicAuthentFragment");
      // commitAllowingStateLoss lets the commit run even after state is saved; the change may then
      // be lost if the activity is restored.
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  protected void onAuthentRequested() {
    // Gives the toolbar label a leading icon before the legal documents step is shown.
    toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, 2131230945), null, null, null);

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = new LegalDocumentsFragment();

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragment, fragment, "dispatchFragment");
    transaction.addToBackStack("dispatchFragment");
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void onSessionEnded() {
    final Intent intent = new Intent(AuthentActivity.this, SplashActivity.class);
    AuthentActivity.this.startActivity(intent);
    // Finishing removes this screen, so back does not return to authentication.
    finish();
  }

  public void showAdditionalInformation(String login, String password) {
    toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, 2131230944), null, null, null);
    toolbarLabel.setText(getString(R.string.authent_toolbar_additional_information));

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = new FirstConnectionFragment();
    Bundle arguments = new Bundle();
    // The login and password reach FirstConnectionFragment as arguments under keyLogin and
    // keyPassword, the keys that fragment must read.
    arguments.putString("keyLogin", login);
    arguments.putString("keyPassword", password);
    fragment.setArguments(arguments);

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragment, fragment, "additionalInformationFragment");
    transaction.addToBackStack("additionalInformationFragment");
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected Class getNextActivityClass() {
    return MainActivity.class;
  }

  @Override
  public String getAuthorityPrefix() {
    return "com.henner";
  }

  @Override
  public String getServiceName() {
    return "3.1.1";
  }
}
