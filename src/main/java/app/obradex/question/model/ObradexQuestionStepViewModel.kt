/*
 * Immutable state for one question row: a label and checked flag, plus an optional sub-question
 * label, type and value, and a file count that defaults to zero.
 */
package app.obradex.question.model

import com.selvivan.henner.core.models.obradex.FieldType

data class ObradexQuestionStepViewModel(
    val id: Int,
    val questionLabel: String,
    val questionChecked: Boolean,
    val subQuestionLabel: String?,
    val subQuestionType: FieldType?,
    val subQuestionValue: String?,
    val subQuestionFileCount: Int = 0
)
