/*
 * Declares project-scoped reads and writes for progress-tracking objects. Reads return a progress
 * model, or null, optionally narrowed by a filter. Create and update take a description and an
 * upsert model and return an operation uid.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectProgressModel
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectUpsertModel

interface PTObjectProgressRepository : ProjectScoped {
    fun objectProgressByObjectUid(uid: PTObjectUid): PTObjectProgressModel?

    fun objectProgressByObjectUidWithFilter(
        uid: PTObjectUid,
        filter: ProgressTrackingFilter
    ): PTObjectProgressModel?

    fun createPTObject(
        operationDescription: String,
        createModel: PTObjectUpsertModel
    ): OperationUid

    /**
     * Shares the model type with createPTObject and adds a flag about creating new activities.
     */
    fun updatePTObject(
        operationDescription: String,
        updateModel: PTObjectUpsertModel,
        shouldCreateNewActivities: Boolean
    ): OperationUid
}
