package com.selvivan.henner.core.models

/**
 * Emitted when a request is up.
 */
class LoadingState<out T> : UiState<T>(isLoading = true)
