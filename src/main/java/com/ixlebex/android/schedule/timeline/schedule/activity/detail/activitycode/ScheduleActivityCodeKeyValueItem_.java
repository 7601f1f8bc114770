/*
 * Extends the schedule activity code key-value row with chained setters for its item, separator
 * flag, ids, layout and visibility, plus four optional lifecycle listeners. Each data or listener
 * setter calls onMutation before assigning, and handlePreBind and handlePostBind check that state
 * has not changed since addTo, so a model must be fully configured before it is added to a
 * controller. Visibility listeners fire before the superclass handler, while the unbind listener
 * fires after it. equals and hashCode compare the item, the separator flag and only whether each
 * listener is set.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode;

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
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel;

public class ScheduleActivityCodeKeyValueItem_ extends ScheduleActivityCodeKeyValueItem implements GeneratedModel<ScheduleActivityCodeKeyValueItem.Holder>, ScheduleActivityCodeKeyValueItemBuilder {
  /**
   * Called from handlePostBind once binding finishes; null means no callback.
   */
  private OnModelBoundListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both arguments go to the superclass; the setters below may replace them, but only before the
   * model is added.
   */
  public ScheduleActivityCodeKeyValueItem_(ScheduleActivityCodesKeyValueModel item, boolean showSeparator) {
    super(item, showSeparator);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug-validation add gives the prebind and postbind checks a baseline state to compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ScheduleActivityCodeKeyValueItem.Holder object, final int position) {
    // Fails if, for example, item or showSeparator was set after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScheduleActivityCodeKeyValueItem.Holder object,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model also trips this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ onBind(
      OnModelBoundListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> listener) {
    // Every listener and data setter calls onMutation first, so changing a model after it has been
    // added to a controller is rejected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ScheduleActivityCodeKeyValueItem.Holder object) {
    // The superclass unbinds first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ onUnbind(
      OnModelUnboundListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ScheduleActivityCodeKeyValueItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener runs before the superclass handler, the reverse of the unbind order.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScheduleActivityCodeKeyValueItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScheduleActivityCodeKeyValueItem_, ScheduleActivityCodeKeyValueItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ item(ScheduleActivityCodesKeyValueModel item) {
    onMutation();
    // onMutation runs before the value changes, so a rejected mutation leaves the old item in
    // place.
    super.setItem(item);
    return this;
  }

  /**
   * The getter skips onMutation, so reads are allowed at any time, even after the model is added.
   */
  public ScheduleActivityCodesKeyValueModel item() {
    return super.getItem();
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ showSeparator(boolean showSeparator) {
    onMutation();
    super.setShowSeparator(showSeparator);
    return this;
  }

  public boolean showSeparator() {
    return super.getShowSeparator();
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ id(long id) {
    // The id, layout, show and hide overrides only delegate and narrow the return type, so chained
    // calls keep this class's setters available.
    super.id(id);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScheduleActivityCodeKeyValueItem.Holder createNewHolder(ViewParent parent) {
    // The holder takes no arguments; the parent view is not used here.
    return new ScheduleActivityCodeKeyValueItem.Holder();
  }

  @Override
  public ScheduleActivityCodeKeyValueItem_ reset() {
    // Returns the listeners to null and showSeparator to false; item cannot be null and is kept.
    // super.reset() then clears the base model's own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // super.reset() is called only after the separator is cleared.
    super.setShowSeparator(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScheduleActivityCodeKeyValueItem_)) return false;
    if (!super.equals(o)) return false;
    ScheduleActivityCodeKeyValueItem_ that = (ScheduleActivityCodeKeyValueItem_) o;
    // Only null versus non-null is compared, so swapping one set listener for another does not by
    // itself make two models unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The items are equal if both are null or if item.equals returns true.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) return false;
    if (getShowSeparator() != that.getShowSeparator()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0; this matches equals, which also uses only
    // presence.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The hash of a null item is taken as 0, which matches the null case in equals.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getShowSeparator() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners are left out; the superclass's toString is appended after the closing brace.
    return "ScheduleActivityCodeKeyValueItem_{" +
        "item=" + getItem() +
        ", showSeparator=" + getShowSeparator() +
        "}" + super.toString();
  }
}
