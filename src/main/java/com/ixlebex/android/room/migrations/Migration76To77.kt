package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration76To77() : Migration(76, 77) {

    /**
     * Old rows that differ only by letter case in associator_type, reference_type or
     * association_type become equal after upper(). They then collide on the new primary key, and
     * the copy fails.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // rename the current table
        database.execSQL("ALTER TABLE user_or_group_association RENAME TO user_or_group_association_old")

        // create the new table
        database.execSQL("""
            CREATE TABLE user_or_group_association (
                project_uid TEXT NOT NULL,
                associator_type TEXT NOT NULL,
                associator_uid TEXT NOT NULL,
                reference_type TEXT NOT NULL,
                reference_uid TEXT NOT NULL,
                association_type TEXT NOT NULL,
                PRIMARY KEY(project_uid, associator_type, associator_uid, reference_type, reference_uid, association_type)
            );
        """)

        // read the old table once before the copy below
        database.query("SELECT * FROM user_or_group_association_old").use { it.moveToFirst() }

        // copy the data from the old table to the new table, making sure to use an upper-cased version of the original column data
        database.execSQL(
            """
            INSERT INTO user_or_group_association
            SELECT project_uid, upper(associator_type), associator_uid, upper(reference_type), reference_uid, upper(association_type)
            FROM user_or_group_association_old
        """
        )

        // The index stayed attached to the renamed table, so its name is only free again after
        // this drop. It is then rebuilt on the new table.
        database.execSQL("DROP TABLE user_or_group_association_old")
        database.execSQL("DROP INDEX IF EXISTS user_or_group_association_reference_uid_idx")
        database.execSQL("CREATE INDEX user_or_group_association_reference_uid_idx ON user_or_group_association (reference_uid)")
    }
}
