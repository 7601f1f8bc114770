/*
 * Wraps the activity log's multi-user row model for Epoxy with chainable setters, optional bind,
 * unbind and visibility listeners, and value-based equality. Every setter and every listener
 * registration calls onMutation before writing. addTo records the model's state at add time, and
 * handlePreBind and handlePostBind compare against it to detect changes after adding or during
 * bind. The bind, unbind and visibility callbacks forward to the stored listeners when those are
 * set. equals and hashCode drive Epoxy's diffing: data fields count by value, while listeners and
 * the click lambda count only by whether they are present.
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
import com.ixlebex.android.components.activity.ActivityLogFragment.MultipleUserModel

/**
 * The constructor arguments go straight to the base model, which owns the fields that the setters
 * and getters below read and write.
 */
class `ActivityLogFragment$MultipleUserModel_`(
    addedUsers: MultipleUserModel.UsersWrapper,
    removedUsers: MultipleUserModel.UsersWrapper,
    expanded: Boolean,
    expandButtonClick: (Boolean) -> Unit,
) : MultipleUserModel(addedUsers, removedUsers, expanded, expandButtonClick),
    GeneratedModel<MultipleUserModel.Holder>,
    ActivityLogFragment_MultipleUserModelBuilder {
    /**
     * All four listeners start null and are set only through onBind, onUnbind and the two
     * listener-taking visibility overloads. reset clears all four.
     */
    private var onModelBoundListener_epoxyGeneratedModel:
        OnModelBoundListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>? =
        null
    private var onModelUnboundListener_epoxyGeneratedModel:
        OnModelUnboundListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>? =
        null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
        OnModelVisibilityStateChangedListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>? =
        null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel:
        OnModelVisibilityChangedListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>? =
        null

    /**
     * The base addTo runs first. addWithDebugValidation then records the model's hash at add time,
     * which the two validate calls in the bind path compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(
        eih: EpoxyViewHolder,
        holder: MultipleUserModel.Holder,
        position: Int,
    ) {
        // This runs before the holder is filled. A hash that differs from the one recorded in
        // addTo means a field changed after the model was added, and the message names that case.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(
        holder: MultipleUserModel.Holder,
        position: Int,
    ) {
        // The bound listener runs after the base bind, and validation follows it. A listener that
        // changes the model is therefore reported with the during-bind message.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Registering a listener is a mutation, so onMutation checks it. It also changes equals and
     * hashCode when the listener goes from null to set, or back.
     */
    override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>?) = apply {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
    }

    override fun unbind(holder: MultipleUserModel.Holder) {
        // The base unbind runs before the listener, so the listener receives a holder the model
        // has already unbound.
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>?) = apply {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        holder: MultipleUserModel.Holder
    ) {
        // The listener is told first, then the base model. The state is the library's integer
        // visibility code, passed through unchanged.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>?) = apply {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: MultipleUserModel.Holder
    ) {
        // The listener gets the percentages and pixel extents exactly as received, before the base
        // model handles them.
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$MultipleUserModel_`, MultipleUserModel.Holder>?) = apply {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    }

    /**
     * onMutation runs before the field is written, so a change made after the model was added is
     * caught before any state moves. apply returns this model for chaining.
     */
    override fun addedUsers(addedUsers: MultipleUserModel.UsersWrapper) = apply {
        onMutation()
        super.addedUsers = addedUsers
    }

    /**
     * The no-argument form is the getter, which reads the base model's field. The one-argument
     * form above is the setter.
     */
    fun addedUsers() = super.addedUsers

    override fun removedUsers(removedUsers: MultipleUserModel.UsersWrapper) = apply {
        onMutation()
        super.removedUsers = removedUsers
    }

    fun removedUsers() = super.removedUsers

    override fun expanded(expanded: Boolean) = apply {
        onMutation()
        super.expanded = expanded
    }

    fun expanded() = super.expanded

    /**
     * The parameter accepts any one-argument function, and the cast to (Boolean) -> Unit is
     * unchecked. Argument and result types are not verified here, so a mismatch would surface only
     * when the click is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun expandButtonClick(expandButtonClick: Function1<*, *>) = apply {
        onMutation()
        super.expandButtonClick = expandButtonClick as (Boolean) -> Unit
    }

    fun expandButtonClick() = super.expandButtonClick

    /**
     * title is not a constructor argument. It keeps the base model's initial value until set, and
     * reset returns it to null.
     */
    override fun title(title: String?) = apply {
        onMutation()
        super.title = title
    }

    fun title() = super.title

    /**
     * Each id overload lets the base compute the id, then returns this class's type. This keeps
     * the setters above reachable in a chain.
     */
    override fun id(id: Long): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.id(id)
        return this
    }

    override fun id(
        vararg numbers: Number?,
    ): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.id(*numbers)
        return this
    }

    override fun id(
        key1: Long,
        key2: Long,
    ): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.id(key1, key2)
        return this
    }

    override fun id(id: CharSequence?): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.id(id)
        return this
    }

    override fun id(
        key1: CharSequence?,
        vararg keys: CharSequence?,
    ): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.id(key1, *keys)
        return this
    }

    override fun id(
        key1: CharSequence?,
        key2: Long,
    ): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.id(key1, key2)
        return this
    }

    /**
     * layout, spanSizeOverride, show and hide follow the same pattern: call the base, then return
     * this model.
     */
    override fun layout(layoutRes: Int): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun show(): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.show(show)
        return this
    }

    override fun hide(): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        super.hide()
        return this
    }

    /**
     * A fresh holder is created for each view, and parent is not used.
     */
    override fun createNewHolder(parent: ViewParent) = MultipleUserModel.Holder()

    /**
     * Returns every field to its default: no users, a click that does nothing, expanded false
     * and no title (the users and click are non-null in the model). The base reset runs last,
     * after this class's state is cleared.
     */
    override fun reset(): com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_` {
        // Clearing the listeners also clears their presence terms in equals and hashCode.
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.addedUsers = MultipleUserModel.UsersWrapper(emptyList())
        super.removedUsers = MultipleUserModel.UsersWrapper(emptyList())
        super.expanded = false
        super.expandButtonClick = {}
        super.title = null
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        // The checks run in order: identity, then type, then the base model's equality, and only
        // then this class's fields.
        if (other === this) return true
        if (other !is com.ixlebex.android.components.activity.`ActivityLogFragment$MultipleUserModel_`) return false
        if (!super.equals(other)) return false
        // Listeners compare only by presence. Two models holding different non-null listeners are
        // equal, so swapping one listener for another does not by itself count as a change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel
                == null)
        ) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel
                == null)
        ) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel
                == null)
        ) {
            return false
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel
                == null)
        ) {
            return false
        }
        // The users wrappers compare through their own equals, while the expanded flag and title
        // compare by value.
        if (addedUsers != other.addedUsers) {
            return false
        }
        if (removedUsers != other.removedUsers) {
            return false
        }
        if (expanded != other.expanded) {
            return false
        }
        // Like the listeners, the click lambda counts only by presence. A new lambda with
        // otherwise identical data leaves the model equal.
        if ((expandButtonClick == null) != (other.expandButtonClick == null)) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each term folds in as result = 31 * result + term, following equals field for field.
        // Take two models that differ only in expanded: two more terms follow that one, so their
        // hashes differ by 31 * 31 = 961 in wrapping Int arithmetic.
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (addedUsers?.hashCode() ?: 0)
        result = 31 * result + (removedUsers?.hashCode() ?: 0)
        result = 31 * result + (if (expanded) 1 else 0)
        // Only presence counts here, mirroring equals, so the lambda's own hash never enters.
        result = 31 * result + (if (expandButtonClick == null) 0 else 1)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output lists the data fields but not the listeners or the click lambda, and appends
        // the base model's string. The backslash keeps the dollar sign literal instead of starting
        // a template.
        return "ActivityLogFragment\$MultipleUserModel_{" +
            "addedUsers=" + addedUsers +
            ", removedUsers=" + removedUsers +
            ", expanded=" + expanded +
            ", title=" + title +
            "}" + super.toString()
    }
}
