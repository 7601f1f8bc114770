/*
 * Binds one SheetListItem to a SheetItemView laid out as a carousel item. It gives the view the
 * region environment and resource fetcher, then fills in the title, description, version count,
 * annotation counts, favorite and annotation flags, and thumbnail. Each bind replaces all of these
 * and the click listener, so a recycled view shows only the current sheet. Apart from its layout,
 * it binds exactly like ProjectHubFavSheetModel.
 */
package com.ixlebex.android.projecthub.list

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment

@EpoxyModelClass
abstract class ProjectHubRecentSheetModel(
    @EpoxyAttribute
    var sheet: SheetListItem,

    @EpoxyAttribute
    var environment: RegionEnvironment,

    @EpoxyAttribute
    var resourceFetcher: IResourceFetcher,

    @EpoxyAttribute
    var listener: () -> Unit
) : EpoxyModelWithHolder<ProjectHubRecentSheetModel.Holder>() {
    override fun getDefaultLayout() = R.layout.sheet_carousel_item_project_hub

    override fun bind(holder: Holder) {
        holder.sheetItemView.environment = environment
        holder.sheetItemView.resourceFetcher = resourceFetcher
        holder.sheetItemView.setACSMode()
        holder.sheetItemView.setTitle(sheet.title)
        holder.sheetItemView.setDescription(sheet.description)
        holder.sheetItemView.setVersionCount(sheet.versionCount)
        // thumbnailCoreArgs is called with the model's environment, so the thumbnail follows the
        // region set on the view above.
        holder.sheetItemView.setThumbnail(sheet.thumbnailArgs.thumbnailCoreArgs(environment))
        holder.sheetItemView.setPublishedAnnotationsCount(sheet.publishedAnnotationsCount)
        holder.sheetItemView.setPrivateAnnotationsCount(sheet.privateAnnotationsCount)
        holder.sheetItemView.setIsFavorite(sheet.isFavorite)
        holder.sheetItemView.setHasPTAnnotations(sheet.hasPTAnnotations)
        // The listener goes on the whole item view, so a tap anywhere on the card calls it.
        // Setting it on every bind replaces the listener left by the previous sheet.
        holder.sheetItemView.setOnClickListener { listener() }
    }

    class Holder : KotlinEpoxyHolder() {
        val sheetItemView: SheetItemView by bind(R.id.sheetItemView)
    }
}
