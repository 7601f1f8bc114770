package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.fieldreports.instanceV2.DialogData
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.mvi.MobiusViewModel

/**
 * The type arguments tie this view model to its nested Action, Effect, State, RenderData and
 * Events types, in that order.
 */
class FormInstanceMobius : MobiusViewModel<FormInstanceMobius.Action,
        FormInstanceMobius.Effect,
        FormInstanceMobius.State,
        FormInstanceMobius.RenderData,
        FormInstanceMobius.Events>() {

    /**
     * Requests to show dialogs, pickers, documents, issues, references,
     * members, PGF row details and signatures.
     */
    sealed class Action {
        /**
         * Action is sealed, so an exhaustive when over it must name every subclass; adding one
         * breaks each such when until it gets a branch. dialogData is nullable, so a handler must
         * accept ShowDialog without data.
         */
        data class ShowDialog(val dialogData: DialogData?) : Action()

        /**
         * Payload-free requests are objects: one shared instance each.
         */
        object ShowDueDate : Action()

        object ShowReportDate : Action()

        object ShowGridPickerFragment : Action()

        object ShowLocationDialog : Action()

        /**
         * Only signatureUpdatedBy may be null here.
         */
        data class ShowSignatureFragment(
            val signatureSvg: String,
            val signatureName: String,
            val signatureUpdatedBy: String?,
            val signatureValueRow: PgfValuesRow,
            val operationDescription: String
        ) : Action()

        data class ShowPgfRowDetailActivity(
            val pgfVersion: Float,
            val valueRowUid: String,
            val layoutElementJson: LayoutElementJson,
            val title: String?
        ) : Action()

        data class ShowItemLevelReferencesFragment(
            val itemLevelData: ItemLevelData,
            val operationDescriptionRow: String,
            val operationDescriptionNotes: String
        ) : Action()

        data class ShowDocument(val document: DocumentDetailItem) : Action()

        object ShowDocumentPicker : Action()

        data class ShowDocumentRemovalDialog(val documentDetailItem: DocumentDetailItem) : Action()

        data class ShowIssue(val issueUid: String, val isEditable: Boolean) : Action()

        object ShowIssuePicker : Action()

        /**
         * typeUid may be null, but instanceEntityUid is always required.
         */
        data class ShowMemberFragment(
            val instanceEntityUid: String,
            val typeUid: String?
        ) : Action()
    }

}
