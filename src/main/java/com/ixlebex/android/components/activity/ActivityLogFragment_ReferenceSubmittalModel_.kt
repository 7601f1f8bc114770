/*
 * A generated Epoxy model that extends ReferenceSubmittalModel with chainable setters, optional
 * bound, unbound and visibility listeners, and value-based equality. A controller fills the model
 * through the setters, each of which calls onMutation first, and then adds it through addTo. At
 * bind time, handlePreBind and handlePostBind check that the model's state has not changed since
 * it was added. Unbind and visibility callbacks pass to any listener that has been set, next to
 * the base behaviour. reset returns the model to defaults so it can be reused, while equals and
 * hashCode decide whether Epoxy treats two models as the same content.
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
import com.ixlebex.android.components.activity.ActivityLogFragment.ReferenceSubmittalModel
import com.ixlebex.android.components.activity.ActivityLogFragment.ReferenceSubmittalModel.Holder
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

/**
 * The constructor arguments go straight to the base model; the setters below can later overwrite
 * those same fields before the model is added.
 */
class `ActivityLogFragment$ReferenceSubmittalModel_`(
  submittalReference: GGSubmittalReferenceModel?,
  useCustomIdentifier: Boolean,
  onReferenceClicked: Function1<GGSubmittalReferenceModel, Unit>
) : ReferenceSubmittalModel(
    submittalReference, useCustomIdentifier, onReferenceClicked), GeneratedModel<Holder>,
    ActivityLogFragment_ReferenceSubmittalModelBuilder {
  /**
   * Set through onBind and invoked in handlePostBind; equals and hashCode only check whether it is
   * null, not which listener it is.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceSubmittalModel_`, Holder>?
      = null
  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceSubmittalModel_`, Holder>?
      = null
  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceSubmittalModel_`, Holder>?
      = null
  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceSubmittalModel_`, Holder>?
      = null

  /**
   * The base call adds the model, then addWithDebugValidation records its state, which the
   * bind-time validations later compare against.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    dataBindingModel: Holder,
    position: Int
  ) {
    // Runs before binding and fails with this message if any field counted by hashCode changed
    // after addTo.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * The listener runs before the validation, so if the listener mutates the model, the check that
   * follows reports it as a change during bind.
   */
  override fun handlePostBind(holder: Holder, position: Int) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel!!.onModelBound(this, holder, position)
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$ReferenceSubmittalModel_`,
      Holder>?):
      `ActivityLogFragment$ReferenceSubmittalModel_` {
    // onMutation runs before the field is written, so the base class can reject a listener change
    // made after the model was added.
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  override fun unbind(holder: Holder) {
    // The base unbind runs first, so the unbound listener sees the holder after the model's own
    // unbinding.
    super.unbind(holder)
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel!!.onModelUnbound(this, holder)
    }
  }

  override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$ReferenceSubmittalModel_`,
      Holder>?):
      `ActivityLogFragment$ReferenceSubmittalModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
    // Unlike unbind, the listener here fires before the base handling of the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(this, holder, visibilityState)
    }
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityStateChanged(listener:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceSubmittalModel_`, Holder>?
      ): `ActivityLogFragment$ReferenceSubmittalModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: ActivityLogFragment.ReferenceSubmittalModel.Holder
  ) {
    // The listener receives the percentages and pixel sizes in the same order as this callback,
    // with the model and holder first.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel!!.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder)
  }

  override fun onVisibilityChanged(listener:
      OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceSubmittalModel_`, Holder>?
      ): `ActivityLogFragment$ReferenceSubmittalModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  override fun submittalReference(submittalReference: GGSubmittalReferenceModel?):
      `ActivityLogFragment$ReferenceSubmittalModel_` {
    // Every property setter follows the same order: onMutation, then write the base field, then
    // return this for chaining.
    onMutation()
    super.submittalReference = submittalReference
    return this
  }

  /**
   * A getter without arguments reads the same base field that the matching one-argument setter
   * writes.
   */
  fun submittalReference(): GGSubmittalReferenceModel? {
    return super.submittalReference
  }

  override fun useCustomIdentifier(useCustomIdentifier: Boolean):
      `ActivityLogFragment$ReferenceSubmittalModel_` {
    onMutation()
    super.useCustomIdentifier = useCustomIdentifier
    return this
  }

  fun useCustomIdentifier(): Boolean {
    return super.useCustomIdentifier
  }

  override fun onReferenceClicked(onReferenceClicked: Function1<*,
      *>): `ActivityLogFragment$ReferenceSubmittalModel_` {
    onMutation()
    // Accepts a star-projected function to match the builder signature and casts it to the typed
    // click callback that the base field holds.
    super.onReferenceClicked = onReferenceClicked as Function1<GGSubmittalReferenceModel, Unit>
    return this
  }

  /**
   * The return type is nullable even though the field is set from a non-null constructor argument.
   */
  fun onReferenceClicked(): Function1<GGSubmittalReferenceModel, Unit>? {
    return super.onReferenceClicked
  }

  override fun title(title: String?): `ActivityLogFragment$ReferenceSubmittalModel_` {
    onMutation()
    super.title = title
    return this
  }

  fun title(): String? {
    return super.title
  }

  /**
   * The id and layout overloads defer to EpoxyModel and only narrow the return type, so chained
   * calls keep this class's setters in reach.
   */
  override fun id(id: Long): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.id(*ids)
    return this
  }

  override fun id(key1: Long, key2: Long): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.id(key1, key2)
    return this
  }

  override fun id(key: CharSequence?): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?):
      `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key1: CharSequence?, key2: Long): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.id(key1, key2)
    return this
  }

  override fun layout(layoutRes: Int): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  /**
   * show and hide also only forward to the base and return this for chaining.
   */
  override fun show(): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.show()
    return this
  }

  override fun show(show: Boolean): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.show(show)
    return this
  }

  override fun hide(): `ActivityLogFragment$ReferenceSubmittalModel_` {
    super.hide()
    return this
  }

  override fun createNewHolder(parent: ViewParent): Holder {
    // The parent is not used; each call makes a fresh Holder.
    return Holder()
  }

  /**
   * Clears every listener and nullable field back to its default before the base reset, so a reused model
   * keeps no earlier state.
   */
  override fun reset(): `ActivityLogFragment$ReferenceSubmittalModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    // onReferenceClicked is not touched here, so it keeps its value until the setter or base reset
    // changes it.
    super.submittalReference = null
    super.useCustomIdentifier = false
    super.title = null
    super.reset()
    return this
  }

  /**
   * Listeners and the click callback are compared only by presence. Two models with the same
   * reference, flag and title but different click lambdas are therefore equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is `ActivityLogFragment$ReferenceSubmittalModel_`) return false
    if (!super.equals(other)) return false
    if ((onModelBoundListener_epoxyGeneratedModel == null) !=
        (other.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) !=
        (other.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
        (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) !=
        (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false
    }
    // The check is null-safe: two nulls count as equal, and one null against a non-null value is
    // unequal; otherwise equals on the reference decides.
    if (if (submittalReference != null) submittalReference !=
            other.submittalReference else other.submittalReference != null) {
      return false
    }
    if (useCustomIdentifier != other.useCustomIdentifier) return false
    // Only whether a callback exists matters, so replacing one lambda with another does not make
    // the models differ.
    if ((onReferenceClicked == null) != (other.onReferenceClicked == null)) return false
    if (if (title != null) title != other.title else other.title != null) return false

    return true
  }

  /**
   * This mirrors equals, field for field, so equal models get equal hashes. With every listener,
   * the callback and the nullable fields absent and the flag false, each of the eight steps adds
   * 0, leaving the base hash times 31 to the eighth power, wrapped to Int.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null)
        1 else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else
        0)
    result = 31 * result + (submittalReference?.hashCode() ?: 0)
    // The flag counts as 1 or 0, so flipping it alone changes the hash and fails the bind-time
    // validation.
    result = 31 * result + (if (useCustomIdentifier) 1 else 0)
    result = 31 * result + (if (onReferenceClicked != null) 1 else 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  /**
   * Listeners and the click callback are left out; the base model's own string is appended after
   * the closing brace.
   */
  override fun toString(): String {
    return "ActivityLogFragment\$ReferenceSubmittalModel_{" +
        "submittalReference=" + submittalReference +
        ", useCustomIdentifier=" + useCustomIdentifier +
        ", title=" + title +
        "}" + super.toString()
  }
}
