package app.pos.ui;

/** HistoryAdapter's companion: it holds nothing. */
public final class HistoryAdapterCompanion {
    public HistoryAdapterCompanion(Object marker) {
    }
}
