/*
 * Creates the refund list fragment; AppNavigator returns a new instance on every call.
 */
package app.resources

import com.selvivan.android.mvp.AbstractMvpFragment

interface FragmentFactory {
    fun createRefundListFragment(): AbstractMvpFragment<*>
}
