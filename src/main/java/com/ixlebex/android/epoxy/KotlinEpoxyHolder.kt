package com.ixlebex.android.epoxy

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty

/**
 * Epoxy holder that keeps the item's view and its context, and finds child views by id with
 * [bind], each on first read.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var context: Context

    override fun bindView(itemView: View) {
        view = itemView
        context = itemView.context
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // An id the layout doesn't hold fails on first read, naming the property.
        return Lazy { holder, property ->
            @Suppress("UNCHECKED_CAST")
            holder.view.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
    }
}
