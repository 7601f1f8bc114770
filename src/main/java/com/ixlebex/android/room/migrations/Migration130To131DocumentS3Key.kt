/*
 * Adds an s3Key column to documents and fills it from the s3_key of the attachment that shares the
 * document's uid and project_uid.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration130To131DocumentS3Key: Migration(130, 131) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE documents ADD COLUMN $NEW_S3_KEY TEXT")
        // Inside the subqueries, the unqualified uid and project_uid resolve to attachments, the
        // innermost table. WHERE EXISTS limits the update to documents that have a match, leaving
        // the rest NULL. When several attachments match, SQLite takes the first row the subquery
        // returns.
        database.execSQL(
            """UPDATE $DOCUMENT_TABLE
SET $NEW_S3_KEY = (
    SELECT $OLD_S3_KEY from $ATTACHMENT_TABLE
    WHERE $UID = $DOCUMENT_TABLE.$UID
    AND $PROJECT_UID = $DOCUMENT_TABLE.$PROJECT_UID
)
WHERE EXISTS (
    SELECT $OLD_S3_KEY from $ATTACHMENT_TABLE
    WHERE $UID = $DOCUMENT_TABLE.$UID
    AND $PROJECT_UID = $DOCUMENT_TABLE.$PROJECT_UID
)"""
        )
    }

    companion object {
        private const val DOCUMENT_TABLE = "documents"
        private const val ATTACHMENT_TABLE = "attachments"
        private const val UID = "uid"
        private const val PROJECT_UID = "project_uid"
        private const val OLD_S3_KEY = "s3_key"
        private const val NEW_S3_KEY = "s3Key"
    }
}
