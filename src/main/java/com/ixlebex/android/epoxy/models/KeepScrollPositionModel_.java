/*
 * Extends KeepScrollPositionModel with four optional callbacks (bind, unbind, visibility state and
 * visibility percentages) and with overrides that return this concrete type, so calls can be
 * chained. Each callback setter runs onMutation() before it stores its listener. The lifecycle
 * methods call the stored listener, when one is set, around the matching super call. addTo
 * registers the model with debug validation, and handlePreBind and handlePostBind then check that
 * the model's state did not change after it was added or while it was bound. equals and hashCode
 * count only whether each listener is set, so these checks treat a new listener of the same kind
 * as no change.
 */
package com.ixlebex.android.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
public class KeepScrollPositionModel_ extends KeepScrollPositionModel implements GeneratedModel<KeepScrollPositionModel.Holder>, KeepScrollPositionModelBuilder {
  /**
   * Null means no bind callback. Only its presence takes part in equals and hashCode.
   */
  private OnModelBoundListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * When set, it is called after super.unbind has run.
   */
  private OnModelUnboundListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the normal add and records the model for debug validation, giving handlePreBind
    // and handlePostBind a state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, KeepScrollPositionModel.Holder object, int position) {
    // Runs before binding. A setter called between addTo and this point makes the check fail with
    // this message.
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(KeepScrollPositionModel.Holder object, int position) {
    // The user bind callback runs before the second state check, so any change it makes to
    // compared state is reported with the message below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public KeepScrollPositionModel_ onBind(
      OnModelBoundListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener) {
    // onMutation() comes before the assignment so the base model can report a change made after
    // the model was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(KeepScrollPositionModel.Holder object) {
    // The base unbind work finishes before the optional listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public KeepScrollPositionModel_ onUnbind(
      OnModelUnboundListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, KeepScrollPositionModel.Holder object) {
    // The listener is told first, then the base model handles the state change.
    // onVisibilityChanged below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, state);
    }
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public KeepScrollPositionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, KeepScrollPositionModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public KeepScrollPositionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<KeepScrollPositionModel_, KeepScrollPositionModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public KeepScrollPositionModel_ id(long id) {
    // Each id, layout, span and visibility override only delegates and returns this subtype, so a
    // chain can still reach onBind and the other listener setters.
    super.id(id);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public KeepScrollPositionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public KeepScrollPositionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected KeepScrollPositionModel.Holder createNewHolder(ViewParent parent) {
    // parent is unused. Each call returns a new, empty Holder.
    return new KeepScrollPositionModel.Holder();
  }

  @Override
  public KeepScrollPositionModel_ reset() {
    // super.reset() cannot reach these private fields, so they are cleared here before the base
    // state is reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof KeepScrollPositionModel_)) {
      return false;
    }
    // Base fields are compared first. Listeners are then compared only by whether they are set, so
    // two models with different non-null bind listeners are equal.
    if (!super.equals(o)) {return false;}
    KeepScrollPositionModel_ that = (KeepScrollPositionModel_) o;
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
    // Each listener adds 1 or 0 under the 31 multiplier. With base hash h and only the bind
    // listener set, the result is (31h+1)*31*31*31, with int wraparound, whatever listener object
    // is used.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of its own go between the braces. The base model's string is appended after them.
    return "KeepScrollPositionModel_{"
        + "}"
        + super.toString();
  }
}
