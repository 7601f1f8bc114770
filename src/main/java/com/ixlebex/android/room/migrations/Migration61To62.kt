/*
 * Room migration from 61 to 62 that rebuilds pg_form_values with uid as a NOT NULL primary key.
 * The old table is renamed and the new one is created. All rows are then copied across, the old
 * table is dropped, and three indexes are added.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration61To62() : Migration(61, 62) {
    /**
     * The copy uses INSERT ... SELECT *, which matches columns by position, so the old table must
     * have these sixteen columns in this order. Any old row with a NULL or repeated uid makes the
     * copy fail on the new primary key.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        //Rename the table pg_form_values
        database.execSQL("ALTER TABLE pg_form_values RENAME TO pg_form_values_old")

        //Form Values Table//
        database.execSQL("CREATE TABLE pg_form_values (\n" +
                "\tuid TEXT PRIMARY KEY NOT NULL,\n" +
                "\tproject_uid TEXT,\n" +
                "\tform_uid TEXT,\n" +
                "\tschema_uid TEXT,\n" +
                "\tschema_alias TEXT,\n" +
                "\tdeleted INTEGER,\n" +
                "\trank INTEGER,\n" +
                "\tpartially_saved_pg_form_row TEXT,\n" +
                "\ttrade TEXT,\n" +
                "\ttimespan INTEGER,\n" +
                "\tchecked TEXT,\n" +
                "\tdescription TEXT,\n" +
                "\theadcount INTEGER,\n" +
                "\titem TEXT,\n" +
                "\tname TEXT,\n" +
                "\tnotes TEXT\n" +
                ")")

        //Retain values in new version of the table.
        database.execSQL("INSERT INTO pg_form_values SELECT * FROM pg_form_values_old")
        // The old table is dropped only after the copy, because the INSERT reads from it.
        database.execSQL("DROP TABLE pg_form_values_old")

        // add Indexes
        database.execSQL("CREATE INDEX pg_form_values_uid_idx ON pg_form_values(uid)")
        // The indexes are created after the data is copied, so each is built over the rows already
        // present.
        database.execSQL("CREATE INDEX pg_form_values_form_uid_idx ON pg_form_values(form_uid)")
        database.execSQL("CREATE INDEX pg_form_values_schema_uid_idx ON pg_form_values(schema_uid)")

    }
}
