/*
 * Read-only holder for one refund entry, with fields set at construction.
 */
package app.obradex.model

class RefundItem (
    val id: Int,
    val beneficiaryName : String,
    val date : String,
    val amount : String,
    val title: String,
    val actFamilyCode: String,
    val countId: Int
    )
