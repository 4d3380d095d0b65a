/*
 * Linear lookups over key-value lists that return the first item matching on code or label, or
 * null when none matches or the list is empty.
 */
package app.core

import com.selvivan.henner.core.models.GenericKeyValueItem

fun List<GenericKeyValueItem>.findByCode(code: String): GenericKeyValueItem? {
    for (item in this) {
        if (item.code == code) {
            return item
        }
    }
    return null
}

fun List<GenericKeyValueItem>.findByLabel(label: String): GenericKeyValueItem? {
    for (item in this) {
        if (item.label == label) {
            return item
        }
    }
    return null
}
