/*
 * Wraps the activity log row model so Epoxy can add, bind and recycle it. Each property setter
 * calls onMutation before writing to the parent, which lets Epoxy's debug validation catch a
 * change made after the model was added. The id, layout, span and visibility overloads only narrow
 * the return type to this class. The four listener fields are called from handlePostBind, unbind
 * and the two visibility callbacks. equals and hashCode feed Epoxy's diffing: they compare the
 * item and both flags by value, but the listeners and the two function properties only by whether
 * they are set.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for one activity log row (the generated subclass of ScheduleActivityLogItem). It adds
 * optional bound, unbound and visibility listeners, and every setter returns this so calls can be
 * chained.
 */
public class ScheduleActivityLogItem_ extends ScheduleActivityLogItem implements GeneratedModel<ScheduleActivityLogItem.Holder>, ScheduleActivityLogItemBuilder {
  /**
   * Null means no callback; when set, it runs after each bind with this model, the holder and the
   * adapter position.
   */
  private OnModelBoundListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * When set, it runs before the parent's own visibility handling, so it sees the state change
   * first.
   */
  private OnModelVisibilityStateChangedListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All values go straight to the parent. The setters below may replace them later.
   */
  public ScheduleActivityLogItem_(ScheduleActivityLogModel item, boolean isSelected, boolean showSeparator,
      Function1<? super ScheduleActivityLogModel, String> wbsPathProvider,
      Function1<? super ScheduleActivityLogModel, Unit> clickHandler) {
    super(item, isSelected, showSeparator, wbsPathProvider, clickHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent adds the model first, then Epoxy records its current hashCode, which
    // handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ScheduleActivityLogItem.Holder data, int position) {
    // A setter called between addTo and this bind changes hashCode, so this check fails when
    // Epoxy's debug validation is on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ScheduleActivityLogItem.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check below, so a listener that changes the model during bind
      // is also caught.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScheduleActivityLogItem_ onBind(OnModelBoundListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener) {
    // onMutation runs before the field is written, so a model that may no longer change is
    // rejected before anything is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ScheduleActivityLogItem.Holder holder) {
    // The parent unbinds the holder first; the listener then sees a holder that is already
    // unbound.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ScheduleActivityLogItem_ onUnbind(
      OnModelUnboundListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScheduleActivityLogItem.Holder holder) {
    // The listener is told first, then the parent handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ScheduleActivityLogItem_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener)
       {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScheduleActivityLogItem.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ScheduleActivityLogItem_ onVisibilityChanged(OnModelVisibilityChangedListener<ScheduleActivityLogItem_, ScheduleActivityLogItem.Holder> listener)
       {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ item(ScheduleActivityLogModel item) {
    // The same pattern holds for every setter below: check mutability, write through the parent's
    // setter, return this for chaining.
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * Reads the parent's property; used together with item(ScheduleActivityLogModel) when building
   * the row.
   */
  public ScheduleActivityLogModel item() {
    return super.getItem();
  }

  @Override
  public ScheduleActivityLogItem_ clickHandler(Function1<? super ScheduleActivityLogModel, Unit> clickHandler) {
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  public Function1<? super ScheduleActivityLogModel, Unit> clickHandler() {
    return super.getClickHandler();
  }

  @Override
  public ScheduleActivityLogItem_ wbsPathProvider(Function1<? super ScheduleActivityLogModel, String> wbsPathProvider) {
    onMutation();
    super.setWbsPathProvider(wbsPathProvider);
    return this;
  }

  public Function1<? super ScheduleActivityLogModel, String> wbsPathProvider() {
    return super.getWbsPathProvider();
  }

  @Override
  public ScheduleActivityLogItem_ isSelected(boolean isSelected) {
    onMutation();
    super.setSelected(isSelected);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ showSeparator(boolean showSeparator) {
    onMutation();
    super.setShowSeparator(showSeparator);
    return this;
  }

  public boolean showSeparator() {
    return super.getShowSeparator();
  }

  @Override
  public ScheduleActivityLogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScheduleActivityLogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScheduleActivityLogItem.Holder createNewHolder(ViewParent parent) {
    // Each call makes an empty holder; the parent view is not used.
    return new ScheduleActivityLogItem.Holder();
  }

  @Override
  public ScheduleActivityLogItem_ reset() {
    // All four listeners are set to null and both flags to false before the parent reset. The item
    // and the two functions are non-null properties of the Kotlin model, so they are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSelected(false);
    super.setShowSeparator(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Only another ScheduleActivityLogItem_ can be equal. Subclasses of ScheduleActivityLogItem that are not this
    // class never match.
    if (!(o instanceof ScheduleActivityLogItem_)) return false;
    // The parent's comparison of the base model state must pass before any row field is looked at.
    if (!super.equals(o)) return false;
    ScheduleActivityLogItem_ that = (ScheduleActivityLogItem_) o;
    // Listeners count only by presence, so two rows that hold different listener instances are
    // still equal; passing fresh lambdas on each rebuild does not by itself make Epoxy rebind a
    // row.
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
    // The item and the two flags are compared by value.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (getShowSeparator() != that.getShowSeparator()) {
      return false;
    }
    if ((getWbsPathProvider() == null) != (that.getWbsPathProvider() == null)) {
      return false;
    }
    // The click handler, like the WBS path provider, is compared by presence only.
    return (getClickHandler() == null) == (that.getClickHandler() == null);
  }

  @Override
  public int hashCode() {
    // The hash uses the same fields as equals: each listener and function adds 1 or 0.
    int result = super.hashCode();
    // Each presence check adds 0 or 1, matching equals: two rows that differ only in which click
    // handler instance they hold get the same hash, while a row whose item differs usually does
    // not.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getShowSeparator() ? 1 : 0);
    result = 31 * result + (getWbsPathProvider() != null ? 1 : 0);
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the item and the two flags are printed; the listeners and the two functions are left
    // out, and the parent's description is appended after the closing brace.
    return "ScheduleActivityLogItem_{"
        + "item=" + getItem()
        + ", isSelected=" + isSelected()
        + ", showSeparator=" + getShowSeparator()
        + "}"
        + super.toString();
  }
}
