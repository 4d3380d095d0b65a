package app.obradex.activation

/**
 * Enum that helps us to know beneficiary enabling status.
 *
 * @param code String Backend value of the enum
 */
enum class ActivationStatus(val code: String) {
    /**
     * Mail only state for obraDex.
     */
    MAIL_ONLY("IMP"),
    /**
     * Enabled state for obraDex.
     */
    ENABLED("O"),

    /**
     * Disabled state for obraDex.
     */
    DISABLED("N"),

    /**
     * Pending state for obraDex.
     */
    PENDING("MAJ");

    /**
     * fromCode returns null for a null or unknown code. Matching is exact and case-sensitive, so
     * "o" does not give ENABLED.
     */
    companion object {
        /**
         * Factory for ActivationStatus
         */
        fun fromCode(status:String?): ActivationStatus? =
                values().firstOrNull { it.code == status }
    }
}
