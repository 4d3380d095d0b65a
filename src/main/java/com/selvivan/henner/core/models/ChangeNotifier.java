/*
 * Sends every registered Observer a change signal with no argument, setting the changed flag first
 * because Observable skips notification without it.
 */
package com.selvivan.henner.core.models;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
