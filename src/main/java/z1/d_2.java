package z1;

import java.util.concurrent.Executor;

import androidx.work.Clock;
import androidx.work.Configuration;

/** A WorkManager configuration with its task executor (b) and clock (c) at hand. */
public final class d_2 {
    public final Configuration a;
    public final Executor b;
    public final Clock c;

    public d_2(Configuration configuration) {
        this.a = configuration;
        this.b = configuration.getTaskExecutor();
        this.c = configuration.getClock();
    }
}
