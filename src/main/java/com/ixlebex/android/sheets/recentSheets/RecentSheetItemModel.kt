/*
 * Epoxy model for one recent-sheet row. The holder is created with the environment and fetcher and
 * sets up its SheetItemView once in bindView: it finds the view, keeps the context and switches
 * the view to ACS mode. bind then fills in the title, the viewed-date text, the thumbnail, the
 * click handler and the version and collection names from itemData. bind relies on bindView having
 * already set sheetItemView and context.
 */
package com.ixlebex.android.sheets.recentSheets

import android.content.Context
import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.fragments.RecentSheetUIModel
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment

@EpoxyModelClass
abstract class RecentSheetItemModel : EpoxyModelWithHolder<RecentSheetItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var itemData: RecentSheetUIModel
    @EpoxyAttribute
    lateinit var itemClickListener: OnItemClick<RecentSheetUIModel>
    @EpoxyAttribute
    lateinit var resourceFetcher: IResourceFetcher
    /**
     * DoNotHash leaves environment out of the model's hashCode and equals, so a change to it alone
     * does not count as a model change.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var environment: RegionEnvironment

    override fun getDefaultLayout(): Int = R.layout.acs_recent_sheet_item

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The last-viewed date is turned into epoch milliseconds and formatted with the context's
        // date-time format; the result is then put into the viewed_date string.
        val time = DateConstants.getDateTimeFormat(holder.context).format(itemData.lastViewedDate.unixMillis())
        with (holder) {
            sheetItemView.setTitle(itemData.title)
            sheetItemView.setDescription(context.getString(R.string.viewed_date, time))
            // The environment is qualified with the model because inside with(holder) a bare
            // environment would resolve to the holder's property.
            sheetItemView.setThumbnail(itemData.thumbnailArgs.thumbnailCoreArgs(this@RecentSheetItemModel.environment))
            // The listener captures this model's itemData, so a click reports the row's current
            // data.
            sheetItemView.setOnClickListener {
                itemClickListener.onClick(itemData)
            }

            sheetItemView.setCollectionAndVersionName(
                itemData.versionSetName,
                itemData.collectionName
            )
        }
    }

    /**
     * The environment and fetcher are passed in only when a holder is created, and bindView puts
     * them on the view just once. A reused holder keeps the values it got at creation.
     */
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder(parent, environment, resourceFetcher)
    }


    class Holder(parent: ViewParent, val environment: RegionEnvironment, val resourceFetcher: IResourceFetcher) : EpoxyHolder(parent) {

        lateinit var sheetItemView: SheetItemView

        override fun bindView(itemView: View) = with(itemView) {
            sheetItemView = findViewById(R.id.sheet_item_view)
            this@Holder.context = itemView.context
            sheetItemView.resourceFetcher = resourceFetcher
            sheetItemView.environment = environment
            sheetItemView.setACSMode()
        }

        /**
         * Set in bindView; bind reads it for the date format and the description string.
         */
        lateinit var context: Context
    }

}
