package com.selvivan.henner.core.ui.refund.list.model

/**
 * Row for an e-claim; toString prints every field under the ObradexViewModel label rather than
 * the class name.
 */
data class ObradexItem(
    val id: Int,
    val name: String,
    val missingDocument: Boolean,
    val editable: Boolean,
    val deletable: Boolean,
    val codeStatus: String,
    val status: String,
    val beneficiaryName: String,
    val date: String
) : RefundListItem() {

    override fun toString(): String =
        "ObradexViewModel(id=$id, name=$name, missingDocument=$missingDocument, editable=$editable, " +
                "deletable=$deletable, codeStatus=$codeStatus, status=$status, beneficiaryName=$beneficiaryName, " +
                "date=$date)"
}
