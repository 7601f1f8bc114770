package com.ixlebex.android.epoxy.controllers.generic

import com.ixlebex.android.epoxy.controllers.BaseController
import com.ixlebex.android.epoxy.models.BaseModel
import timber.log.Timber

/**
 *  Use this controller when you simply want a set of built in models for a given data type.
 */
open class ItemController<Item: BaseModel>(
        isDebug: Boolean = false
) : BaseController(isDebug) {

    private var items: Iterable<Item> = listOf()

    open fun setData(items: Iterable<Item>) {
        this.items = items
    }

    override fun buildModels() {
        // With no data, nothing is built, so the list comes out empty.
        if (items.none()) {
            Timber.i("Attempting to build models when data is not set!")
            return
        }

        addItemsToModel(items)
    }

    /**
     * Items are added in iteration order, and the Iterable is walked again on every build.
     */
    protected fun addItemsToModel(items: Iterable<Item>) {
        for (item in items) {
            item.addTo(this)
        }
    }
}
