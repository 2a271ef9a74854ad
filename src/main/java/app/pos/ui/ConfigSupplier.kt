package app.pos.ui

class ConfigSupplier(
    private val owner: PosViewModelFactory,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds 0, 1, 3 and 4 return a Boolean. Kind 2 returns the cashier config, 5 the receipt config, and 6 the
        // business name. Other kinds return names, with null as "".
        return when (kind) {
            0, 1, 3, 4 -> {
                readFlag()
            }
            2 -> {
                owner.cartRepository.cashierConfig
            }
            5 -> {
                owner.cartRepository.receipt
            }
            6 -> {
                owner.cartRepository.businessName
            }
            7 -> {
                owner.cartRepository.branchName ?: ""
            }
            else -> {
                owner.cartRepository.fallbackName ?: ""
            }
        }
    }

    /**
     * Kinds 0 and 3 read itemNotesEnabled. Every other kind reads the monitor's started state.
     */
    fun readFlag(): Boolean {
        return when (kind) {
            0, 3 -> {
                owner.cartRepository.itemNotesEnabled
            }
            else -> {
                owner.services.networkMonitor.started
            }
        }
    }
}
