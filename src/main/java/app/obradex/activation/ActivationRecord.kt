package app.obradex.activation

/**
 * Holds the parsed ActivationStatus despite the property's name. ActivationStatus.code gives the
 * backend string.
 */
class ActivationRecord(val name: String, val obradexActivationCode: ActivationStatus)
