/*
 * Copies every thread field into a list model and fills its seven trailing list-only fields with
 * zero, empty-string or null defaults.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

fun CorrThreadModel.toListModel(): CorrThreadListModel = CorrThreadListModel(uid, subject, origin, status, dueDate, restricted, permittedActions, attachmentsFolder, identifier, createdBy, updatedBy, createdAt, updatedAt, isArchived, typeId, serialIdentifier, 0L, "", "", "", null, 0L, null)
