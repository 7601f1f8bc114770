/*
 * Epoxy list item that shows a link as a title, a description and an optional image file, and
 * forwards taps on the whole row to an optional listener. The model's properties are copied into
 * the three views of LinkViewHolder on each bind.
 */
package com.ixlebex.android.annotations.fragments

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.PicassoView
import java.io.File

abstract class SheetLinkModel : EpoxyModelWithHolder<SheetLinkModel.LinkViewHolder>() {

    /**
     * title and description must be set before bind. Otherwise bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var description: String
    /**
     * Optional; when it is null the row still receives a click handler, but taps do nothing.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Local image file shown in the row's image view; when it is null the image view is cleared.
     */
    var image: File? = null

    override fun getDefaultLayout(): Int = R.layout.item_link_display

    /**
     * Writes every displayed value on each bind, so a holder reused from another row shows nothing
     * left over from that row.
     */
    override fun bind(holder: LinkViewHolder) {
        super.bind(holder)
        holder.titleView.text = title
        holder.descriptionView.text = description
        // Clearing matters when image is null, because a recycled holder could otherwise keep the
        // previous row's picture.
        image?.let { holder.imageView.setFile(it) } ?: holder.imageView.clear()

        // Read once into a local, so the lambda uses the listener that was set when the row was
        // bound, even if clickListener changes later.
        val listener = clickListener
        holder.view.setOnClickListener { view -> listener?.onClick(view) }
    }

    /**
     * Finds its three views by id in R.layout.item_link_display; these ids must exist in that
     * layout or the lookup fails.
     */
    class LinkViewHolder : KotlinEpoxyHolder() {
        val titleView by bind<AlloyTextView>(R.id.linkTitle)
        val descriptionView by bind<AlloyTextView>(R.id.linkDescription)
        val imageView by bind<PicassoView>(R.id.linkImage)
    }
}
