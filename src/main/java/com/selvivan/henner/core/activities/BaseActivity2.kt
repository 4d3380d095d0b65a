/*
 * Gives the app's activities a shared base that swaps screens as fragments in one layout container
 * and keeps a custom toolbar title label in step with them. Most show methods follow one pattern:
 * build the fragment, put its inputs in a Bundle, replace the container content, push a named back
 * stack entry, set the toolbar label, then commit. Network-backed actions call showLoading(true),
 * then showLoading(false) in each callback before they open a fragment, launch an intent or show
 * an error. Routing helpers take a Context, initialise AppPreferences first, then pick a screen
 * from stored authorization flags. A cookie consent check compares stored timestamps with the
 * current time and shows or hides a banner overlay.
 */
package com.selvivan.henner.core.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.henner.R
import app.auth.password.ChangePasswordFragment
import app.common.AppPreferences
import app.common.FileUtils
import app.core.findByCode
import app.fragments.ListFragment
import app.health.forms.AllergyEditFragment
import app.health.forms.AllergyFragment
import app.health.forms.AllergyListFragment
import app.health.forms.HealthCguFragment
import app.health.forms.HealthHomeFragment
import app.health.forms.HealthMenuFragment
import app.health.forms.NewsDetailsFragment
import app.health.forms.NewsFragment
import app.health.forms.ProfileDisplayFragment
import app.health.forms.ProfileEditFragment
import app.health.forms.QuizzCguFragment
import app.health.forms.QuizzDetailsFragment
import app.health.forms.QuizzListFragment
import app.health.forms.TpCardFragment
import app.health.forms.TreatmentEditFragment
import app.health.forms.TreatmentListFragment
import app.health.forms.TreatmentPictureFragment
import app.health.forms.VaccineEditFragment
import app.health.forms.VaccineListFragment
import app.health.forms.WebViewFragment
import app.info.GdprFragment
import app.info.PresentationFragment
import app.info.WebPageFragment
import app.listeners.Dismissable
import app.pelvifen.PelviFenCategoriesFragment
import app.pelvifen.PelviFenDetailsFragment
import app.pelvifen.PelviFenFragment
import app.pelvifen.PelviFenMapFragment
import com.selvivan.henner.core.fragments.packageconsumption.PdfDocumentFragment
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.health.Allergy
import com.selvivan.henner.core.models.health.AllergyCategory
import com.selvivan.henner.core.models.health.Treatment
import com.selvivan.henner.core.models.health.Vaccine
import com.selvivan.henner.core.models.pelviFen.PelviFen
import com.selvivan.henner.core.models.resMed.DocumentPDF
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback
import com.selvivan.henner.core.network.member.MemberInformationsCallback
import com.selvivan.henner.core.network.referenceTable.ReferenceTableLoader
import com.selvivan.henner.core.network.response.KalixiaResponse
import com.selvivan.henner.core.network.response.SanteClairResponse
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.selvivan.henner.core.views.widgets.LoaderButton
import cookies.consent.CookieManagementSharePreferenceHelper
import com.github.salomonbrys.kodein.android.AppCompatActivityInjector
import lib.activities.InjectableActivity
import java.util.ArrayList
import kotlin.math.abs
import org.joda.time.LocalDateTime

abstract class BaseActivity2 : AppCompatActivity(), Dismissable, AppCompatActivityInjector, InjectableActivity {
    var navigationEnabledFlag: Boolean = false
    /**
     * Most title and drawable methods below write to this label, so a subclass must assign it
     * before calling them; reading it unassigned throws UninitializedPropertyAccessException.
     */
    protected lateinit var toolbarLabel: CustomFontTextView
    lateinit var searchView: CustomFontTextView
    lateinit var newsSearch: CustomFontTextView
    /**
     * setupToolbar does not assign this field, so setToolbarBackgroundColor only works once a
     * subclass has set it.
     */
    protected lateinit var toolbar: Toolbar
    open lateinit var titleView: CustomFontTextView
    /**
     * Overlay that updateCookieBanner shows or hides; it must be assigned before that call.
     */
    lateinit var frlOverlayCookie: FrameLayout


    abstract fun getAuthorityPrefix(): String

    /**
     * Sets up the activity's Kodein injector (kodein-android's initializeInjector).
     */
    fun refreshKodein() = initializeInjector()

    /**
     * Releases the activity's Kodein injector (kodein-android's destroyInjector).
     */
    fun destroyKodein() = destroyInjector()


