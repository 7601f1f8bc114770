/*
 * Holds the PdfDetails state for the PDF row and places its Epoxy model in the form-detail list.
 * Each setter replaces one field through updateData using copy, leaving the other fields as they
 * were. modelBuilder adds a generated PdfDetailsItemModel_ that is tied to this view model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import java.io.File

internal class PdfDetailsViewModel(userActionRelay: PublishRelay<UserAction>)
        : RelayBaseFormDetailViewModel<PdfDetails>(PdfDetails(), userActionRelay) {

    fun setPdfVisibility(isVisible: Boolean) {
        updateData { it.copy(isVisible = isVisible) }
    }

    fun setPdfFile(pdfFile: Optional<File>) {
        updateData { it.copy(pdfFile = pdfFile) }
    }

    fun setIsEditable(isEditable: Boolean) {
        updateData { it.copy(isEditable = isEditable) }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = PdfDetailsItemModel_(this)
        // The model id is the list index supplied by the controller.
        model.id(listIndex)
        controller.add(model)
    }

    override fun detailIndex(): Int = 30
}
