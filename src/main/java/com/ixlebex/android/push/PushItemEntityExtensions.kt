/*
 * Converts push queue items between the stored entity, where status is a string, and the in-memory
 * PushItem, where it is an Int. It also builds an UploadItem from a PushItem and maps each method
 * string to a create, modify or delete category. Status codes 0 to 4 map across unchanged in both
 * directions, and any other value becomes 1, so a round trip always keeps a status within 0 to 4.
 */
package com.ixlebex.android.push

import com.evrinex.analyticslib.OperationType
import com.ixlebex.android.push.tasks.UploadItem
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory

/**
 * The id!! throws if the entity has no id, so only entities that already have an id can be
 * converted. A null response becomes an empty string, and a status such as "7" or null becomes 1.
 */
fun PushItemEntity.toPushItem(): PushItem {
    return PushItem(
        id!!,
        description,
        url,
        method,
        body,
        projectUid,
        sheetUid,
        destinationUid,
        response ?: "",
        when (status) {
            "0" -> 0
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            else -> 1
        }
    )
}

/**
 * The id is passed last, and a status outside 0 to 4 (for example 9) is stored as "1".
 */
fun PushItem.toEntity(): PushItemEntity {
    return PushItemEntity(url, projectUid, sheetUid, destUid, method, body, description, response,
        when (this.status) {
            0 -> "0"
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            else -> "1"
        },
        id)
}

/**
 * Status 2 sets the first flag and status 1 sets the second; statuses 0, 3 and 4 leave both false.
 * The analytics fields are always EDIT and "unknown", and the operation uid defaults to an empty
 * string.
 */
fun PushItem.toUploadItem(
    projectName: String?,
    sheetName: String?,
    operationUid: String = ""
): UploadItem =
    UploadItem(sheetUid, projectUid, description, status == 2, status == 1, id, sheetName, projectName, operationUid, analyticsCategory = OperationType.EDIT, analyticsServiceOwner = "unknown")


/**
 * Each method string maps to one category by exact, case-sensitive match. Any method without a
 * branch here throws instead of defaulting, so every new push method needs an entry before it can
 * be categorised.
 */
fun PushItem.toOperationCategory(): OperationCategory {
    return when(this.method) {
        "post-annotation" -> OperationCategory.CREATE
        "add-stamp" -> OperationCategory.CREATE
        "update-annotation" -> OperationCategory.MODIFY
        "update-stamp" -> OperationCategory.MODIFY
        "delete-annotation" -> OperationCategory.DELETE
        "delete-stamp" -> OperationCategory.DELETE

        "post-issue" -> OperationCategory.CREATE
        "update-issue" -> OperationCategory.MODIFY
        "delete-issue" -> OperationCategory.DELETE

        "post-photo", "gg-post-photo" -> OperationCategory.CREATE
        "delete-photo" -> OperationCategory.DELETE
        "update-photo" -> OperationCategory.MODIFY

        "add-or-update-rfi", "create_or_update_rfi_v2" -> OperationCategory.CREATE

        "add-rfi-reference", "post_field_report_photo_reference", "post_field_report_reference" -> OperationCategory.CREATE
        "invite_user", "post_field_report_file" -> OperationCategory.CREATE

        "delete-rfi-reference" -> OperationCategory.DELETE
        "update-rfi-lock" -> OperationCategory.MODIFY

        "post-snapshot" -> OperationCategory.CREATE
        "update-snapshot" -> OperationCategory.MODIFY

        "create_new_field_report" -> OperationCategory.CREATE
        "copy_field_report", "update_field_report" -> OperationCategory.MODIFY

        "create-punch" -> OperationCategory.CREATE

        "delete-snapshot" -> OperationCategory.DELETE

        "update-sheet-set" -> OperationCategory.MODIFY
        "delete-sheet-set" -> OperationCategory.DELETE

        "update-issue-list" -> OperationCategory.MODIFY
        "delete-issue-list" -> OperationCategory.DELETE

        "task-creation" -> OperationCategory.CREATE

        "delete_rfi_v2" -> OperationCategory.DELETE

        "delete_field_report_reference" -> OperationCategory.DELETE
        "register_existing_field_report_file" -> OperationCategory.CREATE
        else -> {
            // The method is wrapped in brackets so that an empty or space-padded method still
            // shows up in the message.
            throw UnknownPushItemError("Unknown PushItem method: [$method]")
        }
    }
}
