/*
 * Wraps FormFieldPresetDisplayModel for an Epoxy controller with four attributes, a key, a
 * FormFieldPreset, a selected flag and a FormFieldPresetSelectionListener, plus four optional
 * lifecycle callbacks. The constructor fills the attributes, and the chainable setters may replace
 * them before the model is added. Once it is added, Epoxy's debug checks require the hashCode to
 * stay the same through binding. Bind, unbind and visibility events pass through here to the
 * callbacks, while equals and hashCode let the diff decide whether a rebuilt row needs rebinding.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.alloy.widget.tablerow.AbsTableRow
import com.ixlebex.alloy.widget.tablerow.AlloyTableRowTextOnly
import com.ixlebex.android.R

/**
 * Generated model for FormFieldPresetDisplayModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class FormFieldPresetDisplayModel_(key: String, formFieldPreset: FormFieldPreset, isSelected: Boolean, listener: FormFieldPresetSelectionListener) : FormFieldPresetDisplayModel(key, formFieldPreset, isSelected, listener), GeneratedModel<FormFieldPresetDisplayModel.Holder> {
    /**
     * The callbacks start null and are set only by their setters. equals and hashCode read only
     * whether each is null, so swapping one non-null lambda for another leaves the model equal.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>? = null

    /**
     * After the base addTo puts the model in the controller, addWithDebugValidation records the
     * hashCode that the validate calls compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Fails with this message if any attribute or callback presence changed between adding and
     * binding, because either would change the hashCode.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormFieldPresetDisplayModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound callback runs before the check, so a callback that edits key, preset, selection or
     * listener during bind is reported too.
     */
    override fun handlePostBind(holder: FormFieldPresetDisplayModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation guards the assignment so that Epoxy's validation can refuse edits after the model
     * is added. A null argument clears the callback.
     */
    fun onBind(listener: OnModelBoundListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>?): FormFieldPresetDisplayModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The base unbind completes before the callback is told.
     */
    override fun unbind(holder: FormFieldPresetDisplayModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>?): FormFieldPresetDisplayModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The callback is told before the base class, the reverse of the order in unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: FormFieldPresetDisplayModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>?): FormFieldPresetDisplayModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: FormFieldPresetDisplayModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<FormFieldPresetDisplayModel_, FormFieldPresetDisplayModel.Holder>?): FormFieldPresetDisplayModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * This setter and the other three attribute setters below follow the same pattern: onMutation,
     * assign, return this. Each replaces the value given to the constructor, and each of these
     * values takes part in equals and hashCode.
     */
    fun key(key: String): FormFieldPresetDisplayModel_ {
        onMutation()
        this.key = key
        return this
    }

    fun formFieldPreset(formFieldPreset: FormFieldPreset): FormFieldPresetDisplayModel_ {
        onMutation()
        this.formFieldPreset = formFieldPreset
        return this
    }

    /**
     * Toggling selection alters both equals and hashCode, so the diff sees the row as changed and
     * rebinds it.
     */
    fun isSelected(isSelected: Boolean): FormFieldPresetDisplayModel_ {
        onMutation()
        this.isSelected = isSelected
        return this
    }

    /**
     * Unlike the four callbacks, this listener is compared with equals. A new listener instance
     * that is not equal to the old one therefore makes the models unequal and the row rebinds.
     */
    fun listener(listener: FormFieldPresetSelectionListener): FormFieldPresetDisplayModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    /**
     * This overload and all the id, layout, span and show overloads that follow only call the base
     * version and return this, keeping the concrete type in a chain.
     */
    override fun id(id: Long): FormFieldPresetDisplayModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): FormFieldPresetDisplayModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): FormFieldPresetDisplayModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): FormFieldPresetDisplayModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): FormFieldPresetDisplayModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): FormFieldPresetDisplayModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): FormFieldPresetDisplayModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): FormFieldPresetDisplayModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): FormFieldPresetDisplayModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): FormFieldPresetDisplayModel_ {
        super.show(show)
        return this
    }

    override fun hide(): FormFieldPresetDisplayModel_ {
        super.hide()
        return this
    }

    /**
     * The parent is unused. Every new view receives a fresh empty Holder, which Epoxy binds
     * afterwards.
     */
    override fun createNewHolder(parent: ViewParent): FormFieldPresetDisplayModel.Holder = FormFieldPresetDisplayModel.Holder()

    /**
     * Clears only the four callbacks, since the base reset does not know them. Key, preset,
     * selection and listener keep their values.
     */
    override fun reset(): FormFieldPresetDisplayModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * After super.equals and the four presence checks, all four attributes must be equal, the
     * listener included.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormFieldPresetDisplayModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (key != other.key) return false
        if (formFieldPreset != other.formFieldPreset) return false
        if (isSelected != other.isSelected) return false
        if (listener != other.listener) return false
        return true
    }

    /**
     * Adds the same terms that equals compares, in the same order. isSelected uses the standard
     * Boolean hash, 1231 for true and 1237 for false, and only the listener term follows it.
     * Flipping the flag therefore shifts the final value by 6 × 31 = 186, modulo Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + key.hashCode()
        result = 31 * result + formFieldPreset.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    /**
     * Lists the four attributes, then appends the base class's text.
     */
    override fun toString(): String = "FormFieldPresetDisplayModel_{key=" + key + ", formFieldPreset=" + formFieldPreset + ", isSelected=" + isSelected + ", listener=" + listener + "}" + super.toString()
}
