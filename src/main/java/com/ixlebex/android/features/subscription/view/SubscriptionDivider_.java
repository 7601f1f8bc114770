/*
 * Epoxy model for the subscription divider, layering chainable setters and four optional lifecycle
 * listeners onto SubscriptionDivider. Setters call onMutation before writing, so Epoxy can reject
 * changes to a model already added to a controller, and they return this so builder chains keep
 * working. Around binding, the state recorded at addTo is checked before and after the bound
 * listener runs. Unbind and visibility callbacks forward to whichever listeners are set, and
 * equals and hashCode count only whether each listener is present.
 */
package com.ixlebex.android.features.subscription.view;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SubscriptionDivider_ extends SubscriptionDivider implements GeneratedModel<SubscriptionDivider.Holder>, SubscriptionDividerBuilder {
  /**
   * Each listener stays null until its setter runs; every callback checks for null before calling
   * it, and reset clears all four.
   */
  private OnModelBoundListener<SubscriptionDivider_, SubscriptionDivider.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubscriptionDivider_, SubscriptionDivider.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubscriptionDivider_, SubscriptionDivider.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubscriptionDivider_, SubscriptionDivider.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The flag goes straight to the parent constructor; later changes go through addOffset(boolean).
   */
  public SubscriptionDivider_(boolean addOffset) {
    super(addOffset);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, which the bind-time checks below
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionDivider.Holder object,
      final int position) {
    // Detects a setter having changed the model between addTo and binding, such as calling
    // addOffset(true) after the controller took the model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SubscriptionDivider.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked again after the listener runs, so a bound listener that mutates the model is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionDivider_ onBind(
      OnModelBoundListener<SubscriptionDivider_, SubscriptionDivider.Holder> listener) {
    // Must come before the assignment so a model already added to a controller is checked before
    // its state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubscriptionDivider.Holder object) {
    // The parent unbinds first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubscriptionDivider_ onUnbind(
      OnModelUnboundListener<SubscriptionDivider_, SubscriptionDivider.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubscriptionDivider.Holder object) {
    // Here the listener runs before the parent's handling, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubscriptionDivider_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionDivider_, SubscriptionDivider.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, SubscriptionDivider.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public SubscriptionDivider_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionDivider_, SubscriptionDivider.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SubscriptionDivider_ addOffset(boolean addOffset) {
    onMutation();
    // Writes through the parent's setter; the field itself lives in SubscriptionDivider.
    super.setAddOffset(addOffset);
    return this;
  }

  /**
   * No-argument overload that reads the flag back; it is not part of the builder interface.
   */
  public boolean addOffset() {
    return super.getAddOffset();
  }

  @Override
  public SubscriptionDivider_ id(long id) {
    // The overrides from id through hide only narrow the return type to this class, so chains keep
    // the divider-specific setters.
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionDivider_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionDivider_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscriptionDivider_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionDivider_ id(CharSequence id, CharSequence... idSuffixes) {
    super.id(id, idSuffixes);
    return this;
  }

  @Override
  public SubscriptionDivider_ id(CharSequence id, long idSuffix) {
    super.id(id, idSuffix);
    return this;
  }

  @Override
  public SubscriptionDivider_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubscriptionDivider_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SubscriptionDivider_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriptionDivider_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriptionDivider_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SubscriptionDivider.Holder createNewHolder(ViewParent parent) {
    // The holder is built without reference to the parent view.
    return new SubscriptionDivider.Holder();
  }

  /**
   * Clears the listeners and the addOffset flag, then resets the base model.
   */
  @Override
  public SubscriptionDivider_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Returns addOffset to false, the same state as new SubscriptionDivider_(false), before the
    // base reset runs.
    super.setAddOffset(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SubscriptionDivider_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionDivider_ that = (SubscriptionDivider_) o;
    // Only null-ness is compared: two models with different non-null bound listeners are equal, so
    // swapping one lambda for another does not make the models differ.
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
    // Each listener adds 1 or 0 in the usual 31-multiplier chain, matching equals; with only the
    // bound listener set, the result is (31 * base + 1) * 31^3, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only addOffset here, followed by the parent's own text.
    return "SubscriptionDivider_{"
        + "addOffset=" + getAddOffset()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) has not been called.
    return com.ixlebex.android.R.layout.subscription_divider;
  }
}
