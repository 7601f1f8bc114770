/*
 * Lets Epoxy build and diff RoleSelectorValueModel through chained calls: the overridden id,
 * layout, show, hide and span calls let the parent do the work and return this subclass so the
 * chain keeps its listener setters. Four optional listeners are stored here and called from the
 * bind, unbind and visibility hooks. Setters call onMutation before they write, and the state
 * captured in addTo is checked again before and after binding to catch changes made after the
 * model was added or during bind. The role view model and whether each listener is set make up
 * equals and hashCode, which Epoxy's diffing uses to decide whether a row is rebound.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import android.annotation.SuppressLint
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Generated model for RoleSelectorValueModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class RoleSelectorValueModel_(roleSelectorValueViewModel: RoleSelectorValueViewModel) : RoleSelectorValueModel(roleSelectorValueViewModel), GeneratedModel<SelectorValueModel.Holder> {
    /**
     * Null until set through the matching chained setter and null again after reset; equals and
     * hashCode look only at whether each is set.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<RoleSelectorValueModel_, SelectorValueModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<RoleSelectorValueModel_, SelectorValueModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<RoleSelectorValueModel_, SelectorValueModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<RoleSelectorValueModel_, SelectorValueModel.Holder>? = null

    /**
     * After the parent adds the model, addWithDebugValidation links it to this controller and
     * keeps its hashCode at that point for the validate calls in the bind hooks.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Compares the present hashCode with the one kept in addTo; any setter used after adding makes
     * this fail with the message and position given.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SelectorValueModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The listener is invoked ahead of the check, so a listener that changes this model, for
     * example through roleSelectorValueViewModel(...), fails the check as a change made during
     * bind.
     */
    override fun handlePostBind(holder: SelectorValueModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * A null listener clears the slot; onMutation runs first, so setting or clearing it after the
     * model was added counts as a change.
     */
    fun onBind(listener: OnModelBoundListener<RoleSelectorValueModel_, SelectorValueModel.Holder>?): RoleSelectorValueModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The unbound listener is told only once the parent's unbind has finished with the holder.
     */
    override fun unbind(holder: SelectorValueModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<RoleSelectorValueModel_, SelectorValueModel.Holder>?): RoleSelectorValueModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener is called before the parent's own handling, unlike unbind; onVisibilityChanged
     * below follows this order too.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SelectorValueModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<RoleSelectorValueModel_, SelectorValueModel.Holder>?): RoleSelectorValueModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SelectorValueModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<RoleSelectorValueModel_, SelectorValueModel.Holder>?): RoleSelectorValueModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Swaps in another role view model; since equals and hashCode include it, a different value
     * marks the row as changed.
     */
    fun roleSelectorValueViewModel(roleSelectorValueViewModel: RoleSelectorValueViewModel): RoleSelectorValueModel_ {
        onMutation()
        this.roleSelectorValueViewModel = roleSelectorValueViewModel
        return this
    }

    /**
     * These id overloads add nothing but the narrower return type; the parent stores the id.
     */
    override fun id(id: Long): RoleSelectorValueModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): RoleSelectorValueModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): RoleSelectorValueModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): RoleSelectorValueModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): RoleSelectorValueModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): RoleSelectorValueModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): RoleSelectorValueModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): RoleSelectorValueModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): RoleSelectorValueModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): RoleSelectorValueModel_ {
        super.show(show)
        return this
    }

    override fun hide(): RoleSelectorValueModel_ {
        super.hide()
        return this
    }

    /**
     * Each call returns a new, empty holder; parent is not used.
     */
    override fun createNewHolder(parent: ViewParent): SelectorValueModel.Holder = SelectorValueModel.Holder()

    /**
     * Only the listeners held here are cleared before the parent resets;
     * roleSelectorValueViewModel is left as it is by this method.
     */
    override fun reset(): RoleSelectorValueModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners match when both are set or both are null, whatever instances they are, so
     * replacing one non-null listener with another alone leaves the model equal to before.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoleSelectorValueModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (roleSelectorValueViewModel != other.roleSelectorValueViewModel) return false
        return true
    }

    /**
     * Each term is added after multiplying by 31. With super.hashCode() = 2, no listeners and a
     * view model hash of 7: 62, 1922, 59582, 1847042, then 1847042 × 31 + 7 = 57258309.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + roleSelectorValueViewModel.hashCode()
        return result
    }

    override fun toString(): String = "RoleSelectorValueModel_{roleSelectorValueViewModel=" + roleSelectorValueViewModel + "}" + super.toString()
}
