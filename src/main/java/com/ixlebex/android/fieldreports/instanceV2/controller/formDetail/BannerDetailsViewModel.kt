/*
 * Holds the banner state for the form detail list, starting hidden with empty text.
 * setVisibilityAndText changes both fields, and modelBuilder adds one banner model to the
 * controller, keyed by the given list index.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class BannerDetailsViewModel(
    userActionRelay: PublishRelay<UserAction>
) : RelayBaseFormDetailViewModel<BannerDetails>(
    initialState = BannerDetails(),
    userAction = userActionRelay
) {
    override fun detailIndex(): Int = 0

    /**
     * Both fields are replaced in a single copy, so this makes one state update rather than two.
     */
    fun setVisibilityAndText(isVisible: Boolean, bannerPrimaryText: String) {
        updateData {
            it.copy(isVisible = isVisible, bannerPrimaryText = bannerPrimaryText)
        }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(BannerDetailsItemModel_(this).id(listIndex))
    }
}
