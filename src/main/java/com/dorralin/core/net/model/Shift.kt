package com.dorralin.core.net.model

/** initialCash is the typed opening cash (null when left empty); openingCash the numeric one. */
data class ShiftOpenRequest(
    val openingCash: Long,
    val cashier: String?,
    val initialCash: String? = null,
)

data class ShiftCloseRequest(val countedCash: Long)

/** shift is null when the branch has no open shift. */
data class ShiftResponse(
    val ok: Boolean = false,
    val shift: ShiftInfo? = null,
)

data class ShiftInfo(
    val id: String,
    val openedAt: String? = null,
    val branchId: String? = null,
)

data class ShiftCloseResponse(
    val ok: Boolean = false,
    val reconciliation: Reconciliation? = null,
)

/** Cash expected by the server, cash counted in the drawer, variance = counted - expected. */
data class Reconciliation(
    val expectedCash: Long,
    val countedCash: Long,
    val variance: Long,
    val status: String? = null,
)
