package app.ui.util

/**
 * Joins the first name with the last name's initial and a dot, so ("A", "Bell") gives "A B.";
 * lastName must be non-empty.
 */
fun formatShortName(firstName: String, lastName: String): String {
    return "$firstName ${lastName[0]}."
}
