/*
 * Selects one project's upload items that have not failed.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.push.tasks.UploadItem

internal fun List<UploadItem>.getPendingUploadItemsForProject(projectUid: String): List<UploadItem> {
    return filter { it.projectUid == projectUid }.filterNot { it.failed }
}
