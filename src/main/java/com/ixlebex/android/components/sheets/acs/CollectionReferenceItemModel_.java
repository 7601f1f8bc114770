/*
 * Epoxy model that wraps CollectionReferenceItemModel with chainable setters for its
 * collectionItem, optional bind, unbind and visibility listeners, and Epoxy's id, layout and
 * visibility options. Each attribute and listener setter calls onMutation before writing, and the
 * controller hooks compare the model's hashCode against the one recorded when it was added, both
 * before and after binding. equals and hashCode use the item's own equality but only whether each
 * listener is set, so swapping one listener for another never counts as a change.
 */
package com.ixlebex.android.components.sheets.acs;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy model for {@link CollectionReferenceItemModel}: the attributes as chained setters, the bind listeners and
 * equality over the hashed attributes (function attributes count only as set or unset).
 */
public class CollectionReferenceItemModel_ extends CollectionReferenceItemModel implements GeneratedModel<CollectionReferenceItemModel.Holder> {
  /**
   * Optional listeners, null by default; each is invoked only when set, and reset clears all of
   * them.
   */
  private OnModelBoundListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelBoundListener;
  private OnModelUnboundListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelVisibilityChangedListener;

  public CollectionReferenceItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model; addWithDebugValidation then records its state for the
    // checks in the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CollectionReferenceItemModel.Holder object, final int position) {
    // Runs before binding: a model changed after it was added fails here, with the adapter
    // position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CollectionReferenceItemModel.Holder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model is also
    // reported.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CollectionReferenceItemModel_ onBind(OnModelBoundListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelBoundListener) {
    // onMutation comes before the write so Epoxy can flag a change made to a model that is already
    // added to a controller.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(CollectionReferenceItemModel.Holder object) {
    // Unbinding in the superclass finishes before the unbound listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public CollectionReferenceItemModel_ onUnbind(OnModelUnboundListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final CollectionReferenceItemModel.Holder object) {
    // Here the listener runs first and the superclass handler second, the reverse of unbind.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CollectionReferenceItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CollectionReferenceItemModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      // Forwards the four measures in the listener's order: percent height, percent width, visible
      // height, visible width.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public CollectionReferenceItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CollectionReferenceItemModel_, CollectionReferenceItemModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  public CollectionReferenceItemModel_ collectionItem(BaseReferenceItem.CollectionReferenceItem collectionItem) {
    onMutation();
    // Null is accepted; equals and hashCode treat a null item as equal only to another null item.
    super.collectionItem = collectionItem;
    return this;
  }

  public BaseReferenceItem.CollectionReferenceItem collectionItem() {
    return super.collectionItem;
  }

  @Override
  public CollectionReferenceItemModel_ id(long id) {
    // The id overloads only forward to EpoxyModel and narrow the return type so calls keep
    // chaining on this class.
    super.id(id);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CollectionReferenceItemModel_ reset() {
    // The listeners are cleared here, before super.reset handles the base model state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CollectionReferenceItemModel_)) {
      return false;
    }
    // super.equals compares the base model state first, so a difference there already makes the
    // models unequal.
    if (!super.equals(o)) {
      return false;
    }
    CollectionReferenceItemModel_ that = (CollectionReferenceItemModel_) o;
    // Listeners compare by presence alone: two models holding different lambdas for the bound
    // listener are equal, so rebuilding models with fresh lambdas does not make Epoxy treat them
    // as changed.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (collectionItem != null ? !collectionItem.equals(that.collectionItem) : that.collectionItem != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not, folded in with the multiplier 31;
    // with no listeners and a null item, the result is the base hash times 31 to the fifth power.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (collectionItem != null ? collectionItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only collectionItem is printed here; the base model's fields follow from super.toString.
    return "CollectionReferenceItemModel_{" +
        "collectionItem=" + collectionItem +
        "}" + super.toString();
  }
}
