package app.net

/** A failed backend call (api.ApiException). */
typealias ApiException = api.ApiException
