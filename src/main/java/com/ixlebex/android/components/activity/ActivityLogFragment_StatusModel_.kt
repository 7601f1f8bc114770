/*
 * Wraps StatusModel as an Epoxy model with chainable setters, optional bind, unbind and visibility
 * listeners, and debug checks that the model is not changed after it is added. Each setter calls
 * onMutation() before writing a StatusModel field and returns this, so calls can be chained. When
 * Epoxy calls addTo, the model's state is recorded, and handlePreBind and handlePostBind compare
 * the current hashCode() against that record. equals and hashCode cover newValue, title, oldValue
 * and only whether each listener is set, so they drive both Epoxy's diffing and the debug check.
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
import com.ixlebex.android.components.activity.ActivityLogFragment.StatusModel
import com.ixlebex.android.components.activity.ActivityLogFragment.StatusModel.Holder
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

/**
 * The initial StatusParams goes through StatusModel's constructor. Every builder method returns
 * this same instance, typed as this class, so calls chain, for example
 * model.id(5L).title("x").oldValue(p).
 */
open class `ActivityLogFragment$StatusModel_`(params: ActivityLogAttribute.Status.StatusParams) : StatusModel(params), GeneratedModel<Holder>, ActivityLogFragment_StatusModelBuilder {
    /**
     * Each listener field stays null until it is set through onBind, onUnbind,
     * onVisibilityStateChanged or onVisibilityChanged, and each matching hook calls its listener
     * only when the field is non-null.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$StatusModel_`, Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$StatusModel_`, Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$StatusModel_`, Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$StatusModel_`, Holder>? = null
    /**
     * super.addTo runs first, then addWithDebugValidation stores the model's hashCode at the
     * moment of adding so later checks can detect changes.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before binding: if any field counted in hashCode has changed since addTo,
     * validateStateHasNotChangedSinceAdded reports it with this message and the position.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, modelHolder: Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs before the second check, so a change made by the listener or by the
     * bind code is also caught.
     */
    override fun handlePostBind(holder: Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation runs before the field is written, letting Epoxy reject a change to a model that
     * has already been added.
     */
    override fun onBind(onModelBoundListener: OnModelBoundListener<`ActivityLogFragment$StatusModel_`, Holder>): `ActivityLogFragment$StatusModel_` {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = onModelBoundListener
        return this
    }

    /**
     * The base unbind work runs first and the listener second, the reverse of the two visibility
     * hooks, which notify their listener before calling super.
     */
    override fun unbind(holder: Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<`ActivityLogFragment$StatusModel_`, Holder>): `ActivityLogFragment$StatusModel_` {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener
        return this
    }

    /**
     * The listener sees the new visibility state before StatusModel's own handling runs.
     */
    override fun onVisibilityStateChanged(position: Int, holder: Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, position)
        super.onVisibilityStateChanged(position, holder)
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$StatusModel_`, Holder>): `ActivityLogFragment$StatusModel_` {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<`ActivityLogFragment$StatusModel_`, Holder>): `ActivityLogFragment$StatusModel_` {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener
        return this
    }

    /**
     * Like the other value setters, this one writes the StatusModel field through super, so the
     * base class's binding code reads the same value that equals and hashCode compare.
     */
    override fun newValue(params: ActivityLogAttribute.Status.StatusParams): `ActivityLogFragment$StatusModel_` {
        onMutation()
        super.newValue = params
        return this
    }

    /**
     * These plain getters read the StatusModel fields without calling onMutation, so reading is
     * allowed at any time, even after the model is added.
     */
    fun newValue(): ActivityLogAttribute.Status.StatusParams? {
        return super.newValue
    }

    override fun title(title: String?): `ActivityLogFragment$StatusModel_` {
        onMutation()
        super.title = title
        return this
    }

    fun title(): String? {
        return super.title
    }

    override fun oldValue(params: ActivityLogAttribute.Status.StatusParams?): `ActivityLogFragment$StatusModel_` {
        onMutation()
        super.oldValue = params
        return this
    }

    fun oldValue(): ActivityLogAttribute.Status.StatusParams? {
        return super.oldValue
    }

    /**
     * The id, layout, span-size and show/hide overloads pass straight to EpoxyModel and only
     * narrow the return type for chaining.
     */
    override fun id(id: Long): `ActivityLogFragment$StatusModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number): `ActivityLogFragment$StatusModel_` {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): `ActivityLogFragment$StatusModel_` {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence): `ActivityLogFragment$StatusModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, vararg otherKeys: CharSequence): `ActivityLogFragment$StatusModel_` {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence, id: Long): `ActivityLogFragment$StatusModel_` {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): `ActivityLogFragment$StatusModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$StatusModel_` {
        super.spanSizeOverride(callback)
        return this
    }

    override fun show(): `ActivityLogFragment$StatusModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `ActivityLogFragment$StatusModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `ActivityLogFragment$StatusModel_` {
        super.hide()
        return this
    }

    /**
     * Builds a fresh Holder on each call; parent is not used here.
     */
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    /**
     * Returns this, so a reset instance can be reconfigured through the same chained setters.
     */
    override fun reset(): `ActivityLogFragment$StatusModel_` {
        // Clears listeners and the nullable field values before super.reset() clears the base
        // state. newValue cannot be null and is kept.
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.title = null
        super.oldValue = null
        super.reset()
        return this
    }

    /**
     * Listeners are compared only by whether they are set, so two models whose listeners are
     * different non-null lambdas still count as equal, and Epoxy will not rebind for that
     * difference alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is `ActivityLogFragment$StatusModel_`) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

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
        // The value fields are compared with ==, which calls equals and treats two nulls as equal.
        if (newValue != other.newValue) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (oldValue != other.oldValue) {
            return false
        }

        return true
    }

    /**
     * Mirrors equals so that equal models hash alike. For example, with super.hashCode() = 7, only
     * the bound listener set and all values null, the first step gives 31*7+1 = 218 and the next
     * gives 218*31+0 = 6758. Later steps can overflow Int and wrap around, which Kotlin allows
     * without error.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (newValue?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (oldValue?.hashCode() ?: 0)
        return result
    }

    /**
     * The \$ escape prints a literal dollar sign instead of starting a string template, and the
     * base fields follow the closing brace through super.toString().
     */
    override fun toString(): String {
        return "ActivityLogFragment\$StatusModel_{" +
                "newValue=" + newValue +
                ", title=" + title +
                ", oldValue=" + oldValue +
                "}" +
                super.toString()
    }
}
