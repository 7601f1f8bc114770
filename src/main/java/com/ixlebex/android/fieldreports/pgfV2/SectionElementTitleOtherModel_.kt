/*
 * Wraps SectionElementTitleOtherModel so an Epoxy controller can add, bind and diff it, carrying
 * one SectionElementTitleOtherViewModel attribute and four optional lifecycle callbacks. Setters
 * are meant to run before addTo. After that, Epoxy's debug checks compare the model's hashCode
 * with the value recorded on adding, both before and after binding. Adapter bind, unbind and
 * visibility events pass through the overrides here, which tell the matching callback when one is
 * set.
 */
package com.ixlebex.android.fieldreports.pgfV2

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
import com.ixlebex.android.R

/**
 * Generated model for SectionElementTitleOtherModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class SectionElementTitleOtherModel_(sectionElementTitleOtherViewModel: SectionElementTitleOtherViewModel) : SectionElementTitleOtherModel(sectionElementTitleOtherViewModel), GeneratedModel<SectionElementTitleOtherModel.Holder> {
    /**
     * Each callback starts null and changes only through its setter or reset. equals and hashCode
     * read only whether it is null, so replacing one lambda with another leaves the model equal.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>? = null

    /**
     * super.addTo hands the model to the controller. addWithDebugValidation then records the
     * hashCode that the two validate calls later compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before the holder is filled. If the hashCode now differs from the recorded one, Epoxy's
     * validation reports the change with this message and the adapter position.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SectionElementTitleOtherModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound callback runs before the check, so a callback that alters the model during bind is
     * caught by the same validation as a change made in bind itself.
     */
    override fun handlePostBind(holder: SectionElementTitleOtherModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation comes before the assignment so that, while its validation is on, Epoxy can reject
     * changes to a model already added to a controller. Passing null removes the callback and
     * flips its share of equals and hashCode.
     */
    fun onBind(listener: OnModelBoundListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>?): SectionElementTitleOtherModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The base unbind runs first and the callback second, so the callback sees the holder as the
     * base class leaves it.
     */
    override fun unbind(holder: SectionElementTitleOtherModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>?): SectionElementTitleOtherModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Here the callback is told before the base class handles the new state, the reverse of the
     * order in unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: SectionElementTitleOtherModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>?): SectionElementTitleOtherModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: SectionElementTitleOtherModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<SectionElementTitleOtherModel_, SectionElementTitleOtherModel.Holder>?): SectionElementTitleOtherModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Replaces the view-model given to the constructor. equals, hashCode and toString read this
     * value, so an unequal view-model makes the diff treat the row as changed and rebind it.
     */
    fun sectionElementTitleOtherViewModel(sectionElementTitleOtherViewModel: SectionElementTitleOtherViewModel): SectionElementTitleOtherModel_ {
        onMutation()
        this.sectionElementTitleOtherViewModel = sectionElementTitleOtherViewModel
        return this
    }

    /**
     * This overload and the id, layout, span and show overloads below only call the base version
     * and return this. A chain such as id(...).sectionElementTitleOtherViewModel(...) therefore
     * keeps this class's type.
     */
    override fun id(id: Long): SectionElementTitleOtherModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): SectionElementTitleOtherModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): SectionElementTitleOtherModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): SectionElementTitleOtherModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SectionElementTitleOtherModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): SectionElementTitleOtherModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): SectionElementTitleOtherModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): SectionElementTitleOtherModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): SectionElementTitleOtherModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): SectionElementTitleOtherModel_ {
        super.show(show)
        return this
    }

    override fun hide(): SectionElementTitleOtherModel_ {
        super.hide()
        return this
    }

    /**
     * The parent is not used. Each new view gets a fresh empty Holder, which Epoxy then binds to
     * that view.
     */
    override fun createNewHolder(parent: ViewParent): SectionElementTitleOtherModel.Holder = SectionElementTitleOtherModel.Holder()

    /**
     * The callbacks are cleared here because the base reset does not know about them. The
     * view-model attribute is kept.
     */
    override fun reset(): SectionElementTitleOtherModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * super.equals compares the base state first. After that, each callback must be set in both
     * models or unset in both, and the view-models must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SectionElementTitleOtherModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (sectionElementTitleOtherViewModel != other.sectionElementTitleOtherViewModel) return false
        return true
    }

    /**
     * Matches equals term by term: each callback adds 1 if set and 0 if not, then the view-model
     * hash is added. With a base hash of 0, only the bound callback set and a view-model hash of
     * 5, the steps give 1, 31, 961, 29791 and 923526. Overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + sectionElementTitleOtherViewModel.hashCode()
        return result
    }

    override fun toString(): String = "SectionElementTitleOtherModel_{sectionElementTitleOtherViewModel=" + sectionElementTitleOtherViewModel + "}" + super.toString()
}
