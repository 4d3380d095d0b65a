/*
 * Uses a fragment navigator as a Lifecycle: start calls support on the topmost fragment, while
 * stop and release push the hospital-help date-step and form screens onto the back stack without
 * animation.
 */
package com.selvivan.henner.inter.activities

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.resources.AppNavigator
import com.selvivan.henner.inter.Lifecycle
import com.selvivan.henner.inter.demands.ConversationListFragment
import com.selvivan.henner.inter.hospitalhelp.datestep.HospitalHelpDateStepFragment
import com.selvivan.henner.inter.hospitalhelp.form.HospitalHelpFormFragment

class FragmentTabAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    containerId: Int
) : AppNavigator(context, fragmentManager, containerId), Lifecycle {

    override fun start() {
        // The last fragment must be a ConversationListFragment, otherwise the cast throws.
        val demandListFragment = fragmentManager.fragments[fragmentManager.fragments.lastIndex] as ConversationListFragment
        demandListFragment.callSupport()
    }
    override fun stop() {
        addToBackStackWithoutAnimation(HospitalHelpDateStepFragment())
    }
    override fun release() {
        addToBackStackWithoutAnimation(HospitalHelpFormFragment())
    }
}