    /**
     * Installs the toolbar found by id as the support action bar and turns off its own title, up
     * arrow and home icon, leaving toolbarLabel as the visible title. If supportActionBar is null,
     * nothing more is changed.
     */
    open fun setupToolbar(@IdRes id: Int) {
        setSupportActionBar(findViewById<Toolbar>(id))
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false)
            actionbar.setDisplayHomeAsUpEnabled(false)
            actionbar.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * Fragments are shown in the layout's one container, R.id.fragment (ViewIds.fragmentContainer);
     * the screens opened here name it R.id.home_content.
     */
    override fun <T : View?> findViewById(@IdRes id: Int): T {
        return super.findViewById(if (id == R.id.home_content) R.id.fragment else id)
    }

    /**
     * Hide keyboard
     */
    fun hideKeyboard() {
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Called with true before each network request here and with false in every callback path,
     * errors included; each subclass decides how the loader looks.
     */
    abstract fun showLoading(show: Boolean)


    fun setTitle(title: String) {
        toolbarLabel.text = title
    }

    open fun setTitleRes(@StringRes title: Int) {
        toolbarLabel.setText(title)
    }

    /**
     * The toolbar title shown by toolbarLabel, as setTitle.
     */
    fun setToolbarTitle(title: String?) {
        toolbarLabel.text = title
    }

    /**
     * Fetches a URL and an API key, then opens the categories fragment with both in its arguments.
     */
    fun openKalixia() {
        showLoading(true)
        HennerNetClient.getInstance(baseContext).fetchKalixiaUrl(object : ResponseCallback<KalixiaResponse?> {

            override fun onSuccess(data: KalixiaResponse?, message: String?) {
                showLoading(false)

                // A null response only hides the loader; no screen or message follows.
                if (data != null) {
                    try {
                        val url: String? = data.getUrl()
                        val apiKey: String? = data.getApiKey()
                        val fragmentManager = supportFragmentManager
                        val fragment: Fragment = PelviFenCategoriesFragment()
                        val args = Bundle()
                        // The categories type 5 and the two fetched values reach the fragment
                        // under these argument keys.
                        args.putInt("pelviFenCategoriesType", 5)
                        args.putString("kalixiaUrl", url)
                        args.putString("kalixiaApiKey", apiKey)
                        fragment.arguments = args
                        val transaction = fragmentManager.beginTransaction()
                        // The tag and back stack name are the same ones showPelviFenCategories
                        // uses.
                        transaction.replace(R.id.home_content, fragment, "pelviFenCategoriesFragment")
                        transaction.addToBackStack("pelviFenCategoriesFragment")
                        transaction.commit()
                    } catch (e: Exception) {
                        // Any exception while building or committing the transaction becomes a
                        // short error toast rather than a crash.
                        Toast.makeText(baseContext, baseContext.getString(R.string.kalixia_error), Toast.LENGTH_SHORT).show()
                    }

                }
            }

            override fun onError(code: Int, message: String) {
                showLoading(false)
                Toast.makeText(baseContext, baseContext.getString(R.string.kalixia_error), Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Fetches a URL and opens it with an ACTION_VIEW intent, handing the user to whatever activity
     * can show it.
     */
    fun openSanteClair() {
        showLoading(true)
        HennerNetClient.getInstance(baseContext).fetchSanteClairUrl(object : ResponseCallback<SanteClairResponse?> {

            override fun onSuccess(data: SanteClairResponse?, message: String?) {
                showLoading(false)

                if (data != null) {
                    try {
                        val user = data.getSanteClairUrl()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(user))
                        startActivity(intent)
                    } catch (e: Exception) {
                        // A failure while parsing the URL or starting the intent, such as
                        // ActivityNotFoundException when nothing can handle it, shows the error
                        // toast.
                        Toast.makeText(baseContext, baseContext.getString(R.string.sante_clair_error), Toast.LENGTH_SHORT).show()
                    }

                }
            }

            override fun onError(code: Int, message: String) {
                showLoading(false)
                Toast.makeText(baseContext, baseContext.getString(R.string.sante_clair_error), Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Hands this activity, the button and the loading flag to a MemberInformationsCallback
     * subclass that receives the member information result; isLoading defaults to true.
     */
    fun loadBeneficiariesData(button: LoaderButton?, isLoading: Boolean? = true) {
        HennerNetClient.getInstance(this).fetchMemberInformations(object : MemberInformationsCallback(this, button, isLoading) {

        })
    }

    /**
     * Same request, with isLoading left at its default of true.
     */
    fun loadBeneficiaries(button: LoaderButton?) {
        loadBeneficiariesData(button)
    }

    fun loadReferenceTable() {
        // The anonymous loader hides this activity's loader when its dialog is dismissed;
        // subscribe() is called on the new loader at once.
        object : ReferenceTableLoader(this) {
            override fun onDialogDismissed() {
                this@BaseActivity2.showLoading(false)
            }
        }.subscribe()
    }

    /**
     * Returns true only after opening the map fragment for a matching category. With no reference
     * table in the session it returns false with no message; with a table but no match it shows a
     * toast and returns false. category must not be null, since !! throws NullPointerException.
     */
    protected open fun searchPelviFen(category: String?): Boolean {
        val referenceTable = AppSession.getInstance().referenceTable
        if (referenceTable != null) {
            // Copies the session's category list into a new ArrayList before searching it with
            // findByCode.
            val categories = ArrayList<GenericKeyValueItem>(referenceTable.categoriesPrestatairesHorsReseau)
            val foundCategory: GenericKeyValueItem? = categories.findByCode(category!!)
            if (foundCategory != null) {
                // The map fragment receives the found category and type 0.
                showPelviFenFragment("pelviFenMapFragment", foundCategory, 0)
                return true
            } else {
                Toast.makeText(applicationContext, getString(R.string.address_not_fount_error), Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    fun showErrorDialog(message: String) {
        // When the activity is finishing, neither the loader nor the dialog is touched.
        if (!isFinishing) {
            showLoading(false)

            // The dialog cannot be cancelled with back or an outside touch; only the OK button,
            // whose listener does nothing more, closes it.
            val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
            dialog.setTitle(getString(R.string.informations))
            dialog.setMessage(message)
            dialog.setPositiveButton(getString(R.string.ok)) { _, _ -> }
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Shows the overlay while consent is absent or expired and hides it otherwise; the check
     * itself may clear stored consent (see isCookieConsentExpired).
     */
    fun updateCookieBanner(cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper) {
        val cookieExpiryFlag = isCookieConsentExpired(cookieManagementSharePreferenceHelper)
        if (cookieExpiryFlag) {
            frlOverlayCookie.visibility = View.VISIBLE
        } else {
            frlOverlayCookie.visibility = View.GONE
        }
    }

    /**
     * Uses -1 as the stored value for no choice. With both at -1 it returns true. With only one
     * choice recorded, it returns true once that choice is more than NO_OF_DAYS whole days old,
     * and then clears the stored state. With both timestamps set it returns false, so that state
     * never expires here.
     */
    private fun isCookieConsentExpired(helper: CookieManagementSharePreferenceHelper): Boolean {
        val accCookieTimestamp = helper.getAcceptedCookiesLastTimestamp() // Last accepted cookie value
        val refCookieTimestamp = helper.getRefusedAllCookiesLastTimestamp()

        // Check if both timestamps are -1 (indicating the user has not interacted with the banner)
        if (accCookieTimestamp == -1L && refCookieTimestamp == -1L) {
            return true
        }

        // Current instant in milliseconds since the epoch, taken through Joda-Time in the default
        // time zone.
        val nowTimeStamp = LocalDateTime.now().toDateTime().millis
        return if (accCookieTimestamp == -1L) {
            // Dividing milliseconds by 86,400,000 truncates to whole days: a refusal 180.9 days
            // old gives 180, which is not over 180, so it stays valid, while 181 days expires. abs
            // counts a timestamp in the future by its distance from now.
            val daysSinceRefused = abs((nowTimeStamp - refCookieTimestamp) / (1000 * 60 * 60 * 24))

            val isExpired = daysSinceRefused > NO_OF_DAYS
            // Resetting both timestamps to -1 sends the next check into the first branch, so it
            // keeps returning true until the user chooses again.
            if (isExpired) resetCookieState(helper)
            isExpired
        } else if (refCookieTimestamp == -1L) {
            // Same day arithmetic for an accepted choice: accepted 181 days ago gives 181 > 180,
            // so it expires and is reset.
            val daysSinceAccepted = abs((nowTimeStamp - accCookieTimestamp) / (1000 * 60 * 60 * 24))
            val isExpired = daysSinceAccepted > NO_OF_DAYS
            if (isExpired) resetCookieState(helper)
            isExpired
        } else {
            // Both choices recorded (neither is -1): treated as not expired, and nothing is reset.
            false
        }
    }

    /**
     * Puts the helper back in the no-choice state and turns off the audience and operation
     * consents.
     */
    private fun resetCookieState(helper: CookieManagementSharePreferenceHelper) {
        helper.setAcceptedCookiesLastTimestamp(-1)
        helper.setRefusedAllCookiesLastTimestamp(-1)
        helper.setAcceptedCookieAudience(false)
        helper.setAcceptedCookieOperation(false)
    }

    fun setupLabelDrawable() {
        // The arrow is set as the label's start drawable; the padding comes from a dimension
        // resource truncated to whole pixels by toInt().
        val drawableRight = ContextCompat.getDrawable(this, R.drawable.switcher_arrow)
        toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRight, null, null, null)
        toolbarLabel.compoundDrawablePadding = resources.getDimension(R.dimen.home_label_padding).toInt()
    }

    open fun openNews() {
        val fragmentManager = supportFragmentManager
        val newsFragment = NewsFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, newsFragment, "newsFragment")
        transaction.addToBackStack("newsFragment")
        // The title is set while the transaction is built, before the commit runs.
        toolbarLabel.setText(getString(R.string.tab_news))
        transaction.commit()
    }

    /**
     * Open so subclasses can change the default; here it shows the health terms with a null back
     * stack name.
     */
    open fun showDefaultHealthCGU() {
        showHealthCGU(null)
    }

    fun setToolbarBackgroundColor(@ColorInt color: Int) {
        toolbar.setBackgroundColor(color)
    }

    fun setToolbarTextColor(@ColorInt color: Int) {
        toolbarLabel.setTextColor(color)
    }

    /**
     * When clearBackStack is true and this is a MainActivity2, every back stack entry is popped,
     * so back from the health book does not return to earlier screens; other activities keep their
     * stack.
     */
    fun showHealthBook(clearBackStack: Boolean) {
        val fragmentManager = supportFragmentManager
        val healthFragment = HealthMenuFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, healthFragment, "healthBookFragment")
        if (this is MainActivity2 && clearBackStack) {
            // popBackStack is queued, and the transaction is committed after it, so the pop runs
            // first and the health book entry is then the only entry.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        transaction.addToBackStack("healthBookFragment")
        transaction.commit()
    }

    fun showHealthHub() {
        val fragmentManager = supportFragmentManager
        val healthFragment = HealthHomeFragment()
        val transaction = fragmentManager.beginTransaction()
        val args = Bundle()
        // The fragment gets the health first-access flag as AppPreferences holds it at the moment
        // of opening.
        args.putBoolean("healthHubFragmentFirstAccess", AppPreferences.isHealthFirstAccess())
        healthFragment.arguments = args
        transaction.replace(R.id.home_content, healthFragment, "healthHubFragment")
        transaction.addToBackStack("healthHubFragment")
        transaction.commit()
    }

    /**
     * With back true the toolbar is hidden and no back stack entry is added, so back does not
     * return to this screen. With back false the toolbar is left as it is and the screen joins the
     * back stack. back is also passed to setAuthenticationLayout.
     */
    open fun showLanguageFragment(back: Boolean) {
        val fragmentManager = supportFragmentManager
        val languageFragment = ListFragment()
        languageFragment.setAuthenticationLayout(back)
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, languageFragment, "languageFragment")
        if (back) {
            toolbar.visibility = (View.GONE)
        } else {
            transaction.addToBackStack("languageFragment")
        }
        transaction.commit()
    }

    /**
     * Acts on the given context, not on this activity. An authorized user with no stored health
     * ids goes to profile creation; one with ids goes to the health book without clearing the
     * stack; an unauthorized user sees the health terms. A context that is not a BaseActivity2
     * only gets its preferences initialised.
     */
    fun routeByCookieConsent(context: Context) {
        // Init AppPreferences
        prepareContext(context)
        if (context is BaseActivity2) {
            if (AppPreferences.isHealthAuthorized()) {
                if (AppPreferences.getHealthIds().isEmpty()) {
                    context.showHealthProfileEdit(true)
                } else {
                    context.showHealthBook(false)
                }
            } else {
                context.showDefaultHealthCGU()
            }
        }
    }

    /**
     * AppPreferences must be initialised with the context before any flag is read, so every
     * routing helper here calls this first; a MainActivity2 also gets navigation enabled.
     */
    private fun prepareContext(context: Context) {
        AppPreferences.init(context, null)
        if (context is MainActivity2) {
            context.setNavigationEnabled(true)
        }
    }

    /**
     * The context must be a BaseActivity2; any other type throws ClassCastException at the cast.
     */
    fun openPreventionSpace(context: Context) {
        // Init AppPreferences
        prepareContext(context)
        (context as BaseActivity2).showPreventionSpace()
    }

    /**
     * Authorized users get the quiz list; others get the quiz terms screen. The cast has the same
     * requirement as in openPreventionSpace.
     */
    fun routeToQuizz(context: Context) {
        // Init AppPreferences
        prepareContext(context)
        if (AppPreferences.isQuizzAuthorized()) {
            (context as BaseActivity2).showQuizzFragment()
        } else {
            (context as BaseActivity2).showQuizzCGUFragment()
        }
    }

    fun showHealthProfileEdit(isCreation: Boolean) {
        val fragmentManager = supportFragmentManager
        val healthEditFragment = ProfileEditFragment()
        val healthEditFragmentArgs = Bundle()
        healthEditFragmentArgs.putBoolean("isCreation", isCreation)
        healthEditFragment.arguments = healthEditFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        // Creation adds the form above the current content instead of replacing it, so the
        // previous fragment stays in the container underneath.
        if (isCreation) {
            transaction.add(R.id.home_content, healthEditFragment, "healthProfileEditFragment")
        } else {
            transaction.replace(R.id.home_content, healthEditFragment, "healthProfileEditFragment")
        }
        transaction.addToBackStack("healthProfileEditFragment")
        transaction.commit()
    }

    /**
     * After a new health profile is saved, the health book opens; in MainActivity2 it replaces the
     * back stack that led to the profile creation.
     */
    fun onHealthProfileSaved(isCreation: Boolean) {
        if (isCreation) {
            showHealthBook(true)
        }
    }

    fun showHealthRecord() {
        val fragmentManager = supportFragmentManager
        val healthRecord = ProfileDisplayFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, healthRecord, "healthRecordFragment")
        transaction.addToBackStack("healthRecordFragment")
        transaction.commit()
    }

    fun showGlossary() {
        val fragmentManager = supportFragmentManager
        val glossaryFragment = PresentationFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, glossaryFragment, "glossaryFragment")
        transaction.addToBackStack("glossaryFragment")
        transaction.commit()
    }

    /**
     * The showcase is the presentation screen.
     */
    fun showShowcase() {
        showGlossary()
    }

    /**
     * Terms of use open in the CGU web page.
     */
    fun showTermsOfUse(url: String?) {
        showCGUFragment(url)
    }

    /**
     * Without authorization X, only the service-unavailable dialog shows. With forPrinting true,
     * the printing PDF is saved and then openTpCard(false) makes a second request, which saves the
     * display PDF and opens the card screen; a print request therefore makes two fetches and shows
     * the loader twice.
     */
    fun openTpCard(forPrinting: Boolean) {
        if (AppSession.getInstance().hasAuthorizationX()) {
            showLoading(true)
            HennerNetClient.getInstance(this).fetchTpCardDocument(forPrinting, object : ResponseCallback<DocumentPDF?> {

                override fun onSuccess(data: DocumentPDF?, message: String?) {
                    showLoading(false)
                    if (data != null && data.fluxBase64 != null) {
                        try {
                            // The PDF is written to the app's private files directory. Its name
                            // depends on forPrinting, so the two variants are stored as separate files.
                            FileUtils.saveBase64File(baseContext.filesDir, data.fluxBase64, FileUtils.getCardPdfName(applicationContext, forPrinting))

                            if (forPrinting) {
                                // The nested call passes false, so it opens the card screen
                                // instead of recursing again.
                                openTpCard(false)
                            } else {
                                showTPCardFragment()
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Only ActivityNotFoundException is caught here; other exceptions from
                            // saving or opening propagate.
                            showErrorDialog(getString(R.string.tp_error))
                        }

                    } else {
                        // A null response or null Base64 content shows the generic card error.
                        showErrorDialog(getString(R.string.tp_error))
                    }
                }

                override fun onError(code: Int, message: String) {
                    showLoading(false)
                    // An empty error message hides the loader with no dialog. A message containing
                    // "ETIMEDOUT" maps to the timeout text, and any other message is shown as
                    // received.
                    if (message.isNotEmpty()) {
                        if (message.contains("ETIMEDOUT")) {
                            showErrorDialog(getString(R.string.tp_time_out_error))
                        } else {
                            showErrorDialog(message)
                        }
                    }
                }

            })
        } else {
            showErrorDialog(getString(R.string.service_unavailable))
        }
    }


    /**
     * currentPassword travels as a fragment argument, null allowed. When the change does not start
     * from the account screen, a back arrow is put at the start of the title label; from the
     * account screen, the label's drawables are left as they are.
     */
    open fun showChangePasswordFragment(changePasswordFromAccount: Boolean, currentPassword: String?) {
        val fragmentManager = supportFragmentManager
        val changePasswordFragment = ChangePasswordFragment()
        val changePasswordFragmentArgs = Bundle()
        changePasswordFragmentArgs.putBoolean("changePasswordFromAccount", changePasswordFromAccount)
        changePasswordFragmentArgs.putString("currentPassword", currentPassword)
        changePasswordFragment.arguments = changePasswordFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, changePasswordFragment, "changePasswordFragment")
        transaction.addToBackStack("changePasswordFragment")
        if (!changePasswordFromAccount) {
            toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white), null, null, null)
        }
        toolbarLabel.setText(R.string.change_password)
        transaction.commit()
    }

    fun setNewsSearchVisible(visible: Boolean) {
        newsSearch.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(bundle: Bundle?) {
        // The application object must be of class BaseActivity, or this cast throws
        // ClassCastException.
        val hennerApplication: BaseActivity = application as BaseActivity
        if (hennerApplication.isStore) {
            // When isStore is true, FLAG_SECURE is set before super.onCreate, so the window
            // content is blocked from screenshots and non-secure displays from the start.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        super.onCreate(bundle)
        // Registers this activity as the current one on the application after the base setup has
        // run.
        hennerApplication.setCurrentActivity(this)
        // Asks Google Play services to prompt for install or update if needed; the returned task
        // is not observed. onResume repeats the request each time the activity comes back to the
        // foreground.
        com.google.android.gms.common.GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
    }

    override fun onResume() {
        super.onResume()
        com.google.android.gms.common.GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
    }

    /***************  IGuarantees Module  */
    /* Guarantee Document Viewer */
    fun showGuaranteeDocumentViewer(fileName: String?) {
        val fragmentManager = supportFragmentManager
        val pdfDocumentFragment: Fragment = PdfDocumentFragment()
        val args = Bundle()
        args.putString("fileName", fileName)
        pdfDocumentFragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, pdfDocumentFragment, "GuaranteeDocumentViewerFragment")
        transaction.addToBackStack("GuaranteeDocumentViewerFragment")
        toolbarLabel.setText(getString(R.string.guarantee_offers))
        transaction.commit()
    }

    /** ****************** Allergy Module ***************** */
    fun showAllergyFragment() {
        val fragmentManager = supportFragmentManager
        val allergiesFragment = AllergyListFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, allergiesFragment, "allergyFragment")
        transaction.addToBackStack("allergyFragment")
        toolbarLabel.setText(getString(R.string.tab_health_allergies))
        transaction.commit()
    }

    fun showAllergyMedicationFragment(categoryAllergy: AllergyCategory?) {
        val fragmentManager = supportFragmentManager
        val allergyFragment = AllergyFragment()
        val allergyFragmentArgs = Bundle()
        // The category is stored as Serializable, while the allergy, treatment and vaccine edit
        // screens below take Parcelable objects; a null value is stored as null.
        allergyFragmentArgs.putSerializable("allergyMedicationCategory", categoryAllergy)
        allergyFragment.arguments = allergyFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, allergyFragment, "allergyMedicationFragment")
        transaction.addToBackStack("allergyMedicationFragment")
        transaction.commit()
    }

    fun showAddAllergyFragment(allergy: Allergy?) {
        val fragmentManager = supportFragmentManager
        val allergyEditFragment = AllergyEditFragment()
        val allergyEditFragmentArgs = Bundle()
        allergyEditFragmentArgs.putParcelable("allergyObject", allergy)
        allergyEditFragment.arguments = allergyEditFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, allergyEditFragment, "addAllergyFragment")
        transaction.addToBackStack("addAllergyFragment")
        transaction.commit()
    }

    /** ****************** Quizz Module ***************** */
    fun showQuizzFragment() {
        val fragmentManager = supportFragmentManager
        val quizzFragment = QuizzListFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, quizzFragment, "quizzFragment")
        transaction.addToBackStack("quizzFragment")
        toolbarLabel.setText(getString(R.string.tab_health_quizz))
        transaction.commit()
    }

    fun showQuizzDetailsFragment(url: String?) {
        val fragmentManager = supportFragmentManager
        val quizzDetailsFragment: Fragment = QuizzDetailsFragment()
        val args = Bundle()
        args.putString("url", url)
        quizzDetailsFragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, quizzDetailsFragment, "quizzDetailsFragment")
        transaction.addToBackStack("quizzDetailsFragment")
        transaction.commit()
    }

    /**
     * Private, and in this class called only from routeToQuizz when isQuizzAuthorized() is false.
     */
    private fun showQuizzCGUFragment() {
        val fragmentManager = supportFragmentManager
        val quizzCGUFragment = QuizzCguFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, quizzCGUFragment, "quizzCGUFragment")
        transaction.addToBackStack("quizzCGUFragment")
        toolbarLabel.setText(getString(R.string.tab_health_quizz))
        transaction.commit()
    }

    /** ****************** News Module ***************** */
    fun showNewsDetails(url: String?) {
        val fragmentManager = supportFragmentManager
        val newsDetailsFragment: Fragment = NewsDetailsFragment()
        val args = Bundle()
        args.putString("url", url)
        newsDetailsFragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, newsDetailsFragment, "newsDetailsFragment")
        transaction.addToBackStack("newsDetailsFragment")
        transaction.commit()
    }

    /** ****************** CGU Module ***************** */
    fun showCGUFragment(url: String?) {
        val webFragment: Fragment = WebPageFragment()
        val args = Bundle()
        args.putString("fragmentCGUUrl", url)
        webFragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, webFragment, "fragmentCGU")
        transaction.addToBackStack("fragmentCGU")
        transaction.commit()
    }

    fun showGDPRCharter(url: String?) {
        val webFragment: Fragment = GdprFragment()
        val args = Bundle()
        args.putString("GDPRCharterWebViewFragment", url)
        webFragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, webFragment, "GDPRCharterWebViewFragment")
        transaction.addToBackStack("GDPRCharterWebViewFragment")
        transaction.commit()
    }

    /**
     * backTag names the back stack entry and may be null, as it is from showDefaultHealthCGU; the
     * fragment tag is always "healthCGUTag".
     */
    fun showHealthCGU(backTag: String?) {
        val fragmentManager = supportFragmentManager
        val healthCGUFragment = HealthCguFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, healthCGUFragment, "healthCGUTag")
        transaction.addToBackStack(backTag)
        toolbarLabel.setText(getString(R.string.health_cgu_title))
        transaction.commit()
    }

