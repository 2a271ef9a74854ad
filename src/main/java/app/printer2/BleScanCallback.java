/*
 * Collects BLE scan hits into collections the caller owns and fails the waiting scan call on a
 * scan error. Each new device becomes a PrinterRef keyed by its hardware address, named by its
 * advertised name or by the address when it has none, and carrying no vendor or product ids. Scan
 * hits never resume the continuation, so the caller reads the shared result list itself.
 */
package app.printer2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BleScanCallback extends ScanCallback {
   public final CancellableContinuation callback;
   public final List results;
   public final Set seenAddresses;

   public BleScanCallback(LinkedHashSet seenAddresses, ArrayList results, CancellableContinuation callback) {
      this.seenAddresses = seenAddresses;
      this.results = results;
      this.callback = callback;
   }

   /**
    * Only an active scan call is resumed, so a repeated failure is ignored.
    */
   public final void onScanFailed(int errorCode) {
      IOException error = new IOException("Pemindaian BLE gagal (kode " + errorCode + ")");
      if(this.callback.isActive()) this.callback.resumeWith(ResultKt.createFailure(error));
   }

   public final void onScanResult(int callbackType, ScanResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      BluetoothDevice device = result.getDevice();
      if(device == null) {
         return;
      }

      String address = device.getAddress();
      Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
      // Report each device only once
      if(this.seenAddresses.add(address)) {
         String deviceAddress = device.getAddress();
         Intrinsics.checkNotNullExpressionValue(deviceAddress, "getAddress(...)");
         String name = device.getName();
         if(name == null) {
            name = device.getAddress();
         }

         Intrinsics.checkNotNull(name);
         PrinterRef printer = new PrinterRef(deviceAddress, name, null, null);
         this.results.add(printer);
      }
   }
}
