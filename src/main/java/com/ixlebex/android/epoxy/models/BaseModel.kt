package com.ixlebex.android.epoxy.models

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *  Extend on this type instead of EpoxyModel to get all the binding helper functions.
 */
abstract class BaseModel(
        @LayoutRes private val layoutRes: Int
) : EpoxyModel<Any>() {

    /**
     * Non-null only between bind and unbind; the bind(id) delegates read through it.
     */
    internal var view: View? = null

    override fun getDefaultLayout(): Int = layoutRes

    override fun bind(holder: Any) =
            bind(holder as View)

    open fun bind(view: View) {
        this.view = view
        bind()
    }

    protected abstract fun bind()

    override fun unbind(holder: Any) =
            unbind(holder as View)

    open fun unbind(view: View) {
        this.view = null
    }

    /**
     * Each call makes its own cached delegate. The first read must happen while bound or it
     * throws; later reads return that same view until the model is bound to a different view.
     */
    protected fun <V: View> bind(@IdRes id: Int): ReadOnlyProperty<BaseModel, V> =
            Lazy { thisRef, property ->
                thisRef.view?.findViewById<V>(id)
                        ?: throw IllegalStateException(
                                "View ID $id for '${property.name}' not found."
                        )
            }

    // Resolves the value on first access and caches it afterwards
    private class Lazy<V>(
            private val initializer: (BaseModel, KProperty<*>) -> V
    ) : ReadOnlyProperty<BaseModel, V> {

        /**
         * A private sentinel instead of null, so a null initializer result is cached like any
         * other value.
         */
        private var value: Any? = EMPTY

        private var boundView: View? = null

        override fun getValue(thisRef: BaseModel, property: KProperty<*>): V {
            // If the initializer throws, value stays EMPTY and the next read tries again.
            val current = thisRef.view
            if (value == EMPTY || (current != null && current !== boundView)) {
                value = initializer(thisRef, property)
                boundView = current
            }

            @Suppress("UNCHECKED_CAST") // V can be nullable, so the compiler can't know
            return value as V
        }

        private object EMPTY
    }
}
