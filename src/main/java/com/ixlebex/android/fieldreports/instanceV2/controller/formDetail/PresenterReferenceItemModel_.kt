/*
 * Wraps PresenterReferenceItemModel with Epoxy's lifecycle hooks. Here the holder type is the
 * row's View itself, so every hook and listener receives that View directly. There are two
 * attributes, viewModel and addButtonEnabled, each written through a chainable setter that calls
 * onMutation first. Both attributes, plus whether each of the four listeners is set, feed equals
 * and hashCode. addTo captures that state, and the bind hooks fail if it has changed since.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.extensions.dpToPx

/**
 * Generated model for PresenterReferenceItemModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
internal class PresenterReferenceItemModel_(viewModel: PresenterReferenceDetailViewModel, addButtonEnabled: Boolean) : PresenterReferenceItemModel(viewModel, addButtonEnabled), GeneratedModel<View> {
    /**
     * Each listener is typed on this class and View, stays null until set, and is cleared again by
     * reset.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<PresenterReferenceItemModel_, View>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<PresenterReferenceItemModel_, View>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<PresenterReferenceItemModel_, View>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<PresenterReferenceItemModel_, View>? = null

    /**
     * Adding comes first. addWithDebugValidation then records the controller and current hashCode
     * for the bind-time checks.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: View, position: Int) {
        // Fails with this message if viewModel, addButtonEnabled or any listener's presence
        // changed after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: View, position: Int) {
        // The listener is called before the check, so a change it makes to the model during bind
        // is detected.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    fun onBind(listener: OnModelBoundListener<PresenterReferenceItemModel_, View>?): PresenterReferenceItemModel_ {
        // onMutation runs before the field is written, so Epoxy can refuse the change while the
        // model is already in a controller.
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun unbind(view: View) {
        // The superclass unbinds the view first, and the listener runs after it.
        super.unbind(view)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, view)
    }

    fun onUnbind(listener: OnModelUnboundListener<PresenterReferenceItemModel_, View>?): PresenterReferenceItemModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // The listener hears about the visibility state before the superclass does.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, view, visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<PresenterReferenceItemModel_, View>?): PresenterReferenceItemModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, view: View) {
        // The listener gets the view first, followed by the percentages and pixel sizes in the
        // order it expects.
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, view)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<PresenterReferenceItemModel_, View>?): PresenterReferenceItemModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    fun viewModel(viewModel: PresenterReferenceDetailViewModel): PresenterReferenceItemModel_ {
        onMutation()
        this.viewModel = viewModel
        return this
    }

    fun addButtonEnabled(addButtonEnabled: Boolean): PresenterReferenceItemModel_ {
        onMutation()
        // addButtonEnabled counts in equals and hashCode, so flipping it alone is enough to make
        // the row differ from the previous build.
        this.addButtonEnabled = addButtonEnabled
        return this
    }

    /**
     * These id overloads, like layout, spanSizeOverride, show and hide, only delegate and return
     * this class so that chains keep access to viewModel and addButtonEnabled.
     */
    override fun id(id: Long): PresenterReferenceItemModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): PresenterReferenceItemModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): PresenterReferenceItemModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): PresenterReferenceItemModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): PresenterReferenceItemModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): PresenterReferenceItemModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): PresenterReferenceItemModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): PresenterReferenceItemModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): PresenterReferenceItemModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): PresenterReferenceItemModel_ {
        super.show(show)
        return this
    }

    override fun hide(): PresenterReferenceItemModel_ {
        super.hide()
        return this
    }

    /**
     * Only the listeners go back to null. viewModel and addButtonEnabled keep their values while
     * super.reset restores the base settings.
     */
    override fun reset(): PresenterReferenceItemModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PresenterReferenceItemModel_) return false
        if (!super.equals(other)) return false
        // Only the presence of each listener is compared, not its identity. Two models with
        // different non-null listeners are therefore equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (viewModel != other.viewModel) return false
        // Both attributes must match for equality. A model built with the other addButtonEnabled
        // value is therefore treated as a change to the row.
        if (addButtonEnabled != other.addButtonEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each listener adds 1 if set and 0 if not before the running total is multiplied by 31
        // again.
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + viewModel.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false. Toggling addButtonEnabled alone
        // therefore shifts the result by exactly 6.
        result = 31 * result + addButtonEnabled.hashCode()
        return result
    }

    /**
     * Both attributes appear in the text, followed by the superclass string.
     */
    override fun toString(): String = "PresenterReferenceItemModel_{viewModel=" + viewModel + ", addButtonEnabled=" + addButtonEnabled + "}" + super.toString()
}
