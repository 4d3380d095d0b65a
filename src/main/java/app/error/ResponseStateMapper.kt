/*
 * Converts Retrofit results for single and list responses into UI states and publishes failures.
 * mapResult and mapListResult run the same steps: a transport error goes through
 * ErrorHandler.mapThrowable, and a missing body or a KO status becomes an error built by
 * toErrorState. Anything else is a success carrying the response body. Every error state they
 * produce is also pushed to stateStream. mapState and mapListState then unwrap the body's data
 * field, and a null data becomes an error that is not published.
 */
package app.error

import android.util.Log
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.network.response.HennerNetListResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import com.selvivan.henner.core.network.response.ResultStatus
import retrofit2.adapter.rxjava2.Result

class ResponseStateMapper(private val errorHandler: ErrorHandler) {

    companion object {
        private const val TAG = "henner.platform"
    }

    /**
     * A PublishSubject replays nothing, so a subscriber only sees errors emitted after it
     * subscribes; stateStream exposes it as a plain Observable so callers cannot emit into it.
     */
    private val stateSubject: io.reactivex.subjects.PublishSubject<ErrorState<*>> = io.reactivex.subjects.PublishSubject.create()
    val stateStream: io.reactivex.Observable<ErrorState<*>> = stateSubject

    fun <T> mapResult(result: Result<HennerNetResponse<T>>): UiState<HennerNetResponse<T>> {
        val uiState: UiState<HennerNetResponse<T>> = when {
            // Retrofit's Result holds either an error or a response, so this branch can unwrap
            // error() and the else branch can unwrap response().
            result.isError() -> {
                Log.e(TAG, "Error: ${result.error()?.localizedMessage}", result.error())
                ErrorState(errorHandler.mapThrowable(result.error()!!))
            }
            else -> {
                val bodyResult = result.response()!!
                val body = bodyResult.body()
                val status = body?.status

                when {
                    body == null -> {
                        Log.e("henner.refund", "Error: Null body in successful response")
                        ErrorState(errorHandler.toErrorState("Error: Null body in successful response"))
                    }
                    // A null status counts as success, and only an explicit KO fails; blank
                    // message fields from the body fall back to the server message inside
                    // toErrorState.
                    status != null && status == ResultStatus.KO -> {
                        ErrorState(
                            error = errorHandler.toErrorState(
                                technicalMessage = body.technicalMessageText,
                                userMessage = body.message,
                                statusCode = body.statusCode
                            )
                        )
                    }
                    else -> {
                        // The message here is the HTTP response message, not the body's message
                        // field, and it becomes empty when absent.
                        SuccessState(data = body, message = bodyResult.message() ?: "")
                    }
                }
            }
        }

        // Only error states are published; successes are returned without notifying stateStream.
        if (uiState is ErrorState) stateSubject.onNext(uiState)

        return uiState
    }

    fun <T> mapState(state: UiState<HennerNetResponse<T>>): UiState<T> {
        // The ErrorState branch rewraps the same AppError because the state's type parameter
        // changes from the response type to T, and a loading state is recreated for the same
        // reason.
        return when (state) {
            is SuccessState -> {
                // Example: a successful body whose data is null becomes an ErrorState with the
                // 'Null data' technical text, the server message as user text and status code -1.
                when (val data = state.data.data) {
                    null -> {
                        Log.e(TAG, "Null data ('donnees') field")
                        ErrorState(errorHandler.toErrorState("Null data ('donnees') field"))
                    }
                    else -> SuccessState(data, state.data.message)
                }
            }
            is ErrorState -> ErrorState(state.error)
            is LoadingState -> LoadingState()
        }
    }

    /**
     * Same flow as mapResult, for list responses, including publishing each error state.
     */
    fun <T> mapListResult(result: Result<HennerNetListResponse<T>>): UiState<HennerNetListResponse<T>> {
        val uiState: UiState<HennerNetListResponse<T>> = when {
            result.isError() -> {
                Log.e(TAG, "Error: ${result.error()?.localizedMessage}", result.error())
                ErrorState(errorHandler.mapThrowable(result.error()!!))
            }
            else -> {
                val bodyResult = result.response()!!
                val body = bodyResult.body()
                val status = body?.status

                when {
                    body == null -> {
                        Log.e("henner.refund", "Error: Null body in successful response")
                        ErrorState(errorHandler.toErrorState("Error: Null body in successful response"))
                    }
                    status != null && status == ResultStatus.KO -> {
                        ErrorState(
                            error = errorHandler.toErrorState(
                                technicalMessage = body.technicalMessageText,
                                userMessage = body.message,
                                statusCode = body.statusCode
                            )
                        )
                    }
                    else -> {
                        SuccessState(data = body, message = bodyResult.message() ?: "")
                    }
                }
            }
        }

        if (uiState is ErrorState) stateSubject.onNext(uiState)

        return uiState
    }

    fun <T> mapListState(state: UiState<HennerNetListResponse<T>>): UiState<List<T>> {
        return when (state) {
            is SuccessState -> {
                when (val data = state.data.data) {
                    null -> {
                        Log.e(TAG, "Null data ('donnees') field")
                        ErrorState(errorHandler.toErrorState("Null data ('donnees') field"))
                    }
                    else -> SuccessState(data, state.data.message)
                }
            }
            is ErrorState -> ErrorState(state.error)
            is LoadingState -> LoadingState()
        }
    }
}
