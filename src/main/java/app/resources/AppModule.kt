/*
 * Declares a Kodein module that wires the app's flags, imports the session and network modules and
 * maps each interface to a concrete class. Bindings use three lifetimes: singleton (one shared
 * object per container, built on first lookup), provider (a new object on every lookup) and
 * androidActivityScope (one object per Activity). Most constructor arguments are plain instance()
 * calls resolved by parameter type. Tagged lookups such as instance(tag =
 * "HAS_REMOTE_TRANSMISSION") read the constants declared at the top.
 */
package app.resources

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.fragments.packageconsumption.ConsumptionByYearPresenter
import com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionContract
import com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionPresenterImpl
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionPresenter
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionPresenter2
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionPresenter2Impl
import com.selvivan.henner.core.appstate.sessionModule
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.beNetModule
import com.selvivan.henner.core.network.CookieJarHolder
import com.selvivan.henner.core.network.googleWebModule
import com.selvivan.henner.core.network.HostCookieJar
import com.selvivan.henner.core.network.networkModule
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader
import com.selvivan.henner.core.push.ActivityCallbacks
import com.selvivan.henner.core.push.DataCollectionControl
import com.selvivan.henner.core.push.NotificationSettings
import com.selvivan.henner.core.push.TagManager
import com.selvivan.henner.core.push.UserInfoSink
import com.selvivan.henner.core.push.accengage.AccengageActivityCallbacks
import com.selvivan.henner.core.push.accengage.AccengageDataCollection
import com.selvivan.henner.core.push.accengage.AccengageTagManager
import com.selvivan.henner.core.push.accengage.AccengageUserInfoSender
import app.error.ErrorHandler
import app.error.ErrorMessages
import app.error.ResourceErrorMessages
import app.error.ResponseStateMapper
import app.obradex.ObradexCallbacks
import app.obradex.ObradexManager
import app.obradex.ObradexManager2
import app.obradex.ObradexPreferencesImpl
import app.obradex.ObradexManagerImpl
import app.obradex.ObradexRepository
import app.obradex.RefundInformationProvider
import app.obradex.RefundRepository
import app.obradex.SessionReimbursementInfo
import app.obradex.presenter.ObradexPresenter
import app.attachment.AttachmentCache
import app.conversation.ConversationRepository
import app.mapping.CountryMapper
import app.mapping.InvoiceMapper
import app.mapping.refund.RefundSummaryMapper
import app.reimbursement.filter.ReimbursementFilterManager
import app.session.status.DefaultNameProvider
import app.session.status.NameProvider
import app.session.status.SessionStatusChecker
import app.session.status.SessionStatusProvider
import app.tracking.ActivityTagTracker
import app.tracking.HomeTracker
import app.tracking.RefundsTracker
import app.tracking.TagTracker
import app.ui.util.ContextDateFormatter
import app.ui.util.DateFormatter
import app.ui.util.FileHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.autoScopedSingleton
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.scopedSingleton
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.android.androidActivityScope

/**
 * Only a definition: nothing inside runs until the module is imported into a Kodein container and
 * a binding is looked up.
 */
