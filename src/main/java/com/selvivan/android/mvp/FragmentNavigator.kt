package com.selvivan.android.mvp

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows fragments in one container of an activity, each on the back stack under its tag (the
 * [AbstractMvpFragment.getFragmentTag] of an MVP fragment, the class name otherwise).
 */
abstract class FragmentNavigator(protected val context: Context, private val manager: FragmentManager, private val container: Int) {
    abstract fun displayOrRestoreScreenOnActivityCreate(isAppInitialized: Boolean)

    abstract fun resetToHome()

    abstract fun hasMvpFragmentOnTop(fragmentManager: FragmentManager): Boolean

    fun addToBackStackWithoutAnimation(fragment: Fragment) = show(fragment, 0, 0)

    fun addToBackStackWithSlideAnimation(fragment: Fragment) =
        show(fragment, android.R.anim.slide_in_left, android.R.anim.slide_out_right)

    private fun show(fragment: Fragment, enter: Int, exit: Int) {
        val tag = (fragment as? AbstractMvpFragment<*>)?.getFragmentTag() ?: fragment.javaClass.name
        manager.beginTransaction()
            .setCustomAnimations(enter, exit, enter, exit)
            .replace(container, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Pops the top entry at once, so the back stack count is up to date on return. */
    open fun goBack() {
        manager.popBackStackImmediate()
    }

    fun clearBackStack() {
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // The host activity's names for back handling: back is ours while an MVP fragment is on top.
    fun isHandlingBack(fragmentManager: FragmentManager) = hasMvpFragmentOnTop(fragmentManager)

    fun onBackPressed(): Boolean = true.also { goBack() }
}
