/*
 * Adds four optional listeners for bind, unbind and visibility to HeaderCreateFormEpoxyModel, and
 * narrows every chainable override to return this subclass. Listener setters go through
 * onMutation. addTo records the model's state, and the bind hooks check that state against that
 * record. Each framework callback passes this model and its holder to the matching listener when
 * one is set. Equality and hashing take the parent's result and add only the presence of each
 * listener.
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
 * Generated model for HeaderCreateFormEpoxyModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class HeaderCreateFormEpoxyModel_() : HeaderCreateFormEpoxyModel(), GeneratedModel<HeaderCreateFormEpoxyModel.Holder> {
    /**
     * Called from handlePostBind once binding ends. onBind sets it and reset clears it, as with
     * the three listener fields below.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>? = null
    /**
     * Told in unbind, after the parent's unbind.
     */
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>? = null
    /**
     * Gets visibility-state changes ahead of the parent.
     */
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>? = null
    /**
     * Gets visible-size changes ahead of the parent.
     */
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>? = null

    /**
     * The order matters here: the model must be added through the parent before
     * addWithDebugValidation records the state that handlePreBind and handlePostBind check.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Throws with the given message if the hash differs from the one recorded at add time. An
     * example is a listener attached after the model was added.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: HeaderCreateFormEpoxyModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The listener is called first, so a change it makes to the model is caught by the check that
     * follows.
     */
    override fun handlePostBind(holder: HeaderCreateFormEpoxyModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation comes before the assignment so that Epoxy can refuse the change on a model
     * already added. A null argument detaches the listener.
     */
    fun onBind(listener: OnModelBoundListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>?): HeaderCreateFormEpoxyModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The parent unbinds first, then the listener runs.
     */
    override fun unbind(holder: HeaderCreateFormEpoxyModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>?): HeaderCreateFormEpoxyModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener runs before the parent here, which is the reverse of unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: HeaderCreateFormEpoxyModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>?): HeaderCreateFormEpoxyModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: HeaderCreateFormEpoxyModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<HeaderCreateFormEpoxyModel_, HeaderCreateFormEpoxyModel.Holder>?): HeaderCreateFormEpoxyModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The id, layout, span and visibility overrides add no logic. They return this subclass so
     * that calls like onBind can follow in one chain.
     */
    override fun id(id: Long): HeaderCreateFormEpoxyModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): HeaderCreateFormEpoxyModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): HeaderCreateFormEpoxyModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): HeaderCreateFormEpoxyModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): HeaderCreateFormEpoxyModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): HeaderCreateFormEpoxyModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): HeaderCreateFormEpoxyModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): HeaderCreateFormEpoxyModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): HeaderCreateFormEpoxyModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): HeaderCreateFormEpoxyModel_ {
        super.show(show)
        return this
    }

    override fun hide(): HeaderCreateFormEpoxyModel_ {
        super.hide()
        return this
    }

    /**
     * Ignores the parent view and builds a new, empty holder on every call.
     */
    override fun createNewHolder(parent: ViewParent): HeaderCreateFormEpoxyModel.Holder = HeaderCreateFormEpoxyModel.Holder()

    /**
     * The listeners are cleared first, then the parent clears its own state.
     */
    override fun reset(): HeaderCreateFormEpoxyModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * A listener counts only as present or absent. Two models with different non-null bound
     * listeners still compare equal, so changing only a listener does not by itself mark the model
     * as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HeaderCreateFormEpoxyModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        return true
    }

    /**
     * Same order as equals, one 0 or 1 for each listener. With a parent hash of 0 and only the
     * unbound listener set, the steps are 0, 1, 31, 961.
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
     * Has no attributes of its own to print, hence the empty braces.
     */
    override fun toString(): String = "HeaderCreateFormEpoxyModel_{}" + super.toString()
}
