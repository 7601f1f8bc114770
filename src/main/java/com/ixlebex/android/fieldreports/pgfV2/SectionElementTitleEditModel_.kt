/*
 * Adds Epoxy's typed builder, listener hooks and debug checks to the section title editing model
 * it extends. addTo saves the model's state inside the controller, and the pre- and post-bind
 * hooks compare against that state on every bind. The listener and view-model setters call
 * onMutation first, so configuration has to end before the model is added. Listeners stored by the
 * setters are called from the bind, unbind and visibility overrides and removed by reset. equals
 * and hashCode combine the parent's attributes, listener presence and the title editing view
 * model, which decides whether Epoxy's diff rebinds the item.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.VisibilityState
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Generated model for SectionElementTitleEditModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class SectionElementTitleEditModel_(sectionElementTitleEditingViewModel: SectionElementTitleEditViewModel) : SectionElementTitleEditModel(sectionElementTitleEditingViewModel), GeneratedModel<SectionElementTitleEditModel.Holder> {
    /**
     * Null until set. Because only presence enters equals and hashCode, a new listener object on
     * each rebuild does not make the item look changed.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>? = null

    /**
     * Saving the state after super.addTo means any later attribute change shows up in the
     * bind-time validation.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * A mismatch with the saved state fails here, naming the position, before the model binds.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SectionElementTitleEditModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Telling the bound listener before the check means that edits the listener makes to the model
     * are caught as well.
     */
    override fun handlePostBind(holder: SectionElementTitleEditModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation runs ahead of the write, so a model already in a controller rejects this call;
     * null clears the listener.
     */
    fun onBind(listener: OnModelBoundListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>?): SectionElementTitleEditModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The order matters to the listener: the parent has finished its unbind before the listener is
     * called.
     */
    override fun unbind(holder: SectionElementTitleEditModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>?): SectionElementTitleEditModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Here the listener goes first and the parent second, the opposite of unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SectionElementTitleEditModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>?): SectionElementTitleEditModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener gets the holder second and the four size values after it, all unchanged.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SectionElementTitleEditModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SectionElementTitleEditModel_, SectionElementTitleEditModel.Holder>?): SectionElementTitleEditModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Overwrites the view model passed in the constructor; an unequal one alters equals and
     * hashCode, so the diff rebinds the item.
     */
    fun sectionElementTitleEditingViewModel(sectionElementTitleEditingViewModel: SectionElementTitleEditViewModel): SectionElementTitleEditModel_ {
        onMutation()
        this.sectionElementTitleEditingViewModel = sectionElementTitleEditingViewModel
        return this
    }

    /**
     * Each id form is worked out by the parent; the override only changes the type returned.
     */
    override fun id(id: Long): SectionElementTitleEditModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SectionElementTitleEditModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): SectionElementTitleEditModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): SectionElementTitleEditModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SectionElementTitleEditModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SectionElementTitleEditModel_ {
        super.id(key, id)
        return this
    }

    /**
     * The resource goes to the parent; only the returned type differs.
     */
    override fun layout(layoutRes: Int): SectionElementTitleEditModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): SectionElementTitleEditModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    /**
     * show() is the same as show(true); both set the parent's shown flag, which counts in
     * equality.
     */
    override fun show(): SectionElementTitleEditModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): SectionElementTitleEditModel_ {
        super.show(show)
        return this
    }

    override fun hide(): SectionElementTitleEditModel_ {
        super.hide()
        return this
    }

    /**
     * Every call returns a new Holder; parent is unused.
     */
    override fun createNewHolder(parent: ViewParent): SectionElementTitleEditModel.Holder = SectionElementTitleEditModel.Holder()

    /**
     * Listeners are cleared before the parent resets; the title editing view model is not reset
     * here.
     */
    override fun reset(): SectionElementTitleEditModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listener slots count only by being null or not, so swapping a non-null listener for another
     * still compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SectionElementTitleEditModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (sectionElementTitleEditingViewModel != other.sectionElementTitleEditingViewModel) return false
        return true
    }

    /**
     * With super.hashCode() at 0 and all four listeners set, the steps give 1, 32, 993 and 30784,
     * and the result is 954304 plus the view model's hash, wrapping on overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + sectionElementTitleEditingViewModel.hashCode()
        return result
    }

    /**
     * The view model's toString sits inside braces, followed by the parent's own text.
     */
    override fun toString(): String = "SectionElementTitleEditModel_{sectionElementTitleEditingViewModel=" + sectionElementTitleEditingViewModel + "}" + super.toString()
}
