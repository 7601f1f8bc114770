/*
 * Builds one Epoxy model per entry, in list order: a header model for each HeaderData, and an item
 * model carrying the shared listener for each ItemData.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

import com.airbnb.epoxy.TypedEpoxyController

class TemplateFolderController(private val listener: (TemplateFolderData.ItemData) -> Unit) : TypedEpoxyController<List<TemplateFolderData>>() {
    override fun buildModels(data: List<TemplateFolderData>) {
        data.forEachIndexed { index, datum ->
            when (datum) {
                is TemplateFolderData.HeaderData -> {
                    // Every header has the uid "header", so the index prefix keeps their ids
                    // apart: index 0 gives "0header", index 3 gives "3header".
                    add(TemplateFolderHeaderModel_(datum.title).id("${index}${datum.uid}"))
                }
                is TemplateFolderData.ItemData -> {
                    add(TemplateFolderItemModel_(datum, listener).id(datum.uid))
                }
            }
        }
    }
}
