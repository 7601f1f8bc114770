/*
 * Decides whether an upload item built from a push operation can open its entity when tapped.
 * Operations that have not failed stay NonNavigatable; for failed ones the project's push queue
 * resolves the entity type, and the navigator's support check picks Navigatable or NonNavigatable.
 */
package com.ixlebex.android.syncStatus.navigation

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.push.tasks.UploadItem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import javax.inject.Inject

class PushOperationEntityNavigationMapper @Inject constructor(
    private val app: IxleBexApp,
    private val pushOperationEntityNavigator: PushOperationEntityNavigator,
) {

    fun map(projectUid: String, pushOperation: PushOperation): UploadItem.EntityNavigation {
        return if (!pushOperation.failed) {
            UploadItem.EntityNavigation.NonNavigatable
        } else {
            // If the push queue resolves no entity type, the elvis returns NonNavigatable from map
            // early.
            val pushOperationEntityType: PushOperationEntityType =
                app.getProjectComponent(ProjectUid(projectUid)).projectContext
                    .pushQueue
                    .getPushOperationEntityType(pushOperation) ?: return UploadItem.EntityNavigation.NonNavigatable
            if (pushOperationEntityNavigator.isNavigationSupported(pushOperationEntityType)) {
                UploadItem.EntityNavigation.Navigatable(pushOperationEntityType)
            } else {
                UploadItem.EntityNavigation.NonNavigatable
            }
        }
    }
}
