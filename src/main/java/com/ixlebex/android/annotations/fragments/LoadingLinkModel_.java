/*
 * Wraps LoadingLinkModel as an Epoxy model with chainable setters and four optional lifecycle
 * listeners. Each listener setter first calls onMutation, the library hook that flags changes to a
 * model already added to a controller, then stores the listener and returns this. The bind, unbind
 * and visibility callbacks forward to the stored listener when one is set. The pre-bind and
 * post-bind hooks check that the model's hash code still matches the one recorded in addTo. equals
 * and hashCode look only at whether each listener is present, not at which listener it is.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LoadingLinkModel_ extends LoadingLinkModel implements GeneratedModel<LoadingLinkModel.LoadingLinkViewHolder>, LoadingLinkModelBuilder {
  /**
   * Called from handlePostBind once a holder is bound; null means no callback.
   */
  private OnModelBoundListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the base class's unbind has run; null skips it.
   */
  private OnModelUnboundListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the integer visibility state before the base class handles it.
   */
  private OnModelVisibilityStateChangedListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives visible percentages and total sizes before the base class handles them.
   */
  private OnModelVisibilityChangedListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo hands the model to the controller first; addWithDebugValidation then records
    // the hash code that both bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, final LoadingLinkModel.LoadingLinkViewHolder object,
      int position) {
    // If any setter ran after addTo, the hash code no longer matches the one recorded there and
    // the library reports this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final LoadingLinkModel.LoadingLinkViewHolder object, int position) {
    // The listener runs before the second check, so a listener that mutates the model is caught by
    // the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoadingLinkModel_ onBind(
      OnModelBoundListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener) {
    // onMutation must come before the assignment so that a model already in a controller is
    // flagged before its state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(final LoadingLinkModel.LoadingLinkViewHolder object) {
    // The base unbind runs first and the listener after it, the reverse of the order used by the
    // visibility callbacks.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingLinkModel_ onUnbind(
      OnModelUnboundListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, final LoadingLinkModel.LoadingLinkViewHolder object) {
    // Unlike unbind, the listener here sees the new state before the base class does.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadingLinkModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, final LoadingLinkModel.LoadingLinkViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public LoadingLinkModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingLinkModel_, LoadingLinkModel.LoadingLinkViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LoadingLinkModel_ id(long id) {
    // Each id overload passes through to the base and returns this as LoadingLinkModel_, so a
    // chain can continue with the listener setters.
    super.id(id);
    return this;
  }

  @Override
  public LoadingLinkModel_ id(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingLinkModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadingLinkModel_ id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingLinkModel_ id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoadingLinkModel_ id(java.lang.CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoadingLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadingLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public LoadingLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadingLinkModel_ show(boolean visible) {
    super.show(visible);
    return this;
  }

  @Override
  public LoadingLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected LoadingLinkModel.LoadingLinkViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call returns a new holder.
    return new LoadingLinkModel.LoadingLinkViewHolder();
  }

  @Override
  public LoadingLinkModel_ reset() {
    // The listeners are cleared here and the base state by super.reset, so one instance can be
    // configured again from scratch.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A subclass instance also passes this check; super.equals then compares the base state.
    if (!(o instanceof LoadingLinkModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingLinkModel_ that = (LoadingLinkModel_) o;
    // Listeners are compared only by presence, so two models with different non-null listeners are
    // equal and replacing one listener with another does not count as a change.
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
    // Each listener adds 1 if set or 0 if not. For example, with only the bound listener set, the
    // result is 923521 * h + 29791, where h is super.hashCode(), and int arithmetic wraps on
    // overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because the only fields here are listeners; the base class's
    // description follows.
    return "LoadingLinkModel_{"
        + "}" + super.toString();
  }
}
