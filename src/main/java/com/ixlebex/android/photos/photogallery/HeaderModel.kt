/*
 * Epoxy model for a section header that writes its title into the title TextView of the
 * date_header layout.
 */
package com.ixlebex.android.photos.photogallery

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class HeaderModel(
    @EpoxyAttribute var title: String
) : EpoxyModelWithHolder<HeaderModel.Holder>() {

    override fun getDefaultLayout() = R.layout.date_header

    override fun bind(holder: Holder) {
        holder.titleView.text = title
    }

    /**
     * titleView is resolved through KotlinEpoxyHolder's bind delegate with R.id.title.
     */
    class Holder : KotlinEpoxyHolder() {
        val titleView: TextView by bind(R.id.title)
    }
}
