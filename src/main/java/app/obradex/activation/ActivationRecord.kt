package app.obradex.activation

/**
 * Holds the parsed ActivationStatus. ActivationStatus.code gives the backend string.
 */
class ActivationRecord(val name: String, val status: ActivationStatus)
