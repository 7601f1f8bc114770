/*
 * Holds RestoreButtonDetails state, which starts hidden, and adds a RestoreButtonItemModel_ keyed
 * by the list index.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.annotation.StringRes
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class RestoreButtonViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<RestoreButtonDetails>(RestoreButtonDetails(), userActionRelay) {

    override fun detailIndex() = 240

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = RestoreButtonItemModel_(this)
        model.id(listIndex)
        controller.add(model)
    }

    /**
     * Visibility and label change in a single update, so a caller has to pass a string resource
     * even when it only hides the button.
     */
    fun setVisibility(isVisible: Boolean, @StringRes text: Int) {
        updateData { it.copy(isVisible = isVisible, textRes = text) }
    }
}
