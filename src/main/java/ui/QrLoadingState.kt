package ui

/** The QRIS states the payment sheet tells apart: [Idle] (app.pos.ui.Idle) and [Success] (app.pos.ui.Paid). */
interface QrLoadingState {
    interface Idle

    interface Success {
        val paymentId: String?
    }
}
