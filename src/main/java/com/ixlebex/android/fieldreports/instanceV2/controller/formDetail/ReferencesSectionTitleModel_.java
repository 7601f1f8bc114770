/*
 * Extends the section-title list model with four optional callbacks (bound, unbound, visibility
 * state and visibility) and with chaining setters that return this concrete type, so a controller
 * can configure the model and add it in one expression. Each callback setter first calls
 * onMutation() and then stores the listener in a field. The bind, unbind and visibility hooks read
 * those fields and call a listener only when it is non-null. Binding checks twice, before and
 * after the bound listener runs, that the model has not changed since it was added to a
 * controller. Equality and hashing add only whether each listener is set to what the parent class
 * compares.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ReferencesSectionTitleModel_ extends ReferencesSectionTitleModel implements GeneratedModel<ReferencesSectionTitleModel.Holder>, ReferencesSectionTitleModelBuilder {
  /**
   * Listener fields start null, and null means no callback. reset() returns all four to null, and
   * equals() looks only at whether each one is null.
   */
  private OnModelBoundListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The parent adds the model to the controller first. Then addWithDebugValidation(controller)
   * registers it for the debug checks that handlePreBind and handlePostBind perform.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReferencesSectionTitleModel.Holder object,
      final int position) {
    // Fails the bind if the model was changed after addTo(). The position is passed along with the
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReferencesSectionTitleModel.Holder object, int position) {
    // The bound listener runs before the second state check, so a listener that changes this model
    // during the bind is reported by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReferencesSectionTitleModel_ onBind(
      OnModelBoundListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener) {
    // onMutation() runs before the field is written. Replacing a callback therefore goes through
    // the library's mutation check like any other change to the model.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReferencesSectionTitleModel.Holder holder) {
    // The parent unbind runs first and the listener afterwards. This is the reverse of the two
    // visibility hooks below, which notify their listener before calling the parent.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ReferencesSectionTitleModel_ onUnbind(
      OnModelUnboundListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReferencesSectionTitleModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ReferencesSectionTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, ReferencesSectionTitleModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ReferencesSectionTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ id(long id) {
    // Each id, layout, span and show/hide override only delegates to the parent and returns this.
    // Chained calls keep the concrete type and can still reach onBind and the other callback
    // setters.
    super.id(id);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReferencesSectionTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ReferencesSectionTitleModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; each holder starts as a fresh
    // ReferencesSectionTitleModel.Holder.
    return new ReferencesSectionTitleModel.Holder();
  }

  @Override
  public ReferencesSectionTitleModel_ reset() {
    // Listeners are cleared before the parent reset, so the model comes back with no callbacks
    // attached.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReferencesSectionTitleModel_)) return false;
    if (!super.equals(o)) return false;
    ReferencesSectionTitleModel_ that = (ReferencesSectionTitleModel_) o;
    // Listeners are compared only by whether they are set, not by identity. Two models with
    // different non-null onBind lambdas are equal when the parent's fields match, so passing a new
    // lambda on each build does not by itself make the model count as changed.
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
    // This matches equals(): each listener adds 1 when set and 0 when not. With parent hash h and
    // only the bound listener set, the four steps give 31h+1, 961h+31, 29791h+961 and finally
    // 923521h+29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of this class appear between the braces, and the parent's text follows them.
    return "ReferencesSectionTitleModel_{"
        + "}"
        + super.toString();
  }
}
