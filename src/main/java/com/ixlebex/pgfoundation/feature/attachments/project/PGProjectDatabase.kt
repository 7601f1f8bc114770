/*
 * Declares the attachment database as a SQLDelight Transacter that reaches its queries through
 * attachmentQueries. The companion supplies the schema and a factory that builds an instance from
 * a driver plus the attachment column adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.attachments.project.attachmentsdata.schema
import com.ixlebex.pgfoundation.feature.attachments.project.attachmentsdata.newInstance

public interface PGProjectDatabase : Transacter {
    public val attachmentQueries: AttachmentQueries

    public companion object {
        /**
         * Recomputed on each access through the schema extension on the class, and typed as a
         * synchronous QueryResult.Value.
         */
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDatabase::class.schema

        /**
         * The adapter given here decides how the custom-typed Attachment columns are read and
         * written by every attachment query.
         */
        public operator fun invoke(
            driver: SqlDriver,
            AttachmentAdapter: Attachment.Adapter,
        ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver, AttachmentAdapter)
    }
}