    /** ****************** TP Card Module ***************** */
    fun showTPCardFragment() {
        val fragmentManager = supportFragmentManager
        val tpCardFragment = TpCardFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, tpCardFragment, "TPCardFragment")
        transaction.addToBackStack("TPCardFragment")
        toolbarLabel.setText(getString(R.string.tab_healthcard))
        transaction.commit()
    }

    /** ****************** Prevention Space Module ***************** */
    fun showPreventionSpace() {
        val fragmentManager = supportFragmentManager
        val webViewFragment = WebViewFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, webViewFragment, "PreventionSpaceFragment")
        transaction.addToBackStack("PreventionSpaceFragment")
        toolbarLabel.setText(getString(R.string.tab_health_prevention_space))
        transaction.commit()
    }

    /** ****************** Treatments Module ***************** */
    fun showTreatmentFragment() {
        val fragmentManager = supportFragmentManager
        val treatmentFragment: Fragment = TreatmentListFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, treatmentFragment, "treatmentFragment")
        transaction.addToBackStack("treatmentFragment")
        toolbarLabel.setText(getString(R.string.tab_health_treatments))
        transaction.commit()
    }

    fun showAddTreatmentFragment(treatment: Treatment?) {
        val fragmentManager = supportFragmentManager
        val treatmentCardEditFragment = TreatmentEditFragment()
        val treatmentEditFragmentArgs = Bundle()
        treatmentEditFragmentArgs.putParcelable("treatmentObject", treatment)
        treatmentCardEditFragment.arguments = treatmentEditFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, treatmentCardEditFragment, "addTreatmentFragment")
        transaction.addToBackStack("addTreatmentFragment")
        transaction.commit()
    }

    /**
     * Uses add rather than replace, so the treatment screen stays in the container beneath the
     * picture and back removes only the picture.
     */
    fun showTreatmentPictureFragment(encodedTreatmentPicture: String?) {
        val fragmentManager = supportFragmentManager
        val treatmentPictureFragment: Fragment = TreatmentPictureFragment()
        val treatmentPictureFragmentArgs = Bundle()
        treatmentPictureFragmentArgs.putString("encodedTreatmentPicture", encodedTreatmentPicture)
        treatmentPictureFragment.arguments = treatmentPictureFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.home_content, treatmentPictureFragment, "treatmentShowPictureFragment")
        transaction.addToBackStack("treatmentShowPictureFragment")
        transaction.commit()
    }

    /** ****************** Vaccine Module ***************** */
    fun showVaccineFragment() {
        val fragmentManager = supportFragmentManager
        val vaccineFragment: Fragment = VaccineListFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, vaccineFragment, "vaccineFragment")
        transaction.addToBackStack("vaccineFragment")
        toolbarLabel.setText(getString(R.string.tab_health_vaccinations))
        transaction.commit()
    }

    fun showAddVaccineFragment(vaccine: Vaccine?) {
        val fragmentManager = supportFragmentManager
        val vaccineEditFragment = VaccineEditFragment()
        val vaccineEditFragmentArgs = Bundle()
        vaccineEditFragmentArgs.putParcelable("vaccineObject", vaccine)
        vaccineEditFragment.arguments = vaccineEditFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, vaccineEditFragment, "addVaccineFragment")
        transaction.addToBackStack("addVaccineFragment")
        transaction.commit()
    }

    /** ****************** Network Care Module ***************** */
    fun showPelviFenCategories(categoriesType: Int) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val categoriesFragment: Fragment = PelviFenCategoriesFragment()
        val arguments: Bundle = Bundle()
        arguments.putInt("pelviFenCategoriesType", categoriesType)
        categoriesFragment.arguments = arguments
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.replace(
            R.id.home_content,
            categoriesFragment,
            "pelviFenCategoriesFragment"
        )
        transaction.addToBackStack("pelviFenCategoriesFragment")
        transaction.commit()
    }

    /**
     * Only "pelviFenMapFragment" gives the map fragment. Any other type gives the list
     * fragment.
     */
    open fun createFragmentForType(fragmentType: String): Fragment {
        if (fragmentType == "pelviFenMapFragment") {
            return PelviFenMapFragment()
        }
        return PelviFenFragment()
    }

    /**
     * Reuses a fragment already registered under fragmentType if there is one, otherwise creates
     * one through createFragmentForType. Either way it gets new arguments with the type and
     * category, replacing any earlier ones, and is shown under the same tag and back stack name.
     * The title changes only when a category is given, to its searchKey.
     */
    fun showPelviFenFragment(fragmentType: String, category: GenericKeyValueItem?, type: Int) {
        val fragmentManager = supportFragmentManager
        var pelviFenFragment: Fragment? = fragmentManager.findFragmentByTag(fragmentType)
        if (pelviFenFragment == null) {
            pelviFenFragment = createFragmentForType(fragmentType)
        }
        val pelviFenFragmentArgs = Bundle()
        pelviFenFragmentArgs.putInt("pelviFenCategoriesType", type)
        pelviFenFragmentArgs.putParcelable("pelviFenCategory", category)
        pelviFenFragment.arguments = pelviFenFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, pelviFenFragment, fragmentType)
        transaction.addToBackStack(fragmentType)
        category?.let {
            toolbarLabel.setText(it.searchKey)
        }

        transaction.commit()
    }

    /**
     * The item is passed as a Parcelable, and its name becomes the toolbar title.
     */
    fun showPelviFenDetails(pelviFen: PelviFen) {
        val fragmentManager = supportFragmentManager
        val pelviFenDetailsFragment: Fragment = PelviFenDetailsFragment()
        val pelviFenDetailsFragmentArgs = Bundle()
        pelviFenDetailsFragmentArgs.putParcelable("pelviFenDetailsFragment", pelviFen)
        pelviFenDetailsFragment.arguments = pelviFenDetailsFragmentArgs
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.home_content, pelviFenDetailsFragment, "pelviFenDetailsFragment")
        transaction.addToBackStack("pelviFenDetailsFragment")
        toolbarLabel.setText(pelviFen.getName())


        transaction.commit()
    }

    companion object {
        /**
         * Number of whole days after which a single stored cookie choice counts as expired.
         */
        private const val NO_OF_DAYS = 180
    }
}
