/*
 * Renders the PDF preview row of the form-detail list from the PdfDetails state that
 * PdfDetailsViewModel holds. Each data load picks the thumbnail source, shows or hides the preview
 * group, and labels the button. It also makes both the thumbnail and the button report a
 * PdfClicked action carrying the edit flag. The Holder fields read their views from the binding
 * that setBinding creates.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsPdfBinding
import com.squareup.picasso.Picasso

/**
 * Displays a PDF preview for the current Form
 */
@EpoxyModelClass(layout = R.layout.form_details_pdf)
internal abstract class PdfDetailsItemModel(var viewModel: PdfDetailsViewModel) :
        RelayBaseFormDetailItemModel<PdfDetails,
                FormDetailsPdfBinding,
                PdfDetailsItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: PdfDetails) {
        (if (data.pdfFile.isPresent) {
            Picasso.get()
                    .load(data.pdfFile.get())
                    .error(R.drawable.ic_file_pdf)
        } else {
            Picasso.get()
                    .load(R.drawable.ic_file_pdf)
        }).fit()
                .into(holder.thumbnail)

        holder.pdfPreviewLayout.isVisible = data.isVisible

        // Both tap targets send the same action, with isEditable captured from this load's data.
        holder.thumbnail.setOnClickListener {
            onUserAction(UserAction.PdfClicked(data.isEditable))
        }
        holder.pdfButton.setOnClickListener {
            onUserAction(UserAction.PdfClicked(data.isEditable))
        }

        // The label and icon follow the same flag: edit with a pencil, or view with an expand
        // icon.
        holder.pdfButton.setText(if (data.isEditable) R.string.edit else R.string.view)
        holder.pdfButton.setIconResource(if (data.isEditable) R.drawable.ic_pencil else R.drawable.ic_expand)
    }

    override fun setBinding() {
        holder.binding = FormDetailsPdfBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_pdf

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsPdfBinding>() {
        val pdfPreviewLayout: Group by bind { it.pdfPreviewLayout }
        val thumbnail: ImageView by bind { it.pdfThumbnail }
        val pdfButton: AlloyButtonSolid by bind { it.openPdfButton }
    }
}
