/*
 * Turns SupportingInfoItemModel into the concrete model an Epoxy controller adds, built from a
 * SupportingInfoDetailsViewModel. Bind, unbind and both kinds of visibility event are each
 * forwarded to an optional listener, with this model and its holder as arguments. addTo records
 * the controller and the current hashCode. handlePreBind and handlePostBind compare against that
 * value, and onMutation in every setter guards the same point, so configuration belongs before the
 * model is added. equals and hashCode extend the base versions with four listener-present flags
 * and the view model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.databinding.FormDetailsSupportingInfoBinding

/**
 * Generated model for SupportingInfoItemModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class SupportingInfoItemModel_(viewModel: SupportingInfoDetailsViewModel) : SupportingInfoItemModel(viewModel), GeneratedModel<SupportingInfoItemModel.Holder> {
    /**
     * Null means no listener; reset sets all four back to null.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>? = null

    /**
     * Adding happens in two steps. The base call places the model in the controller, then the
     * debug bookkeeping captures the controller and the hashCode used by onMutation and the bind
     * checks.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * If a setter ran between addTo and this bind, the hashCode differs from the recorded one and
     * Epoxy reports the change with this message.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SupportingInfoItemModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs first, so the check after it also catches a listener or the bind
     * itself changing the model.
     */
    override fun handlePostBind(holder: SupportingInfoItemModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Like the other listener setters, this goes through onMutation, so it is meant to be called
     * before the model is added.
     */
    fun onBind(listener: OnModelBoundListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>?): SupportingInfoItemModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Base unbind first, listener second.
     */
    override fun unbind(holder: SupportingInfoItemModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>?): SupportingInfoItemModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Listener first, base class second, which is the opposite order to unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SupportingInfoItemModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>?): SupportingInfoItemModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener receives the model and holder before the visible percentages and pixel sizes.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SupportingInfoItemModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SupportingInfoItemModel_, SupportingInfoItemModel.Holder>?): SupportingInfoItemModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Because viewModel is part of equals and hashCode, pointing the model at another view model
     * counts as a change for Epoxy's diffing.
     */
    fun viewModel(viewModel: SupportingInfoDetailsViewModel): SupportingInfoItemModel_ {
        onMutation()
        this.viewModel = viewModel
        return this
    }

    /**
     * The id, layout, span and visibility overrides all defer to the base class and return this
     * instance under its own type.
     */
    override fun id(id: Long): SupportingInfoItemModel_ {
        super.id(id)
        return this
    }

    /**
     * A Kotlin Int id resolves to this vararg overload rather than to id(Long).
     */
    override fun id(vararg ids: Number?): SupportingInfoItemModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): SupportingInfoItemModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): SupportingInfoItemModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SupportingInfoItemModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SupportingInfoItemModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): SupportingInfoItemModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): SupportingInfoItemModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): SupportingInfoItemModel_ {
        super.show()
        return this
    }

    /**
     * show(false) hides the row just as hide() does.
     */
    override fun show(show: Boolean): SupportingInfoItemModel_ {
        super.show(show)
        return this
    }

    override fun hide(): SupportingInfoItemModel_ {
        super.hide()
        return this
    }

    /**
     * Each call returns a new, empty Holder; the parent view is not consulted.
     */
    override fun createNewHolder(parent: ViewParent): SupportingInfoItemModel.Holder = SupportingInfoItemModel.Holder()

    /**
     * Listeners are cleared before the base reset runs; the view model stays.
     */
    override fun reset(): SupportingInfoItemModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Two models are equal when the base fields match, the same listeners are set or unset, and
     * the view models are equal; which lambda is set does not matter.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SupportingInfoItemModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (viewModel != other.viewModel) return false
        return true
    }

    /**
     * For example, a base hash of 0 with no listeners set and a view model hash of 5 stays 0
     * through the four flag steps and ends at 31*0+5 = 5.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + viewModel.hashCode()
        return result
    }

    /**
     * The view model's text comes first, followed by the base class's description.
     */
    override fun toString(): String = "SupportingInfoItemModel_{viewModel=" + viewModel + "}" + super.toString()
}
