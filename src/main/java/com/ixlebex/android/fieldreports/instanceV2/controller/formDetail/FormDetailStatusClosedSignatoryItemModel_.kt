/*
 * Lets an Epoxy controller build FormDetailStatusClosedSignatoryItemModel with chained calls and
 * guards it against changes after it has been added. The steps run in a fixed order: addTo records
 * the model's state, handlePreBind checks it before binding, and handlePostBind runs the bound
 * listener and then checks again. Every setter reports itself through onMutation before it writes.
 * The four optional listeners are called from the matching bind, unbind and visibility hooks. Only
 * the viewModel and the presence of each listener decide equality and the hash.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.util.Base64
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsStatusClosedSignatoryBinding

/**
 * Generated model for FormDetailStatusClosedSignatoryItemModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class FormDetailStatusClosedSignatoryItemModel_(viewModel: StatusClosedSignatoryViewModel) : FormDetailStatusClosedSignatoryItemModel(viewModel), GeneratedModel<FormDetailStatusClosedSignatoryItemModel.Holder> {
    /**
     * The four listener fields start null and go back to null in reset. Only whether each field is
     * null counts toward equality.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>? = null

    /**
     * Two steps are needed. super.addTo registers the model with the controller, and
     * addWithDebugValidation lets Epoxy remember the state that the later checks in handlePreBind
     * and handlePostBind use as their reference.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormDetailStatusClosedSignatoryItemModel.Holder, position: Int) {
        // position only serves the error message. The check compares hashCode with the value Epoxy
        // noted when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: FormDetailStatusClosedSignatoryItemModel.Holder, position: Int) {
        // Calling the listener before the second check means a listener that changes the model
        // during binding is reported too.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    fun onBind(listener: OnModelBoundListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>?): FormDetailStatusClosedSignatoryItemModel_ {
        // onMutation comes before the write, because setting a listener changes hashCode and Epoxy
        // needs to see that before the model's state moves.
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun unbind(holder: FormDetailStatusClosedSignatoryItemModel.Holder) {
        // The listener gets the holder after super.unbind has already run.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>?): FormDetailStatusClosedSignatoryItemModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: FormDetailStatusClosedSignatoryItemModel.Holder) {
        // Order here is listener first, then the base model. This is the opposite of unbind, where
        // the base model goes first.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    /**
     * Passing null removes the visibility state listener. That flips its presence bit in equals
     * and hashCode.
     */
    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>?): FormDetailStatusClosedSignatoryItemModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: FormDetailStatusClosedSignatoryItemModel.Holder) {
        // The pixel and percent values reach the listener exactly as received, before the base
        // model sees them.
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<FormDetailStatusClosedSignatoryItemModel_, FormDetailStatusClosedSignatoryItemModel.Holder>?): FormDetailStatusClosedSignatoryItemModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Changing viewModel after the model was added is caught by the next validation check, unless
     * the new value is equal to the old one. Equal values leave hashCode unchanged.
     */
    fun viewModel(viewModel: StatusClosedSignatoryViewModel): FormDetailStatusClosedSignatoryItemModel_ {
        onMutation()
        this.viewModel = viewModel
        return this
    }

    /**
     * Each id overload hands its arguments to EpoxyModel and returns this typed as the subclass,
     * so further chained setters stay available.
     */
    override fun id(id: Long): FormDetailStatusClosedSignatoryItemModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FormDetailStatusClosedSignatoryItemModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): FormDetailStatusClosedSignatoryItemModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): FormDetailStatusClosedSignatoryItemModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): FormDetailStatusClosedSignatoryItemModel_ {
        // key and the vararg otherKeys are forwarded as they are, with the spread operator passing
        // the array through.
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): FormDetailStatusClosedSignatoryItemModel_ {
        super.id(key, id)
        return this
    }

    /**
     * Forwards the layout resource to EpoxyModel. The override exists only so the call returns
     * this class.
     */
    override fun layout(layoutRes: Int): FormDetailStatusClosedSignatoryItemModel_ {
        super.layout(layoutRes)
        return this
    }

    /**
     * spanSizeCallback may be null, and it is forwarded unchanged.
     */
    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): FormDetailStatusClosedSignatoryItemModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): FormDetailStatusClosedSignatoryItemModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): FormDetailStatusClosedSignatoryItemModel_ {
        // show(false) hides the item in the same way as hide(); show(true) shows it like show().
        super.show(show)
        return this
    }

    override fun hide(): FormDetailStatusClosedSignatoryItemModel_ {
        super.hide()
        return this
    }

    /**
     * The Holder is built with no arguments; parent is not used.
     */
    override fun createNewHolder(parent: ViewParent): FormDetailStatusClosedSignatoryItemModel.Holder = FormDetailStatusClosedSignatoryItemModel.Holder()

    /**
     * Clears the listeners, then lets EpoxyModel reset its own state. The viewModel set here or in
     * the constructor survives the reset.
     */
    override fun reset(): FormDetailStatusClosedSignatoryItemModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * The checks run from cheapest to most specific: identity, type, base model, listener
     * presence, then viewModel. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormDetailStatusClosedSignatoryItemModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (viewModel != other.viewModel) return false
        return true
    }

    /**
     * The order of terms matches equals. Each set listener contributes 1 multiplied by a power of
     * 31. With only the unbound listener set and the base hash at 0, the result is 31·31·31 +
     * viewModel.hashCode(), that is 29791 + viewModel.hashCode().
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
     * The viewModel appears inside braces, followed directly by EpoxyModel's own text.
     */
    override fun toString(): String = "FormDetailStatusClosedSignatoryItemModel_{viewModel=" + viewModel + "}" + super.toString()
}
