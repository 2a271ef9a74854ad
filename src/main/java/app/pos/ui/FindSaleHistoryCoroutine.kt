/*
 * Loads every sale-history row and returns the first whose order equals orderNumber, or null if
 * none matches.
 */
package app.pos.ui

import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.pos.MainActivity

    internal suspend fun findSaleHistory(activity: MainActivity, orderNumber: Int): SaleHistoryEntity? =
        activity.services.database.saleHistoryDao().selectAll().firstOrNull { it.order == orderNumber }
