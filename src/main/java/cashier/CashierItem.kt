package cashier

/** One cashier of the catalog's list: [id] is the name stored when it is picked. */
data class CashierItem(@JvmField val id: String, val name: String, val selected: Boolean)
