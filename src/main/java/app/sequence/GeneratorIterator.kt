/*
 * Iterates a GeneratorSequence lazily, asking it for one item at a time and ending at the first
 * null.
 */
package app.sequence

internal class GeneratorIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
    private var nextItem: T? = null

    // -2: initial value not yet computed, -1: next value pending, 0: done, 1: item ready
    private var nextState: Int = -2

    fun calcNext() {
        // The first call asks for the initial value; later calls pass the previous item.
        nextItem = if (nextState == -2) sequence.getInitialValue() else sequence.getNextValue(nextItem!!)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = nextItem as T
        // Makes the next hasNext or next call compute a fresh item.
        nextState = -1
        return result
    }
}