val module = Kodein.Module {
    // These flags are resolved by tag string, so a tag must match a lookup exactly; for example
    // ObradexPresenter reads HAS_REMOTE_TRANSMISSION.
    constant("IS_HENNER_PLUS") with false
    // All brand flags are false, so any code branching on them takes its non-brand path.
    constant("IS_MY_HENNER") with false
    constant("IS_MY_UHCG") with false
    constant("IS_HENNER_XN") with false
    constant("IS_HOLLARD") with false

    // Obradex display options, all off.
    constant("OBRADEX_SHOW_NEW_BADGE") with false
    constant("OBRADEX_HIDE_FILTER_BADGE") with false
    constant("OBRADEX_SHOW_COUNTRY") with false
    constant("OBRADEX_SHOW_DETAILED_SPEND_AMOUNT") with false
    constant("OBRADEX_SHOW_ADVERTISING") with false
    constant("OBRADEX_CAN_SELECT_COUNTRY_CURRENCY") with false

    constant("HAS_REMOTE_TRANSMISSION") with false

    // Bound as an Int, so a tagged lookup only finds it when the requesting parameter is also Int.
    // RefundSummaryMapper reads it and gets 4.
    constant("DASHBOARD_REFUNDS_NUMBER_TO_DISPLAY") with 4

    import(sessionModule, false)
    import(networkModule, false)
    import(beNetModule, false)
    import(googleWebModule, false)

    // Provider reads the holder on each lookup, so if the holder's cookieJar is replaced, the next
    // lookup sees the new jar.
    bind<HostCookieJar>() with provider { CookieJarHolder.getInstance().cookieJar }

    // These three form an error chain. Each is shared across the container and built on first use.
    bind<ErrorMessages>() with singleton { ResourceErrorMessages(instance()) }
    bind<ErrorHandler>() with singleton { ErrorHandler(instance()) }
    bind<ResponseStateMapper>() with singleton { ResponseStateMapper(instance()) }

    // Six dependencies matched by constructor parameter type. Two parameters of the same type
    // would receive the same bound object.
    bind<RefundRepository>() with singleton {
        RefundRepository(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    // Singleton, so every screen shares one cache for the container's lifetime.
    bind<AttachmentCache>() with singleton { AttachmentCache() }
    bind<FileHelper>() with singleton { FileHelper(instance()) }

    // Provider: each lookup builds a fresh tracker instead of sharing one.
    bind<TagTracker>() with provider {
        ActivityTagTracker(instance(), instance())
    }
    bind<ReimbursementFilterManager>() with singleton {
        ReimbursementFilterManager(
                instance(),
                instance()
        )
    }
    bind<DateFormatter>() with singleton {
        ContextDateFormatter(instance())
    }
    // Calls getInstance on every lookup rather than keeping one object in the container.
    bind<AppSession>() with provider { AppSession.getInstance() }

    // One navigator per Activity. A scopedSingleton only resolves when the Activity is supplied
    // through with(...), as the FlowNavigation binding does. The third argument is looked up by
    // tag.
    bind<AppNavigator>() with scopedSingleton(androidActivityScope) {
        AppNavigator(
                instance(),
                instance(),
                instance(tag = "FRAGMENT_CONTAINER_ID")
        )
    }
    // Resolves the activity-scoped AppNavigator for the current activity
    bind<FlowNavigation>() with provider {
        // Asks the container for the current Activity first, then uses it as the scope context.
        with(instance<Activity>()).instance<AppNavigator>()
    }

    bind<ObradexManager2>() with singleton {
        ObradexManager2(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    bind<ObradexRepository>() with singleton {
        ObradexRepository(
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    bind<InvoiceMapper>() with singleton {
        InvoiceMapper(
                instance()
        )
    }

    // Unlike the AppSession provider, this singleton captures the session returned at its first
    // lookup and keeps it for the container's lifetime.
    bind<RefundInformationProvider>() with singleton {
        SessionReimbursementInfo(
                AppSession.getInstance()
        )
    }

    // The pays value is read once, when the mapper is first built; reassigning that property
    // afterwards does not reach this mapper.
    bind<CountryMapper>() with singleton {
        CountryMapper(
                instance<AppSession>().referenceTable.pays
        )
    }

    // Provider, so each caller gets its own mapper, built with the display count of 4.
    bind<RefundSummaryMapper>() with provider {
        RefundSummaryMapper(
                instance(),
                instance(tag = "DASHBOARD_REFUNDS_NUMBER_TO_DISPLAY")
        )
    }

    bind<ConversationRepository>() with singleton {
        ConversationRepository(
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    // autoScopedSingleton finds the current Activity without a with(...) call and keeps one
    // presenter per Activity. The last argument is the HAS_REMOTE_TRANSMISSION flag, currently
    // false.
    bind<ObradexPresenter>() with autoScopedSingleton(androidActivityScope) {
        ObradexPresenter(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(tag = "HAS_REMOTE_TRANSMISSION")
        )
    }
    // One displayer per Activity, so alerts from that Activity's presenters go through the same
    // object.
    bind<StateAndMessagesDisplayer>() with autoScopedSingleton(androidActivityScope) {
        AlertDialogDisplayer(instance())
    }

    // Casts whatever Activity is current; the cast throws ClassCastException when that Activity is
    // not a MainActivity2.
    bind<MainActivity2>() with provider { instance<Activity>() as MainActivity2 }
    bind<RefundsTracker>() with singleton { RefundsTracker(instance()) }
    bind<HomeTracker>() with singleton { HomeTracker(instance()) }

    // No-argument implementations, created once and shared.
    bind<ObradexManager>() with singleton { ObradexManagerImpl() }
    bind<ObradexCallbacks>() with singleton { ObradexPreferencesImpl() }

    bind<NameProvider>() with singleton { DefaultNameProvider() }

    // The single dependency is resolved by type.
    bind<SessionStatusProvider>() with singleton { SessionStatusChecker(instance()) }

    // These two bindings build separate AccengageActivityCallbacks objects, so each Activity holds
    // two distinct instances, one per interface, that share no state.
    bind<ActivityCallbacks>() with autoScopedSingleton(androidActivityScope) {
        AccengageActivityCallbacks(instance<AppCompatActivity>())
    }
    bind<NotificationSettings>() with autoScopedSingleton(androidActivityScope) {
        AccengageActivityCallbacks(instance<AppCompatActivity>())
    }
    bind<UserInfoSink>() with singleton { AccengageUserInfoSender() }
    // Built from the Application rather than an Activity, so it can outlive any screen.
    bind<TagManager>() with singleton { AccengageTagManager(instance<Application>()) }
    bind<DataCollectionControl>() with singleton { AccengageDataCollection() }

    // One loader shared by all callers.
    bind<SpecialityReferenceLoader>() with singleton { SpecialityReferenceLoader(instance()) }

    // Package consumption screen, its year pages and the detail of a counter
    bind<PackageConsumptionPresenter2>() with provider { PackageConsumptionPresenter2Impl(instance(), instance<Application>()) }
    // Provider: each lookup builds a new presenter, so year pages do not share presenter state.
    bind<ConsumptionByYearPresenter>() with provider { PackageConsumptionPresenter(instance(), instance(), instance<Application>()) }
    // Detail presenters are also rebuilt per lookup. Like the two above, they receive the
    // Application rather than an Activity.
    bind<DetailConsumptionContract.Presenter>() with provider { DetailConsumptionPresenterImpl(instance(), instance(), instance<Application>()) }
}
