/*
 * STUB, not the real server: a small stand-in for the shop's backend, serving every
 * com.dorralin.core.net.ApiService call over HTTP on 127.0.0.1 with its state kept in memory.
 * Seeded from backend-data.json beside this file (business, pairing codes, owner PIN, catalog).
 * Pairing codes become session tokens (checked on every call as "Authorization: Bearer"), the
 * queue keeps orders and their statuses, sales arrive from the outbox upload and count towards the
 * branch's open shift, closing a shift reconciles the cash of the sales received, QRIS charges
 * turn PAID only through the stub's own pay call, and voids need the owner's PIN.
 * Its own calls: payQris(id) or POST /stub/qris/{id}/pay, busy = true or POST /stub/busy {"busy":true}
 * (every /api call then answers 503). GET /stub/qris.png draws the static QRIS payload as a QR code
 * (the catalog's qris.imageUrl points there unless the data file names an image).
 * In process: StubBackend.start() returns the base URL; alone: main (prints the base URL).
 */
package stubs.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import javax.imageio.ImageIO

object StubBackend {
    const val DEFAULT_DATA = "stubs/backend/backend-data.json"
    private const val QRIS_LIFETIME_MS = 15 * 60 * 1000L

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private var server: HttpServer? = null

    /** Every /api call answers 503 while this is true. */
    @Volatile var busy = false

    private class Reply(val status: Int, val body: Any?)
    private class Session(val business: Map<*, *>, val branch: Map<*, *>, val user: Map<*, *>?)
    private class Shift(val id: String, val branchId: String, val openedAt: String, val openingCash: Long) {
        var closedAt: String? = null
    }
    private class Charge(val id: String, val amount: Long, val createdAt: Long) {
        var paid = false
    }

    private var data: Map<*, *> = emptyMap<String, Any?>()
    private val sessions = HashMap<String, Session>()
    private val orders = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val orderBranch = HashMap<String, String>()
    private val sales = LinkedHashMap<String, Map<*, *>>()
    private val saleShift = HashMap<String, String?>()
    private val voided = HashMap<String, String>()
    private val shifts = ArrayList<Shift>()
    private val charges = HashMap<String, Charge>()
    private val payments = ArrayList<Map<*, *>>()
    private val events = ArrayList<Any?>()
    private val customerSyncs = ArrayList<Any?>()
    private val crashReports = ArrayList<Any?>()

    val pairingCodes: List<String>
        get() = (data["pairingCodes"] as List<*>).map { (it as Map<*, *>)["code"] as String }
    val ownerPin: String get() = data["ownerPin"] as String

