package com.dorralin.core.net.model

/** Reply of the calls whose body the app ignores (logout, void, events, payments, customer sync). */
data class OkResponse(
    val ok: Boolean = false,
    val error: String? = null,
)
