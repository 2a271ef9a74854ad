/*
 * Callable that, for one work spec id, copies that spec's tags from the processor's database into
 * the caller-supplied ids list. It then returns the WorkSpec loaded from the same database. The
 * list is changed as a side effect, so the caller sees the tags only after call has run.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PendingWorkCallable implements Callable {
    public final a2.ListeningProcessor processor;
    public final ArrayList ids;
    public final String workSpecId;

    public PendingWorkCallable(a2.ListeningProcessor processor, ArrayList pendingWorkIds, String workSpecId) {
        this.processor = processor;
        this.ids = pendingWorkIds;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        final WorkDatabase database = this.processor.database;
        final androidx.work.impl.model.WorkTagDao dao = database.workTagDao();
        String id = this.workSpecId;

        ArrayList list = new ArrayList(dao.getTagsForWorkSpecId(id));

        this.ids.addAll(list);

        return database.workSpecDao().getWorkSpec(id);
    }
}
