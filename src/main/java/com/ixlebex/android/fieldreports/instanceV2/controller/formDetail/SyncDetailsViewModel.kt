/*
 * Keeps the sync container's display state as an immutable SyncContainerDetails that starts from
 * its defaults. Each setter hands updateData a lambda that uses copy to swap one field and keep
 * the rest. modelBuilder then adds this view model to the list as one item.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SyncDetailsViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<SyncContainerDetails>(SyncContainerDetails(), userActionRelay) {
    override fun detailIndex(): Int = 40

    fun setText(text: String) {
        updateData { it.copy(lastSyncedText = text) }
    }

    fun setOfflineSyncVisibility(isVisble: Boolean) {
        updateData { it.copy(isOfflineSyncIconVisible = isVisble) }
    }

    fun setProgressBarVisibility(isVisble: Boolean) {
        updateData { it.copy(isProgressBarVisible = isVisble) }
    }

    fun setContainerVisibility(isVisble: Boolean) {
        updateData { it.copy(isSyncContainerVisible = isVisble) }
    }

    /**
     * The new item gets this view model, and its id is the caller's list index, so the id follows
     * the item's position.
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = SyncDetailsItemModel_(this)
        model.id(listIndex)
        controller.add(model)
    }
}
