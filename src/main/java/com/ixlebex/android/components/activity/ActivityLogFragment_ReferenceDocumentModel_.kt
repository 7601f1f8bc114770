/*
 * Holds the builder and lifecycle glue for an Epoxy row that shows a referenced document in the
 * activity log. The setters write the document, title and click handler into the parent
 * ActivityLogFragment.ReferenceDocumentModel, and each calls onMutation first so Epoxy's mutation
 * check sees every change. Once the model is added to a controller, Epoxy drives handlePreBind,
 * handlePostBind, unbind and the visibility callbacks, and each forwards to an optional listener
 * stored here. equals and hashCode compare the document and title by value but compare the
 * listeners and click handler only by whether they are set, and Epoxy's diffing relies on that.
 * All setters are meant to run before addTo, because the bind hooks check that the state has not
 * changed since then.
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
import com.ixlebex.android.components.documents.DocumentDetailItem

/**
 * The constructor's item and function go straight to the parent model's constructor, so they are
 * the starting values that the documentReference and onReferenceClicked setters later replace.
 */
class `ActivityLogFragment$ReferenceDocumentModel_`(item: DocumentDetailItem?, function: (DocumentDetailItem) -> Unit) : ActivityLogFragment.ReferenceDocumentModel(item, function), GeneratedModel<ActivityLogFragment.ReferenceDocumentModel.Holder>, ActivityLogFragment_ReferenceDocumentModelBuilder {
    /**
     * The four listener fields are set only through onBind, onUnbind and the two one-argument
     * visibility overloads, cleared by reset, and compared in equals only by whether they are
     * null.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Registering with debug validation records the model's state at this point, and
        // validateStateHasNotChangedSinceAdded compares against that record in both bind hooks.
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ActivityLogFragment.ReferenceDocumentModel.Holder, position: Int) {
        // Runs before the view holder is filled, so a setter called after addTo is reported here
        // with the model's adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: ActivityLogFragment.ReferenceDocumentModel.Holder, position: Int) {
        // The bound listener runs before the second check, so a listener that changes this model
        // during the bind is caught by that check.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onBind(onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>?): `ActivityLogFragment$ReferenceDocumentModel_` {
        // onMutation runs before the field is stored, so Epoxy's check fires before a model that
        // has already been added is changed.
        onMutation()
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel
        return this
    }

    override fun unbind(holder: ActivityLogFragment.ReferenceDocumentModel.Holder) {
        // The parent's unbind finishes first, so the listener only sees the holder after the
        // parent's own cleanup.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    override fun onUnbind(onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>?): `ActivityLogFragment$ReferenceDocumentModel_` {
        onMutation()
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ActivityLogFragment.ReferenceDocumentModel.Holder) {
        // Here the listener runs before the parent's handling, which is the reverse of the order
        // used in unbind.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>?): `ActivityLogFragment$ReferenceDocumentModel_` {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: ActivityLogFragment.ReferenceDocumentModel.Holder) {
        // Same order as the state callback: the listener gets both percentages and pixel sizes
        // before the parent is told.
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceDocumentModel_`, ActivityLogFragment.ReferenceDocumentModel.Holder>?): `ActivityLogFragment$ReferenceDocumentModel_` {
        onMutation()
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel
        return this
    }

    override fun documentReference(documentReference: DocumentDetailItem?): `ActivityLogFragment$ReferenceDocumentModel_` {
        onMutation()
        // Writes the parent's property, so parent code that reads documentReference sees this
        // value on the next bind.
        super.documentReference = documentReference
        return this
    }

    fun documentReference(): DocumentDetailItem? {
        // Reads back the parent property unchanged, which may be null after reset or when a null
        // item was passed to the constructor.
        return super.documentReference
    }

    /**
     * Equality tracks only whether a click handler is set.
     */
    override fun onReferenceClicked(onReferenceClicked: Function1<*, *>): `ActivityLogFragment$ReferenceDocumentModel_` {
        onMutation()
        super.onReferenceClicked = onReferenceClicked as (DocumentDetailItem) -> Unit
        return this
    }

    fun onReferenceClicked(): ((DocumentDetailItem) -> Unit)? {
        return super.onReferenceClicked
    }

    override fun title(title: String?): `ActivityLogFragment$ReferenceDocumentModel_` {
        onMutation()
        super.title = title
        return this
    }

    /**
     * Returns null until title(String?) is called, and again after reset.
     */
    fun title(): String? {
        return super.title
    }

    /**
     * Every id overload calls the base version and returns this, so a call chain keeps this
     * builder's type and its specific setters stay reachable.
     */
    override fun id(id: Long): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.id(*ids)
        return this
    }

    override fun id(key1: Long, key2: Long): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence?): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.id(key)
        return this
    }

    override fun id(key1: CharSequence?, vararg keys: CharSequence?): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.id(key1, *keys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun show(): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `ActivityLogFragment$ReferenceDocumentModel_` {
        super.hide()
        return this
    }

    override fun createNewHolder(parent: ViewParent): ActivityLogFragment.ReferenceDocumentModel.Holder {
        // The parent view is not used; the new holder is created without a view.
        return ActivityLogFragment.ReferenceDocumentModel.Holder()
    }

    /**
     * Clears the listeners and the nullable fields set through this builder before the base reset,
     * so a reused model carries no listener, document or title over.
     */
    override fun reset(): `ActivityLogFragment$ReferenceDocumentModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.documentReference = null
        super.title = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is `ActivityLogFragment$ReferenceDocumentModel_`) return false
        // The parent's equals runs first, so models that differ in the base fields are unequal
        // before any field here is compared.
        if (!super.equals(other)) return false

        // Only presence counts: two models that both have a bound listener are equal even when the
        // lambdas differ, so a new lambda alone does not make Epoxy rebind the row.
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

        // Uses DocumentDetailItem's own equals, so two different items with equal contents count
        // as unchanged.
        if (documentReference != other.documentReference) {
            return false
        }
        // Same presence-only rule as for the listeners, which lets a fresh click lambda on each
        // build keep the model equal.
        if ((onReferenceClicked == null) != (other.onReferenceClicked == null)) {
            return false
        }

        if (title != other.title) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals field by field. For example, if super.hashCode() were 0, only the bound
        // listener and click handler were set, and document and title were null, the steps give 1,
        // 31, 961, 29791, 923521, 28629152 and then 887503712.
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (documentReference?.hashCode() ?: 0)
        result = 31 * result + (if (onReferenceClicked == null) 0 else 1)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only documentReference and title are listed, followed by the parent's string, so the
        // listeners and click handler never appear in logs.
        return "ActivityLogFragment\$ReferenceDocumentModel_{" +
                "documentReference=" + documentReference +
                ", title=" + title +
                "}" + super.toString()
    }
}
