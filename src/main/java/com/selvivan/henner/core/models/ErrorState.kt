package com.selvivan.henner.core.models

import app.error.AppError

/**
 * Emitted when data failed to be fetched.
 */
data class ErrorState<out T>(val error: AppError) : UiState<T>(isLoading = false)
