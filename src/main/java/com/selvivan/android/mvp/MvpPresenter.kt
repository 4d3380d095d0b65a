package com.selvivan.android.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter bound to a view [V] and a navigator [N]. The subscriptions handed to
 * [addToAutoDisposeList] (or [autoDispose]) are disposed when the presenter pauses.
 */
@Suppress("UNCHECKED_CAST")
abstract class MvpPresenter<N, V>(view: V?, navigator: N?) : BasePresenter {
    @get:JvmName("view") var view: V = view as V
    @get:JvmName("navigator") var navigator: N = navigator as N
    private val disposables = CompositeDisposable()

    /** Getter forms of [view] and [navigator], as some presenters call them. */
    fun getView() = view

    fun getNavigator() = navigator

    protected fun addToAutoDisposeList(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmName("addReceiverToAutoDisposeList")
    protected fun Disposable.addToAutoDisposeList() = addToAutoDisposeList(this)

    protected fun autoDispose(disposable: Disposable) = addToAutoDisposeList(disposable)

    override fun resume() {}

    override fun pause() = disposables.clear()
}
