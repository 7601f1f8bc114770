/*
 * Writes and removes rows of the FileVersionApprovalStatus table through the given SqlDriver,
 * encoding identifier columns with the adapters from FileVersionApprovalStatus.Adapter. Each write
 * is followed by notifyQueries naming that table, so queries watching it are told to reload.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.DocumentUid

class FileVersionApprovalStatusQueries(
    driver: SqlDriver,
    private val FileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
) : TransacterImpl(driver) {
    fun upsert(status: FileVersionApprovalStatus) {
        // INSERT OR REPLACE makes this an upsert: a row clashing on a uniqueness constraint is
        // replaced whole, so null fields overwrite earlier values; bind indexes 0 to 9 follow the
        // column list order.
        driver.execute(860485520, "INSERT OR REPLACE INTO FileVersionApprovalStatus (versionUid, lineageId, label, iconValue, statusValue, labelLocId, approverUserId, approverUserName, reviewSequenceId, reviewId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10) {
            bindString(0, FileVersionApprovalStatusAdapter.versionUidAdapter.encode(status.versionUid))
            bindString(1, FileVersionApprovalStatusAdapter.lineageIdAdapter.encode(status.lineageId))
            bindString(2, status.label)
            bindString(3, status.iconValue)
            bindString(4, status.statusValue)
            bindString(5, status.labelLocId)
            bindString(6, status.approverUserId)
            bindString(7, status.approverUserName)
            bindString(8, status.reviewSequenceId)
            bindString(9, status.reviewId)
        }
        notifyQueries(860485520) { emit ->
            emit("FileVersionApprovalStatus")
        }
    }

    fun delete(lineageId: Collection<DocumentUid>) {
        val lineageIdIndexes = createArguments(count = lineageId.size)
        // The identifier is null because the placeholder count changes with the collection size,
        // so no single cached statement fits; deleting three lineages builds "(?, ?, ?)" and binds
        // indexes 0 to 2.
        driver.execute(
            identifier = null,
            sql = "DELETE FROM FileVersionApprovalStatus WHERE lineageId IN ${lineageIdIndexes}",
            parameters = lineageId.size,
            binders = {
                lineageId.forEachIndexed { index, _lineageId ->
                    bindString(index + 0, FileVersionApprovalStatusAdapter.lineageIdAdapter.encode(_lineageId))
                }
            }
        )
        notifyQueries(363422732) { emit ->
            emit("FileVersionApprovalStatus")
        }
    }
}
