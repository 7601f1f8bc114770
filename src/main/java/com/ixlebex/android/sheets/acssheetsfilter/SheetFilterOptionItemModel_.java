/*
 * Extends SheetFilterOptionItemModel with what Epoxy needs to drive a filter-option row: chainable
 * setters, optional bind, unbind and visibility listeners, and debug checks that the model is not
 * changed after it is added. Each data or listener setter calls onMutation before storing its
 * value. addTo records the model's state, and handlePreBind and handlePostBind compare against it.
 * equals and hashCode decide when Epoxy sees a change: itemData counts by value, while the relay
 * and the four listeners count only by whether they are set.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jakewharton.rxrelay2.Relay;

public class SheetFilterOptionItemModel_ extends SheetFilterOptionItemModel
    implements GeneratedModel<SheetFilterOptionItemModel.SheetFilterOptionHolder>, SheetFilterOptionItemModelBuilder {
  /**
   * Listener slots stay null until set through the matching builder method, and each callback site
   * checks for null before calling.
   */
  private OnModelBoundListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is registered first. It records the model's state as of
    // being added, which the validation calls in the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SheetFilterOptionItemModel.SheetFilterOptionHolder object, final int position) {
    // Catches changes made between addTo and binding, such as a setter called after the model was
    // handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SheetFilterOptionHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so a listener that changes the model also
      // fails validation.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SheetFilterOptionItemModel_ onBind(
      OnModelBoundListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> listener) {
    // onMutation runs before the field changes. When Epoxy's debug validation is on, a model
    // already added to a controller throws here instead of being changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SheetFilterOptionHolder holder) {
    super.unbind(holder);
    // The listener runs only after the superclass unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public SheetFilterOptionItemModel_ onUnbind(
      OnModelUnboundListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SheetFilterOptionHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is told first, then the superclass handles the same visibility state change.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SheetFilterOptionItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SheetFilterOptionHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SheetFilterOptionItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SheetFilterOptionItemModel_, SheetFilterOptionHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SheetFilterOptionItemModel_ itemData(FilterOption itemData) {
    onMutation();
    // Unlike the id, layout and show overrides below, which just forward to the superclass, the
    // data setters call onMutation themselves.
    super.setItemData(itemData);
    return this;
  }

  /**
   * Plain getter with no onMutation call, so it can be read at any time, including after the model
   * is added.
   */
  public FilterOption itemData() {
    return super.getItemData();
  }

  public SheetFilterOptionItemModel_ eventRelay(Relay eventRelay) {
    onMutation();
    super.setEventRelay(eventRelay);
    return this;
  }

  public Relay eventRelay() {
    return super.getEventRelay();
  }

  @Override
  public SheetFilterOptionItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ id(CharSequence id1, CharSequence... ids) {
    super.id(id1, ids);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ id(CharSequence id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SheetFilterOptionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SheetFilterOptionHolder createNewHolder(ViewParent parent) {
    // Each call returns a new empty holder, which Epoxy then binds to the view it creates.
    return new SheetFilterOptionHolder();
  }

  @Override
  public SheetFilterOptionItemModel_ reset() {
    // Clears listeners before the superclass reset; data and relay cannot be null and are kept.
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
    if (!(o instanceof SheetFilterOptionItemModel_)) return false;
    if (!super.equals(o)) return false;
    SheetFilterOptionItemModel_ that = (SheetFilterOptionItemModel_) o;
    // Listeners are compared only by whether they are set, so supplying a new lambda on each build
    // does not count as a change and does not force a rebind.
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
    // itemData is the only field compared by value, and two nulls count as equal. For example, two
    // models holding equal FilterOption values but different relays are equal.
    if (getItemData() != null ? !getItemData().equals(that.getItemData()) : that.getItemData() != null) {
      return false;
    }
    if ((getEventRelay() == null) != (that.getEventRelay() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners and the relay add only 1 or 0, and itemData adds its own hash, mirroring equals. A
    // model with just a bound listener set differs from an otherwise identical one without it by
    // 31 to the fifth power, 28,629,151, because five more multiplications follow this step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItemData() != null ? getItemData().hashCode() : 0);
    result = 31 * result + (getEventRelay() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the two data fields and then the superclass text; the listeners are left out.
    return "SheetFilterOptionItemModel_{" +
        "itemData=" + getItemData() +
        ", eventRelay=" + getEventRelay() +
        "}" + super.toString();
  }
}
