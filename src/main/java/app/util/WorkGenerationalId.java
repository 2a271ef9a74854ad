/*
 * Immutable key pairing a work spec id with a generation number; equality and hashing use both
 * fields, so the same id at another generation is a different key, and a null id is rejected on
 * construction.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class WorkGenerationalId {
    public final int generation;
    public final String workSpecId;

    public WorkGenerationalId(String workSpecId, int generation) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId otherId = (WorkGenerationalId) other;
        String str = otherId.workSpecId;
        return Intrinsics.areEqual(this.workSpecId, str) && this.generation == otherId.generation;
    }

    @Override
    public final int hashCode() {
        // 31 times the id's hash plus the generation: an id hashing to 10 at generation 2 gives
        // 312.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
