package queue

import com.dorralin.core.net.model.QueueOrder

/** The screen the queue sheet opens on: a recalled order is opened there for payment. */
interface QueueHost {
    fun openQueueOrder(order: QueueOrder)
}
