/*
 * Wraps the list item in Epoxy model plumbing. Each attribute setter calls onMutation, writes
 * through the base setter and returns this, so calls chain. A bind passes through handlePreBind,
 * the base bind and then handlePostBind, and both hooks check that the model is unchanged since
 * addTo registered it. The four optional listener fields are state shared by the bind, unbind and
 * visibility callbacks. Only whether each listener is set, not which one it is, feeds equals and
 * hashCode, alongside the item text and both flags.
 */
package com.ixlebex.android.components.drillDownLists;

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

/**
 * Epoxy model for {@link BaseStringListFragment.Item}: the attributes as chained setters, the bind listeners and
 * equality over the hashed attributes (function attributes count only as set or unset).
 */
public class BaseStringListFragment$Item_ extends BaseStringListFragment.Item implements GeneratedModel<BaseStringListFragment.Item.Holder> {
  /**
   * Optional, like the three fields below it. When set, it is called after each bind with this
   * model, the holder and the adapter position. Only null or not null takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelBoundListener;
  private OnModelUnboundListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelVisibilityChangedListener;

  /**
   * Hands all four attributes straight to the base constructor. No listener is set here, so each
   * of the four fields starts null.
   */
  public BaseStringListFragment$Item_(String item, boolean itemSelectionAllowed, boolean showSelected, Function1<? super String, Unit> clickHandler) {
    super(item, itemSelectionAllowed, showSelected, clickHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first. The debug validation registration then records the state that the
    // later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BaseStringListFragment.Item.Holder object, final int position) {
    // Runs before the base bind, so a setter called between addTo and this bind fails the check
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BaseStringListFragment.Item.Holder object, int position) {
    // The listener runs before the check below, so a listener that changes the model during bind
    // is caught by it.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public BaseStringListFragment$Item_ onBind(OnModelBoundListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelBoundListener) {
    // Marks the change before storing it, so setting a listener after the model was added meets
    // the same mutation guard as the attribute setters. Going from null to set also flips this
    // listener's hashCode slot from 0 to 1.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(BaseStringListFragment.Item.Holder object) {
    // The base unbind runs before the listener. The visibility callbacks use the opposite order,
    // where the listener sees the event first.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public BaseStringListFragment$Item_ onUnbind(OnModelUnboundListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BaseStringListFragment.Item.Holder object) {
    // The listener gets the new visibility state before the base handler runs.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public BaseStringListFragment$Item_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final BaseStringListFragment.Item.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public BaseStringListFragment$Item_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BaseStringListFragment$Item_, BaseStringListFragment.Item.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * For example, item("A").showSelected(true) chains on the same instance, and each call runs
   * onMutation before its base setter.
   */
  public BaseStringListFragment$Item_ item(String item) {
    onMutation();
    super.setItem(item);
    return this;
  }

  public String item() {
    return super.getItem();
  }

  public BaseStringListFragment$Item_ itemSelectionAllowed(boolean itemSelectionAllowed) {
    onMutation();
    super.setItemSelectionAllowed(itemSelectionAllowed);
    return this;
  }

  public boolean itemSelectionAllowed() {
    return super.getItemSelectionAllowed();
  }

  public BaseStringListFragment$Item_ showSelected(boolean showSelected) {
    onMutation();
    super.setShowSelected(showSelected);
    return this;
  }

  public boolean showSelected() {
    return super.getShowSelected();
  }

  /**
   * Only set versus null counts in equals and hashCode. Replacing one handler with a new lambda
   * therefore leaves the model equal to what it was before.
   */
  public BaseStringListFragment$Item_ clickHandler(Function1<? super String, Unit> clickHandler) {
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  public Function1<? super String, Unit> clickHandler() {
    return super.getClickHandler();
  }

  @Override
  public BaseStringListFragment$Item_ id(long id) {
    // This override and the other id, layout, span and visibility overrides only narrow the return
    // type to this class so they chain with the attribute setters. The base method does the work.
    super.id(id);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ show() {
    super.show();
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BaseStringListFragment$Item_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected BaseStringListFragment.Item.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new, empty holder.
    return new BaseStringListFragment.Item.Holder();
  }

  @Override
  public BaseStringListFragment$Item_ reset() {
    // Clears the four listeners that only this class holds, then lets the base reset handle its
    // own state.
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
    if (!(o instanceof BaseStringListFragment$Item_)) {
      return false;
    }
    // Base equality must pass before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    BaseStringListFragment$Item_ that = (BaseStringListFragment$Item_) o;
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
    // Compares the text null-safely: two null items match, but null against "a" does not.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getItemSelectionAllowed() != that.getItemSelectionAllowed()) {
      return false;
    }
    if (getShowSelected() != that.getShowSelected()) {
      return false;
    }
    // Two different handler lambdas count as equal here as long as both are set.
    if ((getClickHandler() == null) != (that.getClickHandler() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with base hash h, no listeners, item null, both flags false and a handler
    // set, the steps give h·31^8 + 1. The int arithmetic can overflow, which only wraps around.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getItemSelectionAllowed() ? 1 : 0);
    result = 31 * result + (getShowSelected() ? 1 : 0);
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the item and both flags, leaves out the click handler, and then appends the base
    // string.
    return "BaseStringListFragment$Item_{" +
        "item=" + getItem() +
        ", itemSelectionAllowed=" + getItemSelectionAllowed() +
        ", showSelected=" + getShowSelected() +
        "}" + super.toString();
  }
}
