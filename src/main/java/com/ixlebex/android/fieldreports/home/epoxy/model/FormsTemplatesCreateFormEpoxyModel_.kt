/*
 * Wraps FormsTemplatesCreateFormEpoxyModel with four optional lifecycle listeners. Its overrides
 * return this subclass, so a controller can chain id, layout and visibility calls and still reach
 * the listener setters. Each listener setter calls onMutation before it stores the listener. addTo
 * records the model's state, and the pre-bind and post-bind hooks check that this state has not
 * changed since. Bind, unbind and visibility callbacks go to whichever listener is set. equals and
 * hashCode add only whether each listener is present to the parent's result.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsHeaderCreateFormItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

/**
 * Generated model for FormsTemplatesCreateFormEpoxyModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class FormsTemplatesCreateFormEpoxyModel_() : FormsTemplatesCreateFormEpoxyModel(), GeneratedModel<FormsTemplatesCreateFormEpoxyModel.Holder> {
    /**
     * Set by onBind and called from handlePostBind; null means no callback. For this field and the
     * other three listener fields, only presence counts in equals and hashCode, and reset clears
     * all four.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>? = null
    /**
     * Called from unbind, after the parent's unbind has run.
     */
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>? = null
    /**
     * Gets the integer visibility state before the parent handles it.
     */
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>? = null
    /**
     * Gets the visible fractions and pixel sizes before the parent handles them.
     */
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>? = null

    /**
     * Adds through the parent first, then addWithDebugValidation records this model's state for
     * the two bind hooks to compare against. A setter called after this point, such as onBind with
     * a listener where there was none, changes hashCode and fails that check.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before binding and fails with this message if anything counted in hashCode has changed
     * since addTo.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormsTemplatesCreateFormEpoxyModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs before the second check, so a listener that changes the model while
     * it is being bound is caught as well.
     */
    override fun handlePostBind(holder: FormsTemplatesCreateFormEpoxyModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation runs before the field changes, which lets Epoxy reject a change to a model
     * already added to a controller. Passing null removes the callback, and that flips its
     * presence bit in hashCode.
     */
    fun onBind(listener: OnModelBoundListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>?): FormsTemplatesCreateFormEpoxyModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The parent's unbind finishes before the listener is told, so the listener sees the holder
     * after the parent's cleanup.
     */
    override fun unbind(holder: FormsTemplatesCreateFormEpoxyModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>?): FormsTemplatesCreateFormEpoxyModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Unlike unbind, the listener is told first and the parent second.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: FormsTemplatesCreateFormEpoxyModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>?): FormsTemplatesCreateFormEpoxyModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: FormsTemplatesCreateFormEpoxyModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<FormsTemplatesCreateFormEpoxyModel_, FormsTemplatesCreateFormEpoxyModel.Holder>?): FormsTemplatesCreateFormEpoxyModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * This id override, and the other id, layout, span and visibility overrides below, only
     * delegate to the parent and narrow the return type. That keeps this class's listener setters
     * reachable in a chain.
     */
    override fun id(id: Long): FormsTemplatesCreateFormEpoxyModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FormsTemplatesCreateFormEpoxyModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): FormsTemplatesCreateFormEpoxyModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): FormsTemplatesCreateFormEpoxyModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): FormsTemplatesCreateFormEpoxyModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): FormsTemplatesCreateFormEpoxyModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): FormsTemplatesCreateFormEpoxyModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): FormsTemplatesCreateFormEpoxyModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): FormsTemplatesCreateFormEpoxyModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): FormsTemplatesCreateFormEpoxyModel_ {
        super.show(show)
        return this
    }

    override fun hide(): FormsTemplatesCreateFormEpoxyModel_ {
        super.hide()
        return this
    }

    /**
     * The parent view is not used; each call returns a new holder.
     */
    override fun createNewHolder(parent: ViewParent): FormsTemplatesCreateFormEpoxyModel.Holder = FormsTemplatesCreateFormEpoxyModel.Holder()

    /**
     * Clears the four listeners before the parent reset. After a reset, none of this class's
     * fields set it apart from a new instance.
     */
    override fun reset(): FormsTemplatesCreateFormEpoxyModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners are compared only by whether they are null. A model whose bound listener changed
     * from one lambda to another still equals the old model.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormsTemplatesCreateFormEpoxyModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        return true
    }

    /**
     * Mixes a 0 or 1 for each listener into the parent's hash, using a factor of 31. With a parent
     * hash of 0 and only the bound listener set, the steps are 1, 31, 961, 29791. With all four
     * listeners set, they are 1, 32, 993, 30784.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        return result
    }

    /**
     * The braces are empty because this class has no attributes beyond its listeners, and the
     * listeners are not printed.
     */
    override fun toString(): String = "FormsTemplatesCreateFormEpoxyModel_{}" + super.toString()
}
