/*
 * Builds the Kodein module defaultComponent, which binds each presenter interface to the class
 * that implements it and fills in that class's constructor arguments; the JvmName gives Java
 * callers the facade class name ObradexModule. The module first imports injectionModule. The
 * container it ends up in must resolve each untagged instance() by the type of the constructor
 * parameter at that position, and each tagged instance("…") by its tag. A missing binding fails
 * only when the presenter is requested, not when the module is built. Provider bindings create a
 * new presenter on every retrieval, factory bindings also take an argument from the caller, and
 * FeatureFlags alone is a singleton.
 */
@file:JvmName("ObradexModule")

package d.e.a.a.injection

import app.core.FeatureFlags
import app.attachment.ui.AttachmentPresenter
import app.attachment.ui.AttachmentPresenter2
import app.dashboard.DashboardPresenter
import app.dashboard.DashboardPresenterContract
import obradex.activation.ActivationPresenter
import obradex.activation.ObradexActivationPresenter
import app.obradex.beneficiaryselector.BeneficiarySelectorPresenter
import app.obradex.beneficiaryselector.BeneficiarySelectorPresenterImpl
import app.obradex.dialog.ObradexEndPresenter
import app.obradex.dialog.ObradexEndPresenterImpl
import app.obradex.form.presenter.ObradexFormPresenter
import app.obradex.form.presenter.ObradexFormPresenterImpl
import app.obradex.mailonly.ObradexMailOnlyPresenter
import app.obradex.mailonly.ObradexMailOnlyPresenterImpl
import app.obradex.mailstep.ObradexMailStepPresenter
import app.obradex.mailstep.ObradexMailStepPresenterImpl
import obradex.create.question.step.QuestionStepPresenter
import obradex.create.question.step.QuestionStepPresenterImpl
import app.obradex.remotetransmission.RemoteTransmissionPresenter
import app.obradex.remotetransmission.RemoteTransmissionPresenterImpl
import obradex.detail.ObradexPresenter
import obradex.detail.ObradexPresenterImpl
import app.obradex.pending.PendingObradexPresenter
import app.obradex.pending.PendingObradexPresenterImpl
import app.info.InfoPresenter
import app.info.InfoPresenterImpl
import app.refund.details.RefundRecapPresenter
import app.refund.details.RefundDetailsPresenter
import d.e.a.a.g0.l.c.c.refundpaperdocument.RefundPaperDocumentPresenter
import d.e.a.a.g0.l.c.c.refundpaperdocument.RefundPresenter
import app.refund.pending.presenter.RefundPendingPresenter
import app.refund.pending.presenter.RefundPendingPresenterImpl
import app.reimbursement.filter.ReimbursementFilterPresenter
import app.reimbursement.filter.ReimbursementFilterPresenterImpl
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationPresenter
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationPresenter2
import com.selvivan.henner.core.ui.refund.list.RefundListPresenter
import com.selvivan.henner.core.ui.refund.list.RefundListPresenter2
import lib.injection.injectionModule
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

