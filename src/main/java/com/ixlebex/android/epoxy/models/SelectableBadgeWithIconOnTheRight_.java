/*
 * Extends SelectableBadgeWithIconOnTheRight with chainable setters for its item, its selected
 * flag, its Function1 listener and four optional lifecycle listeners; each setter calls
 * onMutation() before it writes. The constructor passes all three badge values to the base class,
 * and the field accessors read and write through the base getters and setters. Bind, unbind and
 * visibility events reach the stored listeners around the matching super calls. addTo,
 * handlePreBind and handlePostBind check that the state compared by equals and hashCode did not
 * change after the model was added. That state is the base model's state, the item by value, the
 * selected flag, and only whether each listener is set.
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
import com.ixlebex.android.BadgeData;

import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! 
 */
public class SelectableBadgeWithIconOnTheRight_ extends SelectableBadgeWithIconOnTheRight implements GeneratedModel<SelectableBadgeWithIconOnTheRight.Holder>, SelectableBadgeWithIconOnTheRightBuilder {
  /**
   * Null until onBind is given a listener. Only its presence is compared.
   */
  private OnModelBoundListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three values go straight to the base constructor. Later changes go through item, selected
   * and listener, which also run onMutation().
   */
  public SelectableBadgeWithIconOnTheRight_(BadgeData item, boolean selected,
      Function1 listener) {
    super(item, selected, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model so handlePreBind and handlePostBind can later compare its state with the
    // state it had when added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SelectableBadgeWithIconOnTheRight.Holder object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SelectableBadgeWithIconOnTheRight.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The callback runs before the post-bind check, so a change it makes to item or selected is
      // reported with the message below.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ onBind(
      OnModelBoundListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SelectableBadgeWithIconOnTheRight.Holder object) {
    // The base unbind runs first, then the optional listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ onUnbind(
      OnModelUnboundListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, SelectableBadgeWithIconOnTheRight.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, state);
    }
    // The listener is told before the base class handles the new state.
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SelectableBadgeWithIconOnTheRight.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectableBadgeWithIconOnTheRight_, SelectableBadgeWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ item(BadgeData item) {
    // onMutation() comes before setItem. item takes part in equals and hashCode, so setting an
    // unequal item after addTo also fails the pre-bind check.
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * Getter overload with the setter's name. It reads through getItem().
   */
  public BadgeData item() {
    return super.getItem();
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ selected(boolean selected) {
    // selected is compared by value, so flipping it after addTo changes hashCode. false adds 0 and
    // true adds 1 in the sixth 31-step.
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ listener(Function1 listener) {
    // Only whether a listener is present is compared. Replacing one non-null Function1 with
    // another changes neither equals nor hashCode, and the bind checks do not notice it.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function1 listener() {
    return super.getListener();
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ id(long id) {
    // The id, layout, span and visibility overrides only delegate and return this subtype to keep
    // the chain typed.
    super.id(id);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SelectableBadgeWithIconOnTheRight.Holder createNewHolder(ViewParent parent) {
    // parent is unused. Each call returns a new Holder.
    return new SelectableBadgeWithIconOnTheRight.Holder();
  }

  @Override
  public SelectableBadgeWithIconOnTheRight_ reset() {
    // Restores the defaults before super.reset(): no model listeners and selected false. item and
    // listener cannot be null and are kept.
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
    if (o == this) {
      return true;
    }
    if (!(o instanceof SelectableBadgeWithIconOnTheRight_)) {
      return false;
    }
    // Base state is compared first, then listener presence, then item with null-safe equals,
    // selected by value, and listener by presence.
    if (!super.equals(o)) {return false;}
    SelectableBadgeWithIconOnTheRight_ that = (SelectableBadgeWithIconOnTheRight_) o;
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
    // Null-safe: two null items match, but a null item and a non-null item do not.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Mirrors equals. Example: base hash h, no lifecycle listeners, item hash i, selected true and
    // a listener set give ((h*31^5+i)*31+1)*31+1, with int wraparound.
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getListener() == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists item and selected but not the listener, then appends the base model's string.
    return "SelectableBadgeWithIconOnTheRight_{"
        + "item=" + getItem()
        + ", selected=" + getSelected()
        + "}"
        + super.toString();
  }
}
