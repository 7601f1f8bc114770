/*
 * Adds Epoxy's model wiring to the filter row: typed chainable setters, optional bind, unbind and
 * visibility callbacks, and the equality rules Epoxy's diffing uses to decide whether a row must
 * be rebound. Every setter calls onMutation before it writes, so Epoxy can flag changes made after
 * the model has been handed to a controller. addTo records the model's state so the pre-bind and
 * post-bind checks can report a change made between adding and binding, or during the bind itself.
 * The four listener fields are cleared by reset, and equals and hashCode count them only by
 * whether they are set.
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

@SuppressWarnings("unchecked")
public class SubSheetFilterListItemModel_ extends SubSheetFilterListItemModel implements GeneratedModel<SubSheetFilterListItemModel.FilterItemHolder>, SubSheetFilterListItemModelBuilder {
  /**
   * Optional callback run after each bind; null means none. For this field and the other three
   * listener fields, only whether the value is null affects equals and hashCode.
   */
  private OnModelBoundListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model through the superclass, then registers it for debug validation so later binds
    // can compare the model against its state when it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FilterItemHolder object,
      final int position) {
    // Runs before the holder is bound. It reports an error if any setter changed the model after
    // addTo, and puts the position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FilterItemHolder object, int position) {
    // The user's bound listener runs before the second check, so a listener that mutates the model
    // is also caught as a change made during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubSheetFilterListItemModel_ onBind(
      OnModelBoundListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelBoundListener_epoxyGeneratedModel) {
    // Each setter calls onMutation before writing, so a change to a model that has already been
    // added can be detected; a new setter that skips this call would let such changes pass
    // unnoticed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(FilterItemHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubSheetFilterListItemModel_ onUnbind(
      OnModelUnboundListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterItemHolder object) {
    // The listener runs before the superclass handler, which is the reverse of the order used in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubSheetFilterListItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterItemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SubSheetFilterListItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubSheetFilterListItemModel_, FilterItemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ filterItem(SubSheetFilterListItem filterItem) {
    onMutation();
    super.setFilterItem(filterItem);
    return this;
  }

  /**
   * Plain getter with no onMutation call, so reading the value never counts as a change.
   */
  public SubSheetFilterListItem filterItem() {
    return super.getFilterItem();
  }

  @Override
  public SubSheetFilterListItemModel_ eventRelay(Relay eventRelay) {
    onMutation();
    super.setEventRelay(eventRelay);
    return this;
  }

  public Relay eventRelay() {
    return super.getEventRelay();
  }

  /**
   * The id overloads, layout, span size, show and hide all delegate to the superclass and return
   * this typed as the subclass, so chained calls keep the full setter set.
   */
  @Override
  public SubSheetFilterListItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubSheetFilterListItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FilterItemHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty FilterItemHolder for each created view, so no holder is shared between
    // views.
    return new FilterItemHolder();
  }

  @Override
  public SubSheetFilterListItemModel_ reset() {
    // Clears the four listeners before super.reset handles the superclass's own state, so a reused
    // model does not keep firing old callbacks.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SubSheetFilterListItemModel_)) {
      return false;
    }
    // The superclass check runs first and covers the state held there.
    if (!super.equals(o)) {
      return false;
    }
    SubSheetFilterListItemModel_ that = (SubSheetFilterListItemModel_) o;
    // Listeners are compared only by presence. A model with listener A equals a model with
    // listener B when both are non-null, so swapping one listener for another does not by itself
    // make Epoxy rebind the row.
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
    // filterItem is the only field compared by value, so it decides most rebinds; two null items
    // count as equal.
    if (getFilterItem() != null ? !getFilterItem().equals(that.getFilterItem()) : that.getFilterItem() != null) {
      return false;
    }
    // The relay is compared only by presence, like the listeners.
    if ((getEventRelay() == null) != (that.getEventRelay() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 0 or 1 before the next multiply by 31, which keeps the hash in line
    // with equals. For example, with superclass hash h and only the bound listener set, the first
    // two steps give 31*h+1 and then 31*(31*h+1)+0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFilterItem() != null ? getFilterItem().hashCode() : 0);
    result = 31 * result + (getEventRelay() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubSheetFilterListItemModel_{" +
        "filterItem=" + getFilterItem() +
        ", eventRelay=" + getEventRelay() +
        "}" + super.toString();
  }
}
