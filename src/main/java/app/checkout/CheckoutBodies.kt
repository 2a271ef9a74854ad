package app.checkout

/** Body of ApiService.logEvent: what happened, at which branch, by which cashier. */
data class EventDto(val event: String, val branchId: String?, val cashier: String)

/** Body of ApiService.postCustomerSync: the customer lines to sync. */
data class SyncRequest(val lines: List<Any?>)
