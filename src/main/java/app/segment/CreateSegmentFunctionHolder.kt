/*
 * A callable function reference with the same behaviour as CreateSegmentFunction: given an id and
 * an optional previous segment, it returns a new SemaphoreSegment with 0 as the third argument.
 * INSTANCE is its one shared copy, named SegmentFactory.createSegment with arity 2.
 */
package app.segment

// FunctionReferenceImpl is this package's own: it keeps the referenced function's return type

class CreateSegmentFunctionHolder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val INSTANCE = CreateSegmentFunctionHolder(
            2,
            SegmentFactory::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
