/*
 * Extends the activity log's TitleModel, which takes its title in the constructor, with chainable
 * setters for the title and an optional badge, and with optional bound, unbound and visibility
 * listeners. Setters run onMutation before writing. addTo turns on the hash-code check, and the
 * bind hooks repeat that check before and after binding. Callbacks from the base class reach
 * whichever listeners are set, and equals and hashCode use the title, the badge and only the
 * presence of each listener.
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

/**
 * The title is required at construction and passed straight to TitleModel; the title setter also
 * takes a non-null String, while badge may be null.
 */
class `ActivityLogFragment$TitleModel_`(title: String) : ActivityLogFragment.TitleModel(title),
    GeneratedModel<ActivityLogFragment.TitleModel.Holder>, ActivityLogFragment_TitleModelBuilder {
  /**
   * Holds the callback for handlePostBind; only whether it is null enters equals and hashCode.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$TitleModel_`, ActivityLogFragment.TitleModel.Holder>?
      = null

  private var onModelUnboundListener_epoxyGeneratedModel:
      OnModelUnboundListener<`ActivityLogFragment$TitleModel_`, ActivityLogFragment.TitleModel.Holder>?
      = null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`ActivityLogFragment$TitleModel_`, ActivityLogFragment.TitleModel.Holder>?
      = null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`ActivityLogFragment$TitleModel_`, ActivityLogFragment.TitleModel.Holder>?
      = null

  /**
   * After super.addTo, addWithDebugValidation records the state that handlePreBind and
   * handlePostBind later compare against.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  public override fun handlePreBind(holder: EpoxyViewHolder,
      boundHolder: ActivityLogFragment.TitleModel.Holder, position: Int) {
    // Fails if a setter ran between addTo and this bind; position goes only into the check's
    // report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position)
  }

  public override fun handlePostBind(holder: ActivityLogFragment.TitleModel.Holder,
      position: Int) {
    // Called before the second check, so a listener that changes this model causes a "during the
    // bind call" failure.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel!!.onModelBound(this, holder, position)
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * Passing null removes the listener; calling onMutation first lets debug validation refuse the
   * change once the model has been added.
   */
  override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$TitleModel_`,
      ActivityLogFragment.TitleModel.Holder>?): `ActivityLogFragment$TitleModel_` {
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun unbind(holder: ActivityLogFragment.TitleModel.Holder) {
    // The base unbind runs before the listener, the opposite order to the two visibility hooks
    // below, where the listener is called first.
    super.unbind(holder)
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel!!.onModelUnbound(this, holder)
    }
  }

  override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$TitleModel_`,
      ActivityLogFragment.TitleModel.Holder>?): `ActivityLogFragment$TitleModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityStateChanged(visibilityState: Int,
      holder: ActivityLogFragment.TitleModel.Holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(this, holder, visibilityState)
    }

    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override
      fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$TitleModel_`, ActivityLogFragment.TitleModel.Holder>?):
      `ActivityLogFragment$TitleModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, holder: ActivityLogFragment.TitleModel.Holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel!!.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    }

    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder)
  }

  override
      fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$TitleModel_`, ActivityLogFragment.TitleModel.Holder>?):
      `ActivityLogFragment$TitleModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * Replaces the title given to the constructor, and the new value is what equals, hashCode and
   * toString use from then on.
   */
  public override fun title(title: String): `ActivityLogFragment$TitleModel_` {
    onMutation()
    super.title = title
    return this
  }

  public fun title(): String? {
    return super.title
  }

  /**
   * null clears the badge and adds 0 to hashCode.
   */
  public override fun badge(badge: String?): `ActivityLogFragment$TitleModel_` {
    onMutation()
    super.badge = badge
    return this
  }

  /**
   * Getters skip onMutation, so reading never trips the debug check.
   */
  public fun badge(): String? {
    return super.badge
  }

  /**
   * The id overloads only forward to EpoxyModel and return this typed as the concrete model, so a
   * chain can go on to title or badge.
   */
  public override fun id(id: Long): `ActivityLogFragment$TitleModel_` {
    super.id(id)
    return this
  }

  public override fun id(vararg ids: Number): `ActivityLogFragment$TitleModel_` {
    super.id(*ids)
    return this
  }

  public override fun id(id1: Long, id2: Long): `ActivityLogFragment$TitleModel_` {
    super.id(id1, id2)
    return this
  }

  public override fun id(key: CharSequence): `ActivityLogFragment$TitleModel_` {
    super.id(key)
    return this
  }

  public override fun id(key: CharSequence, vararg otherKeys: CharSequence):
      `ActivityLogFragment$TitleModel_` {
    super.id(key, *otherKeys)
    return this
  }

  public override fun id(key: CharSequence, value: Long): `ActivityLogFragment$TitleModel_` {
    super.id(key, value)
    return this
  }

  /**
   * layout, spanSizeOverride, show and hide likewise delegate and return this.
   */
  public override fun layout(layoutRes: Int): `ActivityLogFragment$TitleModel_` {
    super.layout(layoutRes)
    return this
  }

  public override
      fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$TitleModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  public override fun show(): `ActivityLogFragment$TitleModel_` {
    super.show()
    return this
  }

  public override fun show(show: Boolean): `ActivityLogFragment$TitleModel_` {
    super.show(show)
    return this
  }

  public override fun hide(): `ActivityLogFragment$TitleModel_` {
    super.hide()
    return this
  }

  /**
   * parent is ignored and a new Holder is built with no arguments on every call.
   */
  protected override fun createNewHolder(parent: ViewParent): ActivityLogFragment.TitleModel.Holder {
    return ActivityLogFragment.TitleModel.Holder()
  }

  /**
   * Listeners and badge are cleared before super.reset. title cannot be null and is kept.
   */
  public override fun reset(): `ActivityLogFragment$TitleModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.badge = null
    // Because the title survives, a reset model still compares and hashes by its last title.
    super.reset()
    return this
  }

  /**
   * Checks in order: same instance, same class, base comparison, listener slots filled alike, then
   * title and badge by ==; swapping one set listener for another keeps the models equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is `ActivityLogFragment$TitleModel_`) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    val that = other as `ActivityLogFragment$TitleModel_`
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
    if (title != that.title) {
      return false
    }
    if (badge != that.badge) {
      return false
    }
    return true
  }

  /**
   * Folds the parts in the same order as equals, multiplying by 31 each step. Example: with
   * super.hashCode() 0, only the unbound listener set, title hash t and badge null, the steps give
   * 0, 1, 31, 961, 29791 + t and finally 923521 + 31·t.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (title != null) title.hashCode() else 0)
    result = 31 * result + (if (badge != null) badge.hashCode() else 0)
    return result
  }

  /**
   * Listeners are left out; the title and badge come first, then the base model's string.
   */
  public override fun toString(): String {
    return "ActivityLogFragment\$TitleModel_{" +
        "title=" + title +
        ", badge=" + badge +
        "}" +
        super.toString()
  }
}
