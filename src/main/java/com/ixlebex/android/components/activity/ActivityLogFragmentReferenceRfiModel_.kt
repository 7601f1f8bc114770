/*
 * Wraps the activity-log RFI reference row as an Epoxy model. It adds chained setters, optional
 * bind, unbind and visibility listeners, and value equality on top of
 * `ActivityLogFragment.ReferenceRfiModel`. Each setter calls `onMutation()` before it writes.
 * `addTo` then records the model's state, and the pre-bind and post-bind hooks check that nothing
 * changed after that point. `equals` and `hashCode` compare data fields by value, but listeners
 * and the click callback only by whether they are set. A model that differs only in lambda
 * identity therefore counts as equal.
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
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.references.ReferrerType

/**
 * Passes every constructor argument straight to the parent model. It also implements the Epoxy
 * callback interface and the chained builder interface, so each builder call returns this same
 * typed instance.
 */
open class `ActivityLogFragment$ReferenceRfiModel_`(
    rfiReference: PGRfiListModel?,
    referrerType: ReferrerType,
    acsRfiFlagBearer: AcsRfiFlagBearer,
    currentUserOxygenId: String,
    projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
    onReferenceClicked:
    Function2<
      PGRfiListModel,
      ReferrerType,
      Unit
    >
) : ActivityLogFragment.ReferenceRfiModel(
    rfiReference,
    referrerType,
    acsRfiFlagBearer,
    currentUserOxygenId,
    projectTimeZoneRepo,
    onReferenceClicked
), GeneratedModel<ActivityLogFragment.ReferenceRfiModel.Holder>,
    ActivityLogFragment_ReferenceRfiModelBuilder {
  /**
   * This and the three listener fields below stay null until a caller sets them. A null field
   * means its hook does nothing, and `reset()` sets all four back to null.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceRfiModel_`, ActivityLogFragment.ReferenceRfiModel.Holder>? =
      null

  private var onModelUnboundListener_epoxyGeneratedModel:
      OnModelUnboundListener<`ActivityLogFragment$ReferenceRfiModel_`, ActivityLogFragment.ReferenceRfiModel.Holder>?
      =
      null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceRfiModel_`,
      ActivityLogFragment.ReferenceRfiModel.Holder>? =
      null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceRfiModel_`,
      ActivityLogFragment.ReferenceRfiModel.Holder>? =
      null

  /**
   * Runs before the parent binds the holder. If debug validation was set up in `addTo`, this check
   * fails when the model's state differs from what was recorded on add. The position only appears
   * in the failure message.
   */
  public override fun handlePreBind(
    item: EpoxyViewHolder,
    holder: ActivityLogFragment.ReferenceRfiModel.Holder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position)
  }

  /**
   * The bound listener runs first, so the check that follows covers changes made both by the bind
   * and by that listener.
   */
  public override fun handlePostBind(holder: ActivityLogFragment.ReferenceRfiModel.Holder,
      position: Int) {
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * `onMutation()` runs before the listener is stored, so swapping it after the model was added is
   * caught like any other change. Passing null removes the listener.
   */
  override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$ReferenceRfiModel_`,
      ActivityLogFragment.ReferenceRfiModel.Holder>?): `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * The parent unbind runs first, so the listener sees a holder that has already been released.
   */
  public override fun unbind(holder: ActivityLogFragment.ReferenceRfiModel.Holder) {
    super.unbind(holder)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
  }

  override
      fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$ReferenceRfiModel_`, ActivityLogFragment.ReferenceRfiModel.Holder>?):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  public override
      /**
       * The listener is told before the parent handles the new visibility state. The listener
       * interface takes the state after the holder, so the arguments are reordered.
       */
      fun onVisibilityStateChanged(visibilityState: Int, holder: ActivityLogFragment.ReferenceRfiModel.Holder) {
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
        holder, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override
      fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceRfiModel_`,
      ActivityLogFragment.ReferenceRfiModel.Holder>?): `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  public override
      /**
       * Forwards all four visibility measures and the holder to the listener, then to the parent,
       * in that order.
       */
      fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, holder: ActivityLogFragment.ReferenceRfiModel.Holder) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder,
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
  }

  override
      fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceRfiModel_`,
      ActivityLogFragment.ReferenceRfiModel.Holder>?): `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * The parent adds the model to the controller first, and then its current state is recorded for
   * the bind-time checks.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Every data setter follows this pattern: `onMutation()`, then assign, then return this for
   * chaining. Skipping `onMutation()` would let a change after `addTo` go unnoticed until bind.
   */
  override fun rfiReference(rfiReference: PGRfiListModel):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.rfiReference = rfiReference
    return this
  }

  /**
   * Returns the reference as it stands. It is null after `reset()` or when the constructor got
   * null.
   */
  fun rfiReference(): PGRfiListModel? = rfiReference

  override fun referrerType(referrerType: ReferrerType):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.referrerType = referrerType
    return this
  }

  fun referrerType(): ReferrerType? = referrerType

  override fun acsRfiFlagBearer(acsRfiFlagBearer: AcsRfiFlagBearer):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.acsRfiFlagBearer = acsRfiFlagBearer
    return this
  }

  fun acsRfiFlagBearer(): AcsRfiFlagBearer? = acsRfiFlagBearer

  override fun currentUserOxygenId(currentUserOxygenId: String):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.currentUserOxygenId = currentUserOxygenId
    return this
  }

  fun currentUserOxygenId(): String? = currentUserOxygenId

  override fun
      projectTimeZoneRepo(projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.projectTimeZoneRepo = projectTimeZoneRepo
    return this
  }

  fun projectTimeZoneRepo(): AcsRfiProjectTimeZoneRepository? = projectTimeZoneRepo

  override
      /**
       * Accepts a function with any type arguments and casts it to the typed two-argument
       * callback. Only whether it is set takes part in `equals` and `hashCode`.
       */
      fun onReferenceClicked(onReferenceClicked: Function2<*, *, *>):
      `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.onReferenceClicked = onReferenceClicked as Function2<PGRfiListModel, ReferrerType, Unit>
    return this
  }

  fun onReferenceClicked(): Function2<PGRfiListModel, ReferrerType, Unit>? =
      onReferenceClicked

  /**
   * `title` is not a constructor argument. It is set only here, and `reset()` clears it along with
   * `rfiReference`.
   */
  override fun title(title: String?): `ActivityLogFragment$ReferenceRfiModel_` {
    onMutation()
    this.title = title
    return this
  }

  fun title(): String? = title

  override
      /**
       * Each `id` overload delegates to the parent and only narrows the return type, so id calls
       * can be chained with the setters above.
       */
      fun id(id: Long): `ActivityLogFragment$ReferenceRfiModel_` {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number): `ActivityLogFragment$ReferenceRfiModel_`
      {
    super.id(*ids)
    return this
  }

  override fun id(key1: Long, key2: Long): `ActivityLogFragment$ReferenceRfiModel_`
      {
    super.id(key1, key2)
    return this
  }

  override fun id(key: CharSequence): `ActivityLogFragment$ReferenceRfiModel_` {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence, vararg otherKeys: CharSequence):
      `ActivityLogFragment$ReferenceRfiModel_` {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence, secondaryKey: Long):
      `ActivityLogFragment$ReferenceRfiModel_` {
    super.id(key, secondaryKey)
    return this
  }

  override
      /**
       * Delegates to the parent and only narrows the return type.
       */
      fun layout(layoutRes: Int): `ActivityLogFragment$ReferenceRfiModel_` {
    super.layout(layoutRes)
    return this
  }

  override
      /**
       * Delegates the span callback to the parent. A null callback is passed on as given.
       */
      fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$ReferenceRfiModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  /**
   * `show()`, `show(Boolean)` and `hide()` all delegate to the parent and return this for
   * chaining.
   */
  override fun show(): `ActivityLogFragment$ReferenceRfiModel_` {
    super.show()
    return this
  }

  override fun show(show: Boolean): `ActivityLogFragment$ReferenceRfiModel_` {
    super.show(show)
    return this
  }

  override fun hide(): `ActivityLogFragment$ReferenceRfiModel_` {
    super.hide()
    return this
  }

  /**
   * The parent view is not used. Every call returns a fresh, empty `Holder`.
   */
  override fun createNewHolder(parent: ViewParent): ActivityLogFragment.ReferenceRfiModel.Holder =
      ActivityLogFragment.ReferenceRfiModel.Holder()

  /**
   * Clears the listeners and the nullable properties before the parent reset, so a reused model keeps no
   * earlier state.
   */
  public override fun reset(): `ActivityLogFragment$ReferenceRfiModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    rfiReference = null
    title = null
    super.reset()
    return this
  }

  /**
   * Checks run from identity, to type, to parent equality, and then field by field. Listeners and
   * `onReferenceClicked` are compared only by whether they are null. For example, two models with
   * the same reference and title but different click lambdas are equal, so a diff would not rebind
   * for a new lambda.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is `ActivityLogFragment$ReferenceRfiModel_`) return false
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
    if (rfiReference != other.rfiReference) {
      return false
    }
    if (referrerType != other.referrerType) {
      return false
    }
    if (acsRfiFlagBearer != other.acsRfiFlagBearer) {
      return false
    }
    if (currentUserOxygenId != other.currentUserOxygenId) {
      return false
    }
    if (projectTimeZoneRepo != other.projectTimeZoneRepo) {
      return false
    }
    if ((onReferenceClicked == null) != (other.onReferenceClicked == null)) {
      return false
    }
    if (title != other.title) {
      return false
    }
    return true
  }

  /**
   * Folds each field in with the multiplier 31, in the same order that `equals` checks them. A
   * listener or callback adds 1 if set and 0 if not. For example, with a parent hash h and only
   * the bound listener set, the first step gives 31·h + 1. A null data field adds 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result +
        (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result +
        (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (rfiReference?.hashCode() ?: 0)
    result = 31 * result + (referrerType?.hashCode() ?: 0)
    result = 31 * result + (acsRfiFlagBearer?.hashCode() ?: 0)
    result = 31 * result + (currentUserOxygenId?.hashCode() ?: 0)
    result = 31 * result + (projectTimeZoneRepo?.hashCode() ?: 0)
    result = 31 * result + (if (onReferenceClicked != null) 1 else 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists only the data fields and omits listeners and the callback, then appends the parent's own
   * description.
   */
  override fun toString(): String {
    return "ActivityLogFragment\$ReferenceRfiModel_{" +
        "rfiReference=" + rfiReference +
        ", referrerType=" + referrerType +
        ", acsRfiFlagBearer=" + acsRfiFlagBearer +
        ", currentUserOxygenId=" + currentUserOxygenId +
        ", projectTimeZoneRepo=" + projectTimeZoneRepo +
        ", title=" + title +
        "}" +
        super.toString()
  }
}
