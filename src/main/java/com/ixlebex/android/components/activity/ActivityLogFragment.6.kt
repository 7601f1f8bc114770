package com.ixlebex.android.components.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.DocumentDetailItemBinding
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.forms.FormReferenceModel
import com.ixlebex.android.components.forms.FormReferenceModel_
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.references.compose.sections.populateForDisplay
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class ActivityLogFragment : Fragment() {

    abstract class ReferenceDocumentModel(
        var documentReference: DocumentDetailItem?,
        var onReferenceClicked: (DocumentDetailItem) -> Unit
    ) : EpoxyModelWithHolder<Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            // A null title hides the view, and the text is still set so a recycled row doesn't
            // keep an old title.
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            if (documentReference != null) {
                // The included document view is bound again on each bind, so its contents follow
                // the current documentReference.
                val binding = DocumentDetailItemBinding.bind(holder.documentReference)
                binding.populateForDisplay(
                    documentReference!!,
                    { onReferenceClicked(it) },
                    {},
                    {}, false
                )
                holder.referenceContainer.isVisible = true
                // Every bind sets both views because Epoxy recycles holders, so a row can
                // otherwise keep the visibility left by an earlier model.
                holder.errorTextView.isVisible = false
            } else {
                // With no reference, the error text takes the reference's place.
                holder.referenceContainer.isVisible = false
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_document_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val documentReference by bind<View>(R.id.documentReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    abstract class ReferenceFormModel(
        var formReference: FormModel?,
        var referrerType: ReferrerType,
        var referrerId: String,
        var onReferenceClicked: (FormModel, ReferrerType, String) -> Unit
    ) : EpoxyModelWithHolder<Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            if (formReference != null) {
                // The nested form model is bound into this row's formReferenceLayout through a
                // holder filled by hand, using the container's context, instead of being given its
                // own adapter slot.
                val formReferenceHolder = FormReferenceModel.Holder()
                formReferenceHolder.view = holder.formReferenceLayout
                formReferenceHolder.context = holder.referenceContainer.context
                // Captured here so a click opens the form shown at bind time; the callback,
                // referrerType and referrerId are read when the click happens.
                val reference = formReference!!
                FormReferenceModel_(
                    reference,
                    { onReferenceClicked(reference, referrerType, referrerId) }
                ).bind(formReferenceHolder, true)

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
            } else {
                holder.referenceContainer.isVisible = false
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_form_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val formReferenceLayout by bind<ViewGroup>(R.id.formReferenceLayout)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    abstract class ReferenceIssueModel(
        var issueReference: IssueModel?,
        var referrerType: ReferrerType,
        var referrerId: String,
        var onReferenceClicked: (IssueModel, ReferrerType, String) -> Unit
    ) : EpoxyModelWithHolder<Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            if (issueReference != null) {
                // A fresh issue holder is made over referenceContainer on each bind.
                val issueHolder = IssueReferenceAdapter.IssueDetailViewHolder(holder.referenceContainer, true)
                val reference = issueReference!!
                issueHolder.bind(reference)
                // setOnClickListener replaces any listener left on a recycled container, so the
                // click targets this bind's issue.
                holder.referenceContainer.setOnClickListener {
                    onReferenceClicked(reference, referrerType, referrerId)
                }

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
            } else {
                holder.referenceContainer.isVisible = false
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_issue_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }
}
