/*
 * Builds an Epoxy list of mention suggestions grouped by type. buildModels walks the type entries
 * in declaration order and calls addSection for each type. A type with no suggestions adds
 * nothing, not even a header.
 */
package com.ixlebex.android.components.mentions

import com.airbnb.epoxy.TypedEpoxyController

class AcsMentionsController(
    val currentUserId: String,
    val clickListener: (Int, AcsMentionSuggestionModel) -> Unit
) : TypedEpoxyController<AcsMentionSuggestionComponentModel>() {

    override fun buildModels(model: AcsMentionSuggestionComponentModel) {
        for (type in AcsMentionSuggestionType.entries) {
            val tSuggestions = model.mentions.filter { it.type == type }
            addSection(model.componentId, type, tSuggestions, currentUserId)
        }
    }

    fun addSection(componentId:Int, type: AcsMentionSuggestionType, data: List<AcsMentionSuggestionModel>, currentUserId: String) {
        if (data.isNotEmpty()) {
            // Header ids come from the type ordinal, so COMPANY gets 1 and no two section headers
            // clash.
            val header =
                AcsMentionsHeaderItemModel_(type).id(type.ordinal)
            add(header)
            // Only the last row gets false as the third argument. Data-class equality is used, so
            // a row equal to the last one also gets false.
            val lastItem = data.last()
            for (suggestion in data) {
                add(
                        AcsMentionsItemModel_(componentId, suggestion, suggestion != lastItem, clickListener, currentUserId).id(
                            suggestion.oxygenUid
                        )
                )
            }
        }
    }
}
