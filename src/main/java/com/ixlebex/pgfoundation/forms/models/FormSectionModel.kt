/*
 * Holds the stored record of one form section: its project and form, completion status, assignee,
 * and audit fields for creation, update, completion and reopening.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Creation fields are non-null, while update, completion and reopen fields are nullable, so a
 * section that has never been updated, completed or reopened can hold nulls there.
 */
data class FormSectionModel(
    val uid: FormSectionUid,
    val projectUid: ProjectUid,
    val formUid: FormUid,
    val status: FormSectionStatus,
    val assigneeId: String,
    val assigneeType: FormAssigneeType,
    val createdAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: OxygenUid?,
    val lastCompletedBy: OxygenUid?,
    val lastCompletedAt: AbsoluteDateTime?,
    val lastReopenedBy: OxygenUid?,
    val lastReopenedAt: AbsoluteDateTime?
)
