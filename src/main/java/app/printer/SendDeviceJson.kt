/*
 * Saves the selected printer to app preferences as a JSON object built by hand. Type is the
 * lowercased enum name, and address and name are always written as escaped strings. vendorId and
 * productId are added unquoted and kind as an escaped string, each only when it is non-null.
 */
package app.printer

import app.printer2.SelectedPrinter
import app.work.CompatUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class SendJsonSuspend(private val repository: PrinterViewModel, private val device: SelectedPrinter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = repository.appPrefs
        // Serialize the selected printer by hand; optional fields are left out when absent.
        val builder = StringBuilder("{")
        val type = device.type.name.lowercase(Locale.ROOT)
        builder.append("\"type\":\"" + type + "\"")
        builder.append(",\"address\":\"" + CompatUtils.escapeJson(device.address) + "\"")
        builder.append(",\"name\":\"" + CompatUtils.escapeJson(device.name) + "\"")
        val vendorId = device.vendorId
        if (vendorId != null) {
            builder.append(",\"vendorId\":" + vendorId)
        }
        val productId = device.productId
        if (productId != null) {
            builder.append(",\"productId\":" + productId)
        }
        val kind = device.kind
        if (kind != null) {
            builder.append(",\"kind\":\"" + CompatUtils.escapeJson(kind) + "\"")
        }
        val json = builder.append("}").toString()
        settings.saveSelectedPrinter(json)
    }
}
