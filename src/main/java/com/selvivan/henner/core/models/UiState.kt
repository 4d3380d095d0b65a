package com.selvivan.henner.core.models

/**
 * Base state of a request; [isLoading] is true while it is running.
 */
sealed class UiState<out T>(val isLoading: Boolean)
