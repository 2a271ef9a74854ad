package a1

/** A store whose value is replaced atomically by a suspending transform (the updateData shape). */
interface d_2 {
    suspend fun a(transform: suspend (Any?) -> Any?): Any?
}
