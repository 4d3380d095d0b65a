/*
 * Holds the app-wide login state and broadcasts each session transition to subscribers.
 */
package com.selvivan.henner.core.appstate

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AppStateManager {

    private val stateEventsSubject: PublishSubject<StateEvents> = PublishSubject.create<StateEvents>()

    val stateEvents: Observable<StateEvents>
        get() = stateEventsSubject

    var state: AppState = AppState.STARTING
        private set

    /**
     * The event is emitted before state changes, so a subscriber that reads state during onNext
     * still sees the previous value.
     */
    fun endSession() {
        stateEventsSubject.onNext(StateEvents.ON_SESSION_END)
        state = AppState.NOT_LOGGED_IN
    }

    fun startSession() {
        stateEventsSubject.onNext(StateEvents.ON_SESSION_START)
        state = AppState.LOGGED_IN
    }
}
