/*
 * Builds the Kodein module that wires the app: it switches five tagged flags to true, then binds
 * presenters, the tab adapter, Lifecycle and the hospital-help domain objects. Presenters use
 * provider, so every lookup constructs a new instance, while HospitalHelpManager is one instance
 * for the whole container. Lifecycle is served by the activity-scoped FragmentTabAdapter, so
 * resolving it needs an Activity bound and returns the same adapter the tab binding gives that
 * activity. All constructor arguments come from instance() by type, so each type must be bound
 * somewhere in the container.
 */
@file:JvmName("AppModule")

package com.selvivan.henner.inter

import android.app.Activity
import app.dornedex.presenter.DorneDexPresenter
import app.dornedex.presenter.DorneDexPresenter2 as ChildProofPresenterImpl
import app.dalbevia.DalbeviaPresenter
import app.dalbevia.DalbeviaPresenterImpl
import com.selvivan.henner.inter.activities.FragmentTabAdapter
import com.selvivan.henner.inter.hospitalhelp.HospitalHelpManager
import com.selvivan.henner.inter.hospitalhelp.HospitalHelpSendController
import com.selvivan.henner.inter.hospitalhelp.datestep.HospitalHelpDateStepPresenter
import com.selvivan.henner.inter.hospitalhelp.datestep.HospitalHelpDateStepPresenterImpl
import com.selvivan.henner.inter.hospitalhelp.form.HospitalHelpFormPresenter
import com.selvivan.henner.inter.hospitalhelp.form.HospitalHelpFormPresenterImpl
import com.github.salomonbrys.kodein.*
import com.github.salomonbrys.kodein.android.androidActivityScope

val module: Kodein.Module = Kodein.Module {
  // Configuration (each constant must override an existing binding)
  constant(tag = "IS_MY_HENNER", overrides = true) with true
  constant(tag = "OBRADEX_SHOW_COUNTRY", overrides = true) with true
  constant(tag = "OBRADEX_SHOW_DETAILED_SPEND_AMOUNT", overrides = true) with true
  constant(tag = "OBRADEX_SHOW_ADVERTISING", overrides = true) with true
  constant(tag = "OBRADEX_CAN_SELECT_COUNTRY_CURRENCY", overrides = true) with true

  // Flows providers
  bind<DorneDexPresenter>() with provider { ChildProofPresenterImpl(instance(), instance(), instance(), instance()) }
  bind<DalbeviaPresenter>() with provider { DalbeviaPresenterImpl(instance(), instance(), instance(), instance(), instance(), instance()) }

  // Screens/Views providers
  bind<FragmentTabAdapter>() with scopedSingleton(androidActivityScope) { FragmentTabAdapter(instance(), instance(), instance<Int>("FRAGMENT_CONTAINER_ID")) }

  // Utils providers
  bind<Lifecycle>() with provider { with(instance<Activity>()).instance<FragmentTabAdapter>() }

  // Domains providers
  bind<HospitalHelpManager>() with singleton { HospitalHelpManager(instance(), instance(), instance()) }
  // Unlike the tab adapter, this auto scope finds its activity context on its own, so callers need
  // no with(activity), yet each activity still gets its own controller.
  bind<HospitalHelpSendController>() with autoScopedSingleton(androidActivityScope) { HospitalHelpSendController(instance(), instance(), instance()) }

  // Features providers
  bind<HospitalHelpDateStepPresenter>() with provider { HospitalHelpDateStepPresenterImpl(instance(), instance(), instance(), instance()) }
  bind<HospitalHelpFormPresenter>() with provider { HospitalHelpFormPresenterImpl(instance(), instance(), instance(), instance(), instance(), instance()) }
}
