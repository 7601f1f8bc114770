/*
 * Shows a closed-status signatory row with the user's name, a date and a saved signature that
 * cannot be edited. setBinding stores the binding for the holder's view. onDataLoaded then reads
 * that binding to fill the texts and load the decoded signature into the pad. The nested Holder
 * gives the same three views by binding delegates.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.util.Base64
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsStatusClosedSignatoryBinding

@EpoxyModelClass
abstract class FormDetailStatusClosedSignatoryItemModel(
        viewModel: StatusClosedSignatoryViewModel
) : RelayBaseFormDetailItemModel<StatusClosedSignatoryDetails,
        FormDetailsStatusClosedSignatoryBinding,
        FormDetailStatusClosedSignatoryItemModel.Holder>(viewModel) {

    @EpoxyAttribute
    var viewModel: StatusClosedSignatoryViewModel = viewModel

    override fun getDefaultLayout(): Int = R.layout.form_details_status_closed_signatory

    override fun setBinding() {
        holder.binding = FormDetailsStatusClosedSignatoryBinding.bind(holder.view)
    }

    /**
     * This reads holder.binding, so setBinding must already have set it for this view. A null
     * signature sets the pad to an empty string rather than leaving the old content.
     */
    override fun onDataLoaded(data: StatusClosedSignatoryDetails) {
        with(holder.binding) {
            nameContent.text = data.username
            dateContent.text = data.dateAndTime
            signaturePad.prepareExistingSignature()

            // The signature is stored Base64-encoded; a missing one becomes an empty string
            val signatureBasePng = data
                    .signature
                    ?.let {
                        // The decoded bytes become a String in the platform default charset.
                        // Base64.decode throws IllegalArgumentException on bad input, and nothing
                        // here catches it.
                        String(
                                Base64.decode(it, Base64.DEFAULT)
                        )
                    }
                    .orEmpty()

            signaturePad.setSignature(signatureBasePng)
            // The pad is disabled only after the signature is set, so the row is view-only.
            signaturePad.isEnabled = false
        }
    }

    /**
     * Each property takes its view from the matching field of the holder's binding.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsStatusClosedSignatoryBinding>() {
        val nameContent: AlloyTextView by bind { it.nameContent }
        val dateContent: AlloyTextView by bind { it.dateContent }
        val signaturePad: SignaturePad by bind { it.signaturePad }
    }
}
