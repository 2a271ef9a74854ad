package com.dorralin.core.net.model

/** Pairing: the code typed on the login screen, exchanged for a session token. */
data class TokenRequest(val token: String)

data class TokenResponse(
    val ok: Boolean = false,
    val sessionToken: String? = null,
    val business: NamedRef? = null,
    val branch: NamedRef? = null,
    val user: NamedRef? = null,
    val pinnedCashier: String? = null,
)

/** The business, branch or user named in a pairing reply. */
data class NamedRef(
    val id: String? = null,
    val name: String? = null,
)
