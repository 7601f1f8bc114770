/*
 * Adapts ActivityLogFragment.MetaInfoModel to Epoxy by adding chainable setters and getters for
 * userInfo, dateTime, onFirstBind and user, plus optional bound, unbound and visibility listeners.
 * Each setter calls onMutation before writing to the parent's fields and returns this, so a
 * controller can configure the model in one chained expression. When the model is added through
 * addTo, its state is recorded, and handlePreBind and handlePostBind later check it against that
 * record. The listener fields are consulted at bind, unbind and visibility time. equals and
 * hashCode compare data values but only the presence of callbacks, which decides whether Epoxy's
 * diffing treats two models as the same.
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
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class `ActivityLogFragment$MetaInfoModel_` : ActivityLogFragment.MetaInfoModel , GeneratedModel<ActivityLogFragment.MetaInfoModel.Holder>, ActivityLogFragment_MetaInfoModelBuilder {
  /**
   * Null until onBind sets it; handlePostBind calls it after each bind, and equals and hashCode
   * look only at whether it is set.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$MetaInfoModel_`, ActivityLogFragment.MetaInfoModel.Holder>? = null
  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$MetaInfoModel_`, ActivityLogFragment.MetaInfoModel.Holder>? = null
  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$MetaInfoModel_`, ActivityLogFragment.MetaInfoModel.Holder>? = null
  private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$MetaInfoModel_`, ActivityLogFragment.MetaInfoModel.Holder>? = null

  /**
   * All three values are required here, so a freshly built model starts with non-null userInfo,
   * dateTime and onFirstBind, while user starts null.
   */
  constructor(
    userInfo: ActivityLogActor,
    dateTime: AbsoluteDateTime,
    onFirstBind: kotlin.Function0<kotlin.Unit>
  ) : super(
    userInfo,
    dateTime,
    onFirstBind
  )

  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records the model's state as it was when added, which the
    // validateStateHasNotChangedSinceAdded calls in the bind hooks compare against.
    addWithDebugValidation(controller)
  }

  public override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ActivityLogFragment.MetaInfoModel.Holder, position: Int) {
    // Runs before the view is bound, so a setter called after addTo but before binding is reported
    // here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun handlePostBind(holder: ActivityLogFragment.MetaInfoModel.Holder,
      position: Int) {
    // The listener runs before the check, so a listener that mutates the model is caught by the
    // check that follows.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun onBind(onModelBoundListener:
          OnModelBoundListener<`ActivityLogFragment$MetaInfoModel_`, ActivityLogFragment.MetaInfoModel.Holder>?):
      `ActivityLogFragment$MetaInfoModel_` {
    // onMutation comes before the write so Epoxy's validation can reject a change to a model that
    // is already added; the same pattern repeats in every listener and property setter below.
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener
    return this
  }

  public override fun unbind(holder: ActivityLogFragment.MetaInfoModel.Holder) {
    super.unbind(holder)
    // The parent's unbind runs first, so the listener sees the holder after the model's own
    // cleanup.
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
  }

  public override fun onUnbind(onModelUnboundListener:
          OnModelUnboundListener<`ActivityLogFragment$MetaInfoModel_`,
          ActivityLogFragment.MetaInfoModel.Holder>?): `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener
    return this
  }

  public override fun onVisibilityStateChanged(visibilityState: Int, holder:
      ActivityLogFragment.MetaInfoModel.Holder) {
    // The listener is told about the new state before the parent's own handling of it runs.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
        holder, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  public override
      fun onVisibilityStateChanged(onModelVisibilityStateChangedListener:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$MetaInfoModel_`,
      ActivityLogFragment.MetaInfoModel.Holder>?): `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel =
        onModelVisibilityStateChangedListener
    return this
  }

  public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, holder: ActivityLogFragment.MetaInfoModel.Holder) {
    // Forwards the visible fractions and pixel sizes unchanged to the listener, then to the
    // parent, in that order.
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder,
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder)
  }

  public override
      fun onVisibilityChanged(onModelVisibilityChangedListener:
      OnModelVisibilityChangedListener<`ActivityLogFragment$MetaInfoModel_`,
      ActivityLogFragment.MetaInfoModel.Holder>?): `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener
    return this
  }

  public override fun userInfo(userInfo: ActivityLogActor): `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    super.userInfo = userInfo
    return this
  }

  /**
   * The return type is nullable even though the constructor requires a value, so callers must
   * handle null.
   */
  public fun userInfo(): ActivityLogActor? {
    return super.userInfo
  }

  public override fun dateTime(dateTime: AbsoluteDateTime): `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    super.dateTime = dateTime
    return this
  }

  public fun dateTime(): AbsoluteDateTime? {
    return super.dateTime
  }

  public override fun onFirstBind(onFirstBind: kotlin.Function0<*>):
      `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    // Generic erasure means this cast does not check the function's return type at runtime, so any
    // Function0 passed in is stored.
    super.onFirstBind = onFirstBind as kotlin.Function0<kotlin.Unit>
    return this
  }

  public fun onFirstBind(): kotlin.Function0<kotlin.Unit>? {
    return super.onFirstBind
  }

  /**
   * user is the only nullable data property, and reset clears it back to null.
   */
  public override fun user(user: UserModel.Build?): `ActivityLogFragment$MetaInfoModel_` {
    onMutation()
    super.user = user
    return this
  }

  public fun user(): UserModel.Build? {
    return super.user
  }

  /**
   * Each id, layout, span, show and hide override delegates to EpoxyModel and returns this, so a
   * chain keeps this concrete type instead of the base model type.
   */
  public override fun id(id: Long): `ActivityLogFragment$MetaInfoModel_` {
    super.id(id)
    return this
  }

  public override fun id(vararg _idPair: Number): `ActivityLogFragment$MetaInfoModel_` {
    super.id(*_idPair)
    return this
  }

  public override fun id(id1: Long, id2: Long): `ActivityLogFragment$MetaInfoModel_` {
    super.id(id1, id2)
    return this
  }

  public override fun id(key: CharSequence): `ActivityLogFragment$MetaInfoModel_` {
    super.id(key)
    return this
  }

  public override fun id(key: CharSequence, vararg _keyPair: CharSequence):
      `ActivityLogFragment$MetaInfoModel_` {
    super.id(key, *_keyPair)
    return this
  }

  public override fun id(key: CharSequence, id: Long): `ActivityLogFragment$MetaInfoModel_` {
    super.id(key, id)
    return this
  }

  public override fun layout(layoutRes: Int): `ActivityLogFragment$MetaInfoModel_` {
    super.layout(layoutRes)
    return this
  }

  public override
      fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$MetaInfoModel_` {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  public override fun show(): `ActivityLogFragment$MetaInfoModel_` {
    super.show()
    return this
  }

  public override fun show(show: Boolean): `ActivityLogFragment$MetaInfoModel_` {
    super.show(show)
    return this
  }

  public override fun hide(): `ActivityLogFragment$MetaInfoModel_` {
    super.hide()
    return this
  }

  /**
   * A new, empty holder is made for each view, and parent is not used.
   */
  protected override fun createNewHolder(parent: ViewParent): ActivityLogFragment.MetaInfoModel.Holder = ActivityLogFragment.MetaInfoModel.Holder()

  /**
   * Every listener and the nullable user are cleared before super.reset(); userInfo, dateTime and
   * onFirstBind cannot be null and are kept.
   */
  public override fun reset(): `ActivityLogFragment$MetaInfoModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.user = null
    super.reset()
    return this
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only this exact class can be equal, so a plain MetaInfoModel never equals one of these even
    // with the same data.
    if (other == null || other !is `ActivityLogFragment$MetaInfoModel_`) return false
    if (!super.equals(other)) return false

    // Listeners are compared only by whether they are set. For example, two models that each hold
    // a different lambda are equal, but one with a listener and one without are not, so changing a
    // lambda instance alone does not make Epoxy rebind.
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
    // Data fields use value equality with a null-safe branch: when both are null they match, and
    // when only one is null they differ.
    if (if (userInfo != null) !userInfo!!.equals(other.userInfo) else other.userInfo != null) {
      return false
    }
    if (if (dateTime != null) !dateTime!!.equals(other.dateTime) else other.dateTime != null) {
      return false
    }
    // onFirstBind is compared only by presence, the same way as the listeners.
    if ((onFirstBind == null) != (other.onFirstBind == null)) {
      return false
    }
    if (if (user != null) !user!!.equals(other.user) else other.user != null) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode()
    // Each callback adds 1 if set and 0 if not, which matches equals. For example, with a super
    // hash of h and only a bound listener set, this step gives 31*h+1.
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result +
        (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result +
        (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    // Data fields add their own hash codes, so models that are equal under equals always hash the
    // same.
    result = 31 * result + (if (userInfo != null) userInfo.hashCode() else 0)
    result = 31 * result + (if (dateTime != null) dateTime.hashCode() else 0)
    // onFirstBind contributes only 1 or 0, matching its presence-only comparison in equals.
    result = 31 * result + (if (onFirstBind != null) 1 else 0)
    result = 31 * result + (if (user != null) user.hashCode() else 0)
    return result
  }

  public override fun toString(): String {
    // Only the three data fields are printed, not listeners or onFirstBind, followed by the
    // parent's own description.
    return "ActivityLogFragment\$MetaInfoModel_{userInfo=$userInfo, dateTime=$dateTime, user=$user}" +
        super.toString()
  }
}
