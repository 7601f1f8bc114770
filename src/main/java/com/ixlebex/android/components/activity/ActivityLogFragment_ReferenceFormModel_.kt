/*
 * Adds Epoxy builder behaviour to ReferenceFormModel. Chained setters store the form reference,
 * referrer type, referrer id, click callback and title on the superclass properties, and each
 * returns the same instance. Every data setter calls onMutation first. addTo records the model's
 * state, and handlePreBind and handlePostBind check it against hashCode to catch changes made
 * after adding or during binding. Optional bound, unbound and visibility listeners sit in private
 * fields and are invoked from the matching lifecycle callbacks. equals and hashCode count only
 * whether each listener and the click callback is present, while data fields are compared by
 * value.
 */
package com.ixlebex.android.components.activity

import android.view.ViewParent
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.components.activity.ActivityLogFragment.ReferenceFormModel
import com.ixlebex.android.components.activity.ActivityLogFragment.ReferenceFormModel.Holder
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.ReferrerType

class `ActivityLogFragment$ReferenceFormModel_`(
    model: FormModel?,
    type: ReferrerType,
    referrerId: String,
    onReferenceClicked: Function3<FormModel, ReferrerType, String, Unit>
) : ReferenceFormModel(model, type, referrerId, onReferenceClicked), GeneratedModel<Holder>,
    ActivityLogFragment_ReferenceFormModelBuilder {
    /**
     * Optional callback fired from handlePostBind after each bind; null means no listener. Only
     * whether it is set, not which listener it is, feeds equals and hashCode.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceFormModel_`,
        ReferenceFormModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceFormModel_`,
        ReferenceFormModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceFormModel_`,
        ReferenceFormModel.Holder>? = null
    /**
     * Receives the raw visibility measurements from onVisibilityChanged before the superclass
     * handles them.
     */
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceFormModel_`, ReferenceFormModel.Holder>? =
        null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Runs after the superclass has added the model, so the state captured here is what the
        // later bind-time checks compare against.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(
        holder: EpoxyViewHolder,
        model: ReferenceFormModel.Holder,
        position: Int
    ) {
        // Runs before the view is bound. If any field that feeds hashCode changed since addTo,
        // Epoxy reports it with this message and the adapter position.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    override fun onBind(
        onModelBoundListener: OnModelBoundListener<`ActivityLogFragment$ReferenceFormModel_`, Holder>
    ): `ActivityLogFragment$ReferenceFormModel_` {
        // onMutation comes before the assignment so Epoxy's validation can reject the change once
        // the model is already part of a controller.
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = onModelBoundListener
        return this
    }

    @CallSuper
    override fun handlePostBind(
        holder: Holder,
        position: Int
    ) {
        // The listener runs after the holder is bound. The state check then repeats, so a field
        // changed by the listener or by bind itself is reported as well.
        if (onModelBoundListener_epoxyGeneratedModel != null)
            onModelBoundListener_epoxyGeneratedModel!!.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    @CallSuper
    override fun unbind(
        holder: Holder
    ) {
        // The superclass unbind runs first, so the unbound listener sees the holder after that
        // cleanup.
        super.unbind(holder)
        if (onModelUnboundListener_epoxyGeneratedModel != null)
            onModelUnboundListener_epoxyGeneratedModel!!.onModelUnbound(this, holder)
    }

    override fun onUnbind(
        onModelUnboundListener: OnModelUnboundListener<`ActivityLogFragment$ReferenceFormModel_`, Holder>
    ): `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener
        return this
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        holder: Holder
    ) {
        // The listener is told of the new state before the superclass handles it, the reverse of
        // the order used in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null)
            onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(
                this,
                holder,
                visibilityState
            )
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(
        onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceFormModel_`, Holder>
    ): `ActivityLogFragment$ReferenceFormModel_` {
        // Registering a listener goes through onMutation like the data setters, because its
        // presence changes equals and hashCode.
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: Holder
    ) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null)
            onModelVisibilityChangedListener_epoxyGeneratedModel!!.onVisibilityChanged(
                this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth
            )
        // The four measurements are passed unchanged to the listener and then to the superclass.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityChanged(
        onModelVisibilityChangedListener: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceFormModel_`, Holder>
    ): `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener
        return this
    }

    override fun formReference(formReference: FormModel): `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        // Setters write straight to the superclass property and return this, so several can be
        // chained in one expression.
        super.formReference = formReference
        return this
    }

    /**
     * This no-argument overload reads the property back; it yields null after reset has cleared
     * it.
     */
    fun formReference(): FormModel? {
        return super.formReference
    }

    override fun referrerType(referrerType: ReferrerType): `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        super.referrerType = referrerType
        return this
    }

    fun referrerType(): ReferrerType? {
        return super.referrerType
    }

    override fun referrerId(referrerId: String): `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        super.referrerId = referrerId
        return this
    }

    fun referrerId(): String? {
        return super.referrerId
    }

    override fun onReferenceClicked(onReferenceClicked: Function3<*, *, *, *>)
            : `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        // The builder interface accepts a star-projected Function3; the cast narrows it to the
        // callback type the superclass property holds.
        super.onReferenceClicked = onReferenceClicked as Function3<FormModel, ReferrerType, String, Unit>
        return this
    }

    fun onReferenceClicked(): Function3<FormModel, ReferrerType, String, Unit>? {
        return super.onReferenceClicked
    }

    override fun title(title: String?): `ActivityLogFragment$ReferenceFormModel_` {
        onMutation()
        super.title = title
        return this
    }

    fun title(): String? {
        return super.title
    }

    /**
     * These id overloads only forward to EpoxyModel and narrow the return type for chaining; they
     * add no onMutation call of their own.
     */
    override fun id(id: Long): `ActivityLogFragment$ReferenceFormModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg _ids: Number): `ActivityLogFragment$ReferenceFormModel_` {
        super.id(*_ids)
        return this
    }

    override fun id(id1: Long, id2: Long): `ActivityLogFragment$ReferenceFormModel_` {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence): `ActivityLogFragment$ReferenceFormModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, vararg _keys: CharSequence): `ActivityLogFragment$ReferenceFormModel_` {
        super.id(key, *_keys)
        return this
    }

    override fun id(
        key: CharSequence,
        id: Long
    ): `ActivityLogFragment$ReferenceFormModel_` {
        super.id(key, id)
        return this
    }

    /**
     * layout, spanSizeOverride, show and hide likewise forward to EpoxyModel and return this.
     */
    override fun layout(@LayoutRes layoutRes: Int): `ActivityLogFragment$ReferenceFormModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$ReferenceFormModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun show(): `ActivityLogFragment$ReferenceFormModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `ActivityLogFragment$ReferenceFormModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `ActivityLogFragment$ReferenceFormModel_` {
        super.hide()
        return this
    }

    override fun createNewHolder(parent: ViewParent): ReferenceFormModel.Holder {
        // A fresh Holder is created for each new view; the parent is not used.
        return ReferenceFormModel.Holder()
    }

    @CallSuper
    override fun reset(): `ActivityLogFragment$ReferenceFormModel_` {
        // Clearing the listeners means callbacks registered before reset no longer fire for this
        // instance.
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.formReference = null
        super.title = null
        // Every listener and nullable field is cleared before the superclass reset, so a reused
        // instance starts with those getters returning null.
        super.reset()
        return this
    }

    @CallSuper
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is `ActivityLogFragment$ReferenceFormModel_`) return false
        // The base EpoxyModel state is compared first, and this class's fields are checked only if
        // it matches.
        if (!super.equals(other)) return false
        val that = other as `ActivityLogFragment$ReferenceFormModel_`
        // Each of these four checks returns false only when one side has the listener and the
        // other does not, so two different non-null listeners count as equal. Example: this
        // listener is set and that one is null, so the inner if gives false, the middle gives
        // true, and equals returns false.
        if (if (if (onModelBoundListener_epoxyGeneratedModel == null) that.onModelBoundListener_epoxyGeneratedModel == null
            else that.onModelBoundListener_epoxyGeneratedModel != null
        ) false else true
        ) return false
        if (if (if (onModelUnboundListener_epoxyGeneratedModel == null) that.onModelUnboundListener_epoxyGeneratedModel == null
            else that.onModelUnboundListener_epoxyGeneratedModel != null
        ) false else true
        ) return false
        if (if (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel ==
            null
        ) that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null else that.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) false else true
        ) return false
        if (if (if (onModelVisibilityChangedListener_epoxyGeneratedModel ==
            null
        ) that.onModelVisibilityChangedListener_epoxyGeneratedModel == null else that.onModelVisibilityChangedListener_epoxyGeneratedModel != null) false else true
        ) return false
        // Data fields are compared by value, and two nulls count as equal.
        if (if (formReference != null) formReference != that.formReference else that.formReference != null) return false
        if (if (referrerType != null) referrerType != that.referrerType else that.referrerType != null) return false
        if (if (referrerId != null) referrerId != that.referrerId else that.referrerId != null) return false
        // Like the listeners, the click callback is matched only by whether it is present.
        if (if (if (onReferenceClicked == null) that.onReferenceClicked == null else that.onReferenceClicked != null) false else true
        ) return false
        // The final step returns the title comparison directly: true when both titles are null or
        // equal.
        return if (if (title != null) title == that.title else that.title == null) true else false
    }

    @CallSuper
    override fun hashCode(): Int {
        // The hash mirrors equals, using presence flags for the listeners and the callback and
        // value hashes for the data, so equal models hash alike. Example: with base hash h and
        // only the bound listener set, the first step gives 31*h + 1 and the next gives 31*(31*h +
        // 1) + 0.
        var result = super.hashCode()
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (formReference != null) formReference.hashCode() else 0
        result = 31 * result + if (referrerType != null) referrerType.hashCode() else 0
        result = 31 * result + if (referrerId != null) referrerId.hashCode() else 0
        // Replacing the click lambda with another non-null one leaves the hash unchanged, so
        // bind-time validation does not flag it.
        result = 31 * result + if (onReferenceClicked != null) 1 else 0
        result = 31 * result + if (title != null) title.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // Lists the data fields but not the listeners or the click callback, then appends the
        // superclass's own string.
        return "ActivityLogFragment\$ReferenceFormModel_{" +
                "formReference=" + formReference +
                ", referrerType=" + referrerType +
                ", referrerId=" + referrerId +
                ", title=" + title +
                "}" + super.toString()
    }
}
