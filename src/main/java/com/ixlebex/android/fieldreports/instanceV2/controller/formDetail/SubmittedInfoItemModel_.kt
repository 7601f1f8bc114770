/*
 * Lets an Epoxy controller add SubmittedInfoItemModel rows and hooks four optional listeners into
 * bind, unbind and visibility events, each receiving this model and its holder. Once addTo has
 * run, the hashCode recorded there is checked again just before and just after each bind. Every
 * setter calls onMutation first, so Epoxy can reject changes made after the row was added. The
 * listeners' presence and the view model are the only fields this class adds to equals and
 * hashCode, which is what the diffing and those checks compare.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.ViewParent
import androidx.core.view.isVisible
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
import com.ixlebex.android.databinding.FormDetailsSubmittedInfoBinding

/**
 * Generated model for SubmittedInfoItemModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class SubmittedInfoItemModel_(viewModel: SubmittedInfoDetailsViewModel) : SubmittedInfoItemModel(viewModel), GeneratedModel<SubmittedInfoItemModel.Holder> {
    /**
     * All four start null, are set by the matching chainable setter and are cleared by reset.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>? = null

    /**
     * The base addTo puts the model into the controller's list. addWithDebugValidation then
     * remembers the controller and takes the hashCode that the later checks compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * A hashCode different from the one taken in addTo means a setter ran after the model was
     * added; this call reports it with the given message.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SubmittedInfoItemModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Calling the listener before the check means any change the listener makes to the model is
     * reported too.
     */
    override fun handlePostBind(holder: SubmittedInfoItemModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Storing null is allowed and removes the listener.
     */
    fun onBind(listener: OnModelBoundListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>?): SubmittedInfoItemModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener is called after the base unbind, the reverse of the visibility callbacks below.
     */
    override fun unbind(holder: SubmittedInfoItemModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>?): SubmittedInfoItemModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener hears of the new state before the base class handles it.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SubmittedInfoItemModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>?): SubmittedInfoItemModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The same four values the base class receives are passed to the listener, preceded by this
     * model and the holder.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SubmittedInfoItemModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder>?): SubmittedInfoItemModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Replacing the view model changes equals and hashCode, so the controller treats the row as a
     * different model.
     */
    fun viewModel(viewModel: SubmittedInfoDetailsViewModel): SubmittedInfoItemModel_ {
        onMutation()
        this.viewModel = viewModel
        return this
    }

    /**
     * Each id overload calls the base method and returns this class, keeping a chain typed as
     * SubmittedInfoItemModel_.
     */
    override fun id(id: Long): SubmittedInfoItemModel_ {
        super.id(id)
        return this
    }

    /**
     * SubmittedInfoDetailsViewModel passes its Int listIndex here, since Kotlin does not widen Int
     * to Long to match id(Long).
     */
    override fun id(vararg ids: Number?): SubmittedInfoItemModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): SubmittedInfoItemModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): SubmittedInfoItemModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SubmittedInfoItemModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SubmittedInfoItemModel_ {
        super.id(key, id)
        return this
    }

    /**
     * A resource set here takes the place of form_details_submitted_info from getDefaultLayout.
     */
    override fun layout(layoutRes: Int): SubmittedInfoItemModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): SubmittedInfoItemModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): SubmittedInfoItemModel_ {
        super.show()
        return this
    }

    /**
     * show() is the same as show(true); show(false) has the effect of hide().
     */
    override fun show(show: Boolean): SubmittedInfoItemModel_ {
        super.show(show)
        return this
    }

    override fun hide(): SubmittedInfoItemModel_ {
        super.hide()
        return this
    }

    /**
     * The parent is ignored. Each call makes a fresh Holder whose text views come from the binding
     * set up in setBinding.
     */
    override fun createNewHolder(parent: ViewParent): SubmittedInfoItemModel.Holder = SubmittedInfoItemModel.Holder()

    /**
     * Only the listeners are cleared; viewModel keeps its value because it is a required
     * constructor argument.
     */
    override fun reset(): SubmittedInfoItemModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners are compared by presence alone, so swapping one bound listener for another does
     * not make two models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SubmittedInfoItemModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        // The comparison falls to the view model's own equals.
        if (viewModel != other.viewModel) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds a flag or hash. With a base hash of 2 and only the
     * unbind listener set, the first two steps give 31*2+0 = 62 and 62*31+1 = 1923.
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
     * The view model is printed first, then whatever the base class prints.
     */
    override fun toString(): String = "SubmittedInfoItemModel_{viewModel=" + viewModel + "}" + super.toString()
}
