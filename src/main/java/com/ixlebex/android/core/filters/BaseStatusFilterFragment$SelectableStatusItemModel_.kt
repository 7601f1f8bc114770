/*
 * Wraps one StatusItem as a list row model with chainable setters and four optional listeners. The
 * value and listener setters call onMutation before storing and return this, so calls chain.
 * equals and hashCode cover the base state, the value, and only whether each listener is set, and
 * the base class uses that hash to check the model is unchanged between addTo, the start of
 * binding and the end of binding. Listeners fire alongside the base callbacks: after unbind,
 * before the visibility callbacks, and before the post-bind check.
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
import com.ixlebex.android.core.filters.BaseStatusFilterFragment.SelectableStatusItemModel

open class `BaseStatusFilterFragment$SelectableStatusItemModel_`(value: BaseStatusFilterFragment.StatusItem) : SelectableStatusItemModel(value), GeneratedModel<SelectableStatusItemModel.Holder>, BaseStatusFilterFragment_SelectableStatusItemModelBuilder {
  /**
   * Each listener slot stays null until its setter runs and goes back to null on reset; only
   * whether it is null counts in equals and hashCode.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>? = null
  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>? = null
  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>? = null
  private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>? = null

  /**
   * The base addTo runs first, then addWithDebugValidation records the state that both later
   * validateStateHasNotChangedSinceAdded calls compare against.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Runs before binding: if value or a listener slot changed after addTo, the hash no longer
   * matches and the check fails with this message.
   */
  override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SelectableStatusItemModel.Holder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * The bound listener runs before the second check, so a listener that calls value(...) or
   * another setter makes this check fail with the "during the bind call" message.
   */
  override fun handlePostBind(holder: SelectableStatusItemModel.Holder, position: Int) {
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * Passing null removes the listener; swapping one non-null listener for another leaves equals
   * and hashCode unchanged, since only presence is compared.
   */
  override fun onBind(onModelBoundListener: OnModelBoundListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>?): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener
    return this
  }

  /**
   * The listener is told after the base unbind returns, the reverse of the two visibility
   * callbacks, where the listener goes first.
   */
  override fun unbind(holder: SelectableStatusItemModel.Holder) {
    super.unbind(holder)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
  }

  override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>?): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener
    return this
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: SelectableStatusItemModel.Holder) {
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>?): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener
    return this
  }

  /**
   * Hands the four measurements to the listener in its own argument order, with the holder second
   * and this model first.
   */
  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: SelectableStatusItemModel.Holder) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
  }

  override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<`BaseStatusFilterFragment$SelectableStatusItemModel_`, SelectableStatusItemModel.Holder>?): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener
    return this
  }

  /**
   * A new value changes hashCode through value.hashCode(), so calling this after the model is
   * added is what the pre-bind and post-bind checks detect.
   */
  override fun value(value: BaseStatusFilterFragment.StatusItem): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    onMutation()
    super.value = value
    return this
  }

  /**
   * Plain read with no onMutation call, so reading never affects validation.
   */
  fun value(): BaseStatusFilterFragment.StatusItem {
    return super.value
  }

  /**
   * Each id overload forwards to the base and returns this with this class's type, so id(...)
   * chains with value(...) and the listener setters.
   */
  override fun id(id: Long): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.id(*ids)
    return this
  }

  override fun id(id1: Long, id2: Long): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence, vararg otherKeys: CharSequence): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence, id: Long): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.id(key, id)
    return this
  }

  /**
   * layout, spanSizeOverride, show and hide forward to the base and narrow the return type; unlike
   * value and the listener setters they make no onMutation call here.
   */
  override fun layout(layoutRes: Int): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  override fun show(): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.show()
    return this
  }

  override fun show(show: Boolean): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.show(show)
    return this
  }

  override fun hide(): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    super.hide()
    return this
  }

  /**
   * Returns a new Holder on each call; parent is not used.
   */
  override fun createNewHolder(parent: ViewParent): SelectableStatusItemModel.Holder {
    return SelectableStatusItemModel.Holder()
  }

  /**
   * Clears all four listeners before the base reset; value is not touched here, so a reset model
   * keeps its StatusItem.
   */
  override fun reset(): `BaseStatusFilterFragment$SelectableStatusItemModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.reset()
    return this
  }

  /**
   * super.equals is checked first; then listeners compare by presence only and value by
   * StatusItem's data-class equals, which includes the onItemClicked function object, so passing a
   * different function object can make otherwise identical items unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is `BaseStatusFilterFragment$SelectableStatusItemModel_`) return false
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
    if (value != other.value) {
      return false
    }

    return true
  }

  /**
   * Folds five fields into the base hash with factor 31: with base hash h, no listeners and value
   * hash v, the result is 28629151·h + v, wrapping on Int overflow; setting only the bound
   * listener adds 1 at the first step, which raises the result by 31^4 = 923521.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + value.hashCode()
    return result
  }

  /**
   * The value's data-class text goes inside the braces and the base description follows right
   * after the closing brace.
   */
  override fun toString(): String {
    return "BaseStatusFilterFragment\$SelectableStatusItemModel_{" +
        "value=" + value +
        "}" + super.toString()
  }
}
