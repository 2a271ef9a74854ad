package app.pos.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** Base list adapter; its subclasses share one lazily created value. */
public abstract class ListAdapterBase extends ListAdapter {
    public static final AdapterCompanion companion = new AdapterCompanion(null);
    /**
     * Static, so all subclasses share this one instance.
     */
    public static final kotlin.Lazy idrFormat = kotlin.LazyKt.lazy(IdrFormatInitializer.IDR_FORMAT);

    protected ListAdapterBase() {
        super((DiffUtil.ItemCallback) null);
    }
}
