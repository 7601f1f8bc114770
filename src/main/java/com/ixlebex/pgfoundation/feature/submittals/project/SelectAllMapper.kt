/*
 * Converts one cursor row of the full submittal item table into a value of the caller's type T. It
 * reads columns 0 through 53 in order and passes the 54 values to mapper by position. Uids, dates,
 * timestamps, watchers and ball-in-court lists are decoded from their stored string or integer
 * form by the adapters on queries.GGSubmittalV2ItemAdapter, while plain text columns pass through
 * as read. Because the caller supplies mapper, the same cursor walk can build any row
 * representation.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * mapper receives the decoded columns in SELECT order. Nullable parameters, such as the due and
 * required dates (RelativeDate?) and the sent, received and published times (AbsoluteDateTime?),
 * get null when the column is empty. Column 4 reaches mapper as a raw Long with no adapter.
 */
private class SelectAllMapper<T : Any>(
    private val mapper: (GGSubmittalItemUid, Int, String?, String?, Long?, String?, GGSubmittalTypeUid, GGSubmittalSpecUid?, String, String?, String?, String, String?, String?, Int, String, String?, String?, List<String>?, List<String>?, List<String>?, String?, String?, String?, String?, List<GGSubmittalWatcher>, RelativeDate?, RelativeDate?, Int?, RelativeDate?, RelativeDate?, RelativeDate?, AbsoluteDateTime?, AbsoluteDateTime?, String?, RelativeDate?, AbsoluteDateTime?, String?, AbsoluteDateTime?, AbsoluteDateTime?, String?, String?, String?, AbsoluteDateTime?, String?, GGSubmittalPackageUid?, Int?, String?, String?, String?, AbsoluteDateTime?, String?, AbsoluteDateTime?, String?) -> T,
    private val queries: GGSubmittalV2ItemQueries,
) : (SqlCursor) -> T {
    /**
     * Columns 0, 1, 6, 8, 11, 14, 15 and 25 are read with !!, so a null in any of them throws
     * NullPointerException instead of yielding a row. This means watchers in column 25 must always
     * hold an encoded value. Every other typed column is decoded through ?.let only when present.
     * The integer-backed columns 1, 14, 28 and 46 are read with getLong before their adapters
     * convert them.
     */
    override fun invoke(cursor: SqlCursor): T {
        // Argument position is the only link between a column and a mapper parameter. Adding,
        // removing or moving a column in the SELECT therefore needs the same change here and in
        // the mapper type. Many neighbouring columns share the type String?, so a shift of one
        // still compiles and silently puts values in the wrong fields.
        return mapper(
                queries.GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
                queries.GGSubmittalV2ItemAdapter.identifierAdapter.decode(cursor.getLong(1)!!),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getLong(4),
                cursor.getString(5),
                queries.GGSubmittalV2ItemAdapter.typeUidAdapter.decode(cursor.getString(6)!!),
                cursor.getString(7)?.let { queries.GGSubmittalV2ItemAdapter.specUidAdapter.decode(it) },
                cursor.getString(8)!!,
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11)!!,
                cursor.getString(12),
                cursor.getString(13),
                queries.GGSubmittalV2ItemAdapter.revisionAdapter.decode(cursor.getLong(14)!!),
                cursor.getString(15)!!,
                cursor.getString(16),
                cursor.getString(17),
                cursor.getString(18)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
                cursor.getString(19)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
                cursor.getString(20)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
                cursor.getString(21),
                cursor.getString(22),
                cursor.getString(23),
                cursor.getString(24),
                queries.GGSubmittalV2ItemAdapter.watchersAdapter.decode(cursor.getString(25)!!),
                cursor.getString(26)?.let { queries.GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
                cursor.getString(27)?.let { queries.GGSubmittalV2ItemAdapter.requiredOnJobDateAdapter.decode(it) },
                cursor.getLong(28)?.let { queries.GGSubmittalV2ItemAdapter.leadTimeAdapter.decode(it) },
                cursor.getString(29)?.let { queries.GGSubmittalV2ItemAdapter.requiredDateAdapter.decode(it) },
                cursor.getString(30)?.let { queries.GGSubmittalV2ItemAdapter.requiredApprovalDateAdapter.decode(it) },
                cursor.getString(31)?.let { queries.GGSubmittalV2ItemAdapter.submitterDueDateAdapter.decode(it) },
                cursor.getString(32)?.let { queries.GGSubmittalV2ItemAdapter.sentToSubmitterAdapter.decode(it) },
                cursor.getString(33)?.let { queries.GGSubmittalV2ItemAdapter.receivedFromSubmitterAdapter.decode(it) },
                cursor.getString(34),
                cursor.getString(35)?.let { queries.GGSubmittalV2ItemAdapter.managerDueDateAdapter.decode(it) },
                cursor.getString(36)?.let { queries.GGSubmittalV2ItemAdapter.sentToReviewAdapter.decode(it) },
                cursor.getString(37),
                cursor.getString(38)?.let { queries.GGSubmittalV2ItemAdapter.receivedFromReviewAdapter.decode(it) },
                cursor.getString(39)?.let { queries.GGSubmittalV2ItemAdapter.publishedDateAdapter.decode(it) },
                cursor.getString(40),
                cursor.getString(41),
                cursor.getString(42),
                cursor.getString(43)?.let { queries.GGSubmittalV2ItemAdapter.respondedAtAdapter.decode(it) },
                cursor.getString(44),
                cursor.getString(45)?.let { queries.GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
                cursor.getLong(46)?.let { queries.GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
                cursor.getString(47),
                cursor.getString(48),
                cursor.getString(49),
                cursor.getString(50)?.let { queries.GGSubmittalV2ItemAdapter.createdAtAdapter.decode(it) },
                cursor.getString(51),
                cursor.getString(52)?.let { queries.GGSubmittalV2ItemAdapter.updatedAtAdapter.decode(it) },
                cursor.getString(53)
        )
    }
}
