package app.segment

/** A reference to a named function of owner, with its JVM signature, callable through the subclass. */
abstract class FunctionReferenceImpl(
    @JvmField val arity: Int,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int
) {
    override fun toString(): String = "function $name (Kotlin reflection is not available)"
}
