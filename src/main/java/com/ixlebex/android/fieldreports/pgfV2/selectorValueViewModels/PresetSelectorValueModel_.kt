/*
 * Lets Epoxy build and diff PresetSelectorValueModel through chained calls: the id, layout, show,
 * hide and span overrides defer to the parent but return this subclass, so calls such as onBind
 * stay reachable later in the chain. Four optional listeners are kept here and invoked from the
 * bind, unbind and visibility hooks. Every setter calls onMutation before writing, and addTo
 * records the model's state so that handlePreBind and handlePostBind can check that no setter or
 * bind listener changed it afterwards. The view model and whether each listener is set feed equals
 * and hashCode, which Epoxy's diffing relies on to decide whether a row must be rebound.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

/**
 * Generated model for PresetSelectorValueModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class PresetSelectorValueModel_(presetSelectorValueViewModel: PresetSelectorValueViewModel) : PresetSelectorValueModel(presetSelectorValueViewModel), GeneratedModel<SelectorValueModel.Holder> {
    /**
     * Each listener stays null until its chained setter is called and goes back to null in reset;
     * only whether it is null, not which instance it is, takes part in equals and hashCode.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<PresetSelectorValueModel_, SelectorValueModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<PresetSelectorValueModel_, SelectorValueModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<PresetSelectorValueModel_, SelectorValueModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<PresetSelectorValueModel_, SelectorValueModel.Holder>? = null

    /**
     * The parent's addTo runs first; addWithDebugValidation then ties the model to this controller
     * and keeps the hashCode of that moment as the baseline for the later validate calls.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Before binding, the current hashCode is checked against the one kept at addTo; a setter
     * called in between fails the check with this message and the position.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SelectorValueModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs before the second check, so a listener that calls a setter on this
     * model, such as presetSelectorValueViewModel(...), is reported as a change during bind.
     */
    override fun handlePostBind(holder: SelectorValueModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Passing null removes the listener; like every setter here it calls onMutation first, so it
     * counts as a change once the model has been added.
     */
    fun onBind(listener: OnModelBoundListener<PresetSelectorValueModel_, SelectorValueModel.Holder>?): PresetSelectorValueModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener hears of the unbind only after the parent's unbind has run on the holder.
     */
    override fun unbind(holder: SelectorValueModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<PresetSelectorValueModel_, SelectorValueModel.Holder>?): PresetSelectorValueModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Here the listener is told before the parent's handling, the reverse of unbind;
     * onVisibilityChanged below uses the same order.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SelectorValueModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<PresetSelectorValueModel_, SelectorValueModel.Holder>?): PresetSelectorValueModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SelectorValueModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<PresetSelectorValueModel_, SelectorValueModel.Holder>?): PresetSelectorValueModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Replaces the view model given to the constructor; because equals compares it, a different
     * value makes the row differ from its previous model.
     */
    fun presetSelectorValueViewModel(presetSelectorValueViewModel: PresetSelectorValueViewModel): PresetSelectorValueModel_ {
        onMutation()
        this.presetSelectorValueViewModel = presetSelectorValueViewModel
        return this
    }

    /**
     * Each id overload only narrows the return type; the id itself is set by the parent.
     */
    override fun id(id: Long): PresetSelectorValueModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): PresetSelectorValueModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): PresetSelectorValueModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): PresetSelectorValueModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): PresetSelectorValueModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): PresetSelectorValueModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): PresetSelectorValueModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): PresetSelectorValueModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): PresetSelectorValueModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): PresetSelectorValueModel_ {
        super.show(show)
        return this
    }

    override fun hide(): PresetSelectorValueModel_ {
        super.hide()
        return this
    }

    /**
     * Every holder starts empty; parent is not read.
     */
    override fun createNewHolder(parent: ViewParent): SelectorValueModel.Holder = SelectorValueModel.Holder()

    /**
     * Clears only the four listeners kept here before the parent resets its own state; the view
     * model field is not touched by this method.
     */
    override fun reset(): PresetSelectorValueModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners compare by presence only: two models with equal view models and different non-null
     * bound listeners are equal, so swapping one listener for another alone does not cause a
     * rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PresetSelectorValueModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (presetSelectorValueViewModel != other.presetSelectorValueViewModel) return false
        return true
    }

    /**
     * Folds each value in with the multiplier 31. For example, with super.hashCode() = 1, only the
     * bound listener set and a view model hash of 5: 32, then 992, 30752, 953312, and finally
     * 953312 × 31 + 5 = 29552677.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + presetSelectorValueViewModel.hashCode()
        return result
    }

    override fun toString(): String = "PresetSelectorValueModel_{presetSelectorValueViewModel=" + presetSelectorValueViewModel + "}" + super.toString()
}
