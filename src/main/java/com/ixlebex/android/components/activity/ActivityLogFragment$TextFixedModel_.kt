/*
 * Extends the activity log's TextFixedModel with chainable setters for its title, old value and
 * new value, and with optional bound, unbound and visibility listeners. Each setter calls
 * onMutation before it writes. addTo registers the model for debug validation, and handlePreBind
 * and handlePostBind then check that its hash code has not moved since it was added. Callbacks
 * from the base class are passed on to whichever listeners are set. equals and hashCode cover the
 * three values but only whether each listener is present.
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

/**
 * Every overridden builder method returns this as the concrete type, so calls such as
 * id(...).title(...).newValue(...) can be chained without losing the text setters.
 */
class `ActivityLogFragment$TextFixedModel_` :
    ActivityLogFragment.TextFixedModel(),
    GeneratedModel<ActivityLogFragment.TextFixedModel.Holder>,
    ActivityLogFragment_TextFixedModelBuilder {
  /**
   * Set through onBind and cleared by reset; when it is null, handlePostBind skips the callback
   * and goes straight to the check.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$TextFixedModel_`, ActivityLogFragment.TextFixedModel.Holder>?
      = null

  private var onModelUnboundListener_epoxyGeneratedModel:
      OnModelUnboundListener<`ActivityLogFragment$TextFixedModel_`, ActivityLogFragment.TextFixedModel.Holder>?
      = null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$TextFixedModel_`, ActivityLogFragment.TextFixedModel.Holder>?
      = null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`ActivityLogFragment$TextFixedModel_`, ActivityLogFragment.TextFixedModel.Holder>?
      = null

  /**
   * super.addTo adds the model first, then addWithDebugValidation records the hash code that
   * validateStateHasNotChangedSinceAdded later compares against, so a setter call after this point
   * shows up as a changed model.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Fails if any value changed between addTo and this bind; position is passed only into the
   * check's error report.
   */
  public override fun handlePreBind(holder: EpoxyViewHolder,
      boundHolder: ActivityLogFragment.TextFixedModel.Holder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position)
  }

  public override fun handlePostBind(holder: ActivityLogFragment.TextFixedModel.Holder,
      position: Int) {
    // The listener runs before the check below, so a listener that calls a setter on this model
    // makes the check fail with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel!!.onModelBound(this, holder, position)
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * onMutation runs before the write so that Epoxy's debug validation can reject a listener set
   * after addTo; passing null removes the listener.
   */
  override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$TextFixedModel_`,
      ActivityLogFragment.TextFixedModel.Holder>?): `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * The base unbind runs first and the listener second, the reverse of the two visibility hooks
   * below, where the listener is told before the base class.
   */
  public override fun unbind(holder: ActivityLogFragment.TextFixedModel.Holder) {
    super.unbind(holder)
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel!!.onModelUnbound(this, holder)
    }
  }

  override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$TextFixedModel_`,
      ActivityLogFragment.TextFixedModel.Holder>?): `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityStateChanged(visibilityState: Int,
      holder: ActivityLogFragment.TextFixedModel.Holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(this, holder, visibilityState)
    }

    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override
      fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$TextFixedModel_`, ActivityLogFragment.TextFixedModel.Holder>?):
      `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * The listener gets the same four measurements in the same order before they reach the base
   * class.
   */
  public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, holder: ActivityLogFragment.TextFixedModel.Holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel!!.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    }

    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder)
  }

  override
      fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$TextFixedModel_`, ActivityLogFragment.TextFixedModel.Holder>?):
      `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * The values live in TextFixedModel, so setters write through super, and each write changes what
   * equals, hashCode and toString report.
   */
  public override fun title(title: String?): `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    super.title = title
    return this
  }

  /**
   * Getters do not call onMutation, so reading a value never trips the debug check.
   */
  public fun title(): String? {
    return super.title
  }

  /**
   * A null StyledString is accepted and adds 0 to hashCode.
   */
  public override fun oldValue(oldValue: ActivityLogAttribute.StyledString?): `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    super.oldValue = oldValue
    return this
  }

  public fun oldValue(): ActivityLogAttribute.StyledString? {
    return super.oldValue
  }

  public override fun newValue(newValue: ActivityLogAttribute.StyledString?): `ActivityLogFragment$TextFixedModel_` {
    onMutation()
    super.newValue = newValue
    return this
  }

  public fun newValue(): ActivityLogAttribute.StyledString? {
    return super.newValue
  }

  /**
   * Each id overload forwards its arguments unchanged to EpoxyModel and only narrows the return
   * type; how keys become the numeric id is decided there.
   */
  public override fun id(id: Long): `ActivityLogFragment$TextFixedModel_` {
    super.id(id)
    return this
  }

  public override fun id(vararg ids: Number): `ActivityLogFragment$TextFixedModel_` {
    super.id(*ids)
    return this
  }

  public override fun id(id1: Long, id2: Long): `ActivityLogFragment$TextFixedModel_` {
    super.id(id1, id2)
    return this
  }

  public override fun id(key: CharSequence): `ActivityLogFragment$TextFixedModel_` {
    super.id(key)
    return this
  }

  public override fun id(key: CharSequence, vararg otherKeys: CharSequence):
      `ActivityLogFragment$TextFixedModel_` {
    super.id(key, *otherKeys)
    return this
  }

  public override fun id(key: CharSequence, value: Long): `ActivityLogFragment$TextFixedModel_` {
    super.id(key, value)
    return this
  }

  public override fun layout(layoutRes: Int): `ActivityLogFragment$TextFixedModel_` {
    super.layout(layoutRes)
    return this
  }

  public override
      fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$TextFixedModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  /**
   * show, show(Boolean) and hide only delegate to the base model and return this for chaining.
   */
  public override fun show(): `ActivityLogFragment$TextFixedModel_` {
    super.show()
    return this
  }

  public override fun show(show: Boolean): `ActivityLogFragment$TextFixedModel_` {
    super.show(show)
    return this
  }

  public override fun hide(): `ActivityLogFragment$TextFixedModel_` {
    super.hide()
    return this
  }

  /**
   * parent is not used; every call builds a new Holder with no arguments.
   */
  protected override fun createNewHolder(parent: ViewParent): ActivityLogFragment.TextFixedModel.Holder {
    return ActivityLogFragment.TextFixedModel.Holder()
  }

  /**
   * All four listeners and the three values return to null before super.reset, so a reused model
   * keeps nothing from its earlier setup.
   */
  public override fun reset(): `ActivityLogFragment$TextFixedModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.title = null
    super.oldValue = null
    super.newValue = null
    super.reset()
    return this
  }

  /**
   * Two models match only if the base comparison passes, each listener slot is set on both or on
   * neither, and the three values are equal; a different listener instance in a slot that is
   * already set keeps them equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is `ActivityLogFragment$TextFixedModel_`) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    val that = other as `ActivityLogFragment$TextFixedModel_`
    if (onModelBoundListener_epoxyGeneratedModel == null != (that.onModelBoundListener_epoxyGeneratedModel
        == null)) {
      return false
    }
    if (onModelUnboundListener_epoxyGeneratedModel == null != (that.onModelUnboundListener_epoxyGeneratedModel
        == null)) {
      return false
    }
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel == null
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false
    }
    if (onModelVisibilityChangedListener_epoxyGeneratedModel == null
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false
    }
    // Kotlin == is used here, so two nulls are equal and otherwise the value's own equals decides.
    if (title != that.title) {
      return false
    }
    if (oldValue != that.oldValue) {
      return false
    }
    if (newValue != that.newValue) {
      return false
    }
    return true
  }

  /**
   * Mirrors equals: each step multiplies by 31 and adds the next part, with each listener adding 1
   * if set. Example: with super.hashCode() 0, only the bound listener set and all three values
   * null, the steps give 1, 31, 961, 29791, 923521, 28629151 and finally 887503681.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (title != null) title.hashCode() else 0)
    result = 31 * result + (if (oldValue != null) oldValue.hashCode() else 0)
    result = 31 * result + (if (newValue != null) newValue.hashCode() else 0)
    return result
  }

  /**
   * Only the three values appear, followed by the base model's own string; listeners are left out.
   */
  public override fun toString(): String {
    return "ActivityLogFragment\$TextFixedModel_{" +
        "title=" + title +
        ", oldValue=" + oldValue +
        ", newValue=" + newValue +
        "}" +
        super.toString()
  }
}
