package com.dorralin.core.cart

import app.settings.PosSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the sale sequence of a PosSettings-backed [SaleSeqStore]. */
class ReadSaleSeqLambda(private val store: SaleSeqStore, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = (store.source as PosSettings).saleSeq()
}

/** Writes [value] as the sale sequence of a PosSettings-backed [SaleSeqStore]. */
class WriteSaleSeqLambda(
    private val store: SaleSeqStore,
    private val value: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (store.source as PosSettings).setSaleSeq(value)
    }
}
