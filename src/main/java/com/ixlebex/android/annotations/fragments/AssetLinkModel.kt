/*
 * Fills one Epoxy row for a linked asset: its name, its status badge, its category text and an
 * optional location line. Epoxy calls bind with a holder whose views are resolved lazily from
 * item_asset_link_display. bind sets the text, visibility, listener and ellipsize mode on every
 * call, so a recycled holder keeps nothing from the row it showed before.
 */
package com.ixlebex.android.annotations.fragments

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.components.utils.getCategoryGraph
import com.ixlebex.android.components.utils.getLocationGraph
import com.ixlebex.android.core.extensions.showColorIfColorNotEmpty
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * assetLink must be set before bind, or reading it throws
 * UninitializedPropertyAccessException.
 */
abstract class AssetLinkModel : EpoxyModelWithHolder<AssetLinkModel.AssetLinkHolder>() {
    lateinit var assetLink: LinkListItem.AssetLink
    var clickListener: View.OnClickListener? = null

    class AssetLinkHolder : KotlinEpoxyHolder() {
        val assetName: AlloyTextView by bind(R.id.assetName)
        val assetStatus: AlloyBadge by bind(R.id.statusBadge)

        val assetCategory: AlloyTextView by bind(R.id.categoryText)
        val assetLocationLabel: AlloyTextView by bind(R.id.locationLabel)
        val assetLocation: AlloyTextView by bind(R.id.locationText)
    }

    override fun bind(holder: AssetLinkHolder) {
        super.bind(holder)

        holder.assetName.text = assetLink.assetName

        holder.assetStatus.text = assetLink.statusLabel
        holder.assetStatus.showColorIfColorNotEmpty(assetLink.statusColor)

        val category = assetLink.category
        holder.assetCategory.text = category.getCategoryGraph(holder.assetCategory.context)

        // The location label and the location text share one visibility: both are hidden when the
        // location graph is null or empty, so no bare label is left behind.
        val locationGraph = assetLink.location.getLocationGraph(holder.assetLocationLabel.context)
        holder.assetLocation.text = locationGraph
        val locationVisibility =
            if (locationGraph.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        holder.assetLocation.visibility = locationVisibility
        holder.assetLocationLabel.visibility = locationVisibility

        // The listener is wrapped in a new one that forwards to it; when clickListener is null,
        // null is set instead, which drops any listener left from an earlier bind of this recycled
        // view.
        holder.view.setOnClickListener(clickListener?.let { View.OnClickListener(it::onClick) })

        // When there is a parent name, truncating at the start keeps the end of the category text
        // visible; without one, the text is cut at its end.
        holder.assetCategory.ellipsize = when (assetLink.category.parentName.isNullOrEmpty()) {
            true -> TextUtils.TruncateAt.END
            false -> TextUtils.TruncateAt.START
        }
        // The same rule applies to location, whose reference can be null; a null location counts
        // as having no parent, so its text truncates at the end.
        holder.assetLocation.ellipsize = when (assetLink.location?.parentName.isNullOrEmpty()) {
            true -> TextUtils.TruncateAt.END
            false -> TextUtils.TruncateAt.START
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_asset_link_display
}
