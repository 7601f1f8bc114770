/*
 * Wraps ScheduleLogItem as an Epoxy model with fluent setters for the log item and click handler,
 * plus four optional listeners for bound, unbound, visibility state and visibility changes. Each
 * of these setters calls onMutation before writing, so Epoxy can report a change to a model that
 * is already added to a controller. addTo records the model's state, and the pre-bind and
 * post-bind hooks check that this state has not changed by bind time. Bind and visibility
 * callbacks forward to whichever listeners are set. equals and hashCode compare the item by value,
 * but compare the listeners and the click handler only by whether they are present.
 */
package com.ixlebex.android.schedule.timeline.schedule.log;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ScheduleLogItem_ extends ScheduleLogItem implements GeneratedModel<ScheduleLogItem.Holder>, ScheduleLogItemBuilder {
  /**
   * Each listener field stays null until its onBind, onUnbind or onVisibility setter is called,
   * and reset puts it back to null; a null field means that callback is skipped.
   */
  private OnModelBoundListener<ScheduleLogItem_, ScheduleLogItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ScheduleLogItem_, ScheduleLogItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ScheduleLogItem_, ScheduleLogItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ScheduleLogItem_, ScheduleLogItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the parent constructor; the item and clickHandler setters below can
   * replace them later.
   */
  public ScheduleLogItem_(ScheduleLogMobius.LogItem item, Function1<? super ScheduleLogMobius.LogItem, Unit> clickHandler) {
    super( item, clickHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first, then addWithDebugValidation records the model's state at add time,
    // so the validation calls in handlePreBind and handlePostBind have something to compare
    // against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ScheduleLogItem.Holder data, int position) {
    // Checks that the model is unchanged between being added and this bind; the position is passed
    // along so a failure can point at the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ScheduleLogItem.Holder object, int position) {
    // The bound listener runs before the second validation, so a listener that changes the model
    // during bind is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScheduleLogItem_ onBind(OnModelBoundListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener) {
    // onMutation comes before the assignment, so a change to a model already added to a controller
    // is reported instead of being silently applied; the other listener setters follow the same
    // pattern.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ScheduleLogItem.Holder holder) {
    // The parent's unbind runs first, and only then is the unbound listener, if any, given the
    // same holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ScheduleLogItem_ onUnbind(
      OnModelUnboundListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScheduleLogItem.Holder holder) {
    // Here the listener runs before the parent's handling, the opposite of unbind, where the
    // parent goes first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ScheduleLogItem_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener)
       {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScheduleLogItem.Holder holder) {
    // Same order as onVisibilityStateChanged: listener first, then the parent, with the same four
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ScheduleLogItem_ onVisibilityChanged(OnModelVisibilityChangedListener<ScheduleLogItem_, ScheduleLogItem.Holder> listener)
       {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ScheduleLogItem_ item(ScheduleLogMobius.LogItem item) {
    // Changes to the item go through onMutation first, like the listener setters; the id, layout
    // and visibility methods below rely on the parent methods for any such check.
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * Plain getter with no onMutation call, so reading is allowed at any point in the model's life.
   */
  public ScheduleLogMobius.LogItem item() {
    return super.getItem();
  }

  @Override
  public ScheduleLogItem_ clickHandler(Function1<? super ScheduleLogMobius.LogItem, Unit> clickHandler) {
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  public Function1<? super ScheduleLogMobius.LogItem, Unit> clickHandler() {
    return super.getClickHandler();
  }

  /**
   * The id overloads only forward to EpoxyModel and return this typed as ScheduleLogItem_, so
   * chained builder calls keep the concrete type.
   */
  @Override
  public ScheduleLogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ScheduleLogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScheduleLogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScheduleLogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScheduleLogItem_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ScheduleLogItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScheduleLogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScheduleLogItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ScheduleLogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public ScheduleLogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScheduleLogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScheduleLogItem.Holder createNewHolder(ViewParent parent) {
    // Returns a new, empty Holder on each call; the parent view is not used.
    return new ScheduleLogItem.Holder();
  }

  @Override
  public ScheduleLogItem_ reset() {
    // All four listeners are set to null before the parent reset; the item and the click handler
    // cannot be null and are kept.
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
    if (!(o instanceof ScheduleLogItem_)) return false;
    // super.equals compares the base model fields first; the checks below add only this class's
    // own fields.
    if (!super.equals(o)) return false;
    ScheduleLogItem_ that = (ScheduleLogItem_) o;
    // Listeners count only by presence: two models with different non-null bound listeners are
    // equal, so swapping one non-null listener for another does not change equality.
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
    // The item is compared with its own equals, and null on both sides counts as equal.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    // Click handlers are compared by presence only, so a fresh lambda on every build still leaves
    // two models with the same item equal.
    return (getClickHandler() == null) == (that.getClickHandler() == null);
  }

  @Override
  public int hashCode() {
    // Mirrors equals, so equal models get equal hashes: each listener and the click handler add 1
    // if present and 0 if absent, and the item adds its own hash. With a parent hash h and only
    // the bound listener set, the first step gives 31*h + 1, and each absent listener after it
    // multiplies by 31 and adds 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the item is printed here, with the listeners and click handler left out; the parent's
    // string follows the closing brace.
    return "ScheduleLogItem_{"
        + "item=" + getItem()
        + "}"
        + super.toString();
  }
}
