package com.selvivan.henner.core.push.accengage

import androidx.fragment.app.Fragment

import app.account.fragments.AccountBaseFragment
import app.account.fragments.ContractDetailFragment
import app.account.fragments.MyDocumentsFragment
import app.auth.password.BasicAuthFragment
import app.demands.ConversationListFragment
import app.dashboard.DashboardFragment
import app.obradex.form.presenter.ObradexFormFragment
import app.pelvifen.ProviderListFragment
import com.selvivan.henner.core.ui.refund.list.RefundListFragment

/**
 * Lists nine fragment types. The is checks also match subclasses, so any fragment that extends one
 * of these types counts as eligible.
 */
fun Fragment.isEligibleFragment(): Boolean = this is DashboardFragment || this is ProviderListFragment || this is AccountBaseFragment || this is ContractDetailFragment || this is RefundListFragment || this is ConversationListFragment || this is BasicAuthFragment || this is ObradexFormFragment || this is MyDocumentsFragment
