/*
 * Epoxy model for one meeting log row, extending MeetingLogItem with chainable setters, four
 * optional lifecycle listeners and the identity rules Epoxy diffs by. Each data and listener
 * setter calls onMutation before changing state, so Epoxy can report edits made after the model
 * was added to a controller; addTo records the state and the bind hooks re-check it. Binding runs
 * handlePreBind, then the base bind, then handlePostBind, which fires the bound listener. equals
 * and hashCode compare the item and selection by value, but listeners and the click handler only
 * by whether they are set.
 */
package com.ixlebex.android.meetings.log;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public class MeetingLogItem_ extends MeetingLogItem
                implements GeneratedModel<MeetingLogItem.Holder>, MeetingLogItemBuilder {
  /**
   * Listener slots, null until set through the matching builder method; a set listener is called
   * with this model and the holder at the matching moment.
   */
  private OnModelBoundListener<MeetingLogItem_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MeetingLogItem_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MeetingLogItem_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MeetingLogItem_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Item and click handler are marked non-null and passed to the parent up front, along with the
   * initial selection.
   */
  public MeetingLogItem_(@NonNull MeetingLogMobius.LogItem item, boolean isSelected, @NonNull Function1 clickHandler) {
    super(item, isSelected, clickHandler);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // The parent adds the model first; addWithDebugValidation then records its state so the later
    // bind checks have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(@NonNull final EpoxyViewHolder holder, Holder dataBindingHolder,
      final int position) {
    // Only checks that no setter ran between addTo and this bind; the holders and position are
    // otherwise unused.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model is
    // reported as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingLogItem_ onBind(
      OnModelBoundListener<MeetingLogItem_, MeetingLogItem.Holder> listener) {
    // onMutation comes before the assignment, so if Epoxy rejects the change nothing has been
    // altered yet.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The parent's unbind runs before the listener, the reverse of the two visibility hooks, which
    // call their listener first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MeetingLogItem_ onUnbind(
      OnModelUnboundListener<MeetingLogItem_, MeetingLogItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MeetingLogItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingLogItem_, MeetingLogItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MeetingLogItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingLogItem_, MeetingLogItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MeetingLogItem_ item(@NonNull MeetingLogMobius.LogItem item) {
    onMutation();
    // Stores through the parent's setter; item() below reads it back, since the builder interface
    // declares only setters.
    super.setItem(item);
    return this;
  }

  @NonNull
  public MeetingLogMobius.LogItem item() {
    return super.getItem();
  }

  @Override
  public MeetingLogItem_ isSelected(boolean isSelected) {
    onMutation();
    super.setSelected(isSelected);
    return this;
  }

  @Override
  public boolean isSelected() {
    return super.isSelected();
  }

  @Override
  public MeetingLogItem_ clickHandler(@NonNull Function1 clickHandler) {
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  @NonNull
  public Function1 clickHandler() {
    return super.getClickHandler();
  }

  @Override
  public MeetingLogItem_ id(long id) {
    // The id, layout, span and show/hide overrides just narrow the return type so chains keep
    // access to this model's own setters; they add no onMutation call of their own.
    super.id(id);
    return this;
  }

  @Override
  public MeetingLogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingLogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingLogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingLogItem_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public MeetingLogItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MeetingLogItem_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingLogItem_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MeetingLogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingLogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingLogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when no layout(int) call has set another.
    return com.ixlebex.android.meetings.R.layout.item_meeting_log;
  }

  @Override
  protected MeetingLogItem.Holder createNewHolder(@NonNull ViewParent parent) {
    // Each row gets a new, empty Holder; the parent view is not consulted.
    return new MeetingLogItem.Holder();
  }

  @Override
  public MeetingLogItem_ reset() {
    // Clears the listeners and the selection, and then the base model's own fields; item and click
    // handler cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSelected(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MeetingLogItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MeetingLogItem_ that = (MeetingLogItem_) o;
    // Listeners count only by presence, so replacing one non-null listener with another leaves the
    // models equal and Epoxy sees no change to rebind for.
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
    // Besides selection, the item is the only field compared by value, through its own equals.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    // The click handler follows the same presence-only rule, so a new lambda capturing different
    // values is not by itself a difference.
    if ((getClickHandler() == null) != (that.getClickHandler() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so equal models hash alike, which the state checks rely on.
    // Example: super hash h, no listeners, item hash i, selected, click handler set gives h·31^4
    // after the listeners, then h·31^5 + i, then h·31^6 + 31i + 1, ending at h·31^7 + 961i + 32,
    // with int overflow wrapping silently.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the item and selection, then appends the parent's string right after the closing
    // brace.
    return "MeetingLogItem_{"
        + "item=" + getItem()
        + ", isSelected=" + isSelected()
        + "}"
        + super.toString();
  }
}
