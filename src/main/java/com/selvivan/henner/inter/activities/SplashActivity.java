package com.selvivan.henner.inter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvivan.henner.core.activities.AbstractSplashActivity;
import com.henner.R;

public class SplashActivity extends AbstractSplashActivity {

    @Override
    protected Intent createNextIntent() {
        // The flag is true when the default locale could not be initialised, and the
        // authentication screen then offers language configuration.
        Intent intent = new Intent(this, AuthentActivity.class);
        intent.putExtra("showLanguageConfiguration", isDefaultLocaleUnavailable());
        return intent;
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Hidden after the superclass finishes its ready handling.
        findViewById(R.id.splash_tv_title).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
