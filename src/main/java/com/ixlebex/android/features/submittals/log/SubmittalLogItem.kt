/*
 * Epoxy list row for one submittal package, showing its custom spec section as the number, its
 * name, an optional spec line, a colored review status and a published marker. Each call to bind
 * fills every Holder view from submittalPackageModel, and a tap on the row sends the package uid
 * string to clickHandler. Both properties are var, so they can be replaced before the next bind.
 */
package com.ixlebex.android.features.submittals.log

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.features.submittals.toColor
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel

abstract class SubmittalLogItem(
    var submittalPackageModel: SubmittalPackageListModel,
    var clickHandler: (String) -> Unit
) : EpoxyModelWithHolder<SubmittalLogItem.Holder>() {

    override fun getDefaultLayout() = R.layout.item_submittal_log

    override fun bind(holder: Holder) {
        with(holder) {

            val numberText = submittalPackageModel.customSpecSection
            numberTextView.text = numberText
            nameTextView.text = submittalPackageModel.name

            // With no spec section name, the line is specSection alone, which may be null.
            // Otherwise specSection and specSectionName are formatted through the string template.
            val specNumberAndName = if (submittalPackageModel.specSectionName.isNullOrEmpty()) {
                submittalPackageModel.specSection
            } else {
                numberTextView.resources.getString(
                    R.string.submittal_log_item_spec_template,
                    submittalPackageModel.specSection,
                    submittalPackageModel.specSectionName
                )
            }
            // Only show the spec line when it has non-blank content; the untrimmed text is displayed
            if (!specNumberAndName?.trim().isNullOrEmpty()) {
                specNameAndNumberTextView.visibility = View.VISIBLE
                specNameAndNumberTextView.text = specNumberAndName
            } else {
                // INVISIBLE keeps the spec line's space in the layout, unlike the GONE used for
                // the published marker, so rows without a spec line keep the same layout.
                specNameAndNumberTextView.visibility = View.INVISIBLE
            }

            statusTextView.apply {
                text = submittalPackageModel.status.review
                // The color comes from the status bucket through toColor and is resolved as a
                // color resource with the view's own context.
                setTextColor(ContextCompat.getColor(context, submittalPackageModel.status.bucket.toColor()))
            }

            publishedText.visibility = if (submittalPackageModel.status.isPublished) View.VISIBLE else View.GONE

            // The listener is set again on every bind, so a reused row reports the uid of the
            // package it now shows.
            containerLayout.setOnClickListener { clickHandler(submittalPackageModel.uid.uidString) }
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val containerLayout by bind<ViewGroup>(R.id.containerLayout)
        val numberTextView by bind<TextView>(R.id.numberTextView)
        val nameTextView by bind<TextView>(R.id.nameTextView)
        val specNameAndNumberTextView by bind<TextView>(R.id.specNameAndNumberTextView)
        val statusTextView by bind<TextView>(R.id.statusTextView)
        val publishedText by bind<TextView>(R.id.published)
    }
}
