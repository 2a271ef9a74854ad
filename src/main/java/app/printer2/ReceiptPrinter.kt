/*
 * Turns a PrintableReceipt and a ReceiptConfig into one byte stream of ESC/POS-style printer
 * commands. When the config carries a visual design with objects, the design is drawn to a bitmap
 * through ReceiptRenderer, dithered to black and white and sent as raster bytes. If there is no
 * design, or the raster comes out empty, text is printed instead. The text is either a series of
 * sections chosen and ordered by the config's layout blocks, through blockBytes, or a fixed
 * sequence of sections. The logo bytes are built once per receipt and handed to each block. The
 * remaining helpers pad, wrap and format text into fixed-width columns and encode each line as
 * single bytes ending in a line feed.
 */
package app.printer2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.util.Base64
import app.printer.ReceiptItem
import com.dorralin.core.net.model.ReceiptBlock
import com.dorralin.core.net.model.ReceiptConfig
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ReceiptPrinter {
  val INIT = byteArrayOf(0x1B, 0x40)
  val ALIGN_LEFT = byteArrayOf(0x1B, 0x61, 0x00)
  val ALIGN_CENTER = byteArrayOf(0x1B, 0x61, 0x01)
  val ALIGN_RIGHT = byteArrayOf()
  val BOLD_ON = byteArrayOf(0x1B, 0x45, 0x01)
  val BOLD_OFF = byteArrayOf(0x1B, 0x45, 0x00)
  val DOUBLE_HEIGHT_ON = byteArrayOf(0x1D, 0x21, 0x01)
  val NORMAL_SIZE = byteArrayOf(0x1D, 0x21, 0x00)
  val LARGE_ON = byteArrayOf()
  val CUT_PAPER = byteArrayOf()
  val FEED_LINES = byteArrayOf(0x1B, 0x64, 0x04)

  // The bytes above are those of the test page in PrintService (align 1B 61 n, bold 1B 45 n,
  // size 1D 21 n, feed 1B 64 n).

  /** Connection test and cash drawer: reset, then the drawer kick pulse (ESC p 0, 50 ms on, 500 ms off). */
  val TEST_BYTES = byteArrayOf(0x1B, 0x40, 0x1B, 0x70, 0x00, 0x19, 0xFA.toByte())

  val sizeCommands = mapOf(
    "" to byteArrayOf(),
    "" to byteArrayOf(),
    "" to byteArrayOf(),
    "" to byteArrayOf()
  )

  /**
   * Divisor applied to the column count in charsForSize. A size that has no entry divides by 1.
   */
  val sizeScales = mapOf(
    "" to 1,
    "" to 1,
    "" to 2,
    "" to 3
  )

  private val sizeChars = mapOf(
    "" to 22,
    "" to 30,
    "" to 42,
    "" to 58
  )

  /**
   * Reads every config option with a default, then tries the design path, then the layout path,
   * and otherwise writes the fixed sequence. Each path returns as soon as it has produced bytes.
   */
  fun buildReceipt(receipt: PrintableReceipt, config: ReceiptConfig): ByteArray {
    val footer = config.footer ?: ""
    val promo = config.promo ?: ""
    val header = config.header ?: ""
    val showWa = config.showWa ?: false
    val showDateTime = config.showDateTime ?: true
    val showOrderNo = config.showOrderNo ?: true
    val showCashier = config.showCashier ?: false
    // Any paper value other than 80, including null, is treated as 58 mm.
    val paperWidth = if (config.paper == 80) 80 else 58
    val logoSrc = config.logo
    val showLogo = config.showLogo ?: true
    // These fields are capped at 120, 40 and 200 characters before any column-based truncation.
    // The caps matter most for the address, which may span several newline-separated lines.
    val address = truncate(config.address ?: "", 120)
    val taxId = truncate(config.taxId ?: "", 40)
    val showQueueNo = config.showQueueNo ?: true
    val fontSize = config.fontSize ?: "normal"
    val headerAlign = config.headerAlign ?: "center"
    val printerLayout = config.layout
    val visualDesign = config.design
    val showThanksQr = config.showThanksQr ?: false
    val thanksQrUrl = truncate(config.thanksQrUrl ?: "", 200)

    // The design path runs only when the design holds at least one object. Otherwise control falls
    // straight through to text printing.
    if (visualDesign != null && !visualDesign.json?.objects.isNullOrEmpty()) {
      // 576 and 384 are the dot widths used for 80 mm and 58 mm paper. The same pair reappears as
      // normalRegWidth for the logo.
      val designWidth = if (paperWidth == 80) 576 else 384
      // Payment labels map "qris" to "QRIS" and either spelling of transfer to "Transfer". Every
      // other method becomes "Tunai". Change is passed only for "tunai" with a positive amount,
      // and the order number falls back to the trimmed queue string.
      val designData = DesignData(
        items = receipt.lines.map { line ->
          ReceiptItem(
            qty = line.qty,
            price = line.lineTotal,
            name = line.name
          )
        },
        subtotal = receipt.subtotal,
        discount = receipt.discount,
        discountCode = receipt.discountCode,
        service = receipt.service,
        serviceRate = receipt.serviceRate,
        tax = receipt.tax,
        taxRate = receipt.taxRate,
        total = receipt.total,
        paymentLabel = when (receipt.method) {
          "qris" -> "QRIS"
          "transfer", "Transfer" -> "Transfer"
          else -> "Tunai"
        },
        change = if (receipt.method == "tunai") receipt.change.takeIf { it > 0 } ?: 0 else 0,
        orderNo = receipt.orderNo ?: receipt.queue?.trim(),
        dateTimeLabel = formatDateTime(receipt.ts),
        cashierName = receipt.cashierName,
        storeName = receipt.businessName,
        address = config.address,
        wa = receipt.waNumber
      )

      var bitmap: Bitmap? = null
      val objects = visualDesign.json?.objects?.takeIf { it.isNotEmpty() }
      if (objects != null) {
        // The design may have been laid out for the other paper width; rescale horizontally
        val sourceWidth = if ((visualDesign.paper ?: paperWidth) == 80) 576 else 384
        var scaledObjects = objects
        if (sourceWidth != designWidth && sourceWidth > 0 && designWidth > 0) {
          // Example: a design made for 58 mm and printed on 80 mm gives ratio 576 / 384 = 1.5. A
          // shape with left 100 and width 200 becomes left 150 and width 300.
          val ratio = designWidth.toFloat() / sourceWidth
          scaledObjects = objects.map { obj ->
            val copy = HashMap(obj)
            val type = ReceiptRenderer.getType(obj)
            // Example for a circle with left 100, radius 50 and scaleX 1 at ratio 1.5: the centre
            // at 150 moves to 225, so left becomes 175. The radius is kept, so the shape is moved
            // but not stretched.
            if (type == "ellipse" || type == "circle" || type == "image") {
              // Scale around the shape's centre instead of its left edge
              val halfWidth = if (type == "image") {
                val width = ReceiptRenderer.getFloat(obj, "width", 0f)
                ReceiptRenderer.getFloat(obj, "scaleX", 1f) * width / 2f
              } else {
                val radiusKey = if (obj[""] == null) "radius" else ""
                val radius = ReceiptRenderer.getFloat(obj, radiusKey, 0f)
                ReceiptRenderer.getFloat(obj, "scaleX", 1f) * radius
              }
              copy["left"] = (ReceiptRenderer.getFloat(obj, "left", 0f) + halfWidth) * ratio - halfWidth
            } else {
              copy["left"] = ReceiptRenderer.getFloat(obj, "left", 0f) * ratio
              if (obj["width"] != null) {
                copy["width"] = ReceiptRenderer.getFloat(obj, "width", 0f) * ratio
              }
            }
            copy
          }
        }

        // Keyed by the src string, so each distinct image is decoded only once. All of them are
        // recycled in the finally block below, after both drawing passes.
        val images = HashMap<String, Bitmap>()
        for (obj in scaledObjects) {
          if (ReceiptRenderer.getType(obj) == "image") {
            val src = ReceiptRenderer.getString("src", obj)
            if (src == null || images.containsKey(src)) continue
            val maxSize = designWidth * 2
            val image: Bitmap? = if (src.isBlank()) null else {
              val comma = src.indexOf(',')
              // Only data URLs that contain a comma are decoded. Any other src leaves that image
              // out of the map.
              if (!src.startsWith("data:") || comma < 0) null
              else try {
                val bytes = Base64.decode(src.substring(comma + 1), Base64.DEFAULT)
                if (bytes.isEmpty()) null
                else {
                  val bounds = BitmapFactory.Options()
                  // This pass reads only the image dimensions and allocates no pixels.
                  bounds.inJustDecodeBounds = true
                  BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
                  if (bounds.outWidth <= 0 || bounds.outHeight <= 0) null
                  else {
                    // Largest power-of-two subsampling that keeps the image at least maxSize
                    var side = max(bounds.outWidth, bounds.outHeight)
                    var sampleSize = 1
                    while (true) {
                      side /= 2
                      if (side < maxSize) break
                      sampleSize *= 2
                    }
                    val options = BitmapFactory.Options()
                    options.inSampleSize = sampleSize
                    // RGB_565 uses two bytes per pixel and has no alpha channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                  }
                }
              } catch (e: IllegalArgumentException) {
                null
              }
            }
            if (image != null) {
              images[src] = image
            }
          }
        }

        try {
          // First pass measures the content height, second pass draws at that height
          val probe = Bitmap.createBitmap(designWidth, 4000, Bitmap.Config.RGB_565)
          val contentHeight = try {
            val canvas = Canvas(probe)
            canvas.drawColor(Color.WHITE)
            ReceiptRenderer.drawObjects(canvas, scaledObjects, designData, images)
          } finally {
            probe.recycle()
          }
          // 24 px of margin is added and the height is clamped to 1..4000. Example: content of
          // 1200 gives a 1224 px bitmap, and content of 3990 gives 4000.
          val rendered = Bitmap.createBitmap(designWidth, max(1, min(4000, contentHeight + 24)), Bitmap.Config.RGB_565)
          bitmap = rendered
          val canvas = Canvas(rendered)
          canvas.drawColor(Color.WHITE)
          ReceiptRenderer.drawObjects(canvas, scaledObjects, designData, images)
        } finally {
          for (image in images.values) {
            image.recycle()
          }
        }
      }

      val rendered = bitmap
      // No objects means no bitmap, so the raster is empty and text printing takes over.
      val raster = if (rendered == null) {
        ByteArray(0)
      } else {
        try {
          val width = rendered.width
          val height = rendered.height
          val pixels = IntArray(width * height)
          rendered.getPixels(pixels, 0, width, 0, 0, width, height)
          // Ordered dithering of the luminance to black and white
          for (y in 0 until height) {
            for (x in 0 until width) {
              val index = y * width + x
              val color = pixels[index]
              // The ARGB int is split into blue (low byte), green and red, and weighted 0.114 /
              // 0.587 / 0.299 into a luminance of 0..255.
              val luminance = (color and 0xff) * 0.114 +
                ((color ushr 8 and 0xff) * 0.587 + (color ushr 16 and 0xff) * 0.299)
              // Dividing by 16 brings the luminance to 0..~15.9. It is compared with the
              // BAYER_MATRIX threshold for this pixel's position, with the matrix tiled every 4
              // pixels in each direction. Pixels below the threshold become black.
              pixels[index] = if (luminance / 16.0 < ReceiptRenderer.BAYER_MATRIX[y and 3][x and 3]) Color.BLACK else Color.WHITE
            }
          }
          ReceiptRenderer.toRasterBytes(width, height, pixels)
        } finally {
          rendered.recycle()
        }
      }
      // An empty raster falls through to the text paths rather than sending a page with only the
      // reset command.
      if (raster.isNotEmpty()) {
        val out = ByteArrayOutputStream()
        out.write(INIT)
        out.write(raster)
        out.write(CUT_PAPER)
        return out.toByteArray()
      }
    }

    val normalRegWidth = if (paperWidth == 80) 576 else 384

    // The header alignment is used only by the fixed sequence. Any value other than "left" centres
    // the header.
    val alignBytes = when (headerAlign) {
      "left" -> ALIGN_LEFT
      else -> ALIGN_CENTER
    }

    val isLarge = fontSize == "large"
    val hasLayout = printerLayout != null && printerLayout.isNotEmpty()
    val effectiveCols = if (paperWidth == 80) 48 else 32
    // Large font halves the columns only when there is no layout. That gives 48 to 24 on 80 mm and
    // 32 to 16 on 58 mm.
    val effCols = if (!hasLayout && isLarge) {
      effectiveCols / 2
    } else {
      effectiveCols
    }
    // lineGap is the width reserved for right-aligned amounts. It is 8 only for 58 mm paper with
    // large font and no layout, and 10 otherwise.
    val lineGap = if (paperWidth == 80 || hasLayout || !isLarge) 10 else 8

    // Every failure while preparing the logo, including a catch-all for exceptions, yields an
    // empty array, and the receipt then prints without a logo.
    val logoBytes = if (!showLogo || logoSrc.isNullOrBlank()) {
      ByteArray(0)
    } else if (!logoSrc.startsWith("data:")) {
      ByteArray(0)
    } else {
      try {
        val comma = logoSrc.indexOf(',')
        if (comma < 0) {
          ByteArray(0)
        } else {
          val decoded = Base64.decode(logoSrc.substring(comma + 1), Base64.DEFAULT)
          val source = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
          if (source == null) {
            ByteArray(0)
          } else {
            val width = source.width
            val height = source.height
            if (width != 0 && height != 0) {
              // Width is a multiple of 8 so it fits whole raster bytes
              var targetWidth = min(width, normalRegWidth) / 8 * 8
              if (targetWidth < 8) {
                targetWidth = 8
              }
              val targetHeight = max(1, (targetWidth.toFloat() / width * height).roundToInt())
              val scaled = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
              // createScaledBitmap can return the same instance when no scaling is needed. The
              // source is recycled only when it differs from the scaled bitmap.
              if (source != scaled) {
                source.recycle()
              }
              val pixels = IntArray(targetWidth * targetHeight)
              scaled.getPixels(pixels, 0, targetWidth, 0, 0, targetWidth, targetHeight)
              scaled.recycle()
              ReceiptRenderer.toThresholdBitmap(targetWidth, targetHeight, normalRegWidth, pixels)
            } else {
              ByteArray(0)
            }
          }
        }
      } catch (e: Exception) {
        ByteArray(0)
      }
    }

    // Blocks are written in list order. blockBytes returns an empty array for hidden or unknown
    // blocks, so every result can be written unconditionally.
    if (hasLayout && printerLayout != null) {
      val out = ByteArrayOutputStream(2048)
      out.write(INIT)

      for (block in printerLayout) {
        out.write(blockBytes(
          showLogo, logoBytes, address, taxId, header, receipt,
          showQueueNo, showDateTime, showOrderNo, showCashier,
          footer, promo, showWa, showThanksQr, thanksQrUrl,
          effCols, lineGap, block
        ))
      }
      out.write(CUT_PAPER)
      return out.toByteArray()
    }

    // The fixed sequence runs in this order: logo, name, address, tax id, header, queue, meta
    // lines, items, totals, payment, footer, promo, wa, then the QR code.
    val out = ByteArrayOutputStream(2048)
    out.write(INIT)

    if (logoBytes.isNotEmpty()) {
      out.write(ALIGN_CENTER)
      out.write(logoBytes)
    }

    out.write(alignBytes)
    out.write(BOLD_ON)
    out.write(DOUBLE_HEIGHT_ON)
    out.write(encodeLine(truncate(receipt.businessName ?: "", effCols)))
    out.write(NORMAL_SIZE)
    out.write(BOLD_OFF)

    if (address.isNotEmpty()) {
      out.write(alignBytes)
      // Each address line is trimmed and truncated on its own, and blank lines are dropped.
      for (addrLine in address.split("\n")) {
        val trimmed = addrLine.trim()
        if (trimmed.isNotEmpty()) {
          out.write(encodeLine(truncate(trimmed, effCols)))
        }
      }
    }
    if (taxId.isNotEmpty()) {
      out.write(alignBytes)
      out.write(encodeLine(truncate("" + taxId, effCols)))
    }
    if (header.isNotEmpty()) {
      out.write(alignBytes)
      out.write(encodeLine(truncate(header, effCols)))
    }

    // The queue banner is printed only when the option is on and the trimmed queue string is
    // non-empty.
    val queueStr = receipt.queue?.trim() ?: ""
    if (showQueueNo && queueStr.isNotEmpty()) {
      out.write(ALIGN_CENTER)
      out.write(BOLD_ON)
      out.write(DOUBLE_HEIGHT_ON)
      out.write(encodeLine("== ANTRIAN =="))
      out.write(NORMAL_SIZE)
      out.write(BOLD_OFF)
      out.write(BOLD_ON)
      out.write(LARGE_ON)
      out.write(encodeLine(truncate(queueStr, effCols)))
      out.write(FEED_LINES)
      out.write(BOLD_OFF)
      out.write(ALIGN_LEFT)
    }

    if (isLarge) {
      out.write(LARGE_ON)
    }

    out.write(ALIGN_LEFT)
    if (showDateTime) out.write(encodeLine(formatDateTime(receipt.ts)))
    if (showOrderNo && !receipt.orderNo.isNullOrBlank()) {
      out.write(encodeLine("Pesanan: ${receipt.orderNo}"))
    }
    if (showCashier && !receipt.cashierName.isNullOrBlank()) {
      out.write(encodeLine(truncate("Kasir: ${receipt.cashierName}", effCols)))
    }

    out.write(dashLine(effCols))
    for (line in receipt.lines) {
      out.write(itemLine(line.qty, line.lineTotal, line.name, effCols))
    }
    out.write(dashLine(effCols))

    // Subtotal and its adjustments are printed only when at least one of them is positive.
    // Otherwise TOTAL stands alone.
    val hasDiscount = receipt.discount > 0
    val hasTax = receipt.tax > 0
    val hasService = receipt.service > 0
    val hasIncludedTax = receipt.taxIncluded > 0

    if (hasDiscount || hasTax || hasService || hasIncludedTax) {
      out.write(amountLine(lineGap, receipt.subtotal, "Subtotal", effCols))
      if (hasDiscount) {
        val label = "Diskon" + if (receipt.discountCode.isNullOrBlank()) "" else " ${receipt.discountCode}"
        // The discount is negated so formatAmount prints it with a leading minus.
        out.write(amountLine(lineGap, -receipt.discount, label, effCols))
      }
      if (hasService) out.write(amountLine(lineGap, receipt.service, "Service ${formatNumber(receipt.serviceRate)}%", effCols))
      // Added tax takes precedence. The included-tax line appears only when the added tax is zero.
      if (hasTax) {
        out.write(amountLine(lineGap, receipt.tax, "${formatNumber(receipt.taxRate)}%", effCols))
      } else if (hasIncludedTax) {
        out.write(amountLine(lineGap, receipt.taxIncluded, "Termasuk PPN ${formatNumber(receipt.taxRate)}%", effCols))
      }
    }

    out.write(BOLD_ON)
    out.write(DOUBLE_HEIGHT_ON)
    out.write(amountLine(lineGap, receipt.total, "TOTAL", effCols))
    out.write(NORMAL_SIZE)
    out.write(BOLD_OFF)
    if (isLarge) out.write(LARGE_ON)
    out.write(dashLine(effCols))
    out.write(columnLine(effCols, lineGap, "Bayar (${formatMethod(receipt.method)})", formatAmount(receipt.paid)))
      // Change is shown for cash payments even when it is exactly 0.
      if (receipt.method == "tunai" && receipt.change >= 0) {
        out.write(columnLine(effCols, lineGap, "Kembalian", formatAmount(receipt.change)))
      }
    out.write(dashLine(effCols))
    if (isLarge) out.write(FEED_LINES)
    out.write(ALIGN_CENTER)
    if (footer.isNotEmpty()) out.write(encodeLine(truncate(footer, effCols)))
    if (promo.isNotEmpty()) out.write(encodeLine(truncate(promo, effCols)))
    if (showWa && !receipt.waNumber.isNullOrBlank()) {
      out.write(encodeLine("" + truncate(receipt.waNumber ?: "", effCols - 4)))
    }

    // The QR code is written only when it is enabled, the URL is non-empty and encoding returns
    // bytes. A line feed follows it.
    if (showThanksQr && thanksQrUrl.isNotEmpty()) {
      val qrBytes = ReceiptRenderer.encodeQrCode(thanksQrUrl)
      if (qrBytes.isNotEmpty()) {
        out.write(ALIGN_CENTER)
        out.write(qrBytes)
        out.write(byteArrayOf(0x0A))
      }
    }

    out.write(CUT_PAPER)
    return out.toByteArray()
  }

  /**
   * Builds the bytes for one layout block, chosen by block.key. The result is empty when the
   * section is switched off or has nothing to show. For name, queue, datetime, orderNo, cashier
   * and the wa section, a non-blank block label replaces the default text. A missing align means
   * centre.
   */
  fun blockBytes(
    showLogo: Boolean,
    logoBytes: ByteArray,
    address: String,
    taxId: String,
    header: String,
    receipt: PrintableReceipt,
    showQueueNo: Boolean,
    showDateTime: Boolean,
    showOrderNo: Boolean,
    showCashier: Boolean,
    footer: String,
    promo: String,
    showWa: Boolean,
    showThanksQr: Boolean,
    thanksQrUrl: String,
    cols: Int,
    lineGap: Int,
    block: ReceiptBlock,
  ): ByteArray {
    val size = block.size
    val align = block.align ?: "center"

    return when (block.key) {
      "logo" -> {
        if (!showLogo || logoBytes.isEmpty()) ByteArray(0)
        else ALIGN_CENTER + logoBytes
      }
      "name" -> {
        // A blank label falls back to the business name, or to an empty line when that is null
        // too.
        val text = (block.label ?: "").trim().ifEmpty { receipt.businessName ?: "" }
        alignmentCommand(align) + BOLD_ON + (sizeCommands[size] ?: sizeCommands[""]!!) +
          encodeLine(truncate(text, charsForSize(cols, size))) +
          sizeCommands[""]!! + BOLD_OFF
      }
      "address" -> {
        if (address.isEmpty()) ByteArray(0)
        else {
          val addressOut = ByteArrayOutputStream(128)
          for (addrLine in address.split("\n")) {
            val trimmed = addrLine.trim()
            if (trimmed.isNotEmpty()) {
              addressOut.write(alignedText(cols, trimmed, size, align))
            }
          }
          addressOut.toByteArray()
        }
      }
      "header" -> {
        if (header.isEmpty()) ByteArray(0)
        else alignedText(cols, header, size, align)
      }
      "" -> {
        if (taxId.isEmpty()) ByteArray(0)
        else alignedText(cols, "" + taxId, size, align)
      }
      "queue" -> {
        val customText = (block.label ?: "").trim()
        val queueStr = receipt.queue?.trim() ?: ""
        // A custom label is printed as plain aligned text instead of the banner. It still requires
        // showQueueNo.
        if (!showQueueNo || (customText.isEmpty() && queueStr.isEmpty())) ByteArray(0)
        else if (customText.isNotEmpty()) {
          alignedText(cols, customText, size, align)
        } else {
          alignmentCommand(align) + BOLD_ON + DOUBLE_HEIGHT_ON + encodeLine("== ANTRIAN ==") + NORMAL_SIZE + BOLD_OFF +
            (BOLD_ON + (sizeCommands[size] ?: sizeCommands[""]!!) +
              encodeLine(truncate(queueStr, charsForSize(cols, size))) +
              sizeCommands[""]!! + BOLD_OFF + ALIGN_LEFT)
        }
      }
      "datetime" -> {
        if (!showDateTime) ByteArray(0)
        else {
          val text = (block.label ?: "").trim().ifEmpty { formatDateTime(receipt.ts) }
          alignedText(cols, text, size, align)
        }
      }
      "orderNo" -> {
        if (!showOrderNo) ByteArray(0)
        else {
          val text = (block.label ?: "").trim().ifEmpty {
            if (receipt.orderNo.isNullOrBlank()) "" else "Pesanan: ${receipt.orderNo}"
          }
          if (text.isEmpty()) ByteArray(0)
          else alignedText(cols, text, size, align)
        }
      }
      "cashier" -> {
        if (!showCashier) ByteArray(0)
        else {
          val text = (block.label ?: "").trim().ifEmpty {
            if (receipt.cashierName.isNullOrBlank()) "" else "Kasir: ${receipt.cashierName}"
          }
          if (text.isEmpty()) ByteArray(0)
          else alignedText(cols, text, size, align)
        }
      }
      "transaction" -> {
        // Mirrors the item and totals part of the fixed sequence, but starts with a feed. cols and
        // lineGap come from buildReceipt.
        val out = ByteArrayOutputStream(512)
        out.write(ALIGN_LEFT)
        out.write(FEED_LINES)
        out.write(dashLine(cols))
        for (line in receipt.lines) {
          out.write(itemLine(line.qty, line.lineTotal, line.name, cols))
        }
        out.write(dashLine(cols))
        val hasDiscount = receipt.discount > 0
        val hasTax = receipt.tax > 0
        val hasService = receipt.service > 0
        val hasIncludedTax = receipt.taxIncluded > 0
        if (hasDiscount || hasTax || hasService || hasIncludedTax) {
          out.write(amountLine(lineGap, receipt.subtotal, "Subtotal", cols))
          if (hasDiscount) {
            val label = "Diskon" + if (receipt.discountCode.isNullOrBlank()) "" else " ${receipt.discountCode}"
            out.write(amountLine(lineGap, -receipt.discount, label, cols))
          }
          if (hasService) out.write(amountLine(lineGap, receipt.service, "Service ${formatNumber(receipt.serviceRate)}%", cols))
          if (hasTax) {
            out.write(amountLine(lineGap, receipt.tax, "${formatNumber(receipt.taxRate)}%", cols))
          } else if (hasIncludedTax) {
            out.write(amountLine(lineGap, receipt.taxIncluded, "Termasuk PPN ${formatNumber(receipt.taxRate)}%", cols))
          }
        }
        out.write(BOLD_ON)
        out.write(DOUBLE_HEIGHT_ON)
        out.write(amountLine(lineGap, receipt.total, "TOTAL", cols))
        out.write(NORMAL_SIZE)
        out.write(BOLD_OFF)
        out.write(dashLine(cols))
        out.write(columnLine(cols, lineGap, "Bayar (${formatMethod(receipt.method)})", formatAmount(receipt.paid)))
        if (receipt.method == "tunai" && receipt.change >= 0) {
          out.write(columnLine(cols, lineGap, "Kembalian", formatAmount(receipt.change)))
        }
        out.write(dashLine(cols))
        out.toByteArray()
      }
      "footer" -> {
        if (footer.isEmpty()) ByteArray(0)
        else alignedText(cols, footer, size, align)
      }
      "promo" -> {
        if (promo.isEmpty()) ByteArray(0)
        else alignedText(cols, promo, size, align)
      }
      "" -> {
        if (!showWa) ByteArray(0)
        else {
          val text = (block.label ?: "").trim().ifEmpty {
            if (receipt.waNumber.isNullOrBlank()) "" else "${receipt.waNumber}"
          }
          if (text.isEmpty()) ByteArray(0)
          else alignedText(cols, text, size, align)
        }
      }
      "thanksQr" -> {
        if (!showThanksQr || thanksQrUrl.isEmpty()) ByteArray(0)
        else {
          val qrBytes = ReceiptRenderer.encodeQrCode(thanksQrUrl)
          if (qrBytes.isEmpty()) ByteArray(0)
          else alignmentCommand(align) + qrBytes + byteArrayOf(0x0A)
        }
      }
      else -> ByteArray(0)
    }
  }

  /**
   * Aligns, sizes and truncates a single line to the characters that fit at that size. Empty text
   * produces no bytes at all, not even alignment.
   */
  fun alignedText(cols: Int, text: String, size: String?, align: String): ByteArray {
    if (text.isEmpty()) return ByteArray(0)
    return alignmentCommand(align) + (sizeCommands[size] ?: sizeCommands[""]!!) +
      encodeLine(truncate(text, charsForSize(cols, size))) +
      sizeCommands[""]!!
  }

  /**
   * Example with 32 columns: a size scaled by 2 fits 16 characters, by 3 fits 10, and an unknown
   * size keeps 32. The result is never below 1.
   */
  fun charsForSize(cols: Int, size: String?): Int {
    return kotlin.math.max(1, cols / (sizeScales[size] ?: 1))
  }

  /**
   * Any alignment other than "left" or "right" centres the text.
   */
  fun alignmentCommand(align: String): ByteArray {
    return when (align) {
      "left" -> ALIGN_LEFT
      "right" -> ALIGN_RIGHT
      else -> ALIGN_CENTER
    }
  }

  /**
   * If the left text, the amount and one space fit, it is a single padded line. Otherwise the left
   * text is word-wrapped to cols and the amount joins the last wrapped line when it fits. Failing
   * that, the amount goes on its own right-aligned line. Example: 20 chars of left text and
   * "25.000" at 32 columns fit on one line with 6 spaces between.
   */
  fun itemLine(qty: Int, amount: Long, name: String, cols: Int): ByteArray {
    val amountText = formatAmount(amount)
    val left = name + "" + qty
    if (left.length + amountText.length + 1 <= cols) {
      return encodeLine(left + " ".repeat(cols - left.length - amountText.length) + amountText)
    }
    // With zero or negative columns no wrapping is attempted.
    val wrapped = if (cols > 0) wrapName(left, cols) else listOf(left)
    val lastLine = wrapped.last()
    val out = ByteArrayOutputStream(64)
    if (lastLine.length + amountText.length + 1 <= cols) {
      val middle = cols - lastLine.length - amountText.length
      wrapped.dropLast(1).forEach { out.write(encodeLine(it)) }
      out.write(encodeLine("$lastLine${" ".repeat(middle)}$amountText"))
    } else {
      wrapped.forEach { out.write(encodeLine(it)) }
      out.write(encodeLine(padLeft(amountText, cols)))
    }
    return out.toByteArray()
  }

  /**
   * The label gets cols - gap - 1 characters and the amount is right-aligned in gap characters.
   * Example at 32 columns and gap 10: the label is cut to 21 characters and "150.000" becomes "
   * 150.000". An amount wider than gap is not cut, and the middle spacing then shrinks to 0.
   */
  fun amountLine(gap: Int, amount: Long, label: String, cols: Int): ByteArray {
    val leftWidth = cols - gap - 1
    val leftText = truncate(label, leftWidth)
    val right = padLeft(formatAmount(amount), gap)
    val middle = max(0, cols - leftText.length - right.length)
    return encodeLine(leftText + " ".repeat(middle) + right)
  }

  /**
   * Same layout as amountLine, but for a right-hand string that is already formatted.
   */
  fun columnLine(cols: Int, gap: Int, left: String, right: String): ByteArray {
    val leftText = truncate(left, cols - gap - 1)
    val rightText = padLeft(right, gap)
    val middle = max(0, cols - leftText.length - rightText.length)
    return encodeLine(leftText + " ".repeat(middle) + rightText)
  }

  fun dashLine(cols: Int): ByteArray = encodeLine("-".repeat(cols))

  /**
   * Greedy word wrap on single spaces. Empty words from repeated spaces are dropped, and words
   * longer than the width are cut into width-sized chunks. Example at width 5, "abcdefgh ij" gives
   * "abcde", "fgh", "ij". An empty result becomes a single empty line.
   */
  private fun wrapName(name: String, width: Int): List<String> {
    val words = name.split(" ")
    val lines = mutableListOf<String>()
    var current = StringBuilder()
    val maxWidth = max(1, width)
    for (rawWord in words) {
      var word = rawWord
      if (word.isEmpty()) continue
      while (word.length > maxWidth) {
        if (current.isNotEmpty()) {
          lines.add(current.toString())
          current = StringBuilder()
        }
        lines.add(word.substring(0, maxWidth))
        word = word.substring(maxWidth)
      }
      if (current.isNotEmpty()) {
        if (current.length + 1 + word.length > maxWidth) {
          lines.add(current.toString())
          current = StringBuilder(word)
        } else {
          current.append(' ').append(word)
        }
      } else {
        current.append(word)
      }
    }
    if (current.isNotEmpty()) lines.add(current.toString())
    return if (lines.isNotEmpty()) lines else listOf("")
  }

  /**
   * Only adds spaces on the left and never shortens text longer than width.
   */
  fun padLeft(value: String, width: Int): String {
    var text = value
    while (text.length < width) {
      text = " $text"
    }
    return text
  }

  /**
   * Counts UTF-16 characters, so the byte width after encoding matches the character count.
   */
  fun truncate(value: String, width: Int): String =
    if (value.length > width) value.substring(0, width) else value

  /**
   * Characters with codes below 256 become one byte each (Latin-1), and everything else becomes
   * '?'. A character outside the BMP therefore prints as two '?'. A line feed is appended.
   */
  fun encodeLine(value: String): ByteArray {
    val latin = ByteArray(value.length) { index ->
      value[index].code.let { if (it < 256) it.toByte() else '?'.code.toByte() }
    }
    val line = latin.copyOf(latin.size + 1)
    line[latin.size] = 0x0A
    return line
  }

  /**
   * Groups digits in threes with dots from the right. Example: -1234567 becomes "-1.234.567", and
   * 999 stays "999".
   */
  fun formatAmount(value: Long): String {
    val negative = value < 0
    var number = abs(value).toString()
    val parts = mutableListOf<String>()
    while (number.length > 3) {
      parts.add(number.substring(number.length - 3))
      number = number.substring(0, number.length - 3)
    }
    parts.add(number)
    val formatted = parts.asReversed().joinToString(".")
    return if (negative) "-$formatted" else formatted
  }

  /**
   * Rounds to two decimals and drops a zero fraction. Examples: 11.0 gives "11", 12.5 gives
   * "12.5", and 7.125 gives "7.13".
   */
  fun formatNumber(value: Double): String {
    val rounded = Math.round(value * 100) / 100.0
    return if (rounded == rounded.toLong().toDouble()) rounded.toLong().toString() else rounded.toString()
  }

  /**
   * Methods other than "qris" and "tunai" are printed exactly as given.
   */
  private fun formatMethod(method: String): String =
    when (method) {
      "qris" -> "QRIS"
      "tunai" -> "Tunai"
      else -> method
    }

  /**
   * Formats as dd/MM/yyyy HH:mm in the default time zone. One is added to the month because
   * Calendar months start at 0.
   */
  fun formatDateTime(ts: Long): String {
    val cal = Calendar.getInstance().apply { time = Date(ts) }
    return "${cal.get(Calendar.DATE).toString().padStart(2, '0')}/${(cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}/${cal.get(Calendar.YEAR)} ${cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')}:${cal.get(Calendar.MINUTE).toString().padStart(2, '0')}"
  }
}
