/*
 * Fills a prepared statement's two parameters with an attachment's task id and uid, each turned
 * into a string by the adapters held in the given queries object.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid

internal class SetSubmittalAttachmentTaskIdBinder(
	public val taskId: GGSubmittalTaskUid?,
	private val queries: GGSubmittalV2AttachmentQueries,
	public val uid: GGSubmittalAttachmentUid,
) : Function1<SqlPreparedStatement, Unit> {
	public override operator fun invoke(stmt: SqlPreparedStatement) {
		// Index 0 takes the task id; a null task id is bound as SQL NULL, skipping the adapter.
		stmt.bindString(0, taskId?.let { taskId -> queries.GGSubmittalV2AttachmentAdapter.taskIdAdapter.encode(taskId) });
		stmt.bindString(1, queries.GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid));
	}
}
