/*
 * Concrete model for a section title row bound to a plain View. It has the same optional bind,
 * unbind and visibility listeners and chainable id, layout and visibility methods as the system
 * item model, but no data fields of its own. Listener setters call onMutation before writing, and
 * the pre-bind and post-bind hooks compare the current hashCode with the one noted at addTo.
 * Because equals and hashCode look only at base state and whether each listener is set, a rebuilt
 * title with the same listeners set counts as unchanged.
 */
package com.ixlebex.assets.models.epoxy.systems;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SystemTitleSectionEpoxyModel_ extends SystemTitleSectionEpoxyModel implements GeneratedModel<View>, SystemTitleSectionEpoxyModelBuilder {
  /**
   * Four listener slots, null until set; they are the only state this class adds.
   */
  private OnModelBoundListener<SystemTitleSectionEpoxyModel_, View> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SystemTitleSectionEpoxyModel_, View> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SystemTitleSectionEpoxyModel_, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SystemTitleSectionEpoxyModel_, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation ties the model to the controller it was just added to, so later
    // changes can be checked against the state it had then.
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, final android.view.View view,
      final int position) {
    // Only validates; neither the holder nor the view is read.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final android.view.View object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Listener first, then validation: a bound listener that changes base state such as the id
      // changes hashCode and makes this check throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SystemTitleSectionEpoxyModel_ onBind(
      OnModelBoundListener<SystemTitleSectionEpoxyModel_, View> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(android.view.View object) {
    // Base unbind runs before the listener, the reverse of the visibility callbacks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SystemTitleSectionEpoxyModel_ onUnbind(
      OnModelUnboundListener<SystemTitleSectionEpoxyModel_, View> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, android.view.View object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener gets the model, the view and the state before the base handler runs.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SystemTitleSectionEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SystemTitleSectionEpoxyModel_, View> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, android.view.View object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The same order holds for the size-based callback: the listener receives all four
      // measurements first, then the base handler runs.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SystemTitleSectionEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SystemTitleSectionEpoxyModel_, View> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ id(long id) {
    // Each id overload forwards to EpoxyModel and returns this so calls can be chained from the
    // builder interface.
    super.id(id);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ id(long id, long idSuffix) {
    super.id(id, idSuffix);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ id(CharSequence key, CharSequence... idSuffixes) {
    super.id(key, idSuffixes);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ layout(int layoutRes) {
    // layout, spanSizeOverride, show, show(boolean) and hide likewise only forward and narrow the
    // return type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SystemTitleSectionEpoxyModel_ reset() {
    // The listeners are cleared before super.reset, and with no data fields nothing else needs
    // restoring here.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SystemTitleSectionEpoxyModel_)) return false;
    // Base equality is checked first; this class only adds the listener checks.
    if (!super.equals(o)) return false;
    SystemTitleSectionEpoxyModel_ that = (SystemTitleSectionEpoxyModel_) o;
    // Listeners compare by null-ness only, so two title models with different bound lambdas but
    // the same base state are equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With super.hashCode() = h and no listener set, each step adds 0 and the result is h * 31^4;
    // setting only the visibility-changed listener adds 1 in the last step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because there are no data fields to print before the base toString.
    return "SystemTitleSectionEpoxyModel_{"
        + "}"
        + super.toString();
  }
}
