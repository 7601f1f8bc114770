/*
 * An Epoxy model for an expandable activity-log entry that extends TextExpandableModel with
 * chainable setters, optional bound, unbound and visibility listeners, and value-style equality
 * used for list diffing. Each setter calls onMutation() before writing a field of the base model,
 * so changes are checked against Epoxy's rule that a model stays unchanged once added to a
 * controller. addTo registers the model, then handlePreBind and handlePostBind check that its
 * state has not changed since then. equals and hashCode compare the plain fields by value but
 * lambdas and listeners only by whether they are set, so this comparison decides when the list
 * rebinds a row.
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
import com.ixlebex.android.components.activity.ActivityLogFragment.TextExpandableModel
import com.ixlebex.android.components.activity.ActivityLogFragment.TextExpandableModel.Holder
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

/**
 * The constructor arguments pass straight to TextExpandableModel, so a new instance starts with
 * the caller's expanded state and click handler.
 */
class `ActivityLogFragment$TextExpandableModel_`(
  expanded: Boolean,
  expandButtonClick: (Boolean) -> Unit
) : TextExpandableModel(expanded, expandButtonClick), GeneratedModel<Holder>, ActivityLogFragment_TextExpandableModelBuilder {

  /**
   * Each listener field stays null until its setter runs; reset() clears it again, and equals
   * counts only whether it is null.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$TextExpandableModel_`, Holder>? = null

  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$TextExpandableModel_`, Holder>? = null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$TextExpandableModel_`, Holder>? =
      null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$TextExpandableModel_`, Holder>? =
      null

  override fun addTo(controller: EpoxyController) {
    // The base registration runs first, then the debug path, which remembers the model's state so
    // that later bind checks can compare against it.
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    holder1: Holder,
    i: Int
  ) {
    // A change made between addTo and binding fails here, before the holder is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        i)
  }

  override fun handlePostBind(`object`: Holder, i: Int) {
    // The bound listener runs before the check, so a listener that changes the model also trips
    // the "during the bind call" validation.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, `object`, i)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
  }

  override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$TextExpandableModel_`,
      Holder>?): `ActivityLogFragment$TextExpandableModel_` {
    // Setting a listener counts as a mutation, because it changes equals and hashCode through its
    // null-ness.
    onMutation()
    onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  override fun unbind(holder: Holder) {
    // The base unbind runs before the listener, so the listener sees the holder after the base
    // class has handled it.
    super.unbind(holder)
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }
  }

  override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$TextExpandableModel_`,
      Holder>?): `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
    // The order is the reverse of unbind: the listener hears of the new state before the base
    // class reacts.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
          holder,
          visibilityState)
    }
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$TextExpandableModel_`,
      Holder>?): `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: Holder
  ) {
    // The raw measurements pass through unchanged; for example, half of the height shown arrives
    // as percentVisibleHeight 50.0 along with the pixel sizes.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this,
          holder,
          percentVisibleHeight,
          percentVisibleWidth,
          visibleHeight,
          visibleWidth)
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        holder)
  }

  override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$TextExpandableModel_`,
      Holder>?): `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * Each field setter follows one pattern: record the mutation, write the base field, and return
   * this so calls can be chained.
   */
  override fun expanded(expanded: Boolean): `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    super.expanded = expanded
    return this
  }

  fun expanded(): Boolean {
    return super.expanded
  }

  override fun expandButtonClick(expandButtonClick: Function1<*, *>):
      `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    // The setter takes an untyped Function1 and casts it to the (Boolean) -> Unit that the base
    // field holds.
    super.expandButtonClick = expandButtonClick as (Boolean) -> Unit
    return this
  }

  fun expandButtonClick(): Function1<*, *>? {
    return super.expandButtonClick
  }

  override fun title(title: String?): `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    super.title = title
    return this
  }

  fun title(): String? {
    return super.title
  }

  override fun description(description: ActivityLogAttribute.StyledString?):
      `ActivityLogFragment$TextExpandableModel_` {
    onMutation()
    super.description = description
    return this
  }

  fun description(): ActivityLogAttribute.StyledString? {
    return super.description
  }

  /**
   * The id, layout, span and visibility overrides only call super and return this typed as this
   * class, so a chain such as id(...).title(...) keeps access to this model's setters.
   */
  override fun id(itemId: Long): `ActivityLogFragment$TextExpandableModel_` {
    super.id(itemId)
    return this
  }

  override fun id(vararg idHash: Number): `ActivityLogFragment$TextExpandableModel_` {
    super.id(*idHash)
    return this
  }

  override fun id(groupingId: Long, key: Long):
      `ActivityLogFragment$TextExpandableModel_` {
    super.id(groupingId, key)
    return this
  }

  override fun id(key: CharSequence): `ActivityLogFragment$TextExpandableModel_` {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence, vararg otherKeys: CharSequence):
      `ActivityLogFragment$TextExpandableModel_` {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(
    key: CharSequence,
    id: Long
  ): `ActivityLogFragment$TextExpandableModel_` {
    super.id(key, id)
    return this
  }

  override fun layout(layoutRes: Int): `ActivityLogFragment$TextExpandableModel_` {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?):
      `ActivityLogFragment$TextExpandableModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  override fun show(): `ActivityLogFragment$TextExpandableModel_` {
    super.show()
    return this
  }

  override fun show(shouldShow: Boolean): `ActivityLogFragment$TextExpandableModel_` {
    super.show(shouldShow)
    return this
  }

  override fun hide(): `ActivityLogFragment$TextExpandableModel_` {
    super.hide()
    return this
  }

  /**
   * The parent is not used; each holder starts empty and is filled when the model binds it.
   */
  override fun createNewHolder(parent: ViewParent) = Holder()

  /**
   * Returns the fields it can to their default: no listeners, collapsed, no title or
   * description; the click handler cannot be null and is kept. The base reset runs last.
   */
  override fun reset(): `ActivityLogFragment$TextExpandableModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.expanded = false
    super.title = null
    super.description = null
    super.reset()
    return this
  }

  override fun equals(other: Any?): Boolean {
    // Checks run from cheap to costly: identity, type, base-model fields, then this class's
    // fields.
    if (other === this) return true
    if (other !is `ActivityLogFragment$TextExpandableModel_`) return false
    if (!super.equals(other)) return false
    other as `ActivityLogFragment$TextExpandableModel_`
    // Listeners are compared only by whether they are set, because lambdas have no useful
    // equality; two models whose listeners are both non-null match even if the code in them
    // differs.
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
    if (expanded != other.expanded) return false
    // A new click lambda alone therefore does not make two models unequal, so a diff will not
    // rebind the row just for that.
    if ((expandButtonClick == null) != (other.expandButtonClick == null)) {
      return false
    }
    // Title and description are compared by value and with null handled, so two null titles count
    // as equal.
    if (title != null) {
      if (title != other.title) return false
    } else if (other.title != null) return false
    if (description != null) {
      if (description != other.description) return false
    } else if (other.description != null) return false
    return true
  }

  override fun hashCode(): Int {
    // Each field is folded in as 31 * result + part, using the same null-ness rules as equals so
    // that equal models hash alike; for example, an expanded model with no listeners adds 1 at the
    // expanded step and 0 at each listener step.
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null)
      1
    else
      0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (expanded) 1 else 0)
    result = 31 * result + (if (expandButtonClick != null) 1 else 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Only the data fields are printed, followed by the base model's own text; listeners and the
    // click handler are left out.
    return "ActivityLogFragment\$TextExpandableModel_{" +
        "expanded=" + expanded +
        ", title=" + title +
        ", description=" + description +
        "}" + super.toString()
  }
}
