/*
 * An Epoxy model that adds builder-style setters, bind and visibility listener hooks, and
 * value-based equality on top of ActivityLogFragment.ReferenceScheduleActivityModel. The
 * controller first calls addTo, which records the model's state. Around each bind, that state is
 * checked again. Bound, unbound and visibility events go to whichever listeners were set through
 * the matching setter. Each setter calls onMutation before it writes, so Epoxy can detect changes
 * made after the model was added. equals and hashCode compare data fields by value and callbacks
 * only by whether they are set, which decides when a diff triggers a rebind.
 */
package com.ixlebex.android.components.activity

import android.view.ViewParent

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.components.activity.ActivityLogFragment.ReferenceScheduleActivityModel.Holder
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel

/**
 * The three constructor arguments go straight to the superclass as the schedule reference, the
 * referrer type and the click callback, so the fluent setters below only replace values set at
 * construction.
 */
class `ActivityLogFragment$ReferenceScheduleActivityModel_`(
              model: ScheduleActivityReferenceModel?,
              type: ReferrerType,
              function2: (ScheduleActivityReferenceModel, ReferrerType) -> Unit)
    : ActivityLogFragment.ReferenceScheduleActivityModel(model, type, function2), GeneratedModel<Holder>, ActivityLogFragment_ReferenceScheduleActivityModelBuilder {

    /**
     * These four listeners start as null and stay unused until the matching setter is called.
     * reset sets them back to null, and equals compares only whether each one is present.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>? = null

    /**
     * super.addTo must add the model first. addWithDebugValidation then records the state that the
     * later validation calls compare against.
     */
    public override fun addTo(modelCollector: EpoxyController) {
        super.addTo(modelCollector)
        addWithDebugValidation(modelCollector)
    }


    /**
     * Fails if any field affecting equality changed between addTo and this bind. The position is
     * used only in the error message.
     */
    override fun handlePreBind(_viewHolder: EpoxyViewHolder, holder: Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs before the check, so a listener that mutates the model is caught by
     * the validation that follows.
     */
    override fun handlePostBind(holder: Holder, position: Int) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel!!.onModelBound(this, holder, position)
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Passing null clears the listener. onMutation runs before the write so that a change made
     * after adding is reported rather than silently applied.
     */
    override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        this.onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The superclass unbind runs first, so the listener sees the holder after the model's own
     * cleanup.
     */
    override fun unbind(holder: Holder) {
        super.unbind(holder)
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel!!.onModelUnbound(this, holder)
        }
    }

    override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        this.onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener is notified before the superclass handler for the same event.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(this, holder, visibilityState)
        }
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * As with the state callback, the listener gets the raw percentages and pixel sizes before the
     * superclass handles them.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: Holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel!!.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceScheduleActivityModel_`, Holder>?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Writes the superclass property directly, so the holder only sees the new reference on the
     * next bind.
     */
    override fun scheduleActivityReference(scheduleActivityReference: ScheduleActivityReferenceModel?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        super.scheduleActivityReference = scheduleActivityReference
        return this
    }

    fun scheduleActivityReference(): ScheduleActivityReferenceModel? {
        return super.scheduleActivityReference
    }

    /**
     * A null referrerType can be read back through the getter below, but this setter accepts only
     * a non-null value.
     */
    override fun referrerType(referrerType: ReferrerType): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        super.referrerType = referrerType
        return this
    }

    fun referrerType(): ReferrerType? {
        return super.referrerType
    }

    /**
     * The wildcard Function2 is cast to the concrete callback type. Under erasure the cast does
     * not check the lambda's parameter types.
     */
    override fun onReferenceClicked(onReferenceClicked: Function2<*, *, *>): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        super.onReferenceClicked = onReferenceClicked as (ScheduleActivityReferenceModel, ReferrerType) -> Unit
        return this
    }

    fun onReferenceClicked(): ((ScheduleActivityReferenceModel, ReferrerType) -> Unit)? {
        return super.onReferenceClicked
    }

    override fun title(title: String?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onMutation()
        super.title = title
        return this
    }

    fun title(): String? {
        return super.title
    }

    /**
     * Each id overload delegates to EpoxyModel and returns this, so chained calls keep this
     * subclass's type and its other setters stay reachable.
     */
    override fun id(id: Long): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg _epoxyIdHashCodes: Number): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.id(*_epoxyIdHashCodes)
        return this
    }

    override fun id(id1: Long, id2: Long): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, vararg _epoxyIdHashCodeSeeds: CharSequence): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.id(key, *_epoxyIdHashCodeSeeds)
        return this
    }

    override fun id(key: CharSequence, id: Long): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.id(key, id)
        return this
    }

    /**
     * Overrides the layout resource on this model only.
     */
    override fun layout(layoutRes: Int): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.layout(layoutRes)
        return this
    }

    /**
     * A null callback is accepted and passed to the superclass unchanged.
     */
    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        super.hide()
        return this
    }

    /**
     * The parent is ignored. Each call returns a fresh, unbound Holder for Epoxy to fill.
     */
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    /**
     * Clears this class's listeners and nullable properties before the superclass clears its own state. The
     * model can then be reused as if newly built.
     */
    override fun reset(): `ActivityLogFragment$ReferenceScheduleActivityModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        // referrerType and onReferenceClicked are left as they are, so a reset model keeps its
        // constructor or last-set values for them.
        super.scheduleActivityReference = null
        super.title = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is `ActivityLogFragment$ReferenceScheduleActivityModel_`) {
            return false
        }
        // The superclass comparison runs first and covers the base fields, such as id and layout,
        // before any fields of this class are checked.
        if (!super.equals(other)) {
            return false
        }
        val that = other
        // Listeners only count by whether they are set, not by identity
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        // A null-safe comparison: two nulls are equal, and one null against a value is not.
        if (if (scheduleActivityReference != null) scheduleActivityReference != that.scheduleActivityReference else that.scheduleActivityReference != null) {
            return false
        }
        if (if (referrerType != null) referrerType != that.referrerType else that.referrerType != null) {
            return false
        }
        // The click callback counts only by presence. For example, replacing one lambda with
        // another leaves equals true, so a diff will not rebind for that change alone.
        if ((onReferenceClicked == null) != (that.onReferenceClicked == null)) {
            return false
        }
        if (if (title != null) title != that.title else that.title != null) {
            return false
        }
        return true
    }

    /**
     * Mirrors equals, so models that are equal always give the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each set listener adds 1 and each unset one adds 0. Starting from a base hash h, setting
        // only the bound listener gives 31*h + 1 at this step.
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        // Data fields add their own hash or 0 when null. Starting from a running result r, a null
        // reference contributes 31*r at this step.
        result = 31 * result + if (scheduleActivityReference != null) scheduleActivityReference!!.hashCode() else 0
        result = 31 * result + if (referrerType != null) referrerType!!.hashCode() else 0
        result = 31 * result + if (onReferenceClicked != null) 1 else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        return result
    }

    /**
     * Only the data fields are printed. Listeners and the callback are left out, and the
     * superclass's string is appended after the closing brace.
     */
    override fun toString(): String {
        return "ActivityLogFragment\$ReferenceScheduleActivityModel_{" +
                "scheduleActivityReference=" + scheduleActivityReference +
                ", referrerType=" + referrerType +
                ", title=" + title +
                "}" + super.toString()
    }
}
