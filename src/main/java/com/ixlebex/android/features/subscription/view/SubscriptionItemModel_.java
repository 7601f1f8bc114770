/*
 * Wraps SubscriptionItemModel as a chainable Epoxy model for one subscription product row. Each
 * property setter calls onMutation before writing through the superclass and returns this, so a
 * controller can configure the row in one expression. Four optional listener fields are called
 * from the bind, unbind and visibility callbacks that Epoxy drives while the row is on screen.
 * equals and hashCode compare the product item by value and the listeners and click listener only
 * by presence, and Epoxy's diffing uses them to decide whether a row must be rebound. addTo,
 * together with the pre-bind and post-bind checks, reports a model that was changed after being
 * added to a controller.
 */
package com.ixlebex.android.features.subscription.view;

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
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SubscriptionItemModel_ extends SubscriptionItemModel implements GeneratedModel<SubscriptionItemModel.Holder>, SubscriptionItemModelBuilder {
  /**
   * Null means no callback. Only whether this is set counts in equals and hashCode, not which
   * listener it is.
   */
  private OnModelBoundListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three values go straight to the superclass. No no-argument constructor is declared, so
   * callers must supply the item, the selectable flag and the click handler up front.
   */
  public SubscriptionItemModel_(ProductDetailItem model, boolean selectableEnabled,
      Function1<? super ProductDetailItem, Unit> clickListener) {
    super(model, selectableEnabled, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, once the model is registered with the controller, and records the
    // state that the later validate calls compare against.
    addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder,
      SubscriptionItemModel.Holder holderModel, final int position) {
    // Runs before the bind. It compares the model's current hashCode with the one recorded at
    // addTo, so a setter called after adding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final SubscriptionItemModel.Holder holder, final int position) {
    // The bound listener fires after the base bind. The check then runs again, so a listener or
    // bind code that changes the model is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionItemModel_ onBind(
      OnModelBoundListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> listener) {
    // onMutation comes before the assignment, so a listener set on a model already added to a
    // controller is flagged before the field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(SubscriptionItemModel.Holder holder) {
    // The superclass unbind runs first, and the listener sees the holder only after that work is
    // done.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public SubscriptionItemModel_ onUnbind(
      OnModelUnboundListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState,
      SubscriptionItemModel.Holder holder) {
    // Here the listener is told before the superclass handles the new state, the reverse of the
    // order used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SubscriptionItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscriptionItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener receives the same four visibility values, before the superclass sees them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SubscriptionItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionItemModel_, SubscriptionItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SubscriptionItemModel_ model(ProductDetailItem model) {
    onMutation();
    super.setModel(model);
    return this;
  }

  /**
   * A plain read through the superclass getter, with no mutation check, so it is allowed at any
   * time.
   */
  public ProductDetailItem model() {
    return super.getModel();
  }

  @Override
  public SubscriptionItemModel_ selectableEnabled(boolean selectableEnabled) {
    onMutation();
    super.setSelectableEnabled(selectableEnabled);
    return this;
  }

  public boolean selectableEnabled() {
    return super.getSelectableEnabled();
  }

  @Override
  public SubscriptionItemModel_ clickListener(Function1<? super ProductDetailItem, Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1<? super ProductDetailItem, Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public SubscriptionItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscriptionItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriptionItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SubscriptionItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubscriptionItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubscriptionItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubscriptionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriptionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriptionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SubscriptionItemModel.Holder createNewHolder(ViewParent parent) {
    return new SubscriptionItemModel.Holder();
  }

  @Override
  public SubscriptionItemModel_ reset() {
    // Clears the four listeners and sets the properties to null, false and null before the
    // superclass reset, so the instance reads as freshly built.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setModel(null);
    super.setSelectableEnabled(false);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriptionItemModel_)) return false;
    if (!super.equals(o)) return false;
    SubscriptionItemModel_ that = (SubscriptionItemModel_) o;
    // Two models whose listeners are both non-null compare equal even if the listeners differ, so
    // replacing only a lambda does not make the diff rebind the row.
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
    // The product item is compared with its own equals. Two null items count as equal, and a null
    // item never equals a non-null one.
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
      return false;
    }
    // The click listener is compared by presence only, like the other listeners.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener contributes 1 if set and 0 if not. Example: with only the
    // bound listener set, this step yields 31*h+1 and the next three steps add 0, so equal models
    // always hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the item and the selectable flag, then appends the superclass's own description.
    return "SubscriptionItemModel_{" +
        "model=" + getModel() +
        ", selectableEnabled=" + getSelectableEnabled() +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout is set through layout(int).
    return com.ixlebex.android.R.layout.subscription_item;
  }
}
