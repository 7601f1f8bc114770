/*
 * Maps upload file record ids to a String column for SQLDelight and back; being internal, it can
 * only be used inside this module.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object UploadFileRecordUidAdapter: ColumnAdapter<UploadFileRecordUid, String> {
    override fun decode(databaseValue: String): UploadFileRecordUid = UploadFileRecordUid(databaseValue)

    override fun encode(value: UploadFileRecordUid): String = value.uidString
}
