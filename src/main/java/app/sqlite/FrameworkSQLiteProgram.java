/*
 * Adapts an Android SQLiteProgram to SupportSQLiteProgram by forwarding each bind and close call
 * unchanged to the wrapped program. FrameworkSQLiteStatement builds on this class to add update
 * and insert execution.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import db.SupportSQLiteProgram;

/**
 * An {@link SupportSQLiteProgram} that delegates calls to a
 * {@link android.database.sqlite.SQLiteProgram}.
 */
public class FrameworkSQLiteProgram implements SupportSQLiteProgram {
    private final SQLiteProgram program;

    /**
     * @param delegate The delegate to bind/close.
     */
    public FrameworkSQLiteProgram(SQLiteProgram delegate) {
        this.program = delegate;
    }

    /**
     * Bind indexes are 1-based, as in SQLiteProgram, so the first ? placeholder is index 1.
     */
    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        // This closes the wrapped framework program itself, so this wrapper should not be bound
        // again afterwards.
        program.close();
    }
}
