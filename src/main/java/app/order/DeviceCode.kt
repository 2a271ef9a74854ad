package app.order

import java.util.UUID

/** The device's code in order ids, made once per device (callers lock on this object while storing it). */
object DeviceCode {
    fun generate(): String = UUID.randomUUID().toString()
}
