/*
 * Room insertion adapter that binds a Preference's key and nullable long value into an INSERT OR
 * REPLACE statement, so a conflicting row is overwritten rather than failing.
 */
package app.util;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

/** Writes a Preference row (key, long value), replacing the one with the same key. */
public final class PreferenceInsertionAdapter extends EntityInsertionAdapter<Preference> {
    public final MultiTaskHelper owner;
    public final int kind;

    public PreferenceInsertionAdapter(MultiTaskHelper owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Preference preference) {
        statement.bindString(1, preference.getKey());
        // A null value is bound as SQL NULL, because passing it to bindLong would unbox null and
        // throw.
        if (preference.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.getValue());
        }
    }
}
