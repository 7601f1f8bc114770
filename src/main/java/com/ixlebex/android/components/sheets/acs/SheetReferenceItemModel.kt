/*
 * Epoxy model for one selectable sheet reference row. createNewHolder hands the item's environment
 * and resource fetcher to the Holder. Holder.bindView finds the check mark and the SheetItemView,
 * then sets that view up with those values and ACS mode. bind then applies the item's enabled
 * state, selection, tint, text, favorite flag and thumbnail. A click does not change the row
 * itself; it only reports the wanted selection, so a new itemData has to be bound to show the
 * change.
 */
package com.ixlebex.android.components.sheets.acs

import android.content.Context
import android.view.View
import android.view.ViewParent
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment

abstract class SheetReferenceItemModel : EpoxyModelWithHolder<SheetReferenceItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var itemData: BaseReferenceItem.SheetReferenceItem

    override fun getDefaultLayout(): Int = R.layout.acs_sheet_reference_list_item

    /**
     * The holder keeps the environment and fetcher of the itemData present when it was created,
     * and bindView passes them into the SheetItemView.
     */
    override fun createNewHolder(parent: ViewParent): Holder = Holder(parent, itemData.environment, itemData.resourceFetcher)

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.apply {
            view.isClickable = itemData.enable
            // Only enabled items get a click listener; a disabled item is just made non-clickable.
            if (itemData.enable) {
                view.setOnClickListener {
                    // The event carries the inverse of the current selection, so a selected row
                    // asks to be deselected. A null collectionUid is sent as an empty string.
                    itemData.sheetClickListener.invoke(
                            OperationData.SheetSelectData(!itemData.selected,
                                                          itemData.uid,
                                                          itemData.historySetUid,
                                                          itemData.collectionUid ?: ""))
                }
            }
            checkMarkView.visibility = if (itemData.selected) View.VISIBLE else View.GONE
            checkMarkView.setColorFilter(ResourcesCompat.getColor(context.resources, itemData.checkTintColor, null))
            sheetItemView.setTitle(itemData.title)
            // The second argument is always an empty string in this model.
            sheetItemView.setCollectionAndVersionName(itemData.versionSetName, "")
            sheetItemView.setDescription(itemData.description)
            sheetItemView.setIsFavorite(itemData.isFavorite)
            // Thumbnail arguments are resolved against the item's own environment.
            sheetItemView.setThumbnail(itemData.thumbnailArgs.thumbnailCoreArgs(itemData.environment))
        }
    }

    class Holder(
        parent: ViewParent,
        val environment: RegionEnvironment,
        val resourceFetcher: IResourceFetcher
    ) : EpoxyHolder(parent) {

        lateinit var view: View
        lateinit var context: Context
        lateinit var sheetItemView: SheetItemView
        lateinit var checkMarkView: AlloyImageView

        override fun bindView(itemView: View) {
            context = itemView.context
            view = itemView
            checkMarkView = itemView.findViewById(R.id.sheet_item_check)
            // The cast throws ClassCastException if the layout's sheet_item_view is not a
            // SheetItemView.
            sheetItemView = (itemView.findViewById<View>(R.id.sheet_item_view) as SheetItemView).apply {
                resourceFetcher = this@Holder.resourceFetcher
                environment = this@Holder.environment
                setACSMode()
            }
        }
    }
}
