package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.DocumentReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * formUid is supplied when the instance is created, so the initial State is bound to one form for
 * the lifetime of this view model.
 */
internal class FormInstanceMobius @AssistedInject constructor(
    @Assisted private val formUid: String,
) : MobiusViewModel<Action, Effect, State, RenderData, Events>(
    State.defaultState(
        formUid = formUid,
    )
) {

    /**
     * Sealed, so a when over Action can be exhaustive and a new subclass forces every such when to
     * handle it.
     */
    sealed class Action {

        /**
         * Open so that the setters below inherit operationDescription; a check for PushOperation
         * also matches every one of those subclasses.
         */
        open class PushOperation(
            val operationDescription: String,
        ) : Action()

        /**
         * Unlike the data classes below, these subclasses compare by identity, so two identical
         * setter actions are never equal.
         */
        class SetNewAssignee(
            val assigneeUid: String,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * type may be null while assigneeUid may not.
         */
        class SetNewAssigneeAndType(
            val assigneeUid: String,
            val type: String?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetFormName(
            val formName: String,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetLocation(
            val locationModel: GGLocationModel?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        /**
         * newDueDateLong is nullable here, whereas SetDateLong requires a value.
         */
        class SetDueDate(
            val newDueDateLong: Long?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetDescription(
            val description: String,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SetDateLong(
            val newDateLong: Long,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        class SavePgfValues(
            val pgfValues: PgfValues?,
            operationDescription: String,
        ) : PushOperation(
            operationDescription = operationDescription,
        )

        data class SaveReference(
            val assets: List<AssetReference>,
        ) : Action()

        data class SavePgfReference(
            val references: List<ReferenceRepository.ReferenceItem>,
        ) : Action()

        /**
         * Not a PushOperation, so it carries no operationDescription.
         */
        class SaveFormSectionReassignment(
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int,
            val formSectionAssigneeId: String,
            val formSectionAssigneeType: String,
        ) : Action()

        /**
         * Two descriptions because this one action covers both a section status change and a form
         * status change.
         */
        data class SendSectionsBackToEditors(
            val updateSectionStatusOperationDescription: String,
            val updateFormStatusOperationDescription: String,
        ) : Action()

        data class SetLastSyncedValue(
            val lastSyncedValue: Long,
        ) : Action()

        data class SetHasUnreadComments(
            val hasUnreadComments: Boolean,
        ) : Action()

        data class SetInitialFormLocation(
            val locationModel: GGLocationModel?,
        ) : Action()

        data class SetAssetReferenceList(
            val assetReferenceInfo: AssetReferenceInfo,
        ) : Action()

        data class SetDocumentReferenceList(
            val documentReferenceInfo: DocumentReferenceInfo,
        ) : Action()

        data class SetIssueReferenceList(
            val issueReferenceInfo: IssueReferenceInfo,
        ) : Action()
    }
}
