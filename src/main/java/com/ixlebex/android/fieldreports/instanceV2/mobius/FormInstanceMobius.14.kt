package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.fieldreports.instanceV2.SnapshotReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.TaskReferenceInfo
import com.ixlebex.android.mvi.MobiusViewModel

class FormInstanceMobius : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    /**
     * Being sealed, any exhaustive when over Events must name every subclass below, so adding an
     * event breaks such handlers until they cover it.
     */
    sealed class Events {
        /**
         * The reference info is nullable, so handlers must accept a picker request that carries
         * none.
         */
        data class ShowSnapshotPicker(
          val snapshotReferenceInfo: SnapshotReferenceInfo?
        ): Events()

        data class ShowSnapshot(
          val snapshotUid: String,
          val isEditable: Boolean
        ): Events()

        data class ShowTaskPicker(
          val taskReferenceInfo: TaskReferenceInfo?
        ): Events()

        data class ShowTask(
          val taskUid: String,
          val isEditable: Boolean
        ): Events()

        data class ShowSystem(
          val system: UIAssetListModel
        ): Events()

        data class ShowSignatureFragment(
          val signatureSvg: String,
          val signatureName: String,
          val signatureUpdatedBy: String?,
          val signatureValueRow: PgfValuesRow,
          val potentialNameToDisplay: String?,
          val operationDescription: String
        ): Events()

        data class ShowUnPublishedPunches(
          val unpublishedPunches: List<Annotation>
        ): Events()

        /**
         * Unlike ShowSignatureFragment, this carries no signature SVG or value row, only the name
         * hint and the form operation identifier.
         */
        data class ShowSignatureFragmentThenSubmit(
          val potentialNameToDisplay: String?,
          val formOpIdentifier: String
        ): Events()
    }

}
