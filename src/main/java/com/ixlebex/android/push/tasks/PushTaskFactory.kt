/*
 * Picks the PushTask for a stored PushItem by matching its method string and passes each task the
 * services, clients or database access it needs. The factory only builds tasks; no request runs
 * until the caller invokes makeRequest on the result. Each call returns a new task instance, so
 * tasks share no state through the factory beyond the injected singletons. A method string with no
 * branch raises UnknownPushItemError instead of returning a task, so callers must handle that
 * failure for stored items.
 */
package com.ixlebex.android.push.tasks

import android.content.Context
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.net.CreatePunchWithIssue
import com.ixlebex.android.features.issues.net.StampDelete
import com.ixlebex.android.features.issues.net.StampInsert
import com.ixlebex.android.features.issues.net.StampUpdate
import com.ixlebex.android.features.issues.net.TaskCreation
import com.ixlebex.android.features.rfi.net.RfiReferenceAdd
import com.ixlebex.android.features.rfi.net.RfiReferenceDelete
import com.ixlebex.android.features.rfi.net.RfiUpdateLock
import com.ixlebex.android.features.rfi.net.RfiUpsert
import com.ixlebex.android.features.rfiv2.net.RfiV2CreateOrUpdatePushTask
import com.ixlebex.android.features.rfiv2.net.RfiV2DeletePushTask
import com.ixlebex.android.features.snapshots.SnapshotSubmission
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.UnknownPushItemError
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import okhttp3.OkHttpClient
import javax.inject.Inject

/**
 * Dependencies arrive through injection; raw tasks use the OkHttpClient marked MainOkHttpClient,
 * and typed tasks use the Retrofit services or the app.
 */
class PushTaskFactory @Inject constructor(@AppContext private val context: Context,
                      private val app: IxleBexApp,
                      private val cacahuete: CacahueteService,
                      private val capi: CApiService,
                      private val assetApiService: IxleBexAssetApiService,
                      private val weatherRepository: FieldReportsWeatherRepository,
                      @param:MainOkHttpClient private val client: OkHttpClient) {

    /**
     * The match is exact and case-sensitive, and the method names mix hyphens and underscores. For
     * example, "update_issue" matches no branch and throws, while "update-issue" gives a RawPut.
     * Errors thrown while a task is built, such as an invalid stored url in a raw task, also
     * surface here, not in makeRequest.
     */
    @Throws(JsonProcessingException::class)
    fun createTask(item: PushItem): PushTask {
        // The update, post and delete groups send the item's stored url and body unchanged with
        // PUT, POST or DELETE. update_field_report and copy_field_report share one task, and the
        // two photo methods differ only in ProjectMode (IXLEBEX or BUILD). A new method needs its
        // own branch here, or items with it always fail in the else branch.
        return when (item.method) {
            "update-issue",
            "update-issue-list",
            "update-photo",
            "update-sheet-set",
            "update-annotation",
            "update-snapshot" ->
                RawPut(client, item)

            "post-annotation",
            "post-issue" ->
                RawPost(client, item)

            "delete-photo",
            "delete-issue",
            "delete-annotation",
            "delete-snapshot",
            "delete-issue-list",
            "delete-sheet-set" ->
                RawDelete(client, item)

            "create-punch" ->
                CreatePunchWithIssue(context, cacahuete, item)

            "task-creation" ->
                TaskCreation(context, cacahuete, item)

            "add-stamp" ->
                StampInsert(cacahuete, item)

            "delete-stamp" ->
                StampDelete(cacahuete, item)

            "update-stamp" ->
                StampUpdate(cacahuete, item)

            "update-rfi-lock" ->
                RfiUpdateLock(cacahuete, item)

            "add-or-update-rfi" ->
                RfiUpsert(context, cacahuete, item)

            "add-rfi-reference" ->
                RfiReferenceAdd(cacahuete, item)

            "delete-rfi-reference" ->
                RfiReferenceDelete(cacahuete, item)

            "create_or_update_rfi_v2" ->
                RfiV2CreateOrUpdatePushTask(
                    capi,
                    app.appComponent.pgDatabase.rfiV2Dao,
                    app.appComponent.pgDatabase.userOrGroupAssociationDao,
                    item
                )

            "delete_rfi_v2" ->
                RfiV2DeletePushTask(capi, item)

            "post-photo" ->
                ProjectPhotoSubmission(app, item, ProjectMode.IXLEBEX)

            "gg-post-photo"  ->
                ProjectPhotoSubmission(app, item, ProjectMode.BUILD)

            "post_field_report_photo_reference" ->
                FieldReportPhotoSubmission(app, item, ProjectMode.IXLEBEX)

            "post_field_report_file" ->
                FieldReportFileSubmission(app, item, ProjectMode.IXLEBEX)

            "register_existing_field_report_file" ->
                FieldReportFileRegistration(app, item)

          "post_field_report_reference" ->
                FieldReportReferenceAdd(cacahuete, item)

            "create_new_field_report" ->
                FieldReportCreateNewInstance(weatherRepository, client, item)

            "update_field_report",
            "copy_field_report" ->
                FieldReportUpdateInstance(weatherRepository, client, item)

            "delete_field_report_reference" ->
                FieldReportReferenceDelete(cacahuete, item)

            "post-snapshot" ->
                SnapshotSubmission(cacahuete, assetApiService, context, item)

            "invite_user" -> {
                // This is the only branch that needs the item's project, because the analytics
                // object lives in the per-project component.
                val projectUid = item.projectUid
                // The component is looked up by the item's projectUid, so the project must be
                // known to the app when the item is replayed.
                val projectComponent = app.getProjectComponent(projectUid)
                // Team management analytics go to the task so it can report the invite.
                val teamManagementAnalytics = projectComponent.analytics.teamManagement
                // This branch reads the user DAO from app.pgDatabase, while the RFI v2 branch uses
                // app.appComponent.pgDatabase.
                val userDao = app.pgDatabase.userDao
                // The finished task gets the context, the Retrofit service, the DAO, the analytics
                // and the item.
                InviteUser(context, cacahuete, userDao, teamManagementAnalytics, item)
            }
            else ->
                throw UnknownPushItemError("Unknown PushItem method: [" + item.method + "]")
        }
    }
}
