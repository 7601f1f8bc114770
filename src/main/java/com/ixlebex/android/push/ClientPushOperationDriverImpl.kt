package com.ixlebex.android.push

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTaskFactory
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.pgfoundation.ClientPushOperationDriver
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.NativeOperationData
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import timber.log.Timber
import javax.inject.Inject

/**
 * Responds to client push operations by running the matching push items and handling their results.
 */
@EnvironmentScope
class ClientPushOperationDriverImpl @Inject constructor(
    private val maintenanceModeHelper: MaintenanceModeHelper,
    private val pushItemDao: PushItemDao,
    private val pushItemSuccessHandler: PushItemSuccessHandler,
    private val pushItemFailureHandler: PushItemFailureHandler,
    private val pushTaskFactory: PushTaskFactory,
    private val fieldReportInstanceDao: FieldReportInstanceDao,
    private val app: IxleBexApp
) : ClientPushOperationDriver, PushItemLifecycleObserver {
    
    @Throws(JsonProcessingException::class)
    override fun performOperation(clientOperationIdentifier: String, projectUid: ProjectUid): OperationResponse {
        // A push item that can't be found is reported as Success(null), not as a failure;
        // getPushItem has already logged the warning.
        val push = getPushItem(clientOperationIdentifier) ?: return OperationResponse.Success(null)
        
        val task = pushTaskFactory.createTask(push)
        
        // The runner reports the outcome through this observer's onSuccess, onHttpError and other
        // callbacks below.
        val pushResponse = PushTaskRunner(
            task = task,
            pushItem = push,
            observer = this
        ).execute()
        return PushResponse.createOperationResponse(pushResponse)
    }
    
    private fun getPushItem(clientOperationIdentifier: String): PushItem? {
        // A missing row is logged as a Throwable so it is reported with a stack trace, and null is
        // returned.
        val pushItemEntity = pushItemDao.getById(clientOperationIdentifier) ?: run {
            Timber.w(
                PushDriverGetPushItemFailure(
                    "Unable to getPushItem id=${clientOperationIdentifier}"
                )
            )
            null
        }
        
        return pushItemEntity?.toPushItem()
    }
    
    override fun rollback(
        clientOperationIdentifier: String,
        projectUid: ProjectUid,
        rollbackReason: RollbackReason
    ) {
        // Local data is only undone for user-initiated rollbacks.
        when (rollbackReason) {
            RollbackReason.USER_INITIATED -> handleFormCreationRollback(clientOperationIdentifier)
            else -> Unit
        }
    }
    
    override fun delete(clientOperationIdentifier: String, projectUid: ProjectUid) {
        // Zero deleted rows is only logged as a warning, never thrown.
        val count = pushItemDao.deleteById(clientOperationIdentifier)
        if (count == 0) {
            Timber.w(
                PushDriverDeletePushItemFailure(
                    "Failed to delete from push table id=${clientOperationIdentifier} project=$projectUid "
                )
            )
        } else {
            Timber.i("Deleted $count for id=$clientOperationIdentifier")
        }
    }
    
    override fun commit(clientOperationIdentifier: String, projectUid: ProjectUid) {
    }
    
    override fun nativeOperationData(
        nativePushItemUid: String,
        projectUid: ProjectUid
    ): NativeOperationData? {
        // No native operation data is supplied for any uid.
        return null
    }
    
    
    /**
     * Only field report creations are undone: the local instance is deleted by the uid in the
     * stored request body, then its form section too.
     */
    private fun handleFormCreationRollback(clientOperationIdentifier: String) {
        val pushItemEntity = pushItemDao.getById(clientOperationIdentifier)
        // A null entity fails this check, so rollback of an unknown id does nothing.
        if (pushItemEntity?.method == "create_new_field_report") {
            val jsonObject =
                JsonHelper.getMapper().readValue(pushItemEntity.body, FieldReportInstanceJson::class.java)
            
            fieldReportInstanceDao.deleteByUids(listOf(jsonObject.uid))
            
            // A blank project uid skips the form section delete, since there is no project
            // component to look it up in.
            if (pushItemEntity.projectUid.isNotBlank()) {
                val pgfJson = jsonObject.pgFormFileJson?.pgfJson
                if (pgfJson?.formUid != null) {
                    app.getProjectComponent(ProjectUid(pushItemEntity.projectUid))
                        .formSectionRepository
                        .delete(FormUid(pgfJson.formUid))
                }
            }
        }
    }
    
    /**
     * Handle error response for lock sync errors
     * @param item The generated PushItem associated with the call
     * @param pushResponse The PushResponse to be parsed to ApiError
     */
    override fun onSyncLockError(item: PushItem, pushResponse: PushResponse) {
        // The tag is set before onSyncError so the failure handler sees it on the item.
        item.response = "lock_sync_error"
        onSyncError(item, pushItemFailureHandler.parseApiError(pushResponse).toString(), pushResponse)
    }
    
    /**
     * Handle error response for permissions sync errors
     * @param item The generated PushItem associated with the call
     * @param pushResponse The PushResponse to be parsed to ApiError
     */
    override fun onPermissionsSyncError(item: PushItem, pushResponse: PushResponse) {
        item.response = "permission_sync_error"
        onSyncError(item, pushItemFailureHandler.parseApiError(pushResponse)?.toString(), pushResponse)
    }
    
    /**
     * Handle push item success callbacks by PushItemSuccessHandler
     * @param item The generated PushItem associated with the call
     * @param pushResponse The PushResponse
     */
    override fun onSuccess(item: PushItem, pushResponse: PushResponse) {
        pushItemSuccessHandler.onSuccess(item, pushResponse)
    }
    
    /**
     * Handle maintenance mode by starting it for the item's URL
     * @param item The generated PushItem associated with the call
     * @param body The associated response body if any
     */
    override fun onMaintenanceMode(item: PushItem, body: String?) {
        // The response body is ignored; only the item's URL is used.
        maintenanceModeHelper.startMaintenanceMode(item.url, null)
    }
    
    /**
     * Local handling for any HTTP errors with bugsnag reporting
     * @param item The generated PushItem associated with the call
     * @param pushResponse The PushResponse to be parsed for ApiError
     */
    override fun onHttpError(item: PushItem, pushResponse: PushResponse) {
        onSyncError(item, pushItemFailureHandler.parseApiError(pushResponse)?.toString(), pushResponse)
    }
    
    /**
     * Generic local handling of error response with bugsnag reporting
     * @param item The generated PushItem associated with the call
     * @param errorMessage The errorMessage (if any)
     * @param pushResponse The PushResponse if any
     */
    override fun onSyncError(item: PushItem, errorMessage: String?, pushResponse: PushResponse?) {
        // Every error callback above ends here.
        pushItemFailureHandler.notifyBugsnag(item, errorMessage, pushResponse)
    }
}
