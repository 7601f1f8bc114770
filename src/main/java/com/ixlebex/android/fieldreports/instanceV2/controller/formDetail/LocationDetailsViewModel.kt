/*
 * Keeps the location, draft, isAcsUnified and editable flags for one form detail, and puts a
 * LocationDetailsItemModel_ for it into a FormInstanceController list. Both setters send
 * updateData a lambda that copies the current LocationDetails and changes only their own fields.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class LocationDetailsViewModel(
        userActionRelay: PublishRelay<UserAction>
): RelayBaseFormDetailViewModel<LocationDetails>(
        LocationDetails(),
        userActionRelay
) {

    override fun detailIndex(): Int = 100

    /**
     * The draft and isAcsUnified flags are set together with the location. isEditable is left as
     * it is, so the two setters can be called in either order.
     */
    fun setLocationDetails(location: String?, isDraft: Boolean, isAcsUnified: Boolean) = updateData {
        it.copy(location = location, isDraft = isDraft, isAcsUnified = isAcsUnified)
    }

    fun setIsEditable(isEditable: Boolean) = updateData {
        it.copy(isEditable = isEditable)
    }

    /**
     * The item gets this view model so that it can read its data. listIndex becomes the item's id.
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
                LocationDetailsItemModel_(
                        this
                ).id(listIndex)
        )
    }

}
