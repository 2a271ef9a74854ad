package f;

import androidx.work.WorkerParameters;

/** The run-time extras a worker is started with (content URIs, network). */
public final class f_2 {
    public final int kind;
    public final WorkerParameters.RuntimeExtras extras = new WorkerParameters.RuntimeExtras();

    public f_2(int kind, int flags) {
        this.kind = kind;
    }
}
