/*
 * Defines an Epoxy model for a submittal section header that binds its title into the layout. The
 * Epoxy processor generates the GGSubmittalItemHeader_ subclass from it, and that subclass is what
 * gets added to collectors.
 */
package com.ixlebex.android.acc.submittals

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloySectionHeader
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.submittals.R

@EpoxyModelClass
abstract class GGSubmittalItemHeader(@EpoxyAttribute var title: String) : EpoxyModelWithHolder<GGSubmittalItemHeader.Holder>() {
    override fun getDefaultLayout() = R.layout.item_header_gg_submittals

    override fun bind(holder: Holder) {
        holder.headerTextView.text = title
    }

    class Holder : KotlinEpoxyHolder() {
        /**
         * Looked up by id through the bind delegate of KotlinEpoxyHolder.
         */
        val headerTextView by bind<AlloySectionHeader>(R.id.headerTextView)
    }
}
