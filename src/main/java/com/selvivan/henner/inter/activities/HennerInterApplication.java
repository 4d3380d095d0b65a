package com.selvivan.henner.inter.activities;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.inter.AppModule;

import modules.AppUtils;

/**
 * Gives BaseActivity this app's module definition from AppModule.
 */
public class HennerInterApplication extends BaseActivity {
  @Override
  protected AppUtils.ModuleDefinition getModuleDefinition() {
    return AppModule.getModule();
  }
}
