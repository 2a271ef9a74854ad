package app.pos.ui;

/** Base list adapter; its subclasses share one lazily created value. */
public abstract class ListAdapterBase extends o1.l0_2 {
    public static final AdapterCompanion companion = new AdapterCompanion(null);
    /**
     * Static, so all subclasses share this one instance.
     */
    public static final kotlin.Lazy idrFormat = kotlin.LazyKt.lazy(IdrFormatInitializer.IDR_FORMAT);

    protected ListAdapterBase() {
        super(null);
    }
}
