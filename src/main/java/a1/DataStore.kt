package a1

/** A store whose value is replaced atomically by a suspending transform. */
interface DataStore {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
