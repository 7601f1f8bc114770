/*
 * Rebuilds a project's roles, users and user memberships from the paged project-users endpoint.
 * Every change is collected into one list of content provider operations and applied as a single
 * batch at the end. The list starts with a delete of the project's existing membership rows,
 * followed by inserts page by page. Plans already stored for users are kept when the server sends
 * none.
 */
package com.ixlebex.android.nettasks

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException

import com.ixlebex.android.dmodel.ProjectUser
import com.ixlebex.android.dmodel.Role
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.mapper.fluentPut
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.room.daos.UserDao
import com.ixlebex.android.services.retrofit.CacahueteService

import timber.log.Timber

class UsersDownloadTask(
    private val context: Context,
    private val cacahueteService: CacahueteService,
    private val projectUid: String,
    private val projectMode: ProjectMode,
    private val userDao: UserDao
) : BaseDownloadTask() {

    override fun execute() {
        // Users
        val userPlans = userDao.getAllUsers().orEmpty().associate { it.user_id to it.plan }
        val operations = ArrayList<ContentProviderOperation>()

        val inProjectSelection = BasicSelection.`is`("project_uid", projectUid)
        // Added first so the project's old membership rows are removed before the new inserts in
        // the same batch.
        operations.add(ContentProviderOperation
                .newDelete(ProjectUser.CONTENT_URI)
                .withSelection(inProjectSelection.query(), inProjectSelection.args())
                .build())

        var offset = 0

        // The forge mapping is fetched only in BUILD mode; otherwise it is null and every
        // membership row gets a null forge value.
        val forgeUserMap = if (projectMode == ProjectMode.BUILD) cacahueteService.getForgeUserMapping(projectUid).blockingGet() else null

        while (true) {
            // The offset grows by the users received, so pages of 50 and 20 users give offsets 0,
            // 50, 70. The loop ends at the first page with no users, after that page's roles are
            // added.
            val userResponse = cacahueteService.getProjectUsers(projectUid, offset).blockingGet()
            for (role in userResponse.roles) {
                operations.add(ContentProviderOperation.newInsert(Role.CONTENT_URI)
                    .withValues(Role(role.uid, role.label, role.label_i18n, role.permissions).toContentValues())
                    .build())
            }

            for (user in userResponse.users) {
                val values = user.toContentValues()
                val jsonPlan = userPlans[user.userId]
                // The server's plan wins; the stored plan only fills in when the server's plan is
                // null.
                if (user.plan == null && jsonPlan != null) {
                    values.fluentPut("plan", jsonPlan)
                }
                operations.add(ContentProviderOperation
                        .newInsert(User.CONTENT_URI)
                        .withValues(values)
                        .build())
                operations.add(ContentProviderOperation.newInsert(ProjectUser.CONTENT_URI)
                        .withValues(ProjectUser(projectUid, user.userId, user.roleUid, user.status, forgeUserMap?.get(user.userId)).toContentValues())
                        .build())
            }
            offset += userResponse.users.size
            if (!userResponse.users.isNotEmpty()) {
                break
            }
        }
        // Nothing is written before this call. A failure is only logged, and execute returns
        // normally.
        try {
            context.contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", operations)
        } catch (e: RemoteException) {
            Timber.i(e, "Exception applying batch insert")
        } catch (e: OperationApplicationException) {
            Timber.i(e, "Exception applying batch insert")
        }
    }

}