// Presenter bindings; boolean switches are resolved by tag from the enclosing container.
val defaultComponent = Kodein.Module {
    import(injectionModule)

    // Factory binding: callers must pass an AttachmentPresenter2.FactoryParameters when
    // retrieving, and its three fields fill the last three constructor slots after four injected
    // dependencies; each call builds a fresh presenter, nothing is cached.
    bind<AttachmentPresenter>() with factory { parameters: AttachmentPresenter2.FactoryParameters ->
        AttachmentPresenter2(
            instance(),
            instance(),
            instance(),
            instance(),
            parameters.attachmentGroupId,
            parameters.attachmentTypePicker,
            parameters.maxFileCount
        )
    }

    // A new presenter is built on each retrieval; the two tagged values sit at fixed positions
    // between injected dependencies, so swapping their order would pass each switch into the
    // other's parameter without any resolution error if both have the same type.
    bind<RefundListPresenter>() with provider {
        RefundListPresenter2(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance("OBRADEX_SHOW_NEW_BADGE"),
            instance("OBRADEX_HIDE_FILTER_BADGE"),
            instance()
        )
    }

    // The Int given at retrieval goes into the sixth slot, ahead of the country tag; for example,
    // retrieving with 42 yields a presenter whose refundCountIdToNavigate is 42.
    bind<PendingObradexPresenter>() with factory { refundCountIdToNavigate: Int ->
        PendingObradexPresenterImpl(instance(), instance(), instance(), instance(), instance(), refundCountIdToNavigate, instance("OBRADEX_SHOW_COUNTRY"))
    }

    // Same shape as the pending binding above: five injected dependencies, the caller's Int, then
    // the country switch.
    bind<ObradexPresenter>() with factory { args: Int ->
        ObradexPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            args,
            instance("OBRADEX_SHOW_COUNTRY")
        )
    }

    // The three refund bindings from here down all read OBRADEX_SHOW_DETAILED_SPEND_AMOUNT, so the
    // one tagged binding drives all of them; here the interface RefundDetailsPresenter is served
    // by RefundRecapPresenter, with both ids from the parameter object placed after the tag.
    bind<RefundDetailsPresenter>() with factory { parameters: RefundRecapPresenter.FactoryParameters ->
        RefundRecapPresenter(instance(), instance(), instance(), instance(), instance(), instance(), instance("OBRADEX_SHOW_DETAILED_SPEND_AMOUNT"), parameters.refundCountId, parameters.refundActLineId)
    }

    // Unlike the recap binding, one more injected dependency follows the two ids, so the id pair
    // is not the constructor's tail here.
    bind<RefundPendingPresenter>() with factory { parameters: RefundPendingPresenterImpl.FactoryParameters ->
        RefundPendingPresenterImpl(instance(), instance(), instance(), instance(), instance(), instance(), instance("OBRADEX_SHOW_DETAILED_SPEND_AMOUNT"), parameters.refundCountId, parameters.refundActLineId, instance())
    }

    // Takes five injected dependencies rather than six before the tag; the two ids again come from
    // the caller's parameter object.
    bind<RefundPaperDocumentPresenter>() with factory { parameters: RefundPresenter.FactoryParameters ->
        RefundPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance("OBRADEX_SHOW_DETAILED_SPEND_AMOUNT"),
            parameters.refundCountId,
            parameters.refundActLineId
        )
    }

    // No tagged values and no caller argument: four dependencies resolved by type, fresh instance
    // per retrieval.
    bind<ReimbursementFilterPresenter>() with provider {
        ReimbursementFilterPresenterImpl(instance(), instance(), instance(), instance())
    }

    // Both tagged switches are the last two arguments; OBRADEX_SHOW_NEW_BADGE is the same value
    // the list and dashboard presenters receive.
    bind<ObradexMailStepPresenter>() with provider {
        ObradexMailStepPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance("OBRADEX_SHOW_NEW_BADGE"),
            instance("OBRADEX_SHOW_ADVERTISING")
        )
    }

    bind<ActivationPresenter>() with provider {
        ObradexActivationPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<RemoteTransmissionPresenter>() with provider {
        RemoteTransmissionPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // The two country-related switches sit between seven injected dependencies and one final
    // injected one, so adding a constructor parameter means checking where these tags land.
    bind<ObradexFormPresenter>() with provider {
        ObradexFormPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance("OBRADEX_SHOW_COUNTRY"),
            instance("OBRADEX_CAN_SELECT_COUNTRY_CURRENCY"),
            instance()
        )
    }

    // The caller's Int index is passed last, after three injected dependencies.
    bind<BeneficiarySelectorPresenter>() with factory { index: Int ->
        BeneficiarySelectorPresenterImpl(
            instance(),
            instance(),
            instance(),
            index
        )
    }

    bind<QuestionStepPresenter>() with provider {
        QuestionStepPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // OBRADEX_SHOW_COUNTRY is shared with the pending, detail and form presenters, so a single
    // binding of that tag controls all four.
    bind<ObradexConfirmationPresenter>() with provider {
        ObradexConfirmationPresenter2(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance("OBRADEX_SHOW_COUNTRY")
        )
    }

    bind<ObradexEndPresenter>() with provider {
        ObradexEndPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<ObradexMailOnlyPresenter>() with provider {
        ObradexMailOnlyPresenterImpl(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // Takes the new-badge switch followed by four more tagged values, the same four that
    // FeatureFlags reads below, resolved here anew on each retrieval.
    bind<DashboardPresenterContract>() with provider {
        DashboardPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance("OBRADEX_SHOW_NEW_BADGE"),
            instance("IS_MY_HENNER"),
            instance("IS_MY_UHCG"),
            instance("IS_HENNER_XN"),
            instance("IS_HOLLARD")
        )
    }

    bind<InfoPresenter>() with provider {
        InfoPresenterImpl(instance(), instance())
    }

    // Singleton: FeatureFlags is built on the first retrieval and that same object is returned
    // afterwards, so it keeps the five tagged values as they resolved at that moment.
    bind<FeatureFlags>() with singleton {
        FeatureFlags(
            instance("IS_HENNER_PLUS"),
            instance("IS_MY_HENNER"),
            instance("IS_MY_UHCG"),
            instance("IS_HENNER_XN"),
            instance("IS_HOLLARD")
        )
    }
}
