/*
 * Wraps a section header as a list row model whose only data is headerText. headerText(...) and
 * the four listener setters call onMutation, store the value and return this for chaining. equals
 * and hashCode combine the base state, headerText and only the presence of each listener, and the
 * base class compares that hash at addTo, before binding and after binding to catch changes.
 * Because headerText is lateinit, it must be set before the model is added or hashed.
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
import com.ixlebex.android.core.filters.BaseStatusFilterFragment.StatusHeaderItemModel

open class `BaseStatusFilterFragment$StatusHeaderItemModel_` : StatusHeaderItemModel(), GeneratedModel<StatusHeaderItemModel.HeaderHolder>, BaseStatusFilterFragment_StatusHeaderItemModelBuilder {
  /**
   * Null by default and again after reset; equals and hashCode look only at whether each slot is
   * null, never at which listener it holds.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>? = null
  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>? = null
  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>? = null
  private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>? = null

  /**
   * Records the state just after the base addTo, so headerText must already be set here or reading
   * it throws.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Fails with this message when headerText or a listener slot changed after addTo, because the
   * hash then differs from the recorded one.
   */
  override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: StatusHeaderItemModel.HeaderHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * The bound listener runs before the check, so changing headerText inside it makes this check
   * fail.
   */
  override fun handlePostBind(holder: StatusHeaderItemModel.HeaderHolder, position: Int) {
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * Null removes the listener; replacing one non-null listener with another keeps the model equal
   * to before.
   */
  override fun onBind(onModelBoundListener: OnModelBoundListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>?): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener
    return this
  }

  /**
   * The unbound listener fires after the base unbind, while the two visibility callbacks call
   * their listener before the base.
   */
  override fun unbind(holder: StatusHeaderItemModel.HeaderHolder) {
    super.unbind(holder)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
  }

  override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>?): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener
    return this
  }

  /**
   * Listener first, then the base, with visibilityState passed through unchanged.
   */
  override fun onVisibilityStateChanged(visibilityState: Int, holder: StatusHeaderItemModel.HeaderHolder) {
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>?): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener
    return this
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: StatusHeaderItemModel.HeaderHolder) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
  }

  /**
   * Stores the listener for the callback above; null stops further calls.
   */
  override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<`BaseStatusFilterFragment$StatusHeaderItemModel_`, StatusHeaderItemModel.HeaderHolder>?): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener
    return this
  }

  /**
   * Changing the text changes hashCode via headerText.hashCode(), so a change after the model is
   * added is reported by the bind checks.
   */
  override fun headerText(headerText: String): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    onMutation()
    super.headerText = headerText
    return this
  }

  /**
   * Reading before headerText(...) has run throws, since the property is lateinit.
   */
  fun headerText(): String {
    return super.headerText
  }

  /**
   * Each id overload forwards to the base and returns this with this class's type so it chains
   * with headerText(...).
   */
  override fun id(id: Long): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.id(*ids)
    return this
  }

  override fun id(id1: Long, id2: Long): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence, vararg otherKeys: CharSequence): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence, id: Long): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.id(key, id)
    return this
  }

  /**
   * layout, spanSizeOverride, show and hide forward to the base and make no onMutation call here.
   */
  override fun layout(layoutRes: Int): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  override fun show(): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.show()
    return this
  }

  override fun show(show: Boolean): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.show(show)
    return this
  }

  override fun hide(): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    super.hide()
    return this
  }

  /**
   * Always a new HeaderHolder; parent is ignored.
   */
  override fun createNewHolder(parent: ViewParent): StatusHeaderItemModel.HeaderHolder {
    return StatusHeaderItemModel.HeaderHolder()
  }

  /**
   * Listeners are cleared before the base reset runs; headerText is left as it is here.
   */
  override fun reset(): `BaseStatusFilterFragment$StatusHeaderItemModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.reset()
    return this
  }

  /**
   * Identity and type checks come first, then super.equals, then listener presence, and headerText
   * last.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is `BaseStatusFilterFragment$StatusHeaderItemModel_`) return false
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
    // Reading headerText here throws if either model never had it set.
    if (headerText != other.headerText) {
      return false
    }

    return true
  }

  /**
   * With base hash h and no listeners, the result is 28629151·h plus the text's hash, wrapping on
   * Int overflow; for "A" that adds 65, and each set listener adds its own power of 31.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + headerText.hashCode()
    return result
  }

  /**
   * Reads headerText, so it throws until the text has been set.
   */
  override fun toString(): String {
    return "BaseStatusFilterFragment\$StatusHeaderItemModel_{" +
        "headerText=" + headerText +
        "}" + super.toString()
  }
}
