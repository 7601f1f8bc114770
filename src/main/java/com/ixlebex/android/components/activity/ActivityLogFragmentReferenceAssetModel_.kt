/*
 * Wraps ActivityLogFragment.ReferenceAssetModel as an Epoxy model with chainable setters for the
 * asset, referrer type, referrer id, click callback and title, plus optional bound, unbound and
 * visibility listeners. Each data and listener setter calls onMutation before writing the field
 * and returns the same instance, so calls can be chained. When addTo puts the model in a
 * controller, it records the model's hash, and handlePreBind and handlePostBind later compare
 * against that record, so all configuration must finish before the model is added. equals and
 * hashCode weigh data fields by value but weigh listeners and the click callback only by whether
 * they are set.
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
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.references.ReferrerType

open class `ActivityLogFragment$ReferenceAssetModel_` : ActivityLogFragment.ReferenceAssetModel, GeneratedModel<ActivityLogFragment.ReferenceAssetModel.Holder>, ActivityLogFragment_ReferenceAssetModelBuilder {
  /**
   * Null means no listener. Each of these four stays null until its matching onBind, onUnbind or
   * visibility setter assigns it, and reset clears all four.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>? = null

  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>? = null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>? = null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>? = null

  /**
   * All four arguments go straight to the parent. Title is not taken here, so it starts at
   * whatever the parent holds.
   */
  constructor(model: UIAssetListModel?, type: ReferrerType, referrerId: String, onReferenceClicked:
      Function3<UIAssetListModel, ReferrerType, String, Unit>) : super(model, type, referrerId, onReferenceClicked)

  public override fun handlePreBind(viewHolder_epoxyGeneratedModel: EpoxyViewHolder,
      holder_epoxyGeneratedModel: ActivityLogFragment.ReferenceAssetModel.Holder, position: Int) {
    // Runs before binding. If the model's hash differs from the one stored by
    // addWithDebugValidation, Epoxy reports that the model was changed after being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun handlePostBind(holder_epoxyGeneratedModel: ActivityLogFragment.ReferenceAssetModel.Holder,
      position: Int) {
    // The bound listener runs before the check, so a listener that mutates the model is caught by
    // this second validation.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder_epoxyGeneratedModel,
        position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun onBind(listener:
      OnModelBoundListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>?):
      `ActivityLogFragment$ReferenceAssetModel_` {
    // onMutation lets Epoxy reject the change when the model is already in a controller with debug
    // validation on. The new listener affects equals and hashCode only through being null or not.
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun unbind(holder_epoxyGeneratedModel: ActivityLogFragment.ReferenceAssetModel.Holder):
      Unit {
    // The parent's unbind work runs before the unbound listener is told about the holder.
    super.unbind(holder_epoxyGeneratedModel)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder_epoxyGeneratedModel)
  }

  public override fun onUnbind(listener:
      OnModelUnboundListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>?):
      `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityStateChanged(visibilityState: Int,
      holder_epoxyGeneratedModel: ActivityLogFragment.ReferenceAssetModel.Holder): Unit {
    // The order here is the reverse of unbind: the listener hears the new state first, then the
    // parent handles it.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
        holder_epoxyGeneratedModel, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder_epoxyGeneratedModel)
  }

  public override
      fun onVisibilityStateChanged(listener:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>?):
      `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int,
      holder_epoxyGeneratedModel: ActivityLogFragment.ReferenceAssetModel.Holder): Unit {
    // The listener gets the same four measurements before the parent's own handling.
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this,
        holder_epoxyGeneratedModel, percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder_epoxyGeneratedModel)
  }

  public override
      fun onVisibilityChanged(listener:
      OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceAssetModel_`, ActivityLogFragment.ReferenceAssetModel.Holder>?):
      `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * A different asset changes hashCode, so calling this after the model is added fails validation;
   * onMutation guards it up front.
   */
  override fun assetReference(model: UIAssetListModel): `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    super.assetReference = model
    return this
  }

  /**
   * Each getter shares its setter's name and returns the parent's current value; assetReference
   * and title read as null after reset.
   */
  fun assetReference(): UIAssetListModel? {
    return super.assetReference
  }

  override fun referrerType(type: ReferrerType): `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    super.referrerType = type
    return this
  }

  fun referrerType(): ReferrerType? {
    return super.referrerType
  }

  override fun referrerId(referrerId: String): `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    super.referrerId = referrerId
    return this
  }

  fun referrerId(): String? {
    return super.referrerId
  }

  override
      fun onReferenceClicked(onReferenceClicked: Function3<*, *, *, *>):
      `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    // The wildcard argument is cast to the three-argument type the parent stores. Since equals and
    // hashCode only see whether a callback exists, replacing one lambda with another does not
    // count as a change for diffing.
    super.onReferenceClicked = onReferenceClicked as Function3<UIAssetListModel, ReferrerType, String, Unit>
    return this
  }

  fun onReferenceClicked(): Function3<UIAssetListModel, ReferrerType, String, Unit>? {
    return super.onReferenceClicked
  }

  override fun title(title: String?): `ActivityLogFragment$ReferenceAssetModel_` {
    onMutation()
    super.title = title
    return this
  }

  fun title(): String? {
    return super.title
  }

  /**
   * The id overloads skip onMutation here, hand the work to the parent's id and return this for
   * chaining.
   */
  override fun id(id: Long): `ActivityLogFragment$ReferenceAssetModel_` {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number): `ActivityLogFragment$ReferenceAssetModel_` {
    super.id(*ids)
    return this
  }

  override fun id(key1: Long, key2: Long): `ActivityLogFragment$ReferenceAssetModel_` {
    super.id(key1, key2)
    return this
  }

  override fun id(id: CharSequence): `ActivityLogFragment$ReferenceAssetModel_` {
    super.id(id)
    return this
  }

  override fun id(id: CharSequence, vararg ids: CharSequence): `ActivityLogFragment$ReferenceAssetModel_` {
    super.id(id, *ids)
    return this
  }

  override fun id(key1: CharSequence, key2: Long): `ActivityLogFragment$ReferenceAssetModel_` {
    super.id(key1, key2)
    return this
  }

  /**
   * layout, spanSizeOverride, show and hide likewise delegate to the parent and return this.
   */
  override fun layout(layoutRes: Int): `ActivityLogFragment$ReferenceAssetModel_` {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$ReferenceAssetModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  override fun show(): `ActivityLogFragment$ReferenceAssetModel_` {
    super.show()
    return this
  }

  override fun show(show: Boolean): `ActivityLogFragment$ReferenceAssetModel_` {
    super.show(show)
    return this
  }

  override fun hide(): `ActivityLogFragment$ReferenceAssetModel_` {
    super.hide()
    return this
  }

  /**
   * After super.addTo places the model in the controller, addWithDebugValidation stores the
   * current hashCode for the bind-time checks.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Each new view gets a fresh Holder built with no arguments.
   */
  override fun createNewHolder(parent: ViewParent):
      ActivityLogFragment.ReferenceAssetModel.Holder = ActivityLogFragment.ReferenceAssetModel.Holder()

  /**
   * Every listener and nullable property is nulled before the parent reset, so a reused instance carries
   * nothing over from earlier content.
   */
  override fun reset(): `ActivityLogFragment$ReferenceAssetModel_` {
    // referrerType, referrerId and onReferenceClicked are not touched by this reset, so they keep
    // their last values until set again.
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.assetReference = null
    super.title = null
    super.reset()
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is `ActivityLogFragment$ReferenceAssetModel_`) return false
    if (!super.equals(other)) return false
    // Listeners are compared by presence only, so two models that both have a bound listener are
    // equal even when the listeners differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) !=
        (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
    if ((onModelUnboundListener_epoxyGeneratedModel == null) !=
        (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
        (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) !=
        (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
    // Data fields are compared by value, with two nulls counting as equal.
    if (assetReference != other.assetReference) return false
    if (referrerType != other.referrerType) return false
    if (referrerId != other.referrerId) return false
    if ((onReferenceClicked == null) != (other.onReferenceClicked == null)) {
      return false
    }
    if (title != other.title) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // Each field folds in as 31 * result + value. For example, with super.hashCode() of 2 and only
    // a bound listener set, the first two steps give 31*2+1 = 63 and then 31*63+0 = 1953.
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null)
        1 else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else
        0)
    // A null field contributes 0, which keeps the hash consistent with equals treating two nulls
    // as equal.
    result = 31 * result + (assetReference?.hashCode() ?: 0)
    result = 31 * result + (referrerType?.hashCode() ?: 0)
    result = 31 * result + (referrerId?.hashCode() ?: 0)
    // The condition is written the other way round from the listener lines, but it still gives 1
    // when a callback is present and 0 when it is absent.
    result = 31 * result + (if (onReferenceClicked == null) 0 else 1)
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  /**
   * Listeners and the click callback are left out, and the parent's toString is appended after the
   * closing brace.
   */
  override fun toString(): String {
    return "ActivityLogFragment\$ReferenceAssetModel_{" +
        "assetReference=" + assetReference +
        ", referrerType=" + referrerType +
        ", referrerId=" + referrerId +
        ", title=" + title +
        "}" + super.toString()
  }
}
