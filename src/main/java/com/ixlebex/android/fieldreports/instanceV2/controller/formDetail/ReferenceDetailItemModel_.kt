/*
 * Wraps ReferenceDetailItemModel for Epoxy. The controller adds the model, binds it to a Holder
 * and reports its visibility, and at each of these points the model passes itself and the holder
 * to whichever of four optional listeners is set. Every setter first calls onMutation, so once the
 * model has been added to a controller, Epoxy's debug validation can reject later changes. The
 * hashCode taken when the model is added is compared again before and after binding, which is why
 * the listeners' presence and the view model feed into hashCode. Equality over the same fields
 * lets Epoxy's diffing decide when the row must be rebound.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.R
import com.ixlebex.android.core.adapters.toViewModel
import com.ixlebex.android.databinding.FormDetailReferenceSectionBinding
import io.reactivex.rxkotlin.addTo

/**
 * Generated model for ReferenceDetailItemModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class ReferenceDetailItemModel_(viewModel: ReferenceDetailViewModel) : ReferenceDetailItemModel(viewModel), GeneratedModel<ReferenceDetailItemModel.Holder> {
    /**
     * Callbacks set through onBind, onUnbind and the two visibility setters; each is null until
     * set and is cleared again by reset.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>? = null

    /**
     * super.addTo hands the model to the controller. addWithDebugValidation then records this
     * controller and the current hashCode, which the later bind checks and onMutation use.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before the bind. If the hashCode no longer matches the one recorded in addTo, the model
     * was changed after being added, and Epoxy reports it with this message and position.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ReferenceDetailItemModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs first and the check second, so a listener that changes the model
     * during binding is caught as well.
     */
    override fun handlePostBind(holder: ReferenceDetailItemModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Chainable setter; passing null removes a listener set earlier.
     */
    fun onBind(listener: OnModelBoundListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>?): ReferenceDetailItemModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener is told only after the base class has run its own unbind.
     */
    override fun unbind(holder: ReferenceDetailItemModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>?): ReferenceDetailItemModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The order is the reverse of unbind: the listener is told before the base class handles the
     * new state.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: ReferenceDetailItemModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>?): ReferenceDetailItemModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener receives this model and the holder first, then the same visible percentages and
     * pixel sizes that the base class gets.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: ReferenceDetailItemModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<ReferenceDetailItemModel_, ReferenceDetailItemModel.Holder>?): ReferenceDetailItemModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Swaps the view model the row is built on. Because viewModel counts in equals and hashCode, a
     * different one makes the controller treat the row as changed.
     */
    fun viewModel(viewModel: ReferenceDetailViewModel): ReferenceDetailItemModel_ {
        onMutation()
        this.viewModel = viewModel
        return this
    }

    /**
     * The id overloads only call the base version and narrow the return type, so a chain of
     * setters stays typed as ReferenceDetailItemModel_.
     */
    override fun id(id: Long): ReferenceDetailItemModel_ {
        super.id(id)
        return this
    }

    /**
     * An Int argument ends up here, because Kotlin does not widen Int to Long to match id(Long).
     */
    override fun id(vararg ids: Number?): ReferenceDetailItemModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): ReferenceDetailItemModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): ReferenceDetailItemModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): ReferenceDetailItemModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): ReferenceDetailItemModel_ {
        super.id(key, id)
        return this
    }

    /**
     * Sets a layout resource in place of the model's default layout; the value is not checked
     * here.
     */
    override fun layout(layoutRes: Int): ReferenceDetailItemModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): ReferenceDetailItemModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): ReferenceDetailItemModel_ {
        super.show()
        return this
    }

    /**
     * show(false) hides the row the same way hide() does.
     */
    override fun show(show: Boolean): ReferenceDetailItemModel_ {
        super.show(show)
        return this
    }

    override fun hide(): ReferenceDetailItemModel_ {
        super.hide()
        return this
    }

    /**
     * The parent is not used; each call returns a new, empty Holder, which Epoxy then gives the
     * item view to bind.
     */
    override fun createNewHolder(parent: ViewParent): ReferenceDetailItemModel.Holder = ReferenceDetailItemModel.Holder()

    /**
     * Clears all four listeners before the base reset. viewModel is left as it is, since the
     * constructor requires one.
     */
    override fun reset(): ReferenceDetailItemModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners count only by whether they are set. Two models whose onBind listeners are
     * different lambdas still compare equal, so replacing one lambda with another does not by
     * itself cause a rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReferenceDetailItemModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        // The view models are compared with their own equals.
        if (viewModel != other.viewModel) return false
        return true
    }

    /**
     * Mixes the base hash with a 1 or 0 for each listener and then the view model's hash,
     * multiplying by 31 at each step. For example, a base hash of 7 with only onBind set gives
     * 31*7+1 = 218 after the first step and 218*31 = 6758 after the second.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        // If the view model's hashCode changes while the model is in the controller, the checks in
        // handlePreBind and handlePostBind see a different value.
        result = 31 * result + viewModel.hashCode()
        return result
    }

    /**
     * Prints the view model before the base class's own text.
     */
    override fun toString(): String = "ReferenceDetailItemModel_{viewModel=" + viewModel + "}" + super.toString()
}
