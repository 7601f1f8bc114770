/*
 * Renders a signature field: the stored signature drawn on a read-only pad, a placeholder when
 * there is none, and the signer's name and date, each with its title shown only when present. bind
 * sets the title and routes taps on the root layout to the view model's onSelected. The
 * onIsEditable and onValueObject overrides adjust clickability and refresh the content from the
 * view model's decoded getters.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.views.QuestionWithErrorLayout

@EpoxyModelClass(layout = R.layout.pgf_element_signature_value_field)
abstract class SignatureValueModel(
    var signatureValueViewModel: SignatureValueViewModel
) : ValueModel<SignatureValueModel.Holder>(signatureValueViewModel) {
    override fun bind(holder: Holder) {
        super.bind(holder)

        setTitleFormat(holder.title)
        // The pad only shows the signature; disabled, it leaves the tap to the root layout.
        holder.signaturePad.isEnabled = false

        holder.rootLayout.setOnClickListener {
            signatureValueViewModel.onSelected()
        }
    }

    override fun onIsEditable(holder: Holder, isEditable: Boolean) {
        // A non-clickable root stops taps from reaching onSelected while the form is read-only.
        holder.rootLayout.isClickable = isEditable

        // This hides the placeholder for an empty, read-only pad. onValueObject also sets that
        // visibility from the signature string, so whichever runs last decides it for an empty
        // field.
        if (holder.signaturePad.points.isNullOrEmpty() && !isEditable) {
            holder.signaturePlaceHolder.visibility = View.GONE
        }
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        // The content comes from the view model's getters, so the signature is already decoded
        // from Base64 here.
        signatureValueViewModel.signature.apply {
            holder.signaturePad.setSignature(this)

            holder.signaturePlaceHolder.visibility = when (this.isNotEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            // A non-empty signature clears the error flag; an empty one leaves the flag as it was.
            if (this.isNotEmpty()) {
                signatureValueViewModel.shouldShowError.accept(false)
            }
        }

        signatureValueViewModel.date.apply {
            holder.signatureDate.text = this
            // A blank date hides both the date and its title, and the name below follows the same
            // rule.
            holder.signatureDate.visibility = when (this.isNotBlank()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            holder.signatureDateTitle.visibility = when (this.isNotBlank()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        signatureValueViewModel.name.apply {
            holder.signatureName.text = this
            holder.signatureName.visibility = when (this.isNotBlank()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            holder.signatureNameTitle.visibility = when (this.isNotBlank()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    class Holder : ValueModel.Holder() {
        override val rootLayout: QuestionWithErrorLayout by bind(R.id.root_layout)
        val title: AlloyTextView by bind(R.id.title)
        val signaturePad: SignaturePad by bind(R.id.signature_pad)
        val signaturePlaceHolder: AlloyTextView by bind(R.id.signature_placeholder)
        val signatureNameTitle: AlloyTextView by bind(R.id.signature_name_title)
        val signatureName: AlloyTextView by bind(R.id.signature_name)
        val signatureDateTitle: AlloyTextView by bind(R.id.signature_date_title)
        val signatureDate: AlloyTextView by bind(R.id.signature_date)
    }
}
