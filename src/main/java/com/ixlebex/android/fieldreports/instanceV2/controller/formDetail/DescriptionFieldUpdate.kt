/*
 * Hands a SetDescriptionField action's field and draft flag to a DescriptionDetailsViewModel in
 * one call.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class DescriptionFieldUpdate(
        private val setAction: SetAction
) : Function1<DescriptionDetailsViewModel, Unit> {

    override fun invoke(it: DescriptionDetailsViewModel) {
        // The first cast smart-casts setAction, so isDraft is read without casting again.
        it.setFieldAndIsDraft(
                (setAction as SetAction.SetDescriptionField).descriptionField,
                setAction.isDraft)
    }
}
