/*
 * Gives the header model's title the same chained setters as the button model: each calls
 * onMutation() before writing, and the model also carries four optional lifecycle listeners and
 * bind-time checks against the state recorded when it was added. equals and hashCode cover the
 * parent's fields, whether each listener is set, and the title's text. The bind checks rely on
 * them, so a field left out of both would go unnoticed if it changed after adding. reset clears
 * the listeners and the title before it calls the parent reset.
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

/**
 * Chainable model for a filter section header. The constructor's title goes to the parent, and
 * title() can replace it later.
 */
public open class `BaseFiltersFragment$HeaderModel_`(title: String) :
    BaseFiltersFragment.HeaderModel(title), GeneratedModel<BaseFiltersFragment.HeaderModel.Holder>,
    BaseFiltersFragment_HeaderModelBuilder {
  /**
   * Set only through onBind and cleared in reset; its presence, not its value, counts in equals
   * and hashCode.
   */
  private var onModelBoundListener_epoxyGeneratedModel:
      OnModelBoundListener<`BaseFiltersFragment$HeaderModel_`, BaseFiltersFragment.HeaderModel.Holder>?
      = null

  private var onModelUnboundListener_epoxyGeneratedModel:
      OnModelUnboundListener<`BaseFiltersFragment$HeaderModel_`, BaseFiltersFragment.HeaderModel.Holder>?
      = null

  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
      OnModelVisibilityStateChangedListener<`BaseFiltersFragment$HeaderModel_`,
      BaseFiltersFragment.HeaderModel.Holder>? = null

  private var onModelVisibilityChangedListener_epoxyGeneratedModel:
      OnModelVisibilityChangedListener<`BaseFiltersFragment$HeaderModel_`,
      BaseFiltersFragment.HeaderModel.Holder>? = null

  /**
   * The debug record is taken only after the parent has added the model, from the state the model
   * has at that moment.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  public override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: BaseFiltersFragment.HeaderModel.Holder,
    position: Int
  ) {
    // Throws with this message when the state recorded at addTo no longer matches, for example
    // when the title changed in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  public override fun handlePostBind(`object`: BaseFiltersFragment.HeaderModel.Holder,
      position: Int) {
    // Running the listener before the check means a title change made inside it is reported as a
    // change during the bind call.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, `object`, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun onBind(listener:
      OnModelBoundListener<`BaseFiltersFragment$HeaderModel_`, BaseFiltersFragment.HeaderModel.Holder>?):
      `BaseFiltersFragment$HeaderModel_` {
    // Sets the listener, or clears it when given null, after onMutation(); returning this allows
    // further chaining.
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun unbind(`object`: BaseFiltersFragment.HeaderModel.Holder) {
    // The parent's unbind runs first, then the listener.
    super.unbind(`object`)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, `object`)
  }

  public override fun onUnbind(listener:
      OnModelUnboundListener<`BaseFiltersFragment$HeaderModel_`,
      BaseFiltersFragment.HeaderModel.Holder>?): `BaseFiltersFragment$HeaderModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityStateChanged(visibilityState: Int,
      `object`: BaseFiltersFragment.HeaderModel.Holder) {
    // The listener sees the state value before the parent does; the four-measurement variant below
    // uses the same order.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this,
        `object`, visibilityState)
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  public override fun onVisibilityStateChanged(listener:
      OnModelVisibilityStateChangedListener<`BaseFiltersFragment$HeaderModel_`,
      BaseFiltersFragment.HeaderModel.Holder>?): `BaseFiltersFragment$HeaderModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  public override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    `object`: BaseFiltersFragment.HeaderModel.Holder
  ) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, `object`, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, `object`)
  }

  public override fun onVisibilityChanged(listener:
      OnModelVisibilityChangedListener<`BaseFiltersFragment$HeaderModel_`,
      BaseFiltersFragment.HeaderModel.Holder>?): `BaseFiltersFragment$HeaderModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  /**
   * Writes the parent's title after onMutation(); title() with no argument reads the same field
   * back.
   */
  public override fun title(title: String): `BaseFiltersFragment$HeaderModel_` {
    onMutation()
    super.title = title
    return this
  }

  public open fun title(): String {
    return super.title
  }

  /**
   * Each id overload passes its keys through to the parent and returns this class, so the chain
   * keeps title() and the listener setters available.
   */
  public override fun id(id: Long): `BaseFiltersFragment$HeaderModel_` {
    super.id(id)
    return this
  }

  public override fun id(vararg ids: Number?): `BaseFiltersFragment$HeaderModel_` {
    super.id(*ids)
    return this
  }

  public override fun id(key1: Long, key2: Long): `BaseFiltersFragment$HeaderModel_` {
    super.id(key1, key2)
    return this
  }

  public override fun id(key: CharSequence): `BaseFiltersFragment$HeaderModel_` {
    super.id(key)
    return this
  }

  public override fun id(key: CharSequence, vararg otherKeys: CharSequence?):
      `BaseFiltersFragment$HeaderModel_` {
    super.id(key, *otherKeys)
    return this
  }

  public override fun id(key: CharSequence, id: Long): `BaseFiltersFragment$HeaderModel_` {
    super.id(key, id)
    return this
  }

  public override fun layout(layoutRes: Int): `BaseFiltersFragment$HeaderModel_` {
    super.layout(layoutRes)
    return this
  }

  public override
      fun spanSizeOverride(spanSizeOverrideCallback: EpoxyModel.SpanSizeOverrideCallback?):
      `BaseFiltersFragment$HeaderModel_` {
    super.spanSizeOverride(spanSizeOverrideCallback)
    return this
  }

  public override fun show(): `BaseFiltersFragment$HeaderModel_` {
    super.show()
    return this
  }

  public override fun show(show: Boolean): `BaseFiltersFragment$HeaderModel_` {
    super.show(show)
    return this
  }

  public override fun hide(): `BaseFiltersFragment$HeaderModel_` {
    super.hide()
    return this
  }

  /**
   * Returns a fresh Holder on every call and ignores the parent view.
   */
  protected override fun createNewHolder(parent: ViewParent): BaseFiltersFragment.HeaderModel.Holder
      = Holder()

  public override fun reset(): `BaseFiltersFragment$HeaderModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    // The title goes back to an empty string, and the parent reset runs only after all fields here
    // are cleared.
    super.title = ""
    super.reset()
    return this
  }

  /**
   * Same check order as the button model, but title, compared by string value, is this model's
   * only own field.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is `BaseFiltersFragment$HeaderModel_`) return false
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
    if (title != other.title) {
      return false
    }
    return true
  }

  /**
   * Folds the parent hash and each compared field in with 31 as the multiplier. The
   * visibility-changed step tests for null the other way round but still adds 1 when a listener is
   * set.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
    result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1
        else 0)
    result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel == null) 0
        else 1)
    // Changing only the title changes just this last term, so the two hashes differ by exactly the
    // difference of the two titles' hash codes.
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints only the title and appends the parent's string after the closing brace.
   */
  public override fun toString(): String {
    return "BaseFiltersFragment\$HeaderModel_{" +
        "title=" + title +
        "}" +
        super.toString()
  }
}
