/*
 * Wraps the header model of the assignable list with optional lifecycle and visibility listeners
 * and with debug checks that the model is not changed once handed to a controller. A controller
 * configures it through chained setters, then addTo attaches it and records its state. Before and
 * after each bind, Epoxy calls the pre- and post-bind hooks, which compare the current state with
 * that record. Each listener setter and displayType(...) calls onMutation first. equals and
 * hashCode cover the superclass state, the display type and which listeners are set, so Epoxy's
 * diffing and the checks both see that state.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

/**
 * Epoxy model for the header of the assignable list, adding listener support and
 * state validation on top of {@link FormAssignableHeaderModel}.
 */
public class FormAssignableHeaderModel_ extends FormAssignableHeaderModel implements GeneratedModel<FormAssignableHeaderModel.Holder>, FormAssignableHeaderModelBuilder {
  /**
   * Each listener is optional, and null means the matching callback does nothing beyond the
   * superclass behavior. Only whether a listener is set takes part in equals and hashCode, never
   * which instance it is.
   */
  private OnModelBoundListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The display type is required at construction. It can later be replaced through
   * displayType(...); reset() keeps it.
   */
  public FormAssignableHeaderModel_(DisplayNameModel.DisplayType displayType) {
    super(displayType);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the model is attached to the controller before debug validation
    // records its current state for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FormAssignableHeaderModel.Holder dataBindingHolder, final int position) {
    // Fails when the state covered by hashCode (superclass state, display type, which listeners
    // are set) differs from what was recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormAssignableHeaderModel.Holder object, final int position) {
    // The bound listener runs before the check, so a listener that changes the model during
    // binding is caught by the message below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FormAssignableHeaderModel_ onBind(
      OnModelBoundListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener) {
    // onMutation comes before the assignment so Epoxy can reject changing a model that is already
    // added to a controller; the other listener setters and displayType(...) follow the same
    // order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormAssignableHeaderModel.Holder dataBindingHolder) {
    // Superclass cleanup happens before the listener is told, whereas the two visibility callbacks
    // below notify the listener first and the superclass after.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public FormAssignableHeaderModel_ onUnbind(
      OnModelUnboundListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FormAssignableHeaderModel.Holder dataBindingHolder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public FormAssignableHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormAssignableHeaderModel.Holder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public FormAssignableHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ displayType(DisplayNameModel.DisplayType displayType) {
    onMutation();
    super.setDisplayType(displayType);
    return this;
  }

  /**
   * The overload without an argument is the getter; the one-argument overload above is the setter.
   */
  public DisplayNameModel.DisplayType displayType() {
    return super.getDisplayType();
  }

  @Override
  public FormAssignableHeaderModel_ id(long id) {
    // The id, layout and span overloads only delegate to the superclass and narrow the return
    // type, so builder chains keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide are not in the builder interface but are narrowed the same way
   * for callers holding this class.
   */
  @Override
  public FormAssignableHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormAssignableHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormAssignableHeaderModel.Holder createNewHolder(ViewParent parent) {
    // The parent is unused; each call returns a fresh holder, one per view Epoxy creates.
    return new FormAssignableHeaderModel.Holder();
  }

  @Override
  public FormAssignableHeaderModel_ reset() {
    // Listeners are cleared before super.reset(). The display type cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FormAssignableHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    FormAssignableHeaderModel_ that = (FormAssignableHeaderModel_) o;
    // Listeners are compared only by whether they are set, so replacing one lambda with another
    // does not by itself make two models unequal or trigger a rebind from diffing.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison of the display type, even though the constructor comment says it cannot
    // be null.
    if (getDisplayType() != null ? !getDisplayType().equals(that.getDisplayType()) : that.getDisplayType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with superclass hash h, no listeners and display type hash d, four steps give
    // 923521h, and the last gives 28629151h + d, wrapping on int overflow. Setting only the bound
    // listener adds 923521.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDisplayType() != null ? getDisplayType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this model's display type, then appends the superclass's own string.
    return "FormAssignableHeaderModel_{" +
        "displayType=" + getDisplayType() +
        "}" + super.toString();
  }
}
