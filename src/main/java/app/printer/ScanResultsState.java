/*
 * Scan state holding the devices found, which the screen submits to the device list.
 */
package app.printer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanResultsState implements ScanState {
    public final List devices;

    public ScanResultsState(List list) {
        // Rejects a null list at construction; an empty list is allowed and makes the screen show
        // its empty-result text.
        Intrinsics.checkNotNullParameter(list, "devices");
        this.devices = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanResultsState)) return false;
        ScanResultsState other = (ScanResultsState) o;
        // Equality is the list's own equals, so two results with the same devices in the same
        // order are equal.
        if (!Intrinsics.areEqual(this.devices, other.devices)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.devices.hashCode();
    }

    @Override
    public String toString() {
        return "Results(devices=" + this.devices + ")";
    }
}
