package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.DialogData
import com.ixlebex.android.fieldreports.instanceV2.DocumentReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceViewModel
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.MissingReferenceData
import com.ixlebex.android.fieldreports.instanceV2.PhotoReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.PollingDataClass
import com.ixlebex.android.fieldreports.instanceV2.ReferenceData
import com.ixlebex.android.fieldreports.instanceV2.SnapshotReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.TaskReferenceInfo
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.weather.WeatherLayoutModel
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.UserUid
import java.io.File

class FormInstanceMobius() : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    sealed class State {

        /**
         * A single shared instance with no data, so every exit is the same object.
         */
        object Exit : State()

        /**
         * State before any instance is loaded. operationUids defaults to empty, so this can be
         * built from the user name alone.
         */
        data class NotInitialized(
            val userName: String?,
            val operationUids: List<OperationUid> = emptyList()
        ) : State()

        /**
         * State holding just the instance entity. The entity is required while formUid may be
         * null, and the section fields default to zero sections with no assignees.
         */
        data class InstanceOnly(
            val formUid: FormUid?,
            val entity: FieldReportInstanceEntity,
            val userName: String?,
            val operationUids: List<OperationUid>,
            val formLevelDescription: String? = null,
            val numberOfSections: Int = 0,
            val hasSectionAssignees: Boolean = false,
            val sectionAssigneesList: List<SectionAssigneeData> = emptyList()
        ) : State()

        /**
         * A plain class with only private properties, so Kotlin generates no equals, copy or
         * component functions for it. Two instances with identical fields still compare unequal,
         * and nothing outside this class can read the fields.
         */
        class SetEntity(
            private val formUid: FormUid?,
            private val entity: FieldReportInstanceEntity,
            private val typeEntity: FieldReportTypeEntity,
            private val userUid: UserUid,
            private val formTypePermissions: FormTypePermissions,
            private val reviewersAndSubmitters: PermissionGrouping,
            private val userName: String,
            private val projectMode: ProjectMode,
            private val dialogData: DialogData?,
            private val parentFormReferenceIsRemovable: Boolean,
            private val weatherLayoutModel: WeatherLayoutModel?,
            private val pdfThumbnailFile: File?,
            private val exportEvent: ExportEvent?,
            private val photoReferenceInfo: PhotoReferenceInfo,
            private val taskReferenceInfo: TaskReferenceInfo,
            private val documentReferenceInfo: DocumentReferenceInfo,
            private val snapshotReferenceInfo: SnapshotReferenceInfo,
            private val issueReferenceInfo: IssueReferenceInfo,
            private val assetReferenceInfo: AssetReferenceInfo,
            private val lastSyncedValue: Long?,
            private val isLocalStatusUpdate: Boolean,
            private val missingReferenceData: MissingReferenceData?,
            private val requiredReferenceSchema: String?
        ) : State()
    }

    sealed class RenderData {
        object NotInitialized : RenderData()

        object Exit : RenderData()

        /**
         * Holds all the data for one draw of the view. A missing thumbnail is an empty Optional
         * rather than null, while the other absent values are plain nullable fields.
         */
        data class RenderView(
            val viewModel: FormInstanceViewModel,
            val dialogData: DialogData?,
            val weatherLayoutModel: WeatherLayoutModel?,
            val pdfThumbnailFile: Optional<File> = Optional.empty(),
            val exportEvent: ExportEvent? = null,
            val referenceData: ReferenceData,
            val lastSyncedValue: Long?,
            val missingReferenceData: MissingReferenceData?,
            val requiredReferenceSchema: String? = null,
            val pollingData: PollingDataClass
        ) : RenderData()
    }
}
