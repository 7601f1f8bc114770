/*
 * Turns a PushOperation into an UploadItem for display, taking the project and navigation details
 * the operation itself does not carry. It also maps the operation's category to an analytics
 * OperationType.
 */
@file:JvmName("UploadItemKt")

package com.ixlebex.android.push.tasks

import com.evrinex.analyticslib.OperationType
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation

/**
 * sheetUid is always null here. id is the uid's hashCode widened to Long, so the same uid always
 * gives the same id. The service owner is "unknown" when buildBESyncService returns null.
 */
fun PushOperation.toUploadItem(
    projectUid: String,
    projectName: String?,
    running: Boolean,
    entityNavigation: UploadItem.EntityNavigation
): UploadItem {
    return UploadItem(
        sheetUid = null,
        projectUid = projectUid,
        description = localizedDescription,
        failed = this.failed,
        id = this.uid.hashCode().toLong(),
        projectName = projectName,
        operationUid = this.uid.uidString,
        errorMessage = localizedError,
        analyticsCategory = operationCategory(),
        analyticsServiceOwner = buildBESyncService()?.name ?: "unknown",
        running = running,
        entityNavigation = entityNavigation
    )
}

fun PushOperation.operationCategory(): OperationType {
    // Maps CREATE, MODIFY and DELETE one to one, with no else branch.
    return when (this.category()) {
        OperationCategory.CREATE -> OperationType.CREATE_NEW
        OperationCategory.MODIFY -> OperationType.EDIT
        OperationCategory.DELETE -> OperationType.DELETE
    }
}
