/*
 * Drives a BLE connect attempt to its end and reports the outcome through one suspended
 * continuation. A successful link starts service discovery. A successful discovery requests an MTU
 * of 247. The MTU callback records the negotiated size on the shared BleTransport, picks a
 * writable characteristic and resumes the continuation with Unit. A failure at any step resumes it
 * with an IOException instead. Each resume is guarded by isActive, so only the first outcome
 * reaches the waiting caller. Separately, each write completion settles whatever acknowledgement
 * deferred the transport exposes at that moment.
 */
package app.printer2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BleGattCallback extends BluetoothGattCallback {
   /**
    * Suspended connect call. It is resumed with Unit on success or with a failure, and the
    * isActive checks keep it from being resumed twice.
    */
   public final CancellableContinuation callback;
   public final BleTransport connection;

   public BleGattCallback(CancellableContinuation callback, BleTransport connection) {
      this.callback = callback;
      this.connection = connection;
   }

   public final void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
      Intrinsics.checkNotNullParameter(g, "g");
      Intrinsics.checkNotNullParameter(characteristic, "characteristic");
      // A write result with no waiting deferred is dropped. Otherwise status 0 (GATT_SUCCESS)
      // completes the deferred, and any other status fails it with that status in the message,
      // e.g. status 1 gives an IOException ending in (status=1).
      CompletableDeferred pending = this.connection.pendingAckWaiter();
      if(pending == null) {
         return;
      }

      if(status == 0) {
         pending.complete(Unit.INSTANCE);
      } else {
         pending.completeExceptionally(new IOException("Gagal kirim data BLE (status=" + status + ")"));
      }
   }

   public final void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      Intrinsics.checkNotNullParameter(g, "g");
      CancellableContinuation continuation = this.callback;
      IOException error;
      // Only states 0 and 2 act; any other newState returns without effect.
      if(newState != 0) {
         // 2 = connected
         if(newState != 2) {
            return;
         }

         // A connected state with a non-zero status counts as a failed connection, not a success.
         if(status == 0) {
            // Discovery is the first link of the chain, and its result arrives in
            // onServicesDiscovered.
            g.discoverServices();
            return;
         }

         error = new IOException("Koneksi BLE gagal (status=" + status + ")");
      } else {
         // Disconnected: only report it while the connect call is still waiting
         if(!continuation.isActive()) {
            return;
         }

         error = new IOException("Koneksi BLE terputus (status=" + status + ")");
      }

      // isActive guards against resuming a continuation that has already completed or been
      // cancelled, which would throw.
      if(continuation.isActive()) continuation.resumeWith(ResultKt.createFailure(error));
   }

   public final void onMtuChanged(BluetoothGatt g, int mtu, int status) {
      Intrinsics.checkNotNullParameter(g, "g");
      // Fall back to the default ATT MTU of 23 when the request failed
      int negotiated = status != 0 || mtu <= 23 ? 23 : mtu;
      this.connection.mtu = negotiated;
      Iterable services = g.getServices();
      Intrinsics.checkNotNullExpressionValue(services, "getServices(...)");
      // Flattens every characteristic of every discovered service into one list, in service order,
      // for the searches below.
      ArrayList all = new ArrayList<>();
      for(BluetoothGattService service : (Iterable<BluetoothGattService>)services) {
         List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
         Intrinsics.checkNotNullExpressionValue(characteristics, "getCharacteristics(...)");
         all.addAll(characteristics);
      }

      // Property bits: 8 = write, 4 = write without response
      CharTarget target = null;
      // First pass: for each entry of knownCharacteristics in order, take the first characteristic
      // whose lowercased UUID contains that lowercased entry and has either write bit. The first
      // entry with a match wins, and write-without-response is used whenever bit 4 is set on it.
      Iterator uuids = BleTransport.knownCharacteristics.iterator();
      while(uuids.hasNext()) {
         String uuid = (String)uuids.next();
         BluetoothGattCharacteristic match = null;
         for(Object candidate : all) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)candidate;
            String characteristicUuid = characteristic.getUuid().toString();
            Intrinsics.checkNotNullExpressionValue(characteristicUuid, "toString(...)");
            Locale locale = Locale.ROOT;
            String lowerCharacteristic = characteristicUuid.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCharacteristic, "toLowerCase(...)");
            String lowerUuid = uuid.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerUuid, "toLowerCase(...)");
            if(!StringsKt.contains(lowerCharacteristic, lowerUuid, false)) {
               continue;
            }

            int properties = characteristic.getProperties();
            if((properties & 8) != 0 || (properties & 4) != 0) {
               match = characteristic;
               break;
            }
         }

         if(match != null) {
            target = new CharTarget(match, (match.getProperties() & 4) != 0);
            break;
         }
      }

      // Fallback when no known UUID matched: take the first characteristic with
      // write-without-response, else the first with plain write. In that second search no
      // candidate has bit 4, so the flag is false.
      if(target == null) {
         BluetoothGattCharacteristic noResponse = null;
         for(Object candidate : all) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)candidate;
            Intrinsics.checkNotNull(characteristic);
            if((characteristic.getProperties() & 4) != 0) {
               noResponse = characteristic;
               break;
            }
         }

         if(noResponse != null) {
            target = new CharTarget(noResponse, true);
         } else {
            BluetoothGattCharacteristic writable = null;
            for(Object candidate : all) {
               BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)candidate;
               Intrinsics.checkNotNull(characteristic);
               int properties = characteristic.getProperties();
               if((properties & 8) != 0 || (properties & 4) != 0) {
                  writable = characteristic;
                  break;
               }
            }

            if(writable != null) {
               target = new CharTarget(writable, false);
            }
         }
      }

      // When no writable characteristic exists at all, the connect call fails and the transport's
      // characteristic fields are left unchanged.
      if(target == null) {
         CancellableContinuation continuation = this.callback;
         IOException error = new IOException("Karakteristik tulis BLE tidak ditemukan");
         if(continuation.isActive()) continuation.resumeWith(ResultKt.createFailure(error));
         return;
      }

      // Both fields are set before the resume, so the transport is ready by the time the connect
      // call returns.
      this.connection.characteristic = target.characteristic;
      this.connection.writeWithoutResponse = target.writeWithoutResponse;
      CancellableContinuation continuation = this.callback;
      if(continuation.isActive()) continuation.resumeWith(Unit.INSTANCE);
   }

   public final void onServicesDiscovered(BluetoothGatt g, int status) {
      Intrinsics.checkNotNullParameter(g, "g");
      // A discovery failure ends the chain here, and no MTU request is made.
      if(status != 0) {
         IOException error = new IOException("Penemuan layanan BLE gagal (status=" + status + ")");
         if(this.callback.isActive()) this.callback.resumeWith(ResultKt.createFailure(error));
         return;
      }

      // Asks for 247 bytes; the size actually granted arrives in onMtuChanged.
      g.requestMtu(247);
   }
}
