package app.sqlite;

import db.SupportSQLiteOpenHelper;

/**
 * An implementation of {@link SupportSQLiteOpenHelper.Factory} that creates
 * {@link FrameworkSQLiteOpenHelper} instances from a configuration.
 */
public final class FrameworkOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelper(
                configuration.a,
                configuration.b,
                configuration.c,
                configuration.d,
                configuration.e);
    }
}
