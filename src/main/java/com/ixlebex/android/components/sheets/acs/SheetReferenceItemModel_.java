/*
 * Epoxy model around SheetReferenceItemModel that exposes its itemData, four optional listeners
 * and Epoxy's id, layout and visibility options as setters returning this. Setters call onMutation
 * before storing, addTo records the model's state, and the bind hooks check that this state,
 * measured by hashCode, is unchanged before binding and again after the bound listener ran. For
 * equality only itemData is compared by value; each listener counts just as present or absent.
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
 * Epoxy model for {@link SheetReferenceItemModel}: the attributes as chained setters, the bind listeners and
 * equality over the hashed attributes (function attributes count only as set or unset).
 */
public class SheetReferenceItemModel_ extends SheetReferenceItemModel implements GeneratedModel<SheetReferenceItemModel.Holder> {
  /**
   * Each listener stays null until its setter is called, is skipped while null, and is cleared by
   * reset.
   */
  private OnModelBoundListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelBoundListener;
  private OnModelUnboundListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelVisibilityChangedListener;

  public SheetReferenceItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration comes first; addWithDebugValidation then notes the state that handlePreBind and
    // handlePostBind check.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SheetReferenceItemModel.Holder object, final int position) {
    // Catches a model that was changed after being added but before this bind, naming the
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SheetReferenceItemModel.Holder object, int position) {
    // Calling the listener ahead of the check means a change it makes to the model is caught as
    // well.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SheetReferenceItemModel_ onBind(OnModelBoundListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelBoundListener) {
    // Called ahead of the assignment so Epoxy's validation can report a change to a model already
    // added to a controller.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SheetReferenceItemModel.Holder object) {
    // The superclass unbind runs first; the unbound listener is notified afterwards.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public SheetReferenceItemModel_ onUnbind(OnModelUnboundListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SheetReferenceItemModel.Holder object) {
    // Listener first, superclass second, unlike unbind, where the order is reversed.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SheetReferenceItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SheetReferenceItemModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      // Passes percent height, percent width, visible height and visible width to the listener in
      // that order.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SheetReferenceItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SheetReferenceItemModel_, SheetReferenceItemModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  public SheetReferenceItemModel_ itemData(BaseReferenceItem.SheetReferenceItem itemData) {
    onMutation();
    // A null itemData is allowed; equality then holds only against another model whose itemData is
    // also null.
    super.itemData = itemData;
    return this;
  }

  public BaseReferenceItem.SheetReferenceItem itemData() {
    return super.itemData;
  }

  @Override
  public SheetReferenceItemModel_ id(long id) {
    // These id overloads just forward to EpoxyModel and return this typed as the subclass so calls
    // chain.
    super.id(id);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SheetReferenceItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SheetReferenceItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SheetReferenceItemModel_ reset() {
    // Listeners are nulled before super.reset deals with the base model state.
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
    if (!(o instanceof SheetReferenceItemModel_)) {
      return false;
    }
    // The base model state is compared first; any difference there ends the comparison as unequal.
    if (!super.equals(o)) {
      return false;
    }
    SheetReferenceItemModel_ that = (SheetReferenceItemModel_) o;
    // Presence is all that counts for listeners: models with two different bound listener lambdas
    // compare equal, so recreating lambdas on each build is not seen as a change.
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
    if (itemData != null ? !itemData.equals(that.itemData) : that.itemData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Same fields as equals: a set listener adds 1 and an unset one 0, each folded in with 31;
    // when itemData is null and no listener is set, the base hash is multiplied by 31 five times.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (itemData != null ? itemData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints itemData only; super.toString appends the base model's fields.
    return "SheetReferenceItemModel_{" +
        "itemData=" + itemData +
        "}" + super.toString();
  }
}
