/*
 * An abstract account screen that builds a tappable menu and asks a primary beneficiary to log out
 * on first access. Rows come from menuItems, one inflated row per entry, and the shared click
 * listener matches a row's tag to open ManageAlertFragment inside MainActivity2. While it exists,
 * the fragment observes the application's appSettings, and its injector lives from onCreate to
 * onDestroy. Subclasses supply three hooks: prepareMenuContainer runs before the rows are added,
 * loadContent runs after them in onViewCreated, and logout runs when the first-access dialog is
 * confirmed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.account.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.fragments.ReloadableFragment
import app.common.AppPreferences
import d.e.a.a.tracking.AnalyticsTracker
import d.e.a.a.tracking.AppScreen
import com.selvivan.henner.core.activities.BaseActivity
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.push.TagManager as InAppTagController
import com.selvivan.henner.core.push.accengage.ScreenName
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.github.salomonbrys.kodein.android.SupportFragmentInjector
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeReference
import java.util.Observable
import java.util.Observer

abstract class AccountBaseFragment :
        ReloadableFragment(),
        Observer,
        SupportFragmentInjector {

    /**
     * One value serves as the map key, the array's tag slot and the value the click listener
     * compares against, so all three stay in step.
     */
    protected val menuKey = 1

    private val menuItemsLazy = lazy {
        // Each entry's array is read by position in addMenuItems: [0] is the label string id, [1]
        // the icon drawable id and [2] the tag set on the row.
        hashMapOf(
                menuKey to
                        arrayOf(
                                ResourceIds.manageAlertsLabel,
                                DrawableIds.manageAlertsIcon,
                                menuKey))
    }

    /**
     * Open so that subclasses can supply their own entries; rows are added in the map's iteration
     * order.
     */
    protected open val menuItems by menuItemsLazy

    private val clickListenerLazy = lazy {
        // The tag was set from slot [2] of the entry, so with the default menu the single row
        // matches menuKey. If the host is not MainActivity2, a click does nothing.
        View.OnClickListener { view ->
            if (view.tag == menuKey) {
                val activity = activity

                if (activity is MainActivity2) {
                    activity.also {
                        // The title is set and reset before the fragment is replaced, so the new
                        // screen appears under the alerts label.
                        it.titleRes = ResourceIds.manageAlertsLabel
                        it.resetTitle()

                        it.replaceFragment(ManageAlertFragment(),
                                null,
                                "manageAlertFragment")
                    }
                }
            }
        }
    }

    protected open val itemClickListener by clickListenerLazy

    /**
     * Filled by initializeInjector in onCreate and released by destroyInjector in onDestroy.
     */
    final override val injector = KodeinInjector()

    /**
     * The binding is resolved through the injector, so inAppTagController is usable only once
     * onCreate has run initializeInjector; onResume reads it after that.
     */
    private val inAppTagControllerDelegate = injector.injector.Instance(AccountBaseFragment.InAppTagControllerToken(), null)

    val inAppTagController by inAppTagControllerDelegate

    /**
     * Does nothing when the fragment has no context. Otherwise it inflates one account row per
     * menu entry, fills its colour, label and icon, and appends it to the container.
     */
    private fun addMenuItems(menuContainerView: LinearLayout) {
        context?.let {
            val inflater = it.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            for (menuItem in menuItems) {
                val clickableView =
                        inflater.inflate(LayoutIds.accountMenuItem, null)

                val menuItemContainer = clickableView.findViewById<LinearLayout>(
                        ViewIds.menuItemContainer)

                val menuItemBgView = menuItemContainer
                        .findViewById<CircleRelativeLayout>(
                                ViewIds.menuItemBackground)

                val menuItemIconView = menuItemContainer
                        .findViewById<ImageView>(
                                ViewIds.menuItemIcon)

                val menuItemNameView = menuItemContainer
                        .findViewById<CustomFontTextView>(
                                ViewIds.menuItemName)

                menuItemContainer.tag = menuItem.value[2]

                menuItemContainer
                        .setOnClickListener(itemClickListener)

                menuItemBgView.setResColor(
                        ColorRes.menuItemBackgroundColor)

                menuItemNameView.text = it.getString(
                        menuItem.value[0])

                menuItemIconView.setImageDrawable(
                        ContextCompat.getDrawable(
                                it,
                                menuItem.value[1]))

                menuContainerView.addView(menuItemContainer)
            }
        }
    }

    private fun showConfirmDialog() {
        // Returns without a dialog when the fragment is not attached to an activity.
        val dialog = AlertDialog.Builder(activity ?: return)
        dialog.setTitle(getString(ResourceIds.firstAccessDialogTitle))
        dialog.setMessage(getString(ResourceIds.firstAccessDialogMessage))
        dialog.setPositiveButton(getString(ResourceIds.firstAccessDialogPositive)) { dialog, which -> onConfirmClicked(dialog, which) }
        dialog.setNegativeButton(getString(ResourceIds.firstAccessDialogNegative)) { dialog, which -> onCancelClicked(dialog, which) }
        // Not cancelable, so back presses and outside taps do not dismiss it and one of the two
        // buttons must be chosen.
        dialog.setCancelable(false)
        val alert = dialog.show()
        // The message view is looked up only after show(), once the dialog's views exist. The safe
        // call covers a lookup that finds nothing.
        val messageText = alert.findViewById<TextView>(ViewIds.dialogMessage)
        messageText?.gravity = Gravity.CENTER
    }

    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        logout()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
    }

    private fun setupMenu(rootView: View?) {
        if (rootView != null) {
            // The subclass hook runs before the container is looked up, shown and filled.
            prepareMenuContainer()

            rootView.findViewById<LinearLayout>(
                    ViewIds.menuContainer).also {
                it.visibility = View.VISIBLE
                addMenuItems(it)
            }
        }
    }

    open fun requestStoragePermissions() {
        // Uses the base class check for both storage permissions; it is open so subclasses can
        // change what is requested.
        checkPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector is set up before any later callback, such as onResume, reads
        // inAppTagController. The observer added here is removed in onDestroy.
        initializeInjector()
         (activity?.application as BaseActivity).appSettings.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(LayoutIds.fragmentAccount, container, false)
        recyclerView = rootView.findViewById(ViewIds.accountRecyclerView)
        // The safe call is null both when there is no current beneficiary and when its contracts
        // are absent, and either case triggers a refresh.
        if (AppSession.getInstance().currentBeneficiary?.contracts == null) {
            refreshData()
        }
        return rootView
    }

    override fun onDestroy() {
        // The injector is released before the superclass teardown. The observer is removed after
        // it.
        destroyInjector()
        super.onDestroy()
         (activity?.application as BaseActivity).appSettings.deleteObserver(this)
    }

    private fun refreshData() {}

    /**
     * Number 4 is the same pager index that onResume checks.
     */
    override fun getFragmentNo() = 4

    override fun onResume() {
        super.onResume()
        activity.let {
            if (it is MainActivity2) {
                // Tracking and the screen tag run only when the pager is showing page 4, the
                // account page, and not when the fragment resumes off-screen.
                if (it.getMainPager()?.currentItem == 4)  {
                    AnalyticsTracker.logScreen(activity!!, AppScreen.Account.label)
                    inAppTagController.addTag(ScreenName.ACCOUNT.screenName)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu(view)
        loadContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun prepareMenuContainer()

    abstract fun logout()

    abstract fun loadContent()

    /**
     * On becoming visible, it may show the first-access dialog. This happens only when the
     * preferences report first access and the current beneficiary id equals the primary one, both
     * being non-null.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            val context = context
            // The preferences name joins the package name and the current beneficiary id, so the
            // first-access flag is kept per beneficiary. For example, "com.x" and 12 give
            // "com.x12", and a null id appends "null".
            AppPreferences.init(context, context?.packageName + "" + AppSession.getInstance().currentBeneficiaryId)
            if (AppPreferences.isFirstAccess()) {
                if (AppSession.getInstance() != null && AppSession.getInstance().currentBeneficiaryId != null && AppSession.getInstance().primaryBeneficiaryId != null) {
                    if (AppSession.getInstance().currentBeneficiaryId == AppSession.getInstance().primaryBeneficiaryId) {
                        showConfirmDialog()
                    }
                }
            }
        }
    }

    /**
     * The refresh is skipped when a settings change arrives while the fragment is detached.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (context != null) {
            refreshData()
        }
    }

    override fun onFragmentUpdated(reason: Int) {
        // The refresh runs before the subclass hook, and the reason argument is not used.
        refreshData()
        onRefreshHook()
    }

    companion object {}

    // Type token used to resolve the InAppTagController binding
    private class InAppTagControllerToken : TypeReference<InAppTagController>()

}
