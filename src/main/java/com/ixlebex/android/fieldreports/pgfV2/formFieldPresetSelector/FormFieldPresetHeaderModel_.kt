/*
 * Wraps FormFieldPresetHeaderModel for an Epoxy controller, holding a header text and an isFirst
 * flag along with four optional lifecycle callbacks. The values come from the constructor and can
 * be replaced by chainable setters until the model is added. After that, Epoxy's debug checks
 * compare the hashCode recorded on adding with the one seen before and after bind. Bind, unbind
 * and visibility events reach the callbacks through the overrides here, and equals and hashCode
 * tell the diff whether a rebuilt header is the same.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.epoxy.configureMargins
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * Generated model for FormFieldPresetHeaderModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class FormFieldPresetHeaderModel_(text: String, isFirst: Boolean) : FormFieldPresetHeaderModel(text, isFirst), GeneratedModel<FormFieldPresetHeaderModel.Holder> {
    /**
     * All four callbacks start null and change only through their setters or reset. Only their
     * presence counts in equals and hashCode, not which instance is held.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>? = null

    /**
     * The base addTo adds the model, and addWithDebugValidation then records the hashCode checked
     * later in handlePreBind and handlePostBind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Before binding, a hashCode that differs from the one recorded on adding means text, isFirst
     * or a callback's presence changed. Validation then reports it with this message.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormFieldPresetHeaderModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The callback runs first and the check after it, so edits made by the callback during bind
     * are caught.
     */
    override fun handlePostBind(holder: FormFieldPresetHeaderModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation is called before the assignment so Epoxy's validation can refuse edits to a model
     * that is already added. null clears the callback.
     */
    fun onBind(listener: OnModelBoundListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>?): FormFieldPresetHeaderModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The callback is told only after the base unbind has run.
     */
    override fun unbind(holder: FormFieldPresetHeaderModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>?): FormFieldPresetHeaderModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The callback receives the new state before the base class handles it.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: FormFieldPresetHeaderModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>?): FormFieldPresetHeaderModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: FormFieldPresetHeaderModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<FormFieldPresetHeaderModel_, FormFieldPresetHeaderModel.Holder>?): FormFieldPresetHeaderModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Replaces the header text from the constructor. Since equals and hashCode compare it, a
     * different text makes the diff rebind the header.
     */
    fun text(text: String): FormFieldPresetHeaderModel_ {
        onMutation()
        this.text = text
        return this
    }

    /**
     * Replaces the flag from the constructor. Because the flag is compared in equals and hashCode,
     * a header that moves into or out of the first place is treated as changed.
     */
    fun isFirst(isFirst: Boolean): FormFieldPresetHeaderModel_ {
        onMutation()
        this.isFirst = isFirst
        return this
    }

    /**
     * This and every id, layout, span and show overload below delegate to the base class and
     * return this, so a chain keeps access to text and isFirst.
     */
    override fun id(id: Long): FormFieldPresetHeaderModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FormFieldPresetHeaderModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): FormFieldPresetHeaderModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): FormFieldPresetHeaderModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): FormFieldPresetHeaderModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): FormFieldPresetHeaderModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): FormFieldPresetHeaderModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): FormFieldPresetHeaderModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): FormFieldPresetHeaderModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): FormFieldPresetHeaderModel_ {
        super.show(show)
        return this
    }

    override fun hide(): FormFieldPresetHeaderModel_ {
        super.hide()
        return this
    }

    /**
     * The parent is not read. A new empty Holder is made for each view and bound by Epoxy
     * afterwards.
     */
    override fun createNewHolder(parent: ViewParent): FormFieldPresetHeaderModel.Holder = FormFieldPresetHeaderModel.Holder()

    /**
     * Nulls the callbacks, which the base reset does not cover. text and isFirst are left
     * unchanged.
     */
    override fun reset(): FormFieldPresetHeaderModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * super.equals runs first. Then each callback must match in being null or set, and text and
     * isFirst must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormFieldPresetHeaderModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (text != other.text) return false
        if (isFirst != other.isFirst) return false
        return true
    }

    /**
     * Same terms and order as equals. isFirst comes last with the standard Boolean hash, 1231 for
     * true and 1237 for false, so flipping only that flag changes the result by exactly 6.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + isFirst.hashCode()
        return result
    }

    /**
     * Lists text and isFirst, then appends the base class description.
     */
    override fun toString(): String = "FormFieldPresetHeaderModel_{text=" + text + ", isFirst=" + isFirst + "}" + super.toString()
}
