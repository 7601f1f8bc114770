package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.fieldreports.instanceV2.MissingReferenceData
import com.ixlebex.android.fieldreports.instanceV2.PhotoReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.SnapshotReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.TaskReferenceInfo
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.UserUid
import java.io.File

class FormInstanceMobius :
    MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    sealed class Action {
        object ShowAssigneeModal : Action()
        /**
         * A plain class, not a data class, so two SetStatus actions with the same status are never
         * equal. operationDescription is passed up and stored only by PushOperation.
         */
        class SetStatus(val status: Status, operationDescription: String) : PushOperation(operationDescription)
        object ShowComments : Action()
        data class SetUnPublishedPunches(val selectedPunches: List<Annotation>) : Action()
        data class SetTypeData(
            val typeEntity: FieldReportTypeEntity,
            val userUid: UserUid,
            val formTypePermissions: FormTypePermissions,
            val allPermissionedUsers: PermissionGrouping,
            val parentFormReferenceIsRemovable: Boolean
        ) : Action()
        data class ShowAssetEntity(val entity: UIAssetListModel) : Action()
        data class SetTaskReferenceList(val taskReferenceInfo: TaskReferenceInfo) : Action()
        /**
         * A plain class, so two instances compare by identity even when their uid lists match.
         */
        class SetUidsForAcsComments(val uidsForAcsComments: List<String>) : Action()
        data class SetSyncReferencesData(val missingReferenceData: MissingReferenceData) : Action()
        data object ShowAssetsSelectorPicker : Action()
        data object ShowAssetSystemsPicker : Action()
        data object ShowAssetPicker : Action()
        data class SetPhotoReferenceList(val photoReferenceInfo: PhotoReferenceInfo) : Action()
        data class SetSnapshotReferenceList(val snapshotReferenceInfo: SnapshotReferenceInfo) : Action()
        /**
         * The file may be null.
         */
        data class SetPdfThumbnailFile(val pdfThumbnailFile: File?) : Action()
        class SetTitle(val title: String, operationDescription: String) : PushOperation(operationDescription)

        /**
         * Open so that SetStatus and SetTitle become Actions through it and share
         * operationDescription, letting a handler match PushOperation once for both.
         */
        open class PushOperation(val operationDescription: String) : Action()
    }
}
