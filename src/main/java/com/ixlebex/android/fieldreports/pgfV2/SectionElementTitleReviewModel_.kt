/*
 * Wraps SectionElementTitleReviewModel for use in an Epoxy controller, holding one
 * SectionElementTitleReviewViewModel attribute and up to four lifecycle callbacks. A caller builds
 * it through chainable setters and then adds it. Epoxy's debug checks then compare the hashCode
 * taken on adding with the values seen before and after bind, so attributes must stay fixed from
 * that point. Bind, unbind and visibility events reach the callbacks through the overrides here,
 * and equals and hashCode decide whether diffing treats a rebuilt model as unchanged.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.android.R

/**
 * Generated model for SectionElementTitleReviewModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class SectionElementTitleReviewModel_(sectionElementTitleReviewViewModel: SectionElementTitleReviewViewModel) : SectionElementTitleReviewModel(sectionElementTitleReviewViewModel), GeneratedModel<SectionElementTitleReviewModel.Holder> {
    /**
     * These four start null and change only through their setters or reset. Only their presence,
     * not their identity, counts in equals and hashCode, so a fresh lambda on each build does not
     * force a rebind.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>? = null

    /**
     * The base addTo puts the model in the controller. addWithDebugValidation then takes the
     * hashCode snapshot used by both validate calls below.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Checked before any binding work. A model whose hashCode changed since it was added fails
     * here with this message and the position.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SectionElementTitleReviewModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The callback is told first and the check follows, so changes made by the callback during
     * bind fail the same validation.
     */
    override fun handlePostBind(holder: SectionElementTitleReviewModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation runs before the field is set, letting Epoxy's validation refuse edits to a model
     * already handed to a controller. A null listener clears the callback and counts as unset in
     * equals.
     */
    fun onBind(listener: OnModelBoundListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>?): SectionElementTitleReviewModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The callback hears of the unbind only after the base class has finished with the holder.
     */
    override fun unbind(holder: SectionElementTitleReviewModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>?): SectionElementTitleReviewModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The callback receives the state before the base class does, which is the opposite order to
     * unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SectionElementTitleReviewModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>?): SectionElementTitleReviewModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * All four measures are passed unchanged, first to the callback and then to the base class.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SectionElementTitleReviewModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SectionElementTitleReviewModel_, SectionElementTitleReviewModel.Holder>?): SectionElementTitleReviewModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Overwrites the view-model passed to the constructor. Because equals and hashCode compare it,
     * a view-model that is not equal to the previous one marks the row as changed for the diff.
     */
    fun sectionElementTitleReviewViewModel(sectionElementTitleReviewViewModel: SectionElementTitleReviewViewModel): SectionElementTitleReviewModel_ {
        onMutation()
        this.sectionElementTitleReviewViewModel = sectionElementTitleReviewViewModel
        return this
    }

    /**
     * Like every id, layout, span and show overload that follows, this delegates to the base class
     * and returns this, so chained calls keep the concrete type and its own setters.
     */
    override fun id(id: Long): SectionElementTitleReviewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SectionElementTitleReviewModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): SectionElementTitleReviewModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): SectionElementTitleReviewModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SectionElementTitleReviewModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SectionElementTitleReviewModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): SectionElementTitleReviewModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): SectionElementTitleReviewModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): SectionElementTitleReviewModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): SectionElementTitleReviewModel_ {
        super.show(show)
        return this
    }

    override fun hide(): SectionElementTitleReviewModel_ {
        super.hide()
        return this
    }

    /**
     * The parent is ignored and a new empty Holder is created for every view. Epoxy binds the
     * holder to its view afterwards.
     */
    override fun createNewHolder(parent: ViewParent): SectionElementTitleReviewModel.Holder = SectionElementTitleReviewModel.Holder()

    /**
     * The base reset does not clear these callbacks, so they are nulled here. The view-model
     * attribute stays.
     */
    override fun reset(): SectionElementTitleReviewModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * The base class state is compared first. Each callback then only has to match in being null
     * or not null, and the view-models must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SectionElementTitleReviewModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (sectionElementTitleReviewViewModel != other.sectionElementTitleReviewViewModel) return false
        return true
    }

    /**
     * Mirrors equals: each callback contributes 1 when set and 0 when not, then the view-model
     * hash is added. Starting from 0 with only the unbound callback set and a view-model hash of
     * 2, the steps give 0, 1, 31, 961 and 29793. Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + sectionElementTitleReviewViewModel.hashCode()
        return result
    }

    override fun toString(): String = "SectionElementTitleReviewModel_{sectionElementTitleReviewViewModel=" + sectionElementTitleReviewViewModel + "}" + super.toString()
}
