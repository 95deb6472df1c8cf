package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.SupportSQLiteStatement;

/**
 * An {@link SupportSQLiteStatement} implementation that delegates calls to a
 * {@link android.database.sqlite.SQLiteStatement}
 */
public final class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    private final SQLiteStatement delegate;

    /**
     * @param delegate The delegate to bind/execute.
     */
    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }
}
