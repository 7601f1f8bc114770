/*
 * Gives the section element model it extends the typed builder, listener hooks and debug checks
 * Epoxy looks for. A controller's call to addTo saves the model's state, and handlePreBind and
 * handlePostBind compare against it on each bind. The listener and view-model setters go through
 * onMutation, so all attributes must be set before adding. The stored listeners are called from
 * the bind, unbind and visibility overrides and are dropped by reset. equals and hashCode mix the
 * parent's attributes, which listeners exist and the section element view model, which governs
 * whether Epoxy's diff rebinds the item.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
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
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * Generated model for SectionElementModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class SectionElementModel_(sectionElementViewModel: SectionElementViewModel) : SectionElementModel(sectionElementViewModel), GeneratedModel<SectionElementModel.Holder> {
    /**
     * The listener fields are private and reachable only through the chained setters; equality
     * looks only at whether each is null.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<SectionElementModel_, SectionElementModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<SectionElementModel_, SectionElementModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<SectionElementModel_, SectionElementModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<SectionElementModel_, SectionElementModel.Holder>? = null

    /**
     * The state saved here is what handlePreBind and handlePostBind check against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before the model binds the holder, so a model changed since addTo fails before any view
     * is touched.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SectionElementModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Checking after the bound listener also catches a listener that edits the model.
     */
    override fun handlePostBind(holder: SectionElementModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * A null listener clears the slot; after the model is added, onMutation rejects the call
     * before the slot changes.
     */
    fun onBind(listener: OnModelBoundListener<SectionElementModel_, SectionElementModel.Holder>?): SectionElementModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The unbound listener runs only after the parent's unbind.
     */
    override fun unbind(holder: SectionElementModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<SectionElementModel_, SectionElementModel.Holder>?): SectionElementModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener hears the new state before the parent does.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SectionElementModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<SectionElementModel_, SectionElementModel.Holder>?): SectionElementModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Percentages and pixel sizes reach the listener unchanged; only the holder moves to the
     * second argument.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SectionElementModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SectionElementModel_, SectionElementModel.Holder>?): SectionElementModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * A view model that is not equal to the current one changes equals and hashCode, so the diff
     * treats the item as changed.
     */
    fun sectionElementViewModel(sectionElementViewModel: SectionElementViewModel): SectionElementModel_ {
        onMutation()
        this.sectionElementViewModel = sectionElementViewModel
        return this
    }

    /**
     * Every id overload hands its arguments to the parent and returns this class, so chained
     * setters stay reachable.
     */
    override fun id(id: Long): SectionElementModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SectionElementModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): SectionElementModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): SectionElementModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SectionElementModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SectionElementModel_ {
        super.id(key, id)
        return this
    }

    /**
     * layout only records the resource in the parent; the return type keeps the chain going.
     */
    override fun layout(layoutRes: Int): SectionElementModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): SectionElementModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): SectionElementModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): SectionElementModel_ {
        super.show(show)
        return this
    }

    /**
     * hide() is the same as show(false) in the parent.
     */
    override fun hide(): SectionElementModel_ {
        super.hide()
        return this
    }

    /**
     * A fresh Holder is made per call; parent plays no part.
     */
    override fun createNewHolder(parent: ViewParent): SectionElementModel.Holder = SectionElementModel.Holder()

    /**
     * The view model survives reset; only the listeners are cleared here, then the parent resets
     * its fields.
     */
    override fun reset(): SectionElementModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners are compared by presence only, so two models with different lambdas in the same
     * slots are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SectionElementModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (sectionElementViewModel != other.sectionElementViewModel) return false
        return true
    }

    /**
     * With super.hashCode() at 2 and only the unbound listener set, the steps give 62, 1923, 59613
     * and 1848003, and the result is 57288093 plus the view model's hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + sectionElementViewModel.hashCode()
        return result
    }

    /**
     * Shows the view model inside braces, then the parent's description.
     */
    override fun toString(): String = "SectionElementModel_{sectionElementViewModel=" + sectionElementViewModel + "}" + super.toString()
}
