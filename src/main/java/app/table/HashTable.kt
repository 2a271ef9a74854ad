package app.table

/** A read-only map; EMPTY holds nothing. */
class HashTable(private val map: Map<Any?, Any?>) : Map<Any?, Any?> by map {
    companion object {
        @JvmField val EMPTY = HashTable(emptyMap())
    }
}
