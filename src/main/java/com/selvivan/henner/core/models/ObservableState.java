package com.selvivan.henner.core.models;

import java.util.Observable;

/**
 * Observable state that notifies its observers that a change occurred.
 */

public class ObservableState extends Observable {
    /**
     * setChanged must run first, or notifyObservers skips every observer.
     */
    public void markChangedAndNotify() {
        setChanged();
        notifyObservers();
    }
}
