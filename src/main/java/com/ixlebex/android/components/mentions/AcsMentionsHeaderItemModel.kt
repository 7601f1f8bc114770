/*
 * Renders a header row in the mentions list as an Epoxy model. Each bind creates a view binding
 * from the holder's view and stores it on the holder. It then shows the string resource tied to
 * the item's suggestion type.
 */
package com.ixlebex.android.components.mentions

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.AcsMentionsHeaderRowBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

abstract class AcsMentionsHeaderItemModel(
    var item: AcsMentionSuggestionType
) : EpoxyModelWithHolder<AcsMentionsHeaderItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.acs_mentions_header_row

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding = AcsMentionsHeaderRowBinding.bind(holder.view)

        holder.primary.text = holder.context.resources.getString(item.resId)
    }

    class Holder : KotlinEpoxyVBHolder<AcsMentionsHeaderRowBinding>() {
        val primary by bind { it.primary }
    }
}
