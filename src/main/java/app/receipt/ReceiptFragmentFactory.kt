package app.receipt

import android.os.Bundle

open class ReceiptFragmentFactory(@Suppress("UNUSED_PARAMETER") unused: Any?) {

    /**
     * Convert [receipt] menjadi [ReceiptParcel], pasang ke arguments, dan kembalikan instance [ReceiptSheet] yang siap ditampilkan.
     */
    fun newInstance(receipt: Receipt): ReceiptSheet {
        return ReceiptSheet().apply {
            arguments = Bundle().apply {
                // Whatever reads these arguments must use the same "receipt" key.
                putParcelable("receipt", ReceiptMapper.from(receipt))
            }
        }
    }
}
