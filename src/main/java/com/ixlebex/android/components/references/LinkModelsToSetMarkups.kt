package com.ixlebex.android.components.references

import com.ixlebex.android.domain.sheets.model.SheetListAndMarkups
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.annotations.models.LinkModel

/**
 * sheetMap is shared across calls and cleared at the start of each call, so only annotations from
 * the current link list are grouped under their sheets.
 */
internal class LinkModelsToSetMarkups(
    private val processor: ReferencesProcessor,
    private val sheetMap: MutableMap<String, MutableSet<AnnotationUid>>
) :
    (List<LinkModel>) -> ReferencesMobius.Action.SetMarkups {

    /**
     * Throws IllegalArgumentException if any linked annotation has no surface uid.
     */
    override fun invoke(links: List<LinkModel>): ReferencesMobius.Action.SetMarkups {
        sheetMap.clear()
        // Group the linked annotations by the sheet (surface) they are placed on
        processor.markupRepository
            .byUids(links.map { it.annotationUid })
            .list()
            .forEach { model ->
                sheetMap.getOrPut(model.surfaceUid?.uidString ?: throw IllegalArgumentException("Required value was null.")) { mutableSetOf() }
                    .add(model.uid)
            }
        // blockingFirst waits on the calling thread for the first sheet list.
        val sheetList = processor.sheetRepository
            .getSheetListItemsByUids(
                uids = sheetMap.keys.map(::SheetUid).toSet()
            ).blockingFirst()
            .mapNotNull {
                // Only sheets with at least one grouped annotation are kept, each paired with its
                // annotation uids.
                sheetMap[it.uid]
                    .takeUnless { it.isNullOrEmpty() }
                    ?.let { markups -> it to markups }
            }
        return ReferencesMobius.Action.SetMarkups(
            SheetListAndMarkups(sheetList)
        )
    }
}
