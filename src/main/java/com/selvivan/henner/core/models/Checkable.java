package com.selvivan.henner.core.models;

/**
 * A checkable object represent an object that can be checked, that is to say that can be selected or deselected.
 */

public interface Checkable {

    /**
     * @return <code>true</code> if the item is selected, <code>false</code> otherwise
     */
    boolean isChecked();

    /**
     * Changes the selection state of this object.
     *
     * @param checked <code>true</code> to check the object, <code>false</code> otherwise
     */
    void setChecked(boolean checked);

}
