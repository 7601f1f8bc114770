/*
 * Holds one stored correspondence message row as an immutable value, with a nested set of column
 * adapters that convert its typed fields to and from database columns. The typed fields are ids,
 * timestamps, address lists, permitted actions and recipients; all map to text columns except the
 * serial identifier. The same adapter instance handles both reading and writing, so both
 * directions apply the same conversions.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/**
 * Data class equality, hashing and copy cover all nineteen fields. The _to, cc and
 * permittedActions lists are non-null, so a message without them holds an empty list rather than
 * null. The plain string fields, such as subject, _from, content, preview, origin and identifier,
 * have no adapter, and neither does the hasAdditionalContent flag.
 */
data class CorrMessage(
    val uid: CorrMessageUid,
    val threadId: CorrThreadUid?,
    val subject: String?,
    val _from: String?,
    val _to: List<String>,
    val cc: List<String>,
    val content: String?,
    val preview: String?,
    val sentAt: AbsoluteDateTime?,
    val origin: String?,
    val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    val identifier: String?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val hasAdditionalContent: Boolean,
    val recipients: Recipients?,
    val serialIdentifier: Int?,
) {
    /**
     * One String-backed converter per adapted column. Adapter types are non-null even for nullable
     * fields because SQLDelight only runs them on non-null values, so a null column stays null.
     * serialIdentifier is stored as an integer.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<CorrMessageUid, String>,
        val threadIdAdapter: ColumnAdapter<CorrThreadUid, String>,
        val _toAdapter: ColumnAdapter<List<String>, String>,
        val ccAdapter: ColumnAdapter<List<String>, String>,
        val sentAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val permittedActionsAdapter: ColumnAdapter<List<DbEnum<CorrespondencePermittedActions>>, String>,
        val createdByAdapter: ColumnAdapter<OxygenUid, String>,
        val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val recipientsAdapter: ColumnAdapter<Recipients, String>,
        val serialIdentifierAdapter: ColumnAdapter<Int, Long>,
    )
}
