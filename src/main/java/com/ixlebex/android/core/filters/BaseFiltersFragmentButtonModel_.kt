/*
 * Wraps the parent button model's text, separator flag and click listener in an Epoxy model that
 * is configured by chained calls and reports lifecycle events to up to four optional listeners.
 * Every setter and listener setter calls onMutation() before writing and returns this. addTo
 * records the model through addWithDebugValidation, and the pre- and post-bind hooks then compare
 * the model against that record, so the checks depend on equals and hashCode. Those two methods
 * compare text and showSeparator by value, but the listeners only by whether each is set.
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

public open class `BaseFiltersFragment$ButtonModel_`(
  text: String,
  showSeparator: Boolean,
  onClickListener: () -> Unit
) : BaseFiltersFragment.ButtonModel(text, showSeparator, onClickListener), 
    GeneratedModel<BaseFiltersFragment.ButtonModel.Holder>,
    BaseFiltersFragment_ButtonModelBuilder {
  /**
   * Optional bound callback, set through onBind and cleared by reset; equals and hashCode look
   * only at whether it is null, as with the three fields below.
   */
  private var onModelBoundListener_epoxyGeneratedModel:
      OnModelBoundListener<`BaseFiltersFragment$ButtonModel_`,
      BaseFiltersFragment.ButtonModel.Holder>? = null

  /**
   * Called from unbind after the parent's unbind has run.
   */
  private var onModelUnboundListener_epoxyGeneratedModel:
      OnModelUnboundListener<`BaseFiltersFragment$ButtonModel_`,
      BaseFiltersFragment.ButtonModel.Holder>? = null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`BaseFiltersFragment$ButtonModel_`,
      BaseFiltersFragment.ButtonModel.Holder>? = null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`BaseFiltersFragment$ButtonModel_`,
      BaseFiltersFragment.ButtonModel.Holder>? = null

  /**
   * The parent adds the model first; addWithDebugValidation then records its state, which
   * handlePreBind and handlePostBind compare against.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  public override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: BaseFiltersFragment.ButtonModel.Holder,
    position: Int
  ) {
    // Fails with this message if the model changed after addTo recorded it; the comparison rests
    // on hashCode, so only fields that hashCode reads can trip it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  public override fun handlePostBind(`object`: BaseFiltersFragment.ButtonModel.Holder,
      position: Int) {
    // The bound listener runs before the check below, so a listener that changes a hashed field
    // such as text makes that check fail.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, `object`, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun onBind(listener:
      OnModelBoundListener<`BaseFiltersFragment$ButtonModel_`, BaseFiltersFragment.ButtonModel.Holder>?):
      `BaseFiltersFragment$ButtonModel_` {
    // Passing null removes the listener; if one was set before, equals and hashCode change as a
    // result.
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun unbind(`object`: BaseFiltersFragment.ButtonModel.Holder) {
    // The parent unbinds the holder first, and only then is the unbound listener told.
    super.unbind(`object`)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, `object`)
  }

  public override fun onUnbind(listener:
      OnModelUnboundListener<`BaseFiltersFragment$ButtonModel_`, BaseFiltersFragment.ButtonModel.Holder>?):
      `BaseFiltersFragment$ButtonModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityStateChanged(visibilityState: Int,
      `object`: BaseFiltersFragment.ButtonModel.Holder) {
    // The listener hears the new state before the parent's own handling of it runs;
    // onVisibilityChanged below keeps the same order.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
        `object`, visibilityState)
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  public override fun onVisibilityStateChanged(listener:
      OnModelVisibilityStateChangedListener<`BaseFiltersFragment$ButtonModel_`,
      BaseFiltersFragment.ButtonModel.Holder>?): `BaseFiltersFragment$ButtonModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    `object`: BaseFiltersFragment.ButtonModel.Holder
  ) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, `object`, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, `object`)
  }

  public override fun onVisibilityChanged(listener:
      OnModelVisibilityChangedListener<`BaseFiltersFragment$ButtonModel_`,
      BaseFiltersFragment.ButtonModel.Holder>?): `BaseFiltersFragment$ButtonModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * Like every setter here, calls onMutation() before writing the parent field and returns this so
   * calls chain, for example text("Add").showSeparator(true).
   */
  public override fun text(text: String): `BaseFiltersFragment$ButtonModel_` {
    onMutation()
    super.text = text
    return this
  }

  /**
   * Getters read straight from the parent's fields; this class keeps no copy of its own.
   */
  public open fun text(): String {
    return super.text
  }

  public override fun showSeparator(showSeparator: Boolean): `BaseFiltersFragment$ButtonModel_` {
    onMutation()
    super.showSeparator = showSeparator
    return this
  }

  public open fun showSeparator(): Boolean {
    return super.showSeparator
  }

  public override fun onClickListener(onClickListener: () -> Unit):
      `BaseFiltersFragment$ButtonModel_` {
    onMutation()
    // Only the presence of this listener takes part in equals and hashCode, so swapping one lambda
    // for another is not seen as a change.
    super.onClickListener = onClickListener
    return this
  }

  public open fun onClickListener(): () -> Unit {
    return super.onClickListener
  }

  /**
   * The id overloads hand their keys to the parent unchanged and only narrow the return type, so a
   * chain keeps this class's setters in reach.
   */
  public override fun id(id: Long): `BaseFiltersFragment$ButtonModel_` {
    super.id(id)
    return this
  }

  public override fun id(vararg ids: Number?): `BaseFiltersFragment$ButtonModel_` {
    super.id(*ids)
    return this
  }

  public override fun id(key1: Long, key2: Long): `BaseFiltersFragment$ButtonModel_` {
    super.id(key1, key2)
    return this
  }

  public override fun id(key: CharSequence): `BaseFiltersFragment$ButtonModel_` {
    super.id(key)
    return this
  }

  public override fun id(key: CharSequence, vararg otherKeys: CharSequence?):
      `BaseFiltersFragment$ButtonModel_` {
    super.id(key, *otherKeys)
    return this
  }

  public override fun id(key: CharSequence, id: Long): `BaseFiltersFragment$ButtonModel_` {
    super.id(key, id)
    return this
  }

  public override fun layout(layoutRes: Int): `BaseFiltersFragment$ButtonModel_` {
    super.layout(layoutRes)
    return this
  }

  public override
      fun spanSizeOverride(spanSizeOverrideCallback: EpoxyModel.SpanSizeOverrideCallback?):
      `BaseFiltersFragment$ButtonModel_` {
    super.spanSizeOverride(spanSizeOverrideCallback)
    return this
  }

  public override fun show(): `BaseFiltersFragment$ButtonModel_` {
    super.show()
    return this
  }

  public override fun show(show: Boolean): `BaseFiltersFragment$ButtonModel_` {
    super.show(show)
    return this
  }

  public override fun hide(): `BaseFiltersFragment$ButtonModel_` {
    super.hide()
    return this
  }

  /**
   * Builds a new Holder on each call; the parent view is not used.
   */
  protected override fun createNewHolder(parent: ViewParent):
      BaseFiltersFragment.ButtonModel.Holder = Holder()

  /**
   * Returns the model to its defaults (no listeners, empty text and listener, no separator), then runs the
   * parent reset last.
   */
  public override fun reset(): `BaseFiltersFragment$ButtonModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.text = ""
    super.showSeparator = false
    super.onClickListener = {}
    super.reset()
    return this
  }

  public override fun equals(other: Any?): Boolean {
    // Checks run in this order: identity, type, the parent's fields, listener presence, then this
    // model's own fields.
    if (other === this) return true
    if (other !is `BaseFiltersFragment$ButtonModel_`) return false
    if (!super.equals(other)) return false
    // Two models whose bound listeners are different but both non-null still count as equal here.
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
    if (text != other.text) {
      return false
    }
    if (showSeparator != other.showSeparator) {
      return false
    }
    if ((onClickListener == null) != (other.onClickListener == null)) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // Starts from the parent hash and folds in, with 31 as the multiplier, the same fields that
    // equals compares, so equal models hash alike.
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1
        else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1
        else 0)
    result = 31 * result + (text?.hashCode() ?: 0)
    // Two models that differ only in showSeparator end up 31 apart, because this term is
    // multiplied by 31 once more in the next step, which adds the same amount to both.
    result = 31 * result + (if (showSeparator) 1 else 0)
    result = 31 * result + (if (onClickListener == null) 0 else 1)
    return result
  }

  public override fun toString(): String {
    // Lists text and showSeparator, leaves out the listeners, and appends the parent's string
    // after the closing brace.
    return "BaseFiltersFragment\$ButtonModel_{" +
        "text=" + text +
        ", showSeparator=" + showSeparator +
        "}" +
        super.toString()
  }
}
