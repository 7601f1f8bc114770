/*
 * Lets an Epoxy model-building block add each project hub row with one call that takes the row's
 * required constructor values. Each helper builds the matching Model_ class from those arguments.
 * It then runs the caller's initializer on that model and adds the result to the collector.
 * Because the initializer runs before add, anything it sets, such as the model id, is already in
 * place when the collector receives the model.
 */
package com.ixlebex.android.projecthub.list

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment

fun ModelCollector.projectHubActionButtonRow(
        listener: () -> Unit,
        modelInitializer: ProjectHubActionButtonRowModel_.() -> Unit
) {
    // apply returns the same model after running the initializer, so the configured instance is
    // the one added rather than a copy.
    add(ProjectHubActionButtonRowModel_(listener)
            .apply(modelInitializer))
}

fun ModelCollector.projectHubActionItem(
        icon: Int,
        text: String,
        listener: () -> Unit,
        modelInitializer: ProjectHubActionItemModel_.() -> Unit
) {
    // The arguments go to the constructor in the same order the helper receives them, which
    // matches the model's icon, text, listener parameter order.
    add(ProjectHubActionItemModel_(icon, text, listener)
            .apply(modelInitializer))
}

fun ModelCollector.projectHubActionRow(
        title: String,
        icon: Int,
        tint: AlloyImageView.Tint,
        navIcon: Int,
        listener: () -> Unit,
        modelInitializer: ProjectHubActionRowModel_.() -> Unit
) {
    // tint is passed separately from icon, so the caller picks both the drawable and its tint for
    // each row.
    add(ProjectHubActionRowModel_(title, icon, tint, navIcon, listener)
            .apply(modelInitializer))
}

fun ModelCollector.projectHubEmptyState(
        listener: () -> Unit,
        title: String,
        description: String,
        modelInitializer: ProjectHubEmptyStateModel_.() -> Unit
) {
    add(ProjectHubEmptyStateModel_(listener, title, description)
            .apply(modelInitializer))
}

/**
 * This helper takes the same arguments as projectHubRecentSheet below; only the model class it
 * builds differs.
 */
fun ModelCollector.projectHubFavSheet(
        sheet: SheetListItem,
        environment: RegionEnvironment,
        resourceFetcher: IResourceFetcher,
        listener: () -> Unit,
        modelInitializer: ProjectHubFavSheetModel_.() -> Unit
) {
    add(ProjectHubFavSheetModel_(sheet, environment, resourceFetcher, listener)
            .apply(modelInitializer))
}

fun ModelCollector.projectHubListBanner(
        userName: String,
        modelInitializer: ProjectHubListBannerModel_.() -> Unit
) {
    add(ProjectHubListBannerModel_(userName)
            .apply(modelInitializer))
}

fun ModelCollector.projectHubRecentSheet(
        sheet: SheetListItem,
        environment: RegionEnvironment,
        resourceFetcher: IResourceFetcher,
        listener: () -> Unit,
        modelInitializer: ProjectHubRecentSheetModel_.() -> Unit
) {
    add(ProjectHubRecentSheetModel_(sheet, environment, resourceFetcher, listener)
            .apply(modelInitializer))
}

/**
 * Here title is an Int rather than the String taken by projectHubActionRow.
 */
fun ModelCollector.projectHubSectionHeader(
        listener: () -> Unit,
        title: Int,
        showNavButtton: Boolean,
        addPadding: Boolean,
        modelInitializer: ProjectHubSectionHeaderModel_.() -> Unit
) {
    add(ProjectHubSectionHeaderModel_(listener, title, showNavButtton, addPadding)
            .apply(modelInitializer))
}

/**
 * The spacer takes no constructor arguments, so everything about it, including its id, comes from
 * the initializer.
 */
fun ModelCollector.projectHubSpace(modelInitializer: ProjectHubSpaceModel_.() -> Unit) {
    add(ProjectHubSpaceModel_()
            .apply(modelInitializer))
}

fun ModelCollector.projectHubSubTitle(
        showSpace: Boolean,
        addPadding: Boolean,
        modelInitializer: ProjectHubSubTitleModel_.() -> Unit
) {
    // The two flags pass straight through to the model constructor in the order given.
    add(ProjectHubSubTitleModel_(showSpace, addPadding)
            .apply(modelInitializer))
}
