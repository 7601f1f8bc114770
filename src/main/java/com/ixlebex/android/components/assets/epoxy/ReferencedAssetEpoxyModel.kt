/*
 * Renders one referenced asset as an Epoxy list row whose content is Compose UI hosted in the
 * layout's ComposeView. Epoxy's bind goes through the two-argument bind with forActivityLog false,
 * which wraps the content in AlloyTheme and picks the full or minimal section. asset and
 * clickListener must be assigned before binding, because reading an unset lateinit property
 * throws; removeClickListener may stay null.
 */
package com.ixlebex.android.components.assets.epoxy

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.platform.ComposeView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.references.compose.sections.MinimalReferencedAsset
import com.ixlebex.android.components.references.compose.sections.ReferencedAsset
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class ReferencedAssetEpoxyModel : EpoxyModelWithHolder<ReferencedAssetEpoxyModel.AssetViewHolder>() {

    lateinit var asset: UIAssetListModel
    var removeClickListener: ((UIAssetListModel) -> Unit)? = null
    /**
     * Lateinit, so it must be set before bind runs; both the full and the minimal section receive
     * it.
     */
    lateinit var clickListener: ((UIAssetListModel) -> Unit)

    override fun getDefaultLayout(): Int = R.layout.asset_referenced_item

    override fun bind(holder: AssetViewHolder) {
        bind(holder, false)
    }

    // In the activity log the asset is shown in its minimal form, without a remove action.
    fun bind(holder: AssetViewHolder, forActivityLog: Boolean) {
        val contentView = holder.container
        // Each bind replaces the view's composition, so a recycled holder shows only the latest
        // asset.
        contentView.setContent {
            AlloyTheme {
                if (forActivityLog) {
                    MinimalReferencedAsset(asset, clickListener)
                } else {
                    ReferencedAsset(asset, clickListener, removeClickListener)
                }
            }
        }
    }

    private fun showOptionsMenu(context: Context, overflowView: View) {
        PopupMenu(context, overflowView).apply {
            menuInflater.inflate(R.menu.asset_reference_menu, menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.remove_referenced_asset_item -> {
                        removeClickListener?.invoke(asset)
                    }
                }
                true
            }
        }.show()
    }

    class AssetViewHolder : KotlinEpoxyHolder() {
        val container by bind<ComposeView>(R.id.container)
    }
}
