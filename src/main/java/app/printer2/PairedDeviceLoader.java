/*
 * Runs as a coroutine body that reads the bonded devices from the transport's adapter and turns
 * each one into a PrinterRef built from its address and name. create binds a fresh copy to a new
 * continuation, invoke calls create and then invokeSuspend, and invokeSuspend does all the work
 * without suspending, so what it returns is the finished list.
 */
package app.printer2;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Lists the bonded Bluetooth devices as printer entries.
public final class PairedDeviceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed on to every copy that create makes, so all runs read the same adapter.
     */
    public final BluetoothTransport transport;

    public PairedDeviceLoader(BluetoothTransport bluetoothTransport, Continuation continuation) {
        super(2, continuation);
        this.transport = bluetoothTransport;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new PairedDeviceLoader(this.transport, continuation);
    }

    /**
     * The casts expect a CoroutineScope and a Continuation; other argument types throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PairedDeviceLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure result, before any device is read.
        ResultKt.throwOnFailure(obj);
        Iterable bondedDevices = this.transport.adapter.getBondedDevices();
        // A null set is swapped for an empty list, so the result is then an empty list rather than
        // an exception.
        if (bondedDevices == null) {
            bondedDevices = EmptyList.INSTANCE;
        }
        // Sizes the list to the device count when the set is a Collection, and to 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10));
        for (BluetoothDevice bluetoothDevice : (Iterable<BluetoothDevice>) bondedDevices) {
            String address = bluetoothDevice.getAddress();
            String name = bluetoothDevice.getName();
            // A device with no name is listed under its address, so in that case the same text
            // fills both of the first two PrinterRef arguments.
            if (name == null) {
                name = bluetoothDevice.getAddress();
            }
            arrayList.add(new PrinterRef(address, name, null, null));
        }
        return arrayList;
    }
}
