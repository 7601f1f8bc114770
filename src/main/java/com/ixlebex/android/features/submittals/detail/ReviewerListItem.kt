/*
 * Epoxy model for one reviewer row. bind splits the reviewer and status pair, writes the
 * reviewer's display name and review response into the holder's views, and colors the response
 * according to the status bucket.
 */
package com.ixlebex.android.features.submittals.detail

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.toDisplayString
import com.ixlebex.android.features.submittals.toColor
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalStatus

abstract class ReviewerListItem(var data: Pair<ProjectUserOrGroup, SubmittalStatus>) : EpoxyModelWithHolder<ReviewerListItem.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.submittals_package_reviewers_item

    override fun bind(holder: Holder) {
        val (user, status) = data

        holder.nameView.text = user.toDisplayString(holder.nameView.resources, holder.nameView.resources.getString(R.string.em_dash))
        holder.responseView.text = data.second.review
        // The bucket maps to a color resource id, which ContextCompat resolves to a color int
        // using the view's context.
        holder.responseView.setTextColor(ContextCompat.getColor(holder.responseView.context, status.bucket.toColor()))
    }

    class Holder : KotlinEpoxyHolder() {
        val nameView: TextView by bind(R.id.reviewerName)
        val responseView: TextView by bind(R.id.reviewerResponse)
    }
}
