/*
 * Base for progress indicator views built as a ConstraintLayout with a view binding. Each public
 * property stores its value and then forwards it to an abstract setter, so subclasses only apply
 * isIndeterminate, progress and max to their concrete widget.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/*
 * Generic class for all the ProgressIndicators variations
 */
abstract class AbsProgressIndicator<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    protected abstract val binding: V
    /**
     * Initial values go straight to the backing fields, so the abstract setters are not called for
     * them until a value is assigned.
     */
    var isIndeterminate: Boolean = false
        set(value) {
            field = value
            setAlloyIndeterminate(value)
        }
    var progress: Int = 0
        set(value) {
            field = value
            setAlloyProgress(value)
        }
    var max: Int = 100
        set(value) {
            field = value
            setAlloyProgressMax(value)
        }

    protected abstract fun setAlloyProgressMax(max: Int)

    protected abstract fun setAlloyProgress(progress: Int)
    protected abstract fun setAlloyIndeterminate(value: Boolean)

    /**
     * Creates an inflater from the view's context on each access. Subclasses use it in property
     * initializers to inflate their binding.
     */
    protected val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)
}
