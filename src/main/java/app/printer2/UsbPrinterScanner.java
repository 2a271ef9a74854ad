/*
 * Coroutine body that lists attached USB devices usable as printers and returns them as a list of
 * PrinterRef. A device from the UsbManager's device map is kept only when
 * UsbTransport.findBulkOutEndpoint returns an endpoint for it. Each kept device gets a display
 * name and keeps its ids. Unlike the other bodies here, invoke returns what invokeSuspend
 * produced, which is that list.
 */
package app.printer2;

import android.hardware.usb.UsbDevice;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.text.CharsKt;

public final class UsbPrinterScanner extends SuspendLambda implements Function2<Object, Object, Object> {
   public final UsbTransport scanner;

   public UsbPrinterScanner(UsbTransport scanner, Continuation continuation) {
      super(2, continuation);
      this.scanner = scanner;
   }

   public final Continuation create(Object value, Continuation continuation) {
      UsbTransport transport = this.scanner;
      return new UsbPrinterScanner(transport, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      return ((UsbPrinterScanner)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ArrayList printers = new ArrayList<>();
      // Order follows the device map's iteration, with no sorting, and an empty map yields an
      // empty list.
      for(UsbDevice device : this.scanner.usbManager.getDeviceList().values()) {
         Intrinsics.checkNotNull(device);
         // Only devices with a bulk OUT endpoint can take print data
         if(UsbTransport.findBulkOutEndpoint(device) != null) {
            int vendorId = device.getVendorId();
            CharsKt.checkRadix(16);
            // Ids become four-digit uppercase hex. For example, vendor 26 gives "1a", then "1A",
            // then "001A", and product 4660 gives "1234". padStart only adds zeros and never
            // shortens longer text.
            String vendorHex = Integer.toString(vendorId, 16);
            Intrinsics.checkNotNullExpressionValue(vendorHex, "toString(...)");
            Locale locale = Locale.ROOT;
            String vendorUpper = vendorHex.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(vendorUpper, "toUpperCase(...)");
            String vendorText = StringsKt.padStart(vendorUpper, 4, '0');
            int productId = device.getProductId();
            CharsKt.checkRadix(16);
            String productHex = Integer.toString(productId, 16);
            Intrinsics.checkNotNullExpressionValue(productHex, "toString(...)");
            String productUpper = productHex.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(productUpper, "toUpperCase(...)");
            String productText = StringsKt.padStart(productUpper, 4, '0');

            // Prefer the product name, then the manufacturer, then the vendor/product ids
            String name = device.getProductName();
            // A blank product name counts as missing, so a name of only whitespace falls through
            // to the manufacturer.
            if(name != null && StringsKt.isBlank(name)) {
               name = null;
            }

            if(name == null) {
               String manufacturer = device.getManufacturerName();
               if(manufacturer != null && !StringsKt.isBlank(manufacturer)) {
                  name = manufacturer;
               } else {
                  // With both names missing or blank, the label uses the hex ids, e.g. "USB
                  // 001A:1234" for the values above.
                  name = "USB " + vendorText + ":" + productText;
               }
            }

            Intrinsics.checkNotNull(name);
            // The address is the decimal device id, not a Bluetooth address, and both numeric ids
            // are kept alongside it.
            String deviceId = String.valueOf(device.getDeviceId());
            Integer vendor = new Integer(device.getVendorId());
            Integer product = new Integer(device.getProductId());
            printers.add(new PrinterRef(deviceId, name, vendor, product));
         }
      }

      return printers;
   }
}
