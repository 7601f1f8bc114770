/*
 * Builds a list-row model for one activity-log attachment on top of SingleAttachmentModel, adding
 * chainable setters, optional lifecycle listeners and value-based equality. Each setter calls
 * onMutation before changing a field, and the checks in handlePreBind and handlePostBind report a
 * model whose state moved after it was added to a controller. Bind, unbind and visibility
 * callbacks pass through to whichever listener is registered, as well as to the parent. equals and
 * hashCode compare attachment and removed by value but listeners and the click handler only by
 * presence, so replacing one lambda with another is not seen as a change.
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
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

class `ActivityLogFragment$SingleAttachmentModel_`(
    attachment: ActivityLogAttribute.Attachment.AttachmentInfo,
    removed: Boolean,
    clickHandler: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit
): ActivityLogFragment.SingleAttachmentModel(attachment,  removed , clickHandler),
    GeneratedModel<ActivityLogFragment.SingleAttachmentModel.Holder>,
    ActivityLogFragment_SingleAttachmentModelBuilder {
    /**
     * Null means no listener is registered; equals and hashCode look only at whether each of these
     * four fields is set, never at which listener it holds.
     */
    private var onModelBoundListener_epoxyGeneratedModel:
            OnModelBoundListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>? =
        null
    private var onModelUnboundListener_epoxyGeneratedModel:
            OnModelUnboundListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>? =
        null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
            OnModelVisibilityStateChangedListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>? =
        null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel:
            OnModelVisibilityChangedListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>? =
        null

    /**
     * super.addTo runs first, then addWithDebugValidation, which is what gives
     * validateStateHasNotChangedSinceAdded a baseline to compare against at bind time.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(
        viewHolder: EpoxyViewHolder,
        holder: ActivityLogFragment.SingleAttachmentModel.Holder,
        position: Int
    ) {
        // Fails if any setter ran between addTo and this bind, since every setter calls
        // onMutation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    override fun handlePostBind(holder: ActivityLogFragment.SingleAttachmentModel.Holder, position: Int) {
        // The bound listener runs before the second check, so a listener that edits the model is
        // reported as a change made during the bind call.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>?): `ActivityLogFragment$SingleAttachmentModel_` {
        // onMutation runs before the field is assigned, so registering a listener on a model
        // already added to a controller goes through the same mutation handling as the data
        // setters.
        onMutation()
        this.onModelBoundListener_epoxyGeneratedModel = listener
        return this;
    }

    override fun unbind(holder: ActivityLogFragment.SingleAttachmentModel.Holder) {
        // The parent unbind runs before the listener, so the listener sees the holder after the
        // parent has finished with it.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder);
    }

    override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>?): `ActivityLogFragment$SingleAttachmentModel_` {
        onMutation()
        this.onModelUnboundListener_epoxyGeneratedModel = listener
        return this;
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        holder: ActivityLogFragment.SingleAttachmentModel.Holder
    ) {
        // Here the listener runs before the parent, the reverse of the order in unbind.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>?): `ActivityLogFragment$SingleAttachmentModel_` {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this;
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: ActivityLogFragment.SingleAttachmentModel.Holder
    ) {
        // Same order as the visibility-state callback: listener first, then the parent with the
        // arguments unchanged.
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$SingleAttachmentModel_`, ActivityLogFragment.SingleAttachmentModel.Holder>?): `ActivityLogFragment$SingleAttachmentModel_` {
        onMutation()
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this;
    }

    /**
     * equals and hashCode treat the attachment like any other value.
     */
    override fun attachment(attachment: ActivityLogAttribute.Attachment.AttachmentInfo): `ActivityLogFragment$SingleAttachmentModel_` {
        onMutation()
        this.attachment = attachment
        return this
    }

    fun attachment(): ActivityLogAttribute.Attachment.AttachmentInfo? {
        return attachment
    }

    override fun removed(removed: Boolean): `ActivityLogFragment$SingleAttachmentModel_` {
        onMutation()
        this.removed = removed
        return this
    }

    fun removed(): Boolean {
        return removed
    }

    /**
     * The parameter is an untyped Function1, and the cast checks only that it is a Function1; a
     * handler with a different parameter type passes here and fails only when it is invoked.
     */
    override fun clickHandler(clickHandler: Function1<*, *>): `ActivityLogFragment$SingleAttachmentModel_` {
        onMutation()
        this.clickHandler = clickHandler as (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit
        return this
    }

    fun clickHandler(): ((ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit)? {
        return clickHandler
    }

    /**
     * Each id overload forwards to the parent and returns this so calls can be chained with the
     * typed setters.
     */
    override fun id(id: Long): `ActivityLogFragment$SingleAttachmentModel_` {
        super.id(id)
        return this;
    }

    /**
     * The spread operator passes the numbers on as the parent's vararg rather than as one array
     * argument.
     */
    override fun id(vararg _idDefault: Number): `ActivityLogFragment$SingleAttachmentModel_` {
        super.id(*_idDefault)
        return this;
    }

    override fun id(id1: Long, id2: Long): `ActivityLogFragment$SingleAttachmentModel_` {
        super.id(id1, id2)
        return this;
    }

    override fun id(key: CharSequence): `ActivityLogFragment$SingleAttachmentModel_` {
        super.id(key)
        return this;
    }

    override fun id(
        key1: CharSequence,
        vararg keys: CharSequence
    ): `ActivityLogFragment$SingleAttachmentModel_` {
        super.id(key1, *keys)
        return this;
    }

    override fun id(
        key: CharSequence,
        id: Long
    ): `ActivityLogFragment$SingleAttachmentModel_` {
        super.id(key, id)
        return this;
    }

    /**
     * layout, spanSizeOverride, show and hide add nothing beyond returning this typed as the
     * subclass.
     */
    override fun layout(layoutRes: Int): `ActivityLogFragment$SingleAttachmentModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$SingleAttachmentModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun show(): `ActivityLogFragment$SingleAttachmentModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `ActivityLogFragment$SingleAttachmentModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `ActivityLogFragment$SingleAttachmentModel_` {
        super.hide()
        return this
    }

    /**
     * The parent argument is unused; the holder is created empty.
     */
    override fun createNewHolder(parent: ViewParent): ActivityLogFragment.SingleAttachmentModel.Holder {
        return ActivityLogFragment.SingleAttachmentModel.Holder();
    }

    /**
     * This restores the defaults it can: removed false and no listeners; the attachment and
     * handler cannot be null and are kept. The parent class reset runs last, so its own fields end up reset as well.
     */
    override fun reset(): `ActivityLogFragment$SingleAttachmentModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        removed = false
        super.reset()
        return this
    }

    /**
     * Checks run from cheapest to most specific: identity, exact type, parent fields, listener
     * presence, attachment, removed, handler presence; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if ((other !is `ActivityLogFragment$SingleAttachmentModel_`)) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that: `ActivityLogFragment$SingleAttachmentModel_` = other

        // Example: two models with equal attachments and removed flags are still unequal when only
        // one has an onBind listener.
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
        // Uses AttachmentInfo's own equals, so two distinct but equal attachment objects compare
        // as equal here.
        if (attachment != that.attachment) {
            return false
        }
        if (removed != that.removed) {
            return false
        }
        // Click handlers are compared by presence only
        if ((clickHandler == null) != (that.clickHandler == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields in the same order as equals, each step multiplying by 31; overflow
        // wraps silently, which is harmless for a hash.
        var result: Int = super.hashCode()
        // Listener presence adds 1 or 0, matching equals, which ignores which listener is set.
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        // A null attachment contributes 0.
        result = 31 * result + (attachment?.hashCode() ?: 0)
        // Example: two models differing only in removed get hashes that differ by exactly 31,
        // because the flag adds 1 and the final step multiplies that difference by 31.
        result = 31 * result + (if (removed) 1 else 0)
        // Presence only, mirroring the handler check in equals.
        result = 31 * result + (if (clickHandler == null) 0 else 1)
        return result
    }

    /**
     * Only attachment and removed are printed; listeners and the click handler are left out, and
     * the parent's string is appended after the closing brace.
     */
    override fun toString(): String {
        return "ActivityLogFragment\$SingleAttachmentModel_{" +
                "attachment=" + attachment +
                ", removed=" + removed +
                "}" + super.toString()
    }
}
