/*
 * Extends MemberControllerMemberModel with Epoxy's listener slots and chainable setters for its
 * two attributes, textName and textCompany. Each setter calls onMutation before it writes, so an
 * edit made after the model joins a controller is caught. addTo records the model's state for the
 * pre-bind and post-bind checks to compare against. Bind, unbind and visibility events are passed
 * to the stored listeners around the base handling, and reset clears those listeners. Equality and
 * hashing use the base result, whether each listener is present, and both texts, in the same
 * order.
 */
package com.ixlebex.android.fieldreports.epoxy

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

/**
 * Generated model for MemberControllerMemberModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class MemberControllerMemberModel_(textName: String, textCompany: String) : MemberControllerMemberModel(textName, textCompany), GeneratedModel<MemberControllerMemberModel.Holder> {
    /**
     * Null until set. Equality looks only at whether a listener is present, so two models built
     * with different lambda instances still count as the same.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>? = null

    /**
     * The base add happens first. addWithDebugValidation then stores the hash that the bind checks
     * below compare with.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Called before the holder is bound. It throws if the name, the company or a listener's
     * presence has changed since addTo.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: MemberControllerMemberModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs first and the check second, so a listener that edits the model
     * during the bind is also caught.
     */
    override fun handlePostBind(holder: MemberControllerMemberModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The write goes through onMutation, so adding a listener to a model that is already added is
     * caught. Passing null removes the listener.
     */
    fun onBind(listener: OnModelBoundListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>?): MemberControllerMemberModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The unbound listener hears about the unbind only after the base unbind has finished.
     */
    override fun unbind(holder: MemberControllerMemberModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>?): MemberControllerMemberModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener is called before the base visibility-state handling, which is the reverse of
     * the order in unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: MemberControllerMemberModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>?): MemberControllerMemberModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: MemberControllerMemberModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<MemberControllerMemberModel_, MemberControllerMemberModel.Holder>?): MemberControllerMemberModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * textName and textCompany are set separately; each call goes through onMutation, and each
     * value takes part in equals and hashCode.
     */
    fun textName(textName: String): MemberControllerMemberModel_ {
        onMutation()
        this.textName = textName
        return this
    }

    fun textCompany(textCompany: String): MemberControllerMemberModel_ {
        onMutation()
        this.textCompany = textCompany
        return this
    }

    /**
     * These overrides only pass the call to the base and return this typed as
     * MemberControllerMemberModel_, so a chain can still reach textName and textCompany.
     */
    override fun id(id: Long): MemberControllerMemberModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): MemberControllerMemberModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): MemberControllerMemberModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): MemberControllerMemberModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): MemberControllerMemberModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): MemberControllerMemberModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): MemberControllerMemberModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): MemberControllerMemberModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): MemberControllerMemberModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): MemberControllerMemberModel_ {
        super.show(show)
        return this
    }

    override fun hide(): MemberControllerMemberModel_ {
        super.hide()
        return this
    }

    /**
     * Returns a new holder on each call, without looking at the parent.
     */
    override fun createNewHolder(parent: ViewParent): MemberControllerMemberModel.Holder = MemberControllerMemberModel.Holder()

    /**
     * Drops the four listeners first, then runs the base reset. textName and textCompany are not
     * touched here.
     */
    override fun reset(): MemberControllerMemberModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Both texts must match, in addition to the base equality and the presence of each listener.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MemberControllerMemberModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (textName != other.textName) return false
        if (textCompany != other.textCompany) return false
        return true
    }

    /**
     * Example: with a base hash of 0 and no listeners, the four listener steps leave 0. A name of
     * "A" (hash 65) then gives 65, and a company of "B" (hash 66) gives 31 * 65 + 66 = 2081.
     * Larger values wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + textName.hashCode()
        result = 31 * result + textCompany.hashCode()
        return result
    }

    /**
     * Gives the name, then the company, then the base description.
     */
    override fun toString(): String = "MemberControllerMemberModel_{textName=" + textName + ", textCompany=" + textCompany + "}" + super.toString()
}
