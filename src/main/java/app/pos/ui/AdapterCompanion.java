package app.pos.ui;

/** ListAdapterBase's companion: it holds nothing. */
public final class AdapterCompanion {
    public AdapterCompanion(Object marker) {
    }
}
