/*
 * Builds the contents of the home list: two groups keyed by AlloyGroupToken, each holding entries
 * keyed by AlloyToken. The BASICS group holds four entries and the COMPONENTS group twenty-nine.
 * getComponents takes no input and rebuilds the whole list on each call, so its result depends on
 * nothing outside this function.
 */
package com.ixlebex.alloydomain.datasources.home

import com.ixlebex.alloydomain.components.home.model.HomeListGroupModel
import com.ixlebex.alloydomain.components.home.model.HomeListModel
import com.ixlebex.alloydomain.datasources.AlloyGroupToken
import com.ixlebex.alloydomain.datasources.AlloyToken

object HomeListDataSource {
    /**
     * Groups appear in the order written, BASICS then COMPONENTS, and entries inside each group
     * likewise; this order, not the order in which AlloyToken declares its constants, decides the
     * sequence. For example, TAB_LAYOUT comes before TAG here, though AlloyToken declares TAG
     * first.
     */
    fun getComponents(): List<HomeListGroupModel> {
        val models = listOf(
            HomeListGroupModel(
                AlloyGroupToken.BASICS,
                components = listOf(
                    HomeListModel(AlloyToken.COLORS),
                    HomeListModel(AlloyToken.TYPOGRAPHY),
                    HomeListModel(AlloyToken.ICONOGRAPHY),
                    HomeListModel(AlloyToken.ILLUSTRATION),
                ),
            ),
            HomeListGroupModel(
                AlloyGroupToken.COMPONENTS,
                components = listOf(
                    HomeListModel(AlloyToken.AVATAR),
                    HomeListModel(AlloyToken.BADGE),
                    HomeListModel(AlloyToken.BANNER),
                    HomeListModel(AlloyToken.BOTTOM_NAVIGATION),
                    HomeListModel(AlloyToken.BOTTOM_SHEET),
                    HomeListModel(AlloyToken.BUTTON),
                    HomeListModel(AlloyToken.CHECKBOX),
                    HomeListModel(AlloyToken.DATE_PICKER),
                    HomeListModel(AlloyToken.DROPDOWN),
                    HomeListModel(AlloyToken.EMPTY_STATE),
                    HomeListModel(AlloyToken.FLOAT_ACTION_BUTTON),
                    HomeListModel(AlloyToken.FLYOUT),
                    HomeListModel(AlloyToken.IMAGE),
                    HomeListModel(AlloyToken.PROGRESS_INDICATOR),
                    HomeListModel(AlloyToken.RADIOBUTTON),
                    HomeListModel(AlloyToken.SECTION_HEADER_FOOTER),
                    HomeListModel(AlloyToken.SEGMENT_CONTROL),
                    HomeListModel(AlloyToken.SCANNER),
                    HomeListModel(AlloyToken.SCANNERV2),
                    HomeListModel(AlloyToken.TAB_LAYOUT),
                    HomeListModel(AlloyToken.TABLE_ROW),
                    HomeListModel(AlloyToken.TAG),
                    HomeListModel(AlloyToken.TEXT_AREA),
                    HomeListModel(AlloyToken.TEXT_FIELD),
                    HomeListModel(AlloyToken.RICH_TEXT_EDITOR),
                    HomeListModel(AlloyToken.TOAST),
                    HomeListModel(AlloyToken.TOGGLE_SWITCH),
                    HomeListModel(AlloyToken.TOOLBAR),
                    HomeListModel(AlloyToken.FILE_VERSION),
                ),
            ),
        )
        // An entry is added or moved only by editing these lists; a constant declared in
        // AlloyToken does not show up here on its own.
        return models
    }
}