    /** Starts (or restarts with fresh state) on a free port of 127.0.0.1; returns the base URL. */
    @Synchronized
    fun start(dataFile: File = File(DEFAULT_DATA), port: Int = 0): String {
        stop()
        data = json.fromJson(dataFile.readText()) as Map<*, *>
        busy = false
        listOf(sessions, orders, orderBranch, sales, saleShift, voided, charges).forEach { it.clear() }
        listOf(shifts, payments, events, customerSyncs, crashReports).forEach { it.clear() }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The stub's own "customer paid" call: marks a pending charge PAID. */
    @Synchronized
    fun payQris(id: String): Boolean {
        val charge = charges[id] ?: return false
        if (statusOf(charge) != "PENDING") return false
        charge.paid = true
        return true
    }

    /** What the app sent, read by in-process tests: the sales received (by code), the payments posted, the events logged. */
    val receivedSales: Map<String, Map<*, *>> get() = LinkedHashMap(sales)
    val postedPayments: List<Map<*, *>> get() = ArrayList(payments)
    val loggedEvents: List<Any?> get() = ArrayList(events)
    val receivedCrashReports: List<Any?> get() = ArrayList(crashReports)

    private fun serve(exchange: HttpExchange) {
        if (exchange.requestMethod == "GET" && exchange.requestURI.path == "/stub/qris.png") return serveQrisImage(exchange)
        val reply = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) null else json.fromJson(text)
            synchronized(this) { route(exchange, body) }
        } catch (e: Exception) {
            Reply(400, error("Permintaan tidak bisa dibaca: ${e.message}"))
        }
        val bytes = json.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun serveQrisImage(exchange: HttpExchange) {
        val raw = synchronized(this) { ((data["catalog"] as Map<*, *>)["qris"] as? Map<*, *>)?.get("raw") as? String }.orEmpty()
        val matrix = QRCodeWriter().encode(raw, BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(message: String, vararg extra: Pair<String, Any?>) =
        mapOf("ok" to false, "error" to message) + extra

    private fun route(exchange: HttpExchange, body: Any?): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trimEnd('/')
        val parts = path.split('/').drop(1)
        val req = body as? Map<*, *> ?: emptyMap<String, Any?>()

        if (parts.firstOrNull() == "stub") {
            if (method == "POST" && parts.size == 4 && parts[1] == "qris" && parts[3] == "pay") {
                return if (payQris(parts[2])) Reply(200, mapOf("ok" to true)) else Reply(404, error("Tagihan tidak ada atau sudah selesai."))
            }
            if (method == "POST" && path == "/stub/busy") {
                busy = req["busy"] == true
                return Reply(200, mapOf("ok" to true, "busy" to busy))
            }
            return Reply(404, error("Tidak ada: $path"))
        }
        if (parts.firstOrNull() != "api") return Reply(404, error("Tidak ada: $path"))
        if (busy) return Reply(503, error("Server sedang sibuk."))

        if (method == "POST" && path == "/api/auth/token") return pair(req)
        // The crash reporter posts without a session.
        if (method == "POST" && path == "/api/client-error") {
            crashReports += body
            return Reply(200, mapOf("ok" to true))
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val session = sessions[token] ?: return Reply(401, error("Sesi tidak valid. Tautkan ulang kasir."))
        val branchId = session.branch["id"] as String
        return when {
            method == "POST" && path == "/api/auth/logout" -> {
                sessions.remove(token)
                Reply(200, mapOf("ok" to true))
            }
            method == "GET" && path == "/api/catalog" -> {
                val catalog = data["catalog"] as Map<*, *>
                val qris = (catalog["qris"] as? Map<*, *>)?.let {
                    it + ("imageUrl" to (it["imageUrl"] ?: "http://${exchange.requestHeaders.getFirst("Host")}/stub/qris.png"))
                }
                Reply(200, catalog + ("business" to session.business) + ("qris" to qris))
            }
            method == "GET" && path == "/api/orders" -> listOrders(branchId, query(exchange)["status"] ?: "active")
            method == "POST" && path == "/api/orders" -> createOrder(branchId, req)
            method == "POST" && parts.size == 4 && parts[1] == "orders" && parts[3] == "status" ->
                setOrderStatus(branchId, parts[2], req["status"] as? String)
            method == "POST" && path == "/api/sales" -> receiveSales(session, req)
            method == "POST" && parts.size == 4 && parts[1] == "sales" && parts[3] == "void" ->
                voidSale(branchId, parts[2], req)
            method == "POST" && parts.size == 4 && parts[1] == "sales" && parts[3] == "payments" -> {
                payments += req + ("code" to parts[2]) + ("branch" to branchId)
                Reply(200, mapOf("ok" to true, "payments" to payments.count { it["code"] == parts[2] }))
            }
            method == "POST" && path == "/api/shifts/open" -> openShift(branchId, req)
            method == "GET" && path == "/api/shifts/current" ->
                Reply(200, mapOf("ok" to true, "shift" to openShiftOf(branchId)?.let(::shiftJson)))
            method == "POST" && path == "/api/shifts/close" -> closeShift(branchId, req)
            method == "POST" && path == "/api/qris/charges" -> createCharge(req)
            method == "GET" && parts.size == 4 && parts[1] == "qris" && parts[2] == "charges" -> {
                val charge = charges[parts[3]] ?: return Reply(404, error("Tagihan tidak ada."))
                Reply(200, mapOf("ok" to true, "status" to statusOf(charge), "amount" to charge.amount))
            }
            method == "POST" && path == "/api/events" -> {
                events += body
                Reply(200, mapOf("ok" to true, "received" to events.size))
            }
            method == "POST" && path == "/api/customers/sync" -> {
                customerSyncs += body
                Reply(200, mapOf("ok" to true, "lines" to (req["lines"] as? List<*>)?.size))
            }
            else -> Reply(404, error("Tidak ada: $method $path"))
        }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun long(value: Any?): Long = (value as? Number)?.toLong() ?: 0L

    private fun pair(req: Map<*, *>): Reply {
        val code = (req["token"] as? String)?.trim()?.uppercase()
        val entry = (data["pairingCodes"] as List<*>).map { it as Map<*, *> }
            .firstOrNull { (it["code"] as String).uppercase() == code }
            ?: return Reply(401, error("Kode tidak dikenal."))
        val token = UUID.randomUUID().toString()
        val session = Session(data["business"] as Map<*, *>, entry["branch"] as Map<*, *>, entry["user"] as? Map<*, *>)
        sessions[token] = session
        return Reply(200, mapOf(
            "ok" to true,
            "sessionToken" to token,
            "business" to mapOf("id" to session.business["id"], "name" to session.business["name"]),
            "branch" to session.branch,
            "user" to session.user,
            "pinnedCashier" to entry["pinnedCashier"],
        ))
    }

    // Queue ---------------------------------------------------------------------------------

    private val statusOrder = listOf("NEW", "PREPARING", "READY", "DONE")

    private fun listOrders(branchId: String, status: String): Reply {
        val wanted = if (status == "active") setOf("NEW", "PREPARING", "READY") else setOf(status)
        val list = orders.values.filter { orderBranch[it["id"]] == branchId && it["status"] in wanted }
        return Reply(200, mapOf("orders" to list))
    }

    private fun createOrder(branchId: String, req: Map<*, *>): Reply {
        val items = (req["items"] as? List<*>).orEmpty().map { it as Map<*, *> }
        if (items.isEmpty() || items.any { long(it["quantity"]) <= 0 }) return Reply(400, error("Pesanan kosong."))
        val products = ((data["catalog"] as Map<*, *>)["products"] as List<*>).map { it as Map<*, *> }
        val lines = items.map { item ->
            val productId = item["productId"] as? String
            mapOf(
                "productId" to productId,
                "name" to (products.firstOrNull { it["id"] == productId }?.get("name") ?: productId ?: "Item"),
                "unitPrice" to long(item["price"]),
                "qty" to long(item["quantity"]),
                "note" to item["note"],
            )
        }
        val id = "ord-${orders.size + 1}"
        val number = orderBranch.values.count { it == branchId } + 1
        val order = mutableMapOf<String, Any?>(
            "id" to id,
            "code" to "A%03d".format(number),
            "status" to "NEW",
            "total" to lines.sumOf { long(it["unitPrice"]) * long(it["qty"]) },
            "customerName" to null,
            "tableLabel" to null,
            "items" to lines,
        )
        orders[id] = order
        orderBranch[id] = branchId
        return Reply(200, mapOf("ok" to true, "order" to order))
    }

    private fun setOrderStatus(branchId: String, id: String, status: String?): Reply {
        val order = orders[id]?.takeIf { orderBranch[id] == branchId } ?: return Reply(404, error("Pesanan tidak ada."))
        val current = order["status"] as String
        val allowed = when (status) {
            "CANCELED" -> current in setOf("NEW", "PREPARING", "READY")
            in statusOrder -> current in statusOrder && statusOrder.indexOf(status) > statusOrder.indexOf(current)
            else -> return Reply(400, error("Status tidak dikenal: $status"))
        }
        if (!allowed) return Reply(409, error("Pesanan $current tidak bisa menjadi $status."))
        order["status"] = status
        return Reply(200, mapOf("ok" to true, "order" to order))
    }

    // Sales and shifts ----------------------------------------------------------------------

    private fun receiveSales(session: Session, req: Map<*, *>): Reply {
        val branchId = session.branch["id"] as String
        val accepted = ArrayList<String>()
        for (sale in (req["sales"] as? List<*>).orEmpty().map { it as Map<*, *> }) {
            val code = sale["code"] as? String ?: continue
            if (code in sales) { accepted += code; continue }
            val businessId = sale["businessId"] as? String
            if (businessId != null && businessId != session.business["id"]) continue
            sales[code] = sale
            saleShift[code] = openShiftOf(branchId)?.id
            accepted += code
        }
        return Reply(200, mapOf("ok" to true, "accepted" to accepted))
    }

    private fun cashOf(sale: Map<*, *>): Long {
        val paid = (sale["payments"] as? List<*>).orEmpty().map { it as Map<*, *> }
        return if (paid.isEmpty()) {
            if (sale["method"] == "CASH") long(sale["total"]) else 0L
        } else {
            paid.filter { it["method"] == "CASH" }.sumOf { long(it["amount"]) }
        }
    }

    private fun voidSale(branchId: String, code: String, req: Map<*, *>): Reply {
        if (code !in sales) return Reply(404, error("Penjualan tidak ditemukan."))
        if ((req["pin"] as? String) != ownerPin) return Reply(403, error("PIN pemilik salah."))
        val shift = openShiftOf(branchId)
        if (shift == null || saleShift[code] != shift.id) {
            return Reply(403, error("Hanya penjualan shift ini yang bisa dibatalkan."))
        }
        if (code in voided) return Reply(409, error("Penjualan sudah dibatalkan."))
        voided[code] = (req["reason"] as? String).orEmpty()
        return Reply(200, mapOf("ok" to true))
    }

    private fun openShiftOf(branchId: String) = shifts.firstOrNull { it.branchId == branchId && it.closedAt == null }

    private fun shiftJson(shift: Shift) = mapOf("id" to shift.id, "openedAt" to shift.openedAt, "branchId" to shift.branchId)

    private fun openShift(branchId: String, req: Map<*, *>): Reply {
        openShiftOf(branchId)?.let { return Reply(409, error("Shift sudah dibuka.", "shift" to shiftJson(it))) }
        // The typed opening cash ("150.000") wins over the numeric field.
        val typed = (req["initialCash"] as? String)?.filter(Char::isDigit)?.toLongOrNull()
        val shift = Shift("shift-${shifts.size + 1}", branchId, Instant.now().toString(), typed ?: long(req["openingCash"]))
        shifts += shift
        return Reply(200, mapOf("ok" to true, "shift" to shiftJson(shift)))
    }

    private fun closeShift(branchId: String, req: Map<*, *>): Reply {
        val shift = openShiftOf(branchId) ?: return Reply(404, error("Tidak ada shift yang terbuka."))
        val counted = (req["countedCash"] as? Number)?.toLong() ?: return Reply(400, error("countedCash wajib diisi."))
        val cash = sales.filter { (code, _) -> saleShift[code] == shift.id && code !in voided }.values.sumOf { cashOf(it) }
        val expected = shift.openingCash + cash
        val variance = counted - expected
        shift.closedAt = Instant.now().toString()
        val status = when {
            variance == 0L -> "SESUAI"
            variance > 0 -> "LEBIH"
            else -> "KURANG"
        }
        return Reply(200, mapOf(
            "ok" to true,
            "reconciliation" to mapOf("expectedCash" to expected, "countedCash" to counted, "variance" to variance, "status" to status),
        ))
    }

    // QRIS ----------------------------------------------------------------------------------

    private fun statusOf(charge: Charge) = when {
        charge.paid -> "PAID"
        System.currentTimeMillis() - charge.createdAt > QRIS_LIFETIME_MS -> "EXPIRED"
        else -> "PENDING"
    }

    private fun createCharge(req: Map<*, *>): Reply {
        val amount = long(req["amount"])
        if (amount <= 0) return Reply(400, error("Nominal tidak valid."))
        val raw = ((data["catalog"] as Map<*, *>)["qris"] as? Map<*, *>)?.get("raw") as? String
        if (raw.isNullOrBlank()) return Reply(409, error("QRIS belum diaktifkan."))
        val charge = Charge("qr-${charges.size + 1}", amount, System.currentTimeMillis())
        charges[charge.id] = charge
        return Reply(200, mapOf("ok" to true, "qrString" to dynamicQris(raw, amount), "orderId" to charge.id))
    }

    /** The shop's static QRIS made dynamic: point of initiation 12, amount in tag 54, CRC anew. */
    private fun dynamicQris(raw: String, amount: Long): String {
        val fields = sortedMapOf<String, String>()
        var i = 0
        while (i + 4 <= raw.length) {
            val tag = raw.substring(i, i + 2)
            val len = raw.substring(i + 2, i + 4).toInt()
            fields[tag] = raw.substring(i + 4, i + 4 + len)
            i += 4 + len
        }
        fields["01"] = "12"
        fields["54"] = amount.toString()
        fields.remove("63")
        val body = fields.entries.joinToString("") { (tag, value) -> tag + "%02d".format(value.length) + value } + "6304"
        return body + "%04X".format(crc16(body))
    }

    private fun crc16(text: String): Int {
        var crc = 0xFFFF
        for (b in text.toByteArray()) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            crc = crc and 0xFFFF
        }
        return crc
    }

    /**
     * Runs alone: args [port] [data file], else the system properties stub.port (8085) and
     * stub.data; prints the base URL and serves until stopped.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = (args.getOrNull(0) ?: System.getProperty("stub.port", "8085")).toInt()
        val dataFile = File(args.getOrNull(1) ?: System.getProperty("stub.data", DEFAULT_DATA))
        println("Stub backend on ${start(dataFile, port)} (data: $dataFile)")
    }
}
