/*
 * Wraps FormSectionStatusDetailSpacerModel, which has no attributes, in chained calls that keep
 * this subtype, and adds optional bound, unbound and visibility callbacks. After addTo stores the
 * model's hash, handlePreBind and handlePostBind check that it has not changed. Since there is no
 * attribute, only the base class state and which listeners are set can change it. equals and
 * hashCode follow the same fields, so two spacers that differ only in their listener objects
 * compare equal.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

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
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * Generated model for FormSectionStatusDetailSpacerModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class FormSectionStatusDetailSpacerModel_() : FormSectionStatusDetailSpacerModel(), GeneratedModel<FormSectionStatusDetailSpacerModel.Holder> {
    /**
     * Each listener starts null; setting or clearing one flips a presence bit that equals and
     * hashCode read.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>? = null

    /**
     * Registration must follow the add: it records the controller and the current hash, and both
     * bind hooks compare against that record.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before binding, so a listener set through onBind after the model was added shows up
     * here as a hash change.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormSectionStatusDetailSpacerModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Listener first, check second: anything the listener changes during its call is caught with
     * the during-bind message.
     */
    override fun handlePostBind(holder: FormSectionStatusDetailSpacerModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Calling onMutation before the write routes the change through Epoxy's check for models that
     * were already added.
     */
    fun onBind(listener: OnModelBoundListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>?): FormSectionStatusDetailSpacerModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Base unbind runs before the listener is told.
     */
    override fun unbind(holder: FormSectionStatusDetailSpacerModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>?): FormSectionStatusDetailSpacerModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Listener before base: it sees the new visibility state before the base class acts on it.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: FormSectionStatusDetailSpacerModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>?): FormSectionStatusDetailSpacerModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Passes the height and width percentages and pixel sizes to the listener, then to the base
     * class, in that order.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: FormSectionStatusDetailSpacerModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    /**
     * Like the other listener setters, this changes the hash, so set it before addTo; afterwards
     * the hash no longer matches the stored value.
     */
    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<FormSectionStatusDetailSpacerModel_, FormSectionStatusDetailSpacerModel.Holder>?): FormSectionStatusDetailSpacerModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * These id overloads, and the layout, span, show and hide ones below, just delegate and return
     * this for chaining.
     */
    override fun id(id: Long): FormSectionStatusDetailSpacerModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FormSectionStatusDetailSpacerModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): FormSectionStatusDetailSpacerModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): FormSectionStatusDetailSpacerModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): FormSectionStatusDetailSpacerModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): FormSectionStatusDetailSpacerModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): FormSectionStatusDetailSpacerModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): FormSectionStatusDetailSpacerModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): FormSectionStatusDetailSpacerModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): FormSectionStatusDetailSpacerModel_ {
        super.show(show)
        return this
    }

    override fun hide(): FormSectionStatusDetailSpacerModel_ {
        super.hide()
        return this
    }

    /**
     * A new Holder per call; the parent is not consulted.
     */
    override fun createNewHolder(parent: ViewParent): FormSectionStatusDetailSpacerModel.Holder = FormSectionStatusDetailSpacerModel.Holder()

    /**
     * Listeners go first, then the base reset; afterwards the model has no callbacks and no
     * listener terms in its hash.
     */
    override fun reset(): FormSectionStatusDetailSpacerModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * With no attributes, equality reduces to the base check plus four null-or-not comparisons;
     * identical listener presence is enough.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormSectionStatusDetailSpacerModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        return true
    }

    /**
     * Start from the base hash h, then multiply by 31 and add one per set listener. With all four
     * set, the constant parts run 1, 32, 993, 30784, giving 923521 times h plus 30784; with none
     * set the result is 923521 times h.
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
     * The braces are empty because there is no attribute to print; the base string follows.
     */
    override fun toString(): String = "FormSectionStatusDetailSpacerModel_{}" + super.toString()
}
