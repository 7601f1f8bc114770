/*
 * Epoxy model for a side drawer divider that has no data fields of its own, with its view typed as
 * Object. It holds four optional lifecycle listeners, set through chainable methods that call
 * onMutation first, and forwards bind, unbind and visibility events to them. addTo records the
 * state that handlePreBind and handlePostBind check, so a change made after adding or during
 * binding is reported. equals and hashCode look only at the base model and at which listeners are
 * set.
 */
package com.ixlebex.android.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! */
public class SideDrawerDividerItem_ extends SideDrawerDividerItem implements GeneratedModel<Object>, SideDrawerDividerItemBuilder {
  /**
   * Null means no callback. These four fields are the only state this class adds, and they count
   * in equals and hashCode only by whether they are null.
   */
  private OnModelBoundListener<SideDrawerDividerItem_, Object> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SideDrawerDividerItem_, Object> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SideDrawerDividerItem_, Object> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SideDrawerDividerItem_, Object> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first, then the debug record that
    // validateStateHasNotChangedSinceAdded compares with is taken.
    super.addTo(controller);
    super.addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    // Reports a change made between adding and binding, and position only labels the failure.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final Object object, final int position) {
    // The bound listener runs before the final check, so a listener that mutates the model is
    // caught in the same bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SideDrawerDividerItem_ onBind(
      OnModelBoundListener<SideDrawerDividerItem_, Object> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(Object view) {
    // The superclass's unbind runs before the unbound listener is told.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public SideDrawerDividerItem_ onUnbind(
      OnModelUnboundListener<SideDrawerDividerItem_, Object> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, Object view) {
    // Listener first, then superclass, in both visibility callbacks, with every value passed on
    // unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SideDrawerDividerItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SideDrawerDividerItem_, Object> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SideDrawerDividerItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SideDrawerDividerItem_, Object> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SideDrawerDividerItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ show() {
    super.show();
    return this;
  }

  @Override
  public SideDrawerDividerItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SideDrawerDividerItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SideDrawerDividerItem_ reset() {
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
    if (!(o instanceof SideDrawerDividerItem_)) return false;
    // With no data fields, two instances differ only in base model state or when one has a
    // listener set where the other has none. Different non-null listeners still compare equal.
    if (!super.equals(o)) return false;
    SideDrawerDividerItem_ that = (SideDrawerDividerItem_) o;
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
    // Example: with base hash h and only the bound listener set, the steps give 31h+1, 961h+31,
    // 29791h+961 and finally 923521h+29791, in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The empty braces reflect that there are no data fields, and the base model text follows
    // them.
    return "SideDrawerDividerItem_{"
        + "}"
        + super.toString();
  }
}
