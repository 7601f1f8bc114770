/*
 * Wraps DatePickerItemModel as an Epoxy model whose setters record the change and return the same
 * instance, so a controller can chain calls to set the date range, click callback, id and layout
 * before adding it. Four optional listener fields are called from the bind, unbind and visibility
 * callbacks, alongside the parent's own handling. Once the model is added to a controller,
 * handlePreBind and handlePostBind check that its state has not changed since then. equals and
 * hashCode look at the date range and at whether each listener is set, not at which listener it
 * is.
 */
package com.ixlebex.android.core.filters

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.core.filters.BaseDateFilterFragment.DatePickerItemModel
import com.ixlebex.android.filters.LocalDateRange
import java.util.Calendar

/**
 * The constructor's onClick goes straight to DatePickerItemModel and can be replaced later through
 * onClick(...).
 */
class `BaseDateFilterFragment$DatePickerItemModel_`(onClick: (Calendar, Calendar) -> Unit) : DatePickerItemModel(onClick), GeneratedModel<DatePickerItemModel.Holder>, BaseDateFilterFragment_DatePickerItemModelBuilder {
    /**
     * Each listener field starts null, is set only by its matching onX setter and is cleared again
     * by reset.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>? = null

    /**
     * The parent adds the model first, then addWithDebugValidation registers it for the state
     * checks in handlePreBind and handlePostBind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(
        viewHolder: EpoxyViewHolder,
        holder: DatePickerItemModel.Holder,
        position: Int
    ) {
        // Reports an error if the model changed after addTo, for example through a dateRange(...)
        // call made once the controller already holds it; position goes into the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: DatePickerItemModel.Holder, position: Int) {
        // The bound listener runs before the second check, so a listener that mutates this model
        // is caught by it.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onBind(listener: OnModelBoundListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>?): `BaseDateFilterFragment$DatePickerItemModel_` {
        // onMutation runs before the field changes, which lets Epoxy reject changes to a model
        // that a controller already holds.
        onMutation()
        this.onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun unbind(holder: DatePickerItemModel.Holder) {
        // The parent unbinds first, then the unbound listener receives the same holder.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    override fun onUnbind(listener: OnModelUnboundListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>?): `BaseDateFilterFragment$DatePickerItemModel_` {
        onMutation()
        this.onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: DatePickerItemModel.Holder) {
        // The listener is told before the parent handles the change, the reverse of the order in
        // unbind.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>?): `BaseDateFilterFragment$DatePickerItemModel_` {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: DatePickerItemModel.Holder
    ) {
        // The values pass through unchanged, but the holder is the second argument to the listener
        // and the last argument to the parent.
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`BaseDateFilterFragment$DatePickerItemModel_`, DatePickerItemModel.Holder>?): `BaseDateFilterFragment$DatePickerItemModel_` {
        onMutation()
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onClick(onClick: (Calendar, Calendar) -> Unit): `BaseDateFilterFragment$DatePickerItemModel_` {
        onMutation()
        // This writes the parent's property, and the getter below reads the same property, so no
        // separate copy is kept here.
        super.onClick = onClick
        return this
    }

    fun onClick(): (Calendar, Calendar) -> Unit {
        return super.onClick
    }

    /**
     * Null is accepted and is also what reset restores; because the range takes part in equals and
     * hashCode, changing it makes the model compare unequal to its earlier state.
     */
    override fun dateRange(dateRange: LocalDateRange?): `BaseDateFilterFragment$DatePickerItemModel_` {
        onMutation()
        super.dateRange = dateRange
        return this
    }

    fun dateRange(): LocalDateRange? {
        return super.dateRange
    }

    /**
     * The id overloads delegate to EpoxyModel and only narrow the return type for chaining; they
     * add no onMutation call of their own.
     */
    override fun id(id: Long): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg _ids: Number): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.id(*_ids)
        return this
    }

    override fun id(key1: Long, key2: Long): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, vararg _keys: CharSequence): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.id(key, *_keys)
        return this
    }

    override fun id(
        key: CharSequence,
        id: Long
    ): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.id(key, id)
        return this
    }

    /**
     * layout, spanSizeOverride, show and hide follow the same pass-through pattern.
     */
    override fun layout(layoutRes: Int): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun show(): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `BaseDateFilterFragment$DatePickerItemModel_` {
        super.hide()
        return this
    }

    /**
     * A new Holder is created on every call, and parent is not used.
     */
    override fun createNewHolder(parent: ViewParent) = DatePickerItemModel.Holder()

    override fun reset(): `BaseDateFilterFragment$DatePickerItemModel_` {
        // reset clears all four listeners and the date range before the parent reset, so a reused
        // instance carries no earlier callbacks or range.
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        // onClick is non-null and keeps its current value
        super.dateRange = null

        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `BaseDateFilterFragment$DatePickerItemModel_`) return false
        // Parent equality is checked first, and then the listeners are compared only by whether
        // they are set, so two different listener lambdas count as equal.
        if (!super.equals(other)) return false

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onClick == null) != (other.onClick == null)) {
            return false
        }
        // LocalDateRange values are compared with equals, and two null ranges match.
        if (dateRange != other.dateRange) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // This mirrors equals: each listener adds 1 or 0. Example: suppose super gives 7, only the
        // bound listener and onClick are set and there is no range. The steps give 218, 6758,
        // 209498, 6494438 and 201327579. The last step multiplies by 31 and overflows Int, giving
        // 1946187653.
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onClick != null) 1 else 0)
        result = 31 * result + (dateRange?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only the date range is printed, followed by the parent's string.
        return "BaseDateFilterFragment\$DatePickerItemModel_{" +
            "dateRange=" + dateRange +
            "}" + super.toString()
    }
}
