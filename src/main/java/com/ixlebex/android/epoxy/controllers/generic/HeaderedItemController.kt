package com.ixlebex.android.epoxy.controllers.generic

import com.ixlebex.android.epoxy.models.BaseModel

/**
 *  Extends ItemController to support additional staged sections, each of which can be separated
 *  by a header model. Headers are only shown when more than one section is staged.
 */
class HeaderedItemController<in Header: BaseModel, Item: BaseModel>(
        isDebug: Boolean = false
) : ItemController<Item>(isDebug) {

    /**
     * mutableMapOf keeps insertion order, so sections render in the order they were first staged.
     * Re-staging a header replaces its items but keeps its place.
     */
    private val sections = mutableMapOf<Header, Iterable<Item>>()

    fun stageSection(header: Header, items: Iterable<Item>) {
        // Empty sections are dropped, so they never count toward the header rule or render a lone
        // header.
        if (items.none()) {
            removeStagedSection(header)
            return
        }

        synchronized(sections) { sections[header] = items }
    }

    fun removeStagedSection(header: Header) {
        synchronized(sections) { sections.remove(header) }
    }

    override fun setData(items: Iterable<Item>) {
        // Plain data replaces any staged sections; otherwise buildModels would keep showing the
        // old sections.
        synchronized(sections) { sections.clear() }

        super.setData(items)
    }

    override fun buildModels() {
        val staged = synchronized(sections) { sections.toList() }

        if (staged.isEmpty()) {
            super.buildModels()
            return
        }

        // With exactly one section its header is hidden, so it looks like a plain list.
        val hideHeaders = staged.size == 1

        for ((header, items) in staged) {
            header.addIf(!hideHeaders, this)
            addItemsToModel(items)
        }
    }
}
