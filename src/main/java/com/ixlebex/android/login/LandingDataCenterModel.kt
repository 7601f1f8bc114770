/*
 * Epoxy list row for one region environment. Binding shows the environment's display string from
 * the localizer and shows a check mark when checked is true. A tap anywhere on the row passes the
 * environment to clickListener. The nested Holder finds the row's root, text and image views in
 * landing_data_center_item.
 */
package com.ixlebex.android.login

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.network.RegionEnvironment

abstract class LandingDataCenterModel(
    var environment: RegionEnvironment,
    var checked: Boolean,
    var localizer: Localizer,
    var clickListener: (RegionEnvironment) -> Unit
) : EpoxyModelWithHolder<LandingDataCenterModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.landing_data_center_item

    override fun bind(holder: Holder) {
        super.bind(holder)

        // The lambda reads the environment property when the row is tapped, so it passes whatever
        // value the model holds at that moment.
        holder.root.setOnClickListener { clickListener.invoke(environment) }
        holder.textView.text = environment.getDisplayString(false, localizer)
        // The check mark keeps its space even when the environment is not selected
        holder.imageView.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    class Holder : KotlinEpoxyHolder() {
        val root by bind<View>(R.id.root)
        val textView by bind<AlloyTextView>(R.id.textView)
        val imageView by bind<AlloyImageView>(R.id.imageView)
    }
}
