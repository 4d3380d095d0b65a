package app.core

/**
 * Created where a pipeline is assembled, so that an error raised later on can be related to the exact point in
 *   the pipeline where it occurred. Please refer to this breadcrumb when reading any exceptions passed to the
 *   `crashHandler` handler.
 *
 * @see crashHandler
 */
class Breadcrumb : Exception()
