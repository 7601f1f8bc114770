/*
 * Holds one submittal item's details as a plain immutable value: its numbers and titles, status
 * and state, response, assignment and due date, reviewer names, watchers and the package it
 * belongs to, with no behaviour of its own.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * As a data class it compares, hashes and copies by every field, watchers list included. Only the
 * uid, type uid, identifier, revision, spec identifier, state, title, watchers and the three list
 * strings are non-null.
 */
data class ItemDetailsForUid(
    val identifier: Int,
    val specIdentifier: String,
    val statusId: String?,
    val stateId: String,
    val title: String,
    val responseId: String?,
    val respondedBy: String?,
    val respondedAt: AbsoluteDateTime?,
    val responseComment: String?,
    val uid: GGSubmittalItemUid,
    val description: String?,
    val assignedTo: String?,
    val dueDate: RelativeDate?,
    val specUid: GGSubmittalSpecUid?,
    val revision: Int,
    val priority: String?,
    val typeUid: GGSubmittalTypeUid,
    val manager: String?,
    val reviewer: String?,
    val consultantsList: String,
    val subcontractor: String?,
    val ccList: String,
    val watchers: List<GGSubmittalWatcher>,
    val packageIdentifier: Int?,
    val packageSpecIdentifier: String?,
    val packageTitle: String?,
    val coReviewersList: String
)
