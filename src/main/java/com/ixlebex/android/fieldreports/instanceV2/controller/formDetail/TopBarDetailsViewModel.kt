/*
 * Holds the top bar's state as an immutable TopBarDetails and changes it only through updateData.
 * Each setter swaps one field by copy and leaves the others as they were. modelBuilder adds this
 * view model to the list as an item whose id is the list index.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class TopBarDetailsViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<TopBarDetails>(TopBarDetails(), userActionRelay) {

    override fun detailIndex(): Int = 10

    /**
     * This setter and the archive and discard setters take non-null values only, so through this
     * class a detail part cannot be cleared back to null once it is set.
     */
    fun setCommentDetails(commentDetails: CommentDetails) {
        updateData { it.copy(commentDetails = commentDetails) }
    }

    fun setCopyButtonVisibility(isCopyButtonVisible: Boolean) {
        updateData { it.copy(isCopyButtonVisible = isCopyButtonVisible) }
    }

    /**
     * Enabled is a separate flag from visibility, so the button can be shown while disabled.
     */
    fun enableCopyButton(isEnable: Boolean) {
        updateData { it.copy(isCopyButtonEnable = isEnable) }
    }

    fun setIsEditable(isEditable: Boolean) {
        updateData { it.copy(isEditable = isEditable) }
    }

    fun setArchiveDetails(archiveDetails: ArchiveDetails) {
        updateData { it.copy(archiveDetails = archiveDetails) }
    }

    fun setDiscardDetails(discardDetails: DiscardDetails) {
        updateData { it.copy(discardDetails = discardDetails) }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = TopBarItemModel_(this)
        model.id(listIndex)
        controller.add(model)
    }
}
