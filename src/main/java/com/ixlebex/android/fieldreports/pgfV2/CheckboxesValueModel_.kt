/*
 * Extends the checkbox list model with the typed builder and debug checks Epoxy expects. When a
 * controller calls addTo, the model's state is recorded, and the pre- and post-bind hooks compare
 * against it. The listener and view-model setters call onMutation, so configuration must finish
 * before the model is added. Bind, unbind and visibility callbacks forward to whichever listeners
 * were set, and reset drops them. equals and hashCode join the parent's attributes, listener
 * presence and the checkboxes view model, which is what Epoxy's diff uses to spot a changed item.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.CheckBox
import android.widget.LinearLayout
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
import com.ixlebex.android.RecyclableExpandableAlloyTextView
import com.ixlebex.android.views.QuestionWithErrorLayout
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Generated model for CheckboxesValueModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class CheckboxesValueModel_(checkboxesValueViewModel: CheckboxesValueViewModel) : CheckboxesValueModel(checkboxesValueViewModel), GeneratedModel<CheckboxesValueModel.Holder> {
    /**
     * Null means no listener. A set listener counts only as present in equals and hashCode, so a
     * fresh lambda on each build does not force a rebind.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>? = null

    /**
     * The parent adds the model first, then addWithDebugValidation keeps the state that later
     * validation compares with.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Catches a model altered after addTo but before its first bind.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: CheckboxesValueModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Checking after the listener means changes the listener makes to the model also fail.
     */
    override fun handlePostBind(holder: CheckboxesValueModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Setting or clearing a listener after the model is in a controller is rejected by onMutation
     * before the field changes.
     */
    fun onBind(listener: OnModelBoundListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>?): CheckboxesValueModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The parent goes first, then the listener, so the listener is called after the parent's
     * unbind.
     */
    override fun unbind(holder: CheckboxesValueModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>?): CheckboxesValueModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Unlike unbind, the listener here is told before the parent.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: CheckboxesValueModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>?): CheckboxesValueModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The sizes are passed to the listener unchanged, with the holder moved ahead of them.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: CheckboxesValueModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CheckboxesValueModel_, CheckboxesValueModel.Holder>?): CheckboxesValueModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Changing the view model changes equality, so Epoxy treats the item as updated; calling this
     * once the model is added fails in onMutation.
     */
    fun checkboxesValueViewModel(checkboxesValueViewModel: CheckboxesValueViewModel): CheckboxesValueModel_ {
        onMutation()
        this.checkboxesValueViewModel = checkboxesValueViewModel
        return this
    }

    /**
     * These overrides defer to the parent for the id and only return this type, so the chain keeps
     * its setters.
     */
    override fun id(id: Long): CheckboxesValueModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CheckboxesValueModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): CheckboxesValueModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): CheckboxesValueModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CheckboxesValueModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): CheckboxesValueModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): CheckboxesValueModel_ {
        super.layout(layoutRes)
        return this
    }

    /**
     * A null callback clears any override set earlier.
     */
    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): CheckboxesValueModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): CheckboxesValueModel_ {
        super.show()
        return this
    }

    /**
     * show(true) and show() have the same effect.
     */
    override fun show(show: Boolean): CheckboxesValueModel_ {
        super.show(show)
        return this
    }

    override fun hide(): CheckboxesValueModel_ {
        super.hide()
        return this
    }

    /**
     * parent is ignored; each call gives a new Holder.
     */
    override fun createNewHolder(parent: ViewParent): CheckboxesValueModel.Holder = CheckboxesValueModel.Holder()

    /**
     * Listeners are nulled before the parent resets its own fields; the view model is not cleared
     * here.
     */
    override fun reset(): CheckboxesValueModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * The view model is compared last, with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckboxesValueModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (checkboxesValueViewModel != other.checkboxesValueViewModel) return false
        return true
    }

    /**
     * With super.hashCode() taken as 1 and no listeners, the four listener steps give 31, 961,
     * 29791 and 923521, and the last step returns 28629151 plus the view model's hash; the
     * arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + checkboxesValueViewModel.hashCode()
        return result
    }

    /**
     * The view model's toString is placed inside the braces, then the parent's description
     * follows.
     */
    override fun toString(): String = "CheckboxesValueModel_{checkboxesValueViewModel=" + checkboxesValueViewModel + "}" + super.toString()
}
