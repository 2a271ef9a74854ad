/*
 * Writes one value into the sheet's state, choosing the target by delegateId.
 */
package app.payment

/**
 * delegateId picks the target: 0 the entered cash, 1 pendingProofPath, any other value
 * pendingTransferProofPath.
 */
class UpdateSheetStateLambda(private val sheet: PaymentSheetFragment, private val delegateId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (delegateId) {
            0 -> {
                // Anything other than a Long, including null, throws ClassCastException here.
                val amount = p1 as Long
                sheet.cartViewModel.cashEntry.value = amount
            }
            1 -> {
                // The same cast rule applies for String, so a null path throws.
                val p = p1 as String
                sheet.pendingProofPath = p
            }
            else -> {
                val p = p1 as String
                sheet.pendingTransferProofPath = p
            }
        }
        // Returns Unit in every case, which satisfies the Any return type.
        return Unit
    }

}
