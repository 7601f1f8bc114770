/*
 * Declares the closed set of dialog variants for the Instance V2 screen, so a `when` over them can
 * be exhaustive; data-class variants carry the values their dialog needs, while object variants
 * carry none.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.fieldreports.pgf.RequiredReference.RequiredReferenceDialogData

/**
 * Sealed class that defines the dialog types for the Instance V2 screen.
 */
sealed class DialogType {

    data class RequiredReference(
        val requiredReferenceDialogData: RequiredReferenceDialogData
    ) : DialogType()

    /**
     * Carries the type and instance uids plus the asset's type and uid, which together name the
     * asset reference to remove.
     */
    data class RemoveReference (
        val typeUid: String,
        val instanceUid: String,
        val assetType: AssetReference.AssetType,
        val assetUid: String
    ): DialogType()

    object NoOp : DialogType()

    /**
     * Pairs the form reference with a caller-supplied removal string.
     */
    data class RemoveFormReference(
        val formReferenceData: FormReferenceData,
        val removeReferenceString: String
    ): DialogType()

    object DiscardForm : DialogType()

    data class PublishPunches(val annotations: List<Annotation>) : DialogType()

    object ConfirmSendBackToEditor : DialogType()
}
