/*
 * Epoxy model for one asset system row. bind shows the system name, shows or hides the divider,
 * and attaches the click callback to holder.view.
 */
package com.ixlebex.assets.models.epoxy.systems

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyDivider
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.assets.R
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemModel

@EpoxyModelClass
abstract class SystemItemEpoxyModel : EpoxyModelWithHolder<SystemItemEpoxyModel.SystemHolder>() {

    @EpoxyAttribute
    lateinit var system: AssetSystemModel

    /**
     * The divider is shown unless the caller turns it off.
     */
    @EpoxyAttribute
    var showDivider: Boolean = true

    /**
     * The default no-op means a listener is always set, which replaces any listener left on a
     * recycled view.
     */
    @EpoxyAttribute
    var onClickListener: (view: View) -> Unit = {}

    override fun getDefaultLayout(): Int = R.layout.item_asset_details_system_model

    override fun bind(holder: SystemHolder) {
        holder.text.text = system.name
        holder.divider.isVisible = showDivider
        holder.view.setOnClickListener(onClickListener)
    }

    class SystemHolder : KotlinEpoxyHolder() {
        val text: AlloyTextView by bind(R.id.systemItemName)
        val divider: AlloyDivider by bind(R.id.systemItemVerticalDivider)
    }
}
