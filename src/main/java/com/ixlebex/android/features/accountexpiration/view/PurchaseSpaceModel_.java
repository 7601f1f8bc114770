/*
 * Extends PurchaseSpaceModel with four optional callbacks: bind, unbind, visibility state and
 * visibility measurements. It also adds setters that return this concrete type, so chained calls
 * keep access to those callbacks. Each listener setter calls onMutation before it changes a field.
 * The state-validation check runs before and after bind, to catch changes to the model after it
 * was added to a controller. equals and hashCode look only at whether each listener is set, so
 * replacing one non-null listener with another leaves the model equal. reset clears all four
 * listeners and then resets the parent.
 */
package com.ixlebex.android.features.accountexpiration.view;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PurchaseSpaceModel_ extends PurchaseSpaceModel
    implements GeneratedModel<PurchaseSpaceModel.Holder>, PurchaseSpaceModelBuilder {
  private OnModelBoundListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> boundListener;

  private OnModelUnboundListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> unboundListener;

  private OnModelVisibilityStateChangedListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent's addTo, so the add-time state that
    // validateStateHasNotChangedSinceAdded compares against in handlePreBind and handlePostBind is
    // taken from the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PurchaseSpaceModel.Holder object, final int position) {
    // The message here marks a change made between adding and binding; handlePostBind reuses the
    // same check with a message for changes made during bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PurchaseSpaceModel.Holder object, int position) {
    // The bound listener runs before the post-bind check, so a listener that mutates this model is
    // reported with the during-bind message.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   * Whether a listener is set is part of equals/hashCode; it is cleared by {@link #reset()}.
   */
  public PurchaseSpaceModel_ onBind(
      OnModelBoundListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener) {
    // Every listener setter calls onMutation before assigning, because listener presence feeds
    // hashCode and the change must be seen before the model's state moves.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(PurchaseSpaceModel.Holder object) {
    // The parent unbinds first and the listener runs after it; the visibility callbacks use the
    // opposite order.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound
   * from a view.
   * Whether a listener is set is part of equals/hashCode; it is cleared by {@link #reset()}.
   */
  public PurchaseSpaceModel_ onUnbind(
      OnModelUnboundListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PurchaseSpaceModel.Holder object) {
    // The listener is notified before the parent's own handling of the new visibility state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PurchaseSpaceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener
      ) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PurchaseSpaceModel.Holder object) {
    if (visibilityChangedListener != null) {
      // The listener gets the holder before the four measurements, unlike this method, which takes
      // the holder last.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public PurchaseSpaceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PurchaseSpaceModel_, PurchaseSpaceModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public PurchaseSpaceModel_ id(long id) {
    // Each id overload only forwards to the parent and narrows the return type to
    // PurchaseSpaceModel_ for chaining.
    super.id(id);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ layout(int layoutRes) {
    // Like the id overloads, layout, spanSizeOverride, show and hide just delegate and return
    // this.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PurchaseSpaceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PurchaseSpaceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PurchaseSpaceModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not consulted; each call returns a new empty holder.
    return new PurchaseSpaceModel.Holder();
  }

  @Override
  public PurchaseSpaceModel_ reset() {
    // Listeners are cleared before super.reset, so a reset model carries no callbacks into its
    // next use and hashes as if none were set.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PurchaseSpaceModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    PurchaseSpaceModel_ that = (PurchaseSpaceModel_) o;
    // Only presence is compared: two models with different non-null bound listeners still pass
    // this test.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    return (visibilityChangedListener == null) == (that.visibilityChangedListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence term adds 1 or 0 after multiplying by 31; with a parent hash of 1 and all four
    // listeners set the result is 954305, with none set it is 923521.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class has no fields of its own to print, so empty braces precede the parent's text.
    return "PurchaseSpaceModel_{}" + super.toString();
  }
}
