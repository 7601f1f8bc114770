/*
 * Epoxy model for a section heading in the drill-down user list; bind copies title into the header
 * view, and the same layout is named both in the annotation and by getDefaultLayout.
 */
package com.ixlebex.android.core.drillDownViews.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloySectionHeader
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.core.R

@EpoxyModelClass(layout = R.layout.item_users_list_header)
abstract class UserItemHeader(
    @EpoxyAttribute var title: String,
) : EpoxyModelWithHolder<UserItemHeader.Holder>() {

    override fun getDefaultLayout() = R.layout.item_users_list_header

    override fun bind(holder: Holder) {
        holder.headerTextView.text = title
    }

    class Holder : KotlinEpoxyHolder() {
        val headerTextView by bind<AlloySectionHeader>(R.id.headerTextView)
    }
}
