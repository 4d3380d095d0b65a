package com.selvivan.henner.core.models;

import java.util.Observable;

/**
 * App-wide settings held by the Application (BaseActivity). Observers, such as the account
 * screens, refresh their data when the settings are cleared.
 */
public class AppSettings extends Observable {

    /**
     * setChanged must come first, or notifyObservers skips every observer.
     */
    public void clear() {
        setChanged();
        notifyObservers();
    }
}
