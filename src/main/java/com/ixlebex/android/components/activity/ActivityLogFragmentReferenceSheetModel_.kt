/*
 * Adds listener storage, change checks, chained setters and value equality to the
 * ReferenceSheetModel shown in a list built with Epoxy. Each setter calls onMutation before
 * writing, so Epoxy can catch a change made after the model was added to a controller. addTo
 * records the model's state, and handlePreBind and handlePostBind compare against that record
 * around each bind. Bind, unbind and visibility callbacks pass first to an optional listener or to
 * the superclass, in a fixed order per callback. equals and hashCode compare data fields by value
 * but listeners and the click lambda only by whether they are set.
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
import com.ixlebex.android.components.activity.ActivityLogFragment.ReferenceSheetModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment

class `ActivityLogFragment$ReferenceSheetModel_`(sheetReference: SheetListItem?, environment: RegionEnvironment, resourceFetcher: IResourceFetcher, onReferenceClicked: (SheetListItem) -> Unit) :
    ReferenceSheetModel(sheetReference, environment, resourceFetcher, onReferenceClicked), GeneratedModel<ReferenceSheetModel.Holder>, ActivityLogFragment_ReferenceSheetModelBuilder {
    /**
     * The four listener fields start as null, and null means that callback is skipped; they are
     * set only through the matching chained setter and cleared by reset.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>? = null

    /**
     * The superclass adds the model first, then addWithDebugValidation records its state so the
     * later validate calls have something to compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(
        eitherHolder: EpoxyViewHolder,
        holder: ReferenceSheetModel.Holder,
        position: Int
    ) {
        // Compares the model's current state with the state recorded in addTo; position only goes
        // into the failure message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: ReferenceSheetModel.Holder, position: Int) {
        // Reads the field into a local before the null check because Kotlin cannot smart-cast a
        // mutable property, and the local keeps the checked value for the call.
        val onBoundListener = onModelBoundListener_epoxyGeneratedModel
        if (onBoundListener != null) {
            onBoundListener.onModelBound(
                this,
                holder,
                position
            )
        }
        // The second check runs after the listener, so a change made during bind or inside the
        // listener itself is caught here rather than at the next bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Like every setter below, onMutation runs before the field is written, and the method returns
     * this so calls can be chained while building the model.
     */
    override fun onBind(onModelBoundListener: OnModelBoundListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>?): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = onModelBoundListener
        return this
    }

    /**
     * Unlike handlePostBind, the superclass runs first here and the listener is told afterwards.
     */
    override fun unbind(holder: ReferenceSheetModel.Holder) {
        super.unbind(holder)
        val onUnboundListener = onModelUnboundListener_epoxyGeneratedModel
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, holder)
        }
    }

    override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>?): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener
        return this
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        holder: ReferenceSheetModel.Holder
    ) {
        // The listener sees the new visibility state before the superclass handles it.
        val onVisibilityStateChangedListener = onModelVisibilityStateChangedListener_epoxyGeneratedModel
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(
                this,
                holder,
                visibilityState
            )
        }
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>?): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: ReferenceSheetModel.Holder
    ) {
        // Same order as the state callback: listener first with all four measures, then the
        // superclass with the same values.
        val onVisibilityChangedListener = onModelVisibilityChangedListener_epoxyGeneratedModel
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(
                this,
                holder,
                percentVisibleHeight,
                percentVisibleWidth,
                visibleHeight,
                visibleWidth
            )
        }
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            holder
        )
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceSheetModel_`, ReferenceSheetModel.Holder>?): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener
        return this
    }


    /**
     * Writes the superclass field directly; passing null is allowed and is compared as null in
     * equals.
     */
    override fun sheetReference(sheetReference: SheetListItem?): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        super.sheetReference = sheetReference
        return this
    }

    /**
     * The getters read the superclass fields and take no part in mutation checks.
     */
    fun sheetReference(): SheetListItem? {
        return super.sheetReference
    }

    override fun environment(environment: RegionEnvironment): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        super.environment = environment
        return this
    }

    fun environment(): RegionEnvironment? {
        return super.environment
    }

    override fun resourceFetcher(resourceFetcher: IResourceFetcher): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        super.resourceFetcher = resourceFetcher
        return this
    }

    fun resourceFetcher(): IResourceFetcher? {
        return super.resourceFetcher
    }

    /**
     * The parameter is Function1<*, *>, so the cast cannot check argument types at runtime; a
     * lambda taking some other type is accepted here and fails only when it is invoked with a
     * SheetListItem.
     */
    override fun onReferenceClicked(onReferenceClicked: Function1<*, *>): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        super.onReferenceClicked = onReferenceClicked as (SheetListItem) -> Unit
        return this
    }

    fun onReferenceClicked(): ((SheetListItem) -> Unit)? {
        return super.onReferenceClicked
    }

    /**
     * title is not a constructor argument, so it stays null until set here.
     */
    override fun title(title: String?): `ActivityLogFragment$ReferenceSheetModel_` {
        onMutation()
        super.title = title
        return this
    }

    fun title(): String? {
        return super.title
    }

    /**
     * The id overloads only narrow the return type to this class so chaining keeps working; the id
     * value itself is handled by the superclass.
     */
    override fun id(id: Long): `ActivityLogFragment$ReferenceSheetModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg _ids: Number): `ActivityLogFragment$ReferenceSheetModel_` {
        super.id(*_ids)
        return this
    }

    override fun id(key1: Long, key2: Long): `ActivityLogFragment$ReferenceSheetModel_` {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence): `ActivityLogFragment$ReferenceSheetModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, vararg _keys: CharSequence): `ActivityLogFragment$ReferenceSheetModel_` {
        super.id(key, *_keys)
        return this
    }

    override fun id(
        key: CharSequence,
        secondaryKey: Long
    ): `ActivityLogFragment$ReferenceSheetModel_` {
        super.id(key, secondaryKey)
        return this
    }

    /**
     * layout, spanSizeOverride, show and hide follow the same pattern of calling the superclass
     * and returning this.
     */
    override fun layout(layoutRes: Int): `ActivityLogFragment$ReferenceSheetModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `ActivityLogFragment$ReferenceSheetModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun show(): `ActivityLogFragment$ReferenceSheetModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `ActivityLogFragment$ReferenceSheetModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `ActivityLogFragment$ReferenceSheetModel_` {
        super.hide()
        return this
    }

    /**
     * Returns a new empty Holder on each call; the parent is not used.
     */
    override fun createNewHolder(parent: ViewParent): ReferenceSheetModel.Holder {
        return ReferenceSheetModel.Holder()
    }

    override fun reset(): `ActivityLogFragment$ReferenceSheetModel_` {
        // Every listener and nullable field goes back to null before the superclass reset, so a
        // reused model carries no listener or sheet from its last use.
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.sheetReference = null
        super.title = null
        // environment, resourceFetcher and onReferenceClicked are left as they were, since this
        // method does not touch them before the superclass reset.
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `ActivityLogFragment$ReferenceSheetModel_`) return false
        // The superclass comparison comes first, so base-class state such as the id must already
        // match before any field here is looked at.
        if (!super.equals(other)) return false

        val that = other as `ActivityLogFragment$ReferenceSheetModel_`
        // Listeners are compared only by whether each is set, so two models that differ only in
        // their listener objects are equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        val thissheetReference = sheetReference
        val thatsheetReference = that.sheetReference
        // Null-aware comparison: both null counts as equal, one null as unequal, otherwise equals
        // decides. Example: null against a sheet returns false; two equal sheets pass.
        if (if (thissheetReference != null) thissheetReference != thatsheetReference else thatsheetReference != null) return false
        val thisenvironment = environment
        val thatenvironment = that.environment
        if (if (thisenvironment != null) thisenvironment != thatenvironment else thatenvironment != null) return false
        val thisresourceFetcher = resourceFetcher
        val thatresourceFetcher = that.resourceFetcher
        if (if (thisresourceFetcher != null) thisresourceFetcher != thatresourceFetcher else thatresourceFetcher != null) return false
        // The click lambda is compared by presence only, so a fresh lambda built on each pass does
        // not make an otherwise identical model unequal.
        if ((onReferenceClicked() == null) != (that.onReferenceClicked() == null)) return false
        val thistitle = title
        val thattitle = that.title
        if (if (thistitle != null) thistitle != thattitle else thattitle != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals field by field so equal models hash alike. Example: with a superclass
        // hash h and all four listeners null, the first four steps give h times 31 to the fourth
        // power.
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (sheetReference != null) sheetReference!!.hashCode() else 0)
        result = 31 * result + (if (environment != null) environment!!.hashCode() else 0)
        result = 31 * result + (if (resourceFetcher != null) resourceFetcher!!.hashCode() else 0)
        // A set click lambda adds 1 and an unset one adds 0, matching the presence-only check in
        // equals.
        result = 31 * result + (if (onReferenceClicked() != null) 1 else 0)
        result = 31 * result + (if (title != null) title!!.hashCode() else 0)
        return result
    }

    /**
     * Listeners and the click lambda are left out, and the superclass text is appended after the
     * closing brace.
     */
    override fun toString(): String {
        return "ActivityLogFragment\$ReferenceSheetModel_{" +
                "sheetReference=" + sheetReference +
                ", environment=" + environment +
                ", resourceFetcher=" + resourceFetcher +
                ", title=" + title +
                "}" + super.toString()
    }
}
