package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

// Held as a lambda value: classes cannot implement function types with more than 22 parameters.
internal val ThreadListRowMapper: (
  CorrThreadUid,
  String?,
  String?,
  AbsoluteDateTime?,
  Boolean,
  List<DbEnum<CorrespondencePermittedActions>>,
  String?,
  String?,
  OxygenUid?,
  OxygenUid?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  String,
  Boolean,
  String?,
  Int?,
  Long,
  String?,
  String?,
  String?,
  AbsoluteDateTime?,
  Long?,
  String?
) -> Thread_list_model = {
        uid,
        subject,
        origin,
        dueDate,
        isArchived,
        permittedActions,
        projectUid,
        projectName,
        createdBy,
        updatedBy,
        createdAt,
        updatedAt,
        status,
        hasDraft,
        ballInCourt,
        serialIdentifier,
        attachmentCount,
        firstAuthorName,
        firstAuthorStatus,
        firstAuthorOrg,
        lastCommentTimestamp,
        lastCommentTimestampEpochHours,
        firstAttachmentUid ->
    Thread_list_model(
        uid,
        subject,
        origin,
        dueDate,
        isArchived,
        permittedActions,
        projectUid,
        projectName,
        createdBy,
        updatedBy,
        createdAt,
        updatedAt,
        status,
        hasDraft,
        ballInCourt,
        serialIdentifier,
        attachmentCount,
        firstAuthorName,
        firstAuthorStatus,
        firstAuthorOrg,
        lastCommentTimestamp,
        lastCommentTimestampEpochHours,
        firstAttachmentUid,
    )
}
