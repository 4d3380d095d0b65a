package com.selvivan.henner.core.models

/**
 * Emitted when data has been successfully fetched or received.
 */
data class SuccessState<out T>(val data: T, val message: String = "") : UiState<T>(isLoading = false)
