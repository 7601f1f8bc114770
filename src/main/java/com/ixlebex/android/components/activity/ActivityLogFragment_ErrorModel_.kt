/*
 * Wraps the error row model from ActivityLogFragment so an Epoxy controller can use it, adding
 * four optional lifecycle listeners, chainable setters and state checks. Each listener setter
 * calls onMutation before storing its value. The bind hooks then check that the model's state
 * still matches what it was when the model was added. The bind, unbind and visibility callbacks
 * pass each event on to whichever listener is set. equals and hashCode look only at whether each
 * listener and the click handler are present, so two instances that hold different lambdas compare
 * equal.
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
 * The constructor passes clickHandler straight to the base model, and clickHandler(Function0) can
 * replace it later.
 */
class `ActivityLogFragment$ErrorModel_`(clickHandler: () -> Unit) : ActivityLogFragment.ErrorModel(clickHandler), GeneratedModel<ActivityLogFragment.ErrorModel.Holder>, ActivityLogFragment_ErrorModelBuilder {
    /**
     * A null listener means that callback is skipped. reset puts all four fields back to null.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>? = null

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Only validates here. The viewHolder argument is not used, and no listener runs before
     * binding.
     */
    public override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ActivityLogFragment.ErrorModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs before the check, so a listener that changes the model during
     * binding is reported with this message.
     */
    public override fun handlePostBind(holder: ActivityLogFragment.ErrorModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Every listener setter follows the same pattern: onMutation, store, return this. The value
     * may be null, which removes the listener.
     */
    public override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>?): `ActivityLogFragment$ErrorModel_` {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    public override fun unbind(holder: ActivityLogFragment.ErrorModel.Holder) {
        // The base unbind runs first, so the unbound listener sees the holder after the base class
        // has finished with it.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    public override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>?): `ActivityLogFragment$ErrorModel_` {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    public override fun onVisibilityStateChanged(visibilityState: Int, holder: ActivityLogFragment.ErrorModel.Holder) {
        // In both visibility callbacks the listener is told before the base model handles the
        // event.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    public override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>?): `ActivityLogFragment$ErrorModel_` {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: ActivityLogFragment.ErrorModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    public override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$ErrorModel_`, ActivityLogFragment.ErrorModel.Holder>?): `ActivityLogFragment$ErrorModel_` {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Accepts any Function0 and casts it to () -> Unit before storing it in the base field,
     * calling onMutation first like the other setters.
     */
    public override  fun clickHandler(clickHandler: Function0<*>): `ActivityLogFragment$ErrorModel_` {
        onMutation()
        super.clickHandler = clickHandler as () -> Unit
        return this
    }


    /**
     * Reads the handler back from the base class. The nullable return type is wider than needed,
     * because the constructor always supplies a handler.
     */
    public fun clickHandler(): (() -> Unit)? {
        return super.clickHandler
    }

    /**
     * Each id overload only delegates to EpoxyModel and returns this typed as this class, so
     * chained calls keep access to the setters declared here.
     */
    public override fun id(id: Long): `ActivityLogFragment$ErrorModel_` {
        super.id(id)
        return this
    }

    public override fun id(vararg idPair: Number?): `ActivityLogFragment$ErrorModel_` {
        super.id(*idPair)
        return this
    }

    public override fun id(id1: Long, id2: Long): `ActivityLogFragment$ErrorModel_` {
        super.id(id1, id2)
        return this
    }

    public override fun id(key: CharSequence?): `ActivityLogFragment$ErrorModel_` {
        super.id(key)
        return this
    }

    public override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): `ActivityLogFragment$ErrorModel_` {
        super.id(key, *otherKeys)
        return this
    }

    public override fun id(key: CharSequence?, id: Long): `ActivityLogFragment$ErrorModel_` {
        super.id(key, id)
        return this
    }

    /**
     * layout, spanSizeOverride, show and hide use the same delegate-and-return-this form, with no
     * onMutation call of their own.
     */
    public override fun layout(layoutRes: Int): `ActivityLogFragment$ErrorModel_` {
        super.layout(layoutRes)
        return this
    }

    public override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$ErrorModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    public override fun show(): `ActivityLogFragment$ErrorModel_` {
        super.show()
        return this
    }

    public override fun show(show: Boolean): `ActivityLogFragment$ErrorModel_` {
        super.show(show)
        return this
    }

    public override fun hide(): `ActivityLogFragment$ErrorModel_` {
        super.hide()
        return this
    }

    override fun createNewHolder(parent: ViewParent): ActivityLogFragment.ErrorModel.Holder {
        // The parent view is ignored, and every call returns a fresh, empty holder.
        return ActivityLogFragment.ErrorModel.Holder()
    }

    public override fun reset(): `ActivityLogFragment$ErrorModel_` {
        // Detaching all listeners lets the instance be reconfigured from scratch, and super.reset
        // clears the base model's own state afterwards.
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        // clickHandler cannot be null, so it is kept.
        super.reset()
        return this
    }

    /**
     * Runs from the cheapest test to the most specific: identity, then type, then base-model
     * equality, then the nullness of each listener.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is `ActivityLogFragment$ErrorModel_`) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        // The is-check above has already ruled out null, so the !! on the next line cannot fail.
        val that = other as `ActivityLogFragment$ErrorModel_`?
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that!!.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        // Only presence is compared, so swapping one handler lambda for another leaves two models
        // equal.
        return (clickHandler == null) == (that.clickHandler == null)
    }

    override fun hashCode(): Int {
        // Each presence flag adds 1 or 0 after multiplying by 31. If the base hash is 0, only the
        // bound listener is set and the click handler is present, the steps give 1, 31, 961,
        // 29791, then 923522.
        var result = super.hashCode()
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (clickHandler != null) 1 else 0
        return result
    }

    override fun toString(): String {
        // Adds no fields of its own, just an empty brace pair before the base model's string.
        return "ActivityLogFragment\$ErrorModel_{" +
                "}" + super.toString()
    }
}
