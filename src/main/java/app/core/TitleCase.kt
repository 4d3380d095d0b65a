/*
 * Lowercases a string, then uppercases the first letter of each space-separated word, so "JOHN
 * SMITH" becomes "John  Smith".
 */
package app.core

import java.util.Locale

fun String.toTitleCase(): String {
    // Splitting on single spaces yields empty words for repeated spaces; they are kept as is, so
    // the original spacing survives the join.
    return this.lowercase(Locale.getDefault()).split(" ").joinToString(" ") { word ->
        if (word.isNotEmpty()) {
            val firstLetter = word[0].let {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            val restOfWord = word.substring(1)
            "$firstLetter$restOfWord"
        } else {
            word
        }
    }
}
