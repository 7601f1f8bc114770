/*
 * Wraps the loading row model from ActivityLogFragment so an Epoxy controller can use it. It adds
 * optional bound, unbound, visibility-state and visibility listeners, plus chainable id, layout
 * and show setters. Setting a listener calls onMutation first, and the bind hooks check that the
 * model's state has not changed since it was added. The lifecycle callbacks pass each event on to
 * whichever listener is present. Equality and hashing include only whether each listener is set.
 */
package com.ixlebex.android.components.activity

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
 * The no-argument base constructor means there are no content fields here beyond the four
 * listeners.
 */
class `ActivityLogFragment$LoadingModel_` : ActivityLogFragment.LoadingModel(), GeneratedModel<ActivityLogFragment.LoadingModel.Holder>, ActivityLogFragment_LoadingModelBuilder {
    /**
     * A null field means that callback is skipped, and all four return to null in reset.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>? = null

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Only the state check runs here, and the viewHolder parameter is not used.
     */
    public override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ActivityLogFragment.LoadingModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The listener runs before validation, so a listener that changes this model while binding
     * triggers the "during the bind call" message.
     */
    public override fun handlePostBind(holder: ActivityLogFragment.LoadingModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Listener setters share one shape: onMutation, assign, return this. Passing null removes a
     * listener that was set earlier.
     */
    public override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>?): `ActivityLogFragment$LoadingModel_` {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    public override fun unbind(holder: ActivityLogFragment.LoadingModel.Holder) {
        // The base unbind finishes before the unbound listener receives the holder.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    public override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>?): `ActivityLogFragment$LoadingModel_` {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    public override fun onVisibilityStateChanged(visibilityState: Int, holder: ActivityLogFragment.LoadingModel.Holder) {
        // In both visibility callbacks the listener hears about the change before the base model
        // does.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    public override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>?): `ActivityLogFragment$LoadingModel_` {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: ActivityLogFragment.LoadingModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    public override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$LoadingModel_`, ActivityLogFragment.LoadingModel.Holder>?): `ActivityLogFragment$LoadingModel_` {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The id overloads delegate to EpoxyModel and return this as this class, so a chain can go on
     * to the listener setters.
     */
    public override fun id(id: Long): `ActivityLogFragment$LoadingModel_` {
        super.id(id)
        return this
    }

    public override fun id(vararg idPair: Number?): `ActivityLogFragment$LoadingModel_` {
        super.id(*idPair)
        return this
    }

    public override fun id(id1: Long, id2: Long): `ActivityLogFragment$LoadingModel_` {
        super.id(id1, id2)
        return this
    }

    public override fun id(key: CharSequence?): `ActivityLogFragment$LoadingModel_` {
        super.id(key)
        return this
    }

    public override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): `ActivityLogFragment$LoadingModel_` {
        super.id(key, *otherKeys)
        return this
    }

    public override fun id(key: CharSequence?, id: Long): `ActivityLogFragment$LoadingModel_` {
        super.id(key, id)
        return this
    }

    /**
     * layout, spanSizeOverride, show and hide follow the same delegation and do not call
     * onMutation themselves.
     */
    public override fun layout(layoutRes: Int): `ActivityLogFragment$LoadingModel_` {
        super.layout(layoutRes)
        return this
    }

    public override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$LoadingModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    public override fun show(): `ActivityLogFragment$LoadingModel_` {
        super.show()
        return this
    }

    public override fun show(show: Boolean): `ActivityLogFragment$LoadingModel_` {
        super.show(show)
        return this
    }

    public override fun hide(): `ActivityLogFragment$LoadingModel_` {
        super.hide()
        return this
    }

    /**
     * The parent is ignored, and each call builds a new holder.
     */
    override fun createNewHolder(parent: ViewParent): ActivityLogFragment.LoadingModel.Holder {
        return ActivityLogFragment.LoadingModel.Holder()
    }

    /**
     * Clears the listeners first, then lets super.reset restore the base model's state, leaving
     * the instance ready to be configured again.
     */
    public override fun reset(): `ActivityLogFragment$LoadingModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Checks run from identity, to type, to base-model equality, and then to the nullness of each
     * listener in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is `ActivityLogFragment$LoadingModel_`) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        // The is-check above has already excluded null, so the !! below always succeeds.
        val that = other as `ActivityLogFragment$LoadingModel_`?
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that!!.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        // The last listener's presence is the result, so equality never depends on which listener
        // objects are stored.
        return (onModelVisibilityChangedListener_epoxyGeneratedModel == null) == (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)
    }

    override fun hashCode(): Int {
        // Each presence flag adds 1 or 0 after a multiply by 31. With a base hash of 0 and only
        // the bound listener set, the steps give 1, 31, 961, then 29791.
        var result = super.hashCode()
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        return result
    }

    override fun toString(): String {
        // The braces stay empty because this class adds no fields to print, and the base model's
        // string follows.
        return "ActivityLogFragment\$LoadingModel_{" +
                "}" + super.toString()
    }
}
