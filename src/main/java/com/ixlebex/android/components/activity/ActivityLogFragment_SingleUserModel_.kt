/*
 * Wraps the SingleUserModel Epoxy model of ActivityLogFragment with a chainable builder, listener
 * hooks and mutation checks. Each data setter calls onMutation before it writes the superclass
 * field and then returns this, so calls can be chained while the model is being built. addTo
 * records the model's state through addWithDebugValidation. handlePreBind and handlePostBind later
 * compare against that record through validateStateHasNotChangedSinceAdded, which relies on
 * hashCode, so equals and hashCode cover every field and count the four listeners only by whether
 * they are set. The bind, unbind and visibility callbacks forward to the matching stored listener,
 * if there is one.
 */
package com.ixlebex.android.components.activity

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

public open class `ActivityLogFragment$SingleUserModel_`(
  newUserInfo: ActivityLogAttribute.User.UserInfo,
  newUserRemoved: Boolean
) : ActivityLogFragment.SingleUserModel(
    newUserInfo,
    newUserRemoved
),
    GeneratedModel<ActivityLogFragment.SingleUserModel.Holder>,
    ActivityLogFragment_SingleUserModelBuilder {
  /**
   * Set through onBind and called in handlePostBind after the view is bound. Only whether it is
   * null takes part in equals and hashCode, so replacing one listener with another does not change
   * model equality.
   */
  private var onModelBoundListener_epoxyGeneratedModel:
      OnModelBoundListener<`ActivityLogFragment$SingleUserModel_`, ActivityLogFragment.SingleUserModel.Holder>?
      =
      null
  /**
   * Set through onUnbind and called in unbind after the superclass unbind has run.
   */
  private var onModelUnboundListener_epoxyGeneratedModel:
      OnModelUnboundListener<`ActivityLogFragment$SingleUserModel_`,
      ActivityLogFragment.SingleUserModel.Holder>?
      =
      null
  /**
   * Set through the one-argument onVisibilityStateChanged. It receives the visibility state Int
   * before the superclass handler does.
   */
  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$SingleUserModel_`,
      ActivityLogFragment.SingleUserModel.Holder>?
      =
      null
  /**
   * Set through the one-argument onVisibilityChanged. It receives the visible percentages and
   * pixel sizes before the superclass handler does.
   */
  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`ActivityLogFragment$SingleUserModel_`,
      ActivityLogFragment.SingleUserModel.Holder>?
      =
      null

  /**
   * The superclass add runs first. addWithDebugValidation then takes the state record that later
   * validateStateHasNotChangedSinceAdded calls compare against, so a setter called after this
   * point is caught at bind time.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: ActivityLogFragment.SingleUserModel.Holder,
    position: Int
  ) {
    // Checks against the record from addTo before the view is bound. The message and position
    // identify the model that changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position)
    // Don't call through to super
  }

  override fun handlePostBind(`object`: ActivityLogFragment.SingleUserModel.Holder, position: Int) {
    // The bound listener runs before the check, so a field it changes on this model is also caught
    // by the validation below.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, `object`, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun onBind(nullableoOnModelBoundListener:
      OnModelBoundListener<`ActivityLogFragment$SingleUserModel_`, ActivityLogFragment.SingleUserModel.Holder>?):
      `ActivityLogFragment$SingleUserModel_` {
    // onMutation runs before the new value is stored, so a model that has already been added is
    // checked before it changes. Every setter below keeps this same order.
    onMutation()
    onModelBoundListener_epoxyGeneratedModel = nullableoOnModelBoundListener
    return this
  }

  override fun unbind(`object`: ActivityLogFragment.SingleUserModel.Holder) {
    // The superclass unbind runs before the listener is told, so the listener sees the holder only
    // after the superclass has finished with it.
    super.unbind(`object`)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, `object`)
  }

  public override
      fun onUnbind(nullableoOnModelUnboundListener:
      OnModelUnboundListener<`ActivityLogFragment$SingleUserModel_`,
      ActivityLogFragment.SingleUserModel.Holder>?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    onModelUnboundListener_epoxyGeneratedModel = nullableoOnModelUnboundListener
    return this
  }

  override
      fun onVisibilityStateChanged(
    visibilityState: Int,
    `object`: ActivityLogFragment.SingleUserModel.Holder
  ) {
    // The order here is the reverse of unbind: the listener is told first and the superclass
    // handler runs second. onVisibilityChanged below follows the same order.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
        `object`, visibilityState)
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  public override fun
      onVisibilityStateChanged(nullableoOnModelVisibilityStateChangedListener:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$SingleUserModel_`,
      ActivityLogFragment.SingleUserModel.Holder>?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = nullableoOnModelVisibilityStateChangedListener
    return this
  }

  override
      fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeightPx: Int,
    visibleWidthPx: Int,
    `object`: ActivityLogFragment.SingleUserModel.Holder
  ) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, `object`,
        percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx,
        visibleWidthPx, `object`)
  }

  public override
      fun onVisibilityChanged(nullableoOnModelVisibilityChangedListener:
      OnModelVisibilityChangedListener<`ActivityLogFragment$SingleUserModel_`,
      ActivityLogFragment.SingleUserModel.Holder>?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    onModelVisibilityChangedListener_epoxyGeneratedModel = nullableoOnModelVisibilityChangedListener
    return this
  }

  /**
   * Replaces the user info that the constructor received. The parameter type does not allow null.
   */
  public override fun newUserInfo(newUserInfo: ActivityLogAttribute.User.UserInfo): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    super.newUserInfo = newUserInfo
    return this
  }

  /**
   * Returns the superclass field. Its declared type is nullable even though both the constructor
   * and the setter take a non-null value.
   */
  public fun newUserInfo(): ActivityLogAttribute.User.UserInfo? = super.newUserInfo

  public override fun newUserRemoved(newUserRemoved: Boolean):
      `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    super.newUserRemoved = newUserRemoved
    return this
  }

  public fun newUserRemoved(): Boolean = super.newUserRemoved

  /**
   * Like the other nullable fields, title may be set to null. It takes part in equals, hashCode
   * and toString.
   */
  public override fun title(title: String?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    super.title = title
    return this
  }

  public fun title(): String? = super.title

  public override fun oldUserInfo(oldUserInfo: ActivityLogAttribute.User.UserInfo?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    super.oldUserInfo = oldUserInfo
    return this
  }

  public fun oldUserInfo(): ActivityLogAttribute.User.UserInfo? = super.oldUserInfo

  public override fun oldUser(oldUser: UserModel.Build?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    super.oldUser = oldUser
    return this
  }

  public fun oldUser(): UserModel.Build? = super.oldUser

  public override fun newUser(newUser: UserModel.Build?): `ActivityLogFragment$SingleUserModel_` {
    onMutation()
    super.newUser = newUser
    return this
  }

  public fun newUser(): UserModel.Build? = super.newUser

  /**
   * The id overloads do not call onMutation here. They pass straight to the superclass and only
   * narrow the return type, so a chain keeps this class.
   */
  public override fun id(id: Long): `ActivityLogFragment$SingleUserModel_` {
    super.id(id)
    return this
  }

  public override fun id(vararg ids: Number?): `ActivityLogFragment$SingleUserModel_` {
    super.id(*ids)
    return this
  }

  public override fun id(
    key1: Long,
    key2: Long
  ): `ActivityLogFragment$SingleUserModel_` {
    super.id(key1, key2)
    return this
  }

  public override fun id(key: CharSequence): `ActivityLogFragment$SingleUserModel_` {
    super.id(key)
    return this
  }

  public override fun id(key: CharSequence, vararg otherKeys: CharSequence?):
      `ActivityLogFragment$SingleUserModel_` {
    super.id(key, *otherKeys)
    return this
  }

  public override fun id(key: CharSequence, id: Long): `ActivityLogFragment$SingleUserModel_` {
    super.id(key, id)
    return this
  }

  /**
   * layout, spanSizeOverride, show and hide follow the same pattern as id: the superclass call
   * runs, then this is returned as this class.
   */
  public override fun layout(layoutRes: Int): `ActivityLogFragment$SingleUserModel_` {
    super.layout(layoutRes)
    return this
  }

  public override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$SingleUserModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  public override fun show(): `ActivityLogFragment$SingleUserModel_` {
    super.show()
    return this
  }

  public override fun show(show: Boolean): `ActivityLogFragment$SingleUserModel_` {
    super.show(show)
    return this
  }

  public override fun hide(): `ActivityLogFragment$SingleUserModel_` {
    super.hide()
    return this
  }

  /**
   * Each call returns a new Holder, and the parent is not used.
   */
  override fun createNewHolder(parent: ViewParent): ActivityLogFragment.SingleUserModel.Holder =
      ActivityLogFragment.SingleUserModel.Holder()

  /**
   * This restores the fields it can: listeners and the nullable user fields to null, and
   * newUserRemoved to false; newUserInfo cannot be null and is kept. The superclass reset runs last, after these fields are cleared.
   */
  override fun reset(): `ActivityLogFragment$SingleUserModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.newUserRemoved = false
    super.title = null
    super.oldUserInfo = null
    super.oldUser = null
    super.newUser = null
    super.reset()
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is `ActivityLogFragment$SingleUserModel_`) return false
    // The superclass comparison runs first, so a difference in its fields ends the check before
    // the fields of this class are compared.
    if (!super.equals(other)) return false
    // Listeners are compared only by presence, so two models with different non-null bound
    // listeners still count as equal here.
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
    // The six data fields are compared with ==, which uses each type's equals. Two null values
    // count as equal.
    if (this.newUserInfo != other.newUserInfo) {
      return false
    }
    if (this.newUserRemoved != other.newUserRemoved) {
      return false
    }
    if (this.title != other.title) {
      return false
    }
    if (this.oldUserInfo != other.oldUserInfo) {
      return false
    }
    if (this.oldUser != other.oldUser) {
      return false
    }
    if (this.newUser != other.newUser) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Starts from the superclass hash and folds in each field with the factor 31, in the same
    // order as equals, so equal models give equal hashes. For example, with a superclass hash of 0
    // and only the bound listener set, the first step gives 31*0+1 = 1 and the next gives 31*1+0 =
    // 31.
    var result = super.hashCode()
    // validateStateHasNotChangedSinceAdded compares hashes, so adding or removing a listener after
    // addTo is detected, but swapping one non-null listener for another is not.
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1
        else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else
        0)
    result = 31 * result + (newUserInfo?.hashCode() ?: 0)
    result = 31 * result + (if (newUserRemoved) 1 else 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (oldUserInfo?.hashCode() ?: 0)
    result = 31 * result + (oldUser?.hashCode() ?: 0)
    result = 31 * result + (newUser?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists the fields of this class first and appends the superclass string. The escaped dollar
   * sign keeps the class name literal instead of starting a string template.
   */
  override fun toString(): String =
      "ActivityLogFragment\$SingleUserModel_{newUserInfo=${newUserInfo}, newUserRemoved=${newUserRemoved}, title=${title}, oldUserInfo=${oldUserInfo}, oldUser=${oldUser}, newUser=${newUser}}" +
      super.toString()
}
