package com.dorralin.core.cart

import app.settings.PosSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the sale sequence that a PosSettings-backed [CartStore] keeps as its last-updated value. */
class CartCountLambda(private val store: CartStore, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = (store.source as PosSettings).saleSeq()
}

/** Writes [value] as the last-updated value of a PosSettings-backed [CartStore]. */
class CartTotalSaveLambda(
    private val store: CartStore,
    private val value: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (store.source as PosSettings).setSaleSeq(value)
    }
}
