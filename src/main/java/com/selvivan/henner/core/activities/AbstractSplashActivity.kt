/*
 * Runs the splash screen: it sets up a per-activity injector, drops repeat launcher starts, then
 * either shows a blocking error dialog on older Android versions or sets up preferences and locale
 * and loads reference data. The reference table, countries and cities are fetched as a chain of
 * nested callbacks, each result stored in AppSession. An error at any step, or a null country
 * list, ends the chain early, and each of these endings calls goToNextScreen, which starts the
 * subclass's intent with the launch URI copied over and closes the splash. Push events from the
 * injected receiver are forwarded on new intents, resume and pause.
 */
package com.selvivan.henner.core.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.resources.AttrIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.common.AppPreferences
import app.common.FileUtils
import app.common.LocaleHelper
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.referenceTable.ReferenceTable
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback
import com.selvivan.henner.core.network.referenceTable.ReferenceTableLoader
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader
import com.selvivan.henner.core.push.NotificationSettings
import com.selvivan.henner.core.push.ActivityCallbacks
import com.github.salomonbrys.kodein.android.AppCompatActivityInjector
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.KodeinInjector

abstract class AbstractSplashActivity : AppCompatActivity(), AppCompatActivityInjector {

    /**
     * The delegates below are filled when initializeInjector() runs in onCreate, so none of them
     * may be read before that call.
     */
    final override val injector = KodeinInjector()
    private val pushMessageEventReceiver by injector.instance<ActivityCallbacks>()
    private val pushMessageController by injector.instance<NotificationSettings>()
    private val resMedPartnerTypeSpecialityReferenceRequest by injector.instance<SpecialityReferenceLoader>()

    private var errorDialogBuilder: AlertDialog.Builder? = null

    /**
     * Set to true only in the else branch of initPreferencesAndLocale; below API 23 that method
     * never runs, so the flag stays false.
     */
    private var defaultLocaleUnavailable: Boolean = false

    /**
     * A subclass that overrides this without calling super skips setUp, so no data loads and
     * nothing here calls goToNextScreen.
     */
    protected open fun onReady() {
        setUp()
    }

    protected fun isDefaultLocaleUnavailable(): Boolean {
        return defaultLocaleUnavailable
    }

    protected open fun initPreferencesAndLocale() {

        // Preferences are set up before the locale is read; setUp calls init again with the same
        // arguments.
        AppPreferences.init(this, null)
        AppSession.getInstance().setMaxCount(resources.getInteger(AttrIds.maxCount))
        // When the default locale cannot be initialized, the user locale is not applied, the
        // default language is used and isDefaultLocaleUnavailable() returns true.
        if (LocaleHelper.initDefaultLocale(this)) {
            LocaleHelper.applyUserLocale(this)
        } else {
            AppSession.getInstance().setLanguage(getString(ResourceIds.defaultContractId))
            defaultLocaleUnavailable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers this activity with the activity scope by hand, ahead of initializeInjector(),
        // since the callbacks registered in CoreApplication fire only inside super.onCreate.
        androidActivityScope.lifecycleManager.onActivityCreated(this, savedInstanceState)
        initializeInjector()
        super.onCreate(savedInstanceState)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Launched again from the launcher while a task already exists: keep the running task
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            // Example: tapping the launcher icon sends ACTION_MAIN with CATEGORY_LAUNCHER; if this
            // activity is not the task root, it finishes at once without a layout or any loading.
            // Other intents go on as normal.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        setContentView(LayoutIds.activitySplash)
        // Below API 23 only the dialog is shown: no preferences, locale, push settings or
        // navigation, and its OK button finishes the activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showConnectionErrorDialog()
        } else {
            initPreferencesAndLocale()
            // In-app messages and push are switched off before onReady; nothing in this class
            // turns them back on.
            pushMessageController.setInAppMessagesAllowed(AbstractSplashActivity::class.java.simpleName, false)
            pushMessageController.setPushEnabled(false)
            onReady()
        }
    }

    private fun showConnectionErrorDialog() {
        // Skips the dialog when the window is already going away, e.g. after the launcher check
        // above has called finish().
        if (!isFinishing && !isDestroyed) {
            errorDialogBuilder = AlertDialog.Builder(this)
            errorDialogBuilder!!.setMessage(getString(ResourceIds.errorMessage))
            errorDialogBuilder!!.setPositiveButton(getString(ResourceIds.ok)) { _, _ -> finish() }
            // Not cancelable, so OK, which finishes the activity, is the only way out.
            errorDialogBuilder!!.setCancelable(false)
            errorDialogBuilder!!.show()
        }
    }

    private fun setUp() {
        AppPreferences.init(this, null)
        // Temp directories are cleared before any loading begins.
        FileUtils.deleteTempDirs(this)
        loadReferenceTable()
        // Runs right after subscribe() returns, without waiting for the reference chain to finish.
        resMedPartnerTypeSpecialityReferenceRequest.register()
    }

    private fun loadReferenceTable() {
        object : ReferenceTableLoader(this) {
            override fun onError(errorCode: Int, message: String) {
                goToNextScreen()
            }

            override fun onSuccess(result: ReferenceTable?, message: String) {
                // A null table is not stored, but the country fetch still runs.
                if (result != null) AppSession.getInstance().setReferenceTable(result)
                HennerNetClient.getInstance(this@AbstractSplashActivity.applicationContext).fetchCountries(object : ResponseCallback<List<Country>> {
                    override fun onError(errorCode: Int, message: String?) {
                        goToNextScreen()
                    }

                    override fun onSuccess(result: List<Country>?, message: String?) {
                        // With a null country list, cities are never fetched and navigation
                        // happens at once.
                        if (result != null) {
                            AppSession.getInstance().setCountries(result)
                            HennerNetClient.getInstance(this@AbstractSplashActivity.applicationContext).fetchCitiesByCountry(object : ResponseCallback<List<Country>> {
                                override fun onError(errorCode: Int, message: String?) {
                                    goToNextScreen()
                                }

                                override fun onSuccess(result: List<Country>?, message: String?) {
                                    // Stored even when null, so the session's secondary list may
                                    // be null after this.
                                    AppSession.getInstance().setSecondaryCountries(result)
                                    goToNextScreen()
                                }
                            })
                        } else {
                            goToNextScreen()
                        }
                    }
                })
            }
        }.subscribe()
    }

    /**
     * Copies only the data URI, not extras or action. Example: a deep link opened with a URI
     * passes that same URI to the next activity; a plain launch passes none.
     */
    private fun copyIntentData(copyTo: Intent): Intent {
        val copyFrom = intent
        if (copyFrom != null) {
            val data = copyFrom.data
            if (data != null) {
                copyTo.data = data
            }
        }
        return copyTo
    }

    protected abstract fun createNextIntent(): Intent

    protected fun goToNextScreen() {
        val intent = createNextIntent()
        startActivity(copyIntentData(intent))
        // Finishing after startActivity takes the splash off the back stack, so Back does not
        // return to it.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is not passed to the push receiver.
        if (intent != null) {
            pushMessageEventReceiver.onNewIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        pushMessageEventReceiver.onResume()
    }

    override fun onPause() {
        // Pause is forwarded before super.onPause, the reverse of onResume, where it follows
        // super.
        pushMessageEventReceiver.onPause()
        super.onPause()
    }
}
