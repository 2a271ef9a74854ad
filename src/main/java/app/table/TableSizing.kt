/*
 * Derives table sizes: capacity 5 gives a hash size of highestOneBit(15) = 8, and a shift of 28 +
 * 1 = 29.
 */
package app.table

class TableSizing private constructor() {

    private fun computeHashSize(capacity: Int): Int =
        Integer.highestOneBit(maxOf(capacity, 1).times(3))

    private fun computeShift(hashSize: Int): Int =
        Integer.numberOfLeadingZeros(hashSize) + 1

    internal val empty: HashTable
        get() = HashTable.EMPTY

}
