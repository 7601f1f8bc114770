package com.ixlebex.android.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Epoxy holder that contains the subclass of ViewBinding that belongs to the view it is tied to,
 * a view, and its context.
 * <p>
 * The holder uses the [bind] method to lazily get views from the binding.
 */
abstract class KotlinEpoxyVBHolder<T : ViewBinding> : KotlinEpoxyHolder() {
    /**
     * Must be assigned before any bind() property is read. bindView does not set it.
     */
    lateinit var binding: T

    override fun bindView(itemView: View) {
        this.view = itemView
        val value = itemView.context
        this.context = value
    }

    protected fun <V : View> bind(binder: (T) -> V): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // The lookup runs on first read and is cached. Any failure, including an unset binding,
        // surfaces as IllegalStateException.
        return Lazy { _, _ ->
            try {
                binder(binding)
            } catch (e: Exception) {
                throw IllegalStateException("Couldn't get that view for you", e)
            }
        }
    }
}
