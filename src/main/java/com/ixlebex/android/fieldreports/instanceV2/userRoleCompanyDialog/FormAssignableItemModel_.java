/*
 * Subclass of FormAssignableItemModel that adds Epoxy's model plumbing: chainable setters that
 * return this, four optional lifecycle listeners, and checks that the model is not changed after
 * it has been added to a controller. The controller calls addTo, then handlePreBind, bind,
 * handlePostBind and later unbind. Each setter calls onMutation before it writes, so Epoxy sees
 * the edit. equals and hashCode compare displayNameModel by value, but they compare the listeners
 * and clickListener only by whether they are set.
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

import kotlin.jvm.functions.Function1;

public class FormAssignableItemModel_ extends FormAssignableItemModel
    implements GeneratedModel<FormAssignableItemModel.Holder>, FormAssignableItemModelBuilder {
  /**
   * Optional callbacks set through the onBind, onUnbind and visibility builder methods. Each one
   * stays null until it is set, and reset clears it again.
   */
  private OnModelBoundListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Hands both values straight to the parent constructor without any null check. A model can
   * therefore start with a null displayNameModel or a null clickListener.
   */
  public FormAssignableItemModel_(final DisplayNameModel displayNameModel,
      final Function1 clickListener) {
    super(displayNameModel, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the parent first, then calls addWithDebugValidation. That call lets the
    // validate calls in the bind hooks compare the model's later state with its state at this
    // point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FormAssignableItemModel.Holder object, final int position) {
    // Runs before the holder is bound. It catches changes made after addTo but before binding,
    // such as a setter called on a model the controller already holds.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormAssignableItemModel.Holder object, final int position) {
    // The bound listener is optional and runs after the bind has finished. The second validation
    // after it also catches edits made by the listener itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FormAssignableItemModel_ onBind(
      OnModelBoundListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener) {
    // onMutation must run before the field is written, so Epoxy sees the change. The same pattern
    // holds in every listener and property setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormAssignableItemModel.Holder object) {
    // The parent's unbind runs before the listener, so the listener sees the holder after the base
    // cleanup has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public FormAssignableItemModel_ onUnbind(
      OnModelUnboundListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FormAssignableItemModel.Holder object) {
    // Here the listener runs before the parent's handling, which is the reverse of the order used
    // in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public FormAssignableItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormAssignableItemModel.Holder object) {
    // Receives the visible share as percentages and the visible size in pixels, and passes them to
    // the listener unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public FormAssignableItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormAssignableItemModel_, FormAssignableItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormAssignableItemModel_ displayNameModel(DisplayNameModel displayNameModel) {
    // Writes through the parent setter, so the parent stays the only place where the value is
    // stored.
    onMutation();
    super.setDisplayNameModel(displayNameModel);
    return this;
  }

  /**
   * This overload has no arguments and acts as the getter. The overload with one argument is the
   * chainable setter.
   */
  public DisplayNameModel displayNameModel() {
    return super.getDisplayNameModel();
  }

  @Override
  public FormAssignableItemModel_ clickListener(
      Function1 clickListener) {
    // The listener is stored as a raw Function1, so the compiler does not check its argument and
    // result types.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1 clickListener() {
    return super.getClickListener();
  }

  /**
   * Each id, layout, span and visibility overload only delegates to the parent and narrows the
   * return type, so calls can be chained.
   */
  @Override
  public FormAssignableItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FormAssignableItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormAssignableItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormAssignableItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormAssignableItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FormAssignableItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FormAssignableItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormAssignableItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FormAssignableItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormAssignableItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormAssignableItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormAssignableItemModel.Holder createNewHolder(ViewParent parent) {
    return new FormAssignableItemModel.Holder();
  }

  /**
   * Returns the model to the state it had when built. The constructor's properties are left to the
   * parent's reset.
   */
  @Override
  public FormAssignableItemModel_ reset() {
    // Clears all listeners before super.reset; both properties cannot be null and are kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FormAssignableItemModel_)) return false;
    // Checks the parent's fields before the fields of this class, so a difference in the base
    // state stops the check early.
    if (!super.equals(o)) return false;
    FormAssignableItemModel_ that = (FormAssignableItemModel_) o;
    // Only the presence of each listener is compared, not its identity. Two models with different
    // non-null bound listeners count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe value comparison. Two models that both hold a null displayNameModel are equal, and
    // one null against one non-null is not.
    if (getDisplayNameModel() != null ? !getDisplayNameModel().equals(that.getDisplayNameModel()) : that.getDisplayNameModel() != null) {
      return false;
    }
    // Only compares whether each click listener is set. Replacing one non-null lambda with another
    // leaves the models equal, so that change alone does not count as a model change.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds a flag of 1 or 0, and only displayNameModel adds its real
    // hash. Two models with equal display names and any non-null click listeners therefore get the
    // same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDisplayNameModel() != null ? getDisplayNameModel().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only displayNameModel, followed by the parent's own string. Listeners are left out.
    return "FormAssignableItemModel_{"
        + "displayNameModel=" + getDisplayNameModel()
        + "}"
        + super.toString();
  }
}
