/*
 * Supplies AppModule's Kodein module to BaseActivity as this activity's dependency definitions.
 */
package com.selvivan.henner.inter.activities;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.inter.AppModule;

import com.github.salomonbrys.kodein.Kodein;

public class HennerInterApplication extends BaseActivity {
  @Override
  protected Kodein.Module getModuleDefinition() {
    return AppModule.getModule();
  }
}
