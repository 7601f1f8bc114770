/*
 * Builds the Epoxy list row for a meeting topic and lets callers configure it through chained
 * setters that return this type. The item, collapsed-state, click-listener and four
 * lifecycle-listener setters each call onMutation() before writing, so Epoxy can reject a change
 * made after the model has been added to a controller. The bind, unbind and visibility callbacks
 * run the superclass behaviour and also forward to whichever listener is stored. equals and
 * hashCode decide whether Epoxy's diffing treats two models as the same row. They compare the item
 * by value and the collapsed flag directly, but compare listeners and the click listener only by
 * whether they are null.
 */
package com.ixlebex.android.features.meetings.detail.components;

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
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import kotlin.jvm.functions.Function1;

public class MeetingDetailListTopic_ extends MeetingDetailListTopic
    implements GeneratedModel<MeetingDetailListTopic.Holder>, MeetingDetailListTopicBuilder {
  /**
   * Each listener field stays null until its matching setter assigns it, and reset() sets it back
   * to null; a null field means that callback is skipped.
   */
  private OnModelBoundListener<MeetingDetailListTopic_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MeetingDetailListTopic_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MeetingDetailListTopic_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MeetingDetailListTopic_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three row properties go straight to the superclass, so a model built here needs no further
   * setter calls before it is added.
   */
  public MeetingDetailListTopic_(MeetingDetailMobius.MeetingTopic item, boolean collapsed,
      Function1 clickListener) {
    super(item, collapsed, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first and then passed to the debug-validation add, which gives the
    // later validateStateHasNotChangedSinceAdded checks in handlePreBind and handlePostBind a
    // baseline to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, Holder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(Holder dataBindingHolder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    // This check runs after the bound listener, so a change made inside that listener is also
    // caught under the "during the bind call" message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingDetailListTopic_ onBind(
      OnModelBoundListener<MeetingDetailListTopic_, Holder> listener) {
    // Setting a listener is a mutation because equals and hashCode depend on whether it is null;
    // without onMutation(), changing it after adding would go unchecked.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(Holder dataBindingHolder) {
    // Here the superclass unbinds before the listener hears about it, whereas the two visibility
    // callbacks below notify the listener first and the superclass second.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public MeetingDetailListTopic_ onUnbind(
      OnModelUnboundListener<MeetingDetailListTopic_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, Holder dataBindingHolder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public MeetingDetailListTopic_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingDetailListTopic_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Holder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, dataBindingHolder);
  }

  @Override
  public MeetingDetailListTopic_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingDetailListTopic_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MeetingDetailListTopic_ item(MeetingDetailMobius.MeetingTopic item) {
    // The mutation check comes before the write, so a disallowed change fails without first
    // altering the item.
    onMutation();
    super.setItem(item);
    return this;
  }

  public MeetingDetailMobius.MeetingTopic item() {
    return super.getItem();
  }

  @Override
  public MeetingDetailListTopic_ collapsed(boolean collapsed) {
    onMutation();
    super.setCollapsed(collapsed);
    return this;
  }

  public boolean collapsed() {
    return super.getCollapsed();
  }

  @Override
  public MeetingDetailListTopic_ clickListener(Function1 clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1 clickListener() {
    return super.getClickListener();
  }

  /**
   * The id, layout, span-size and show/hide overloads only delegate and narrow the return type, so
   * a chain such as id(...).item(...) keeps access to this class's setters; they add no
   * onMutation() call of their own here.
   */
  @Override
  public MeetingDetailListTopic_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ id(CharSequence key1, CharSequence... other) {
    super.id(key1, other);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingDetailListTopic_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingDetailListTopic_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Each call returns a separate Holder, so no two views share one.
    return new Holder();
  }

  @Override
  public MeetingDetailListTopic_ reset() {
    // reset() nulls all four listeners and sets collapsed back to false before the superclass
    // reset; item and clickListener are not written in this method.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setCollapsed(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MeetingDetailListTopic_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MeetingDetailListTopic_ that = (MeetingDetailListTopic_) o;
    // Listeners count only by presence: two models whose listeners are different non-null lambdas
    // are equal, so replacing one lambda with another does not, by itself, make the row differ.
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
    // The item is compared with equals and null-safely: two null items match, while a null item
    // and a non-null item do not.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getCollapsed() != that.getCollapsed()) {
      return false;
    }
    // The click listener follows the same presence-only rule as the lifecycle listeners.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals, with each presence flag and the collapsed flag adding 0 or 1 after
    // a multiply by 31. For a superclass hash of 0, with no listeners, a null item, collapsed set
    // to true and no click listener, the steps give 0, 0, 0, 0, 0, 1, then 31, so the result is
    // 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getCollapsed() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only item and collapsed are printed, followed by the superclass string; listeners are left
    // out.
    return "MeetingDetailListTopic_{" +
        "item=" + getItem() +
        ", collapsed=" + getCollapsed() +
        "}" + super.toString();
  }
}
