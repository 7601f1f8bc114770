/*
 * Epoxy model for one purchase row, built on PurchaseItemModel with chainable setters, four
 * optional lifecycle listeners and checks that the model is not changed after it is added. Each
 * setter calls onMutation before writing, which gives Epoxy the chance to refuse changes to a
 * model that is already added. handlePreBind and handlePostBind then verify that nothing changed
 * between adding and binding, or during binding. Bind, unbind and visibility callbacks forward to
 * their listener when one is set. equals and hashCode compare the product item by value but
 * listeners only by whether they are present.
 */
package com.ixlebex.android.features.accountexpiration.view;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem;

import kotlin.jvm.functions.Function1;

public class PurchaseItemModel_ extends PurchaseItemModel implements GeneratedModel<PurchaseItemModel.Holder>, PurchaseItemModelBuilder {
  /**
   * The four listeners stay null until their builder method sets them, and reset clears them
   * again. Every callback below null-checks its listener before invoking it.
   */
  private OnModelBoundListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PurchaseItemModel_(ProductDetailItem model, Function1 clickListener) {
    // The item and click listener go straight to the parent; model(...) and clickListener(...) can
    // replace them later.
    super(model, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registers the model with the controller first, and the debug validation hook is
    // attached only after that, so the checks see the model as it was when added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PurchaseItemModel.Holder dataBinding,
      final int position) {
    // Runs just before binding. It compares the current state with the state recorded when the
    // model was added, so a setter called in between fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PurchaseItemModel.Holder object, int position) {
    // The bound listener runs first, and the check after it also catches a listener that mutated
    // the model during the bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PurchaseItemModel_ onBind(
      OnModelBoundListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the field write so that a change to an already added model can be
    // refused before any state changes. Every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(PurchaseItemModel.Holder object) {
    // The parent unbind runs before the listener, so the listener sees the holder after the
    // model's own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PurchaseItemModel_ onUnbind(
      OnModelUnboundListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(@VisibilityState.Visibility int visibilityState,
      PurchaseItemModel.Holder object) {
    // Unlike unbind, the listener here is notified before the parent handles the new visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PurchaseItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PurchaseItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // As with the state callback, the listener gets the visibility percentages and pixel sizes
      // before the parent does.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PurchaseItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PurchaseItemModel_, PurchaseItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public PurchaseItemModel_ model(ProductDetailItem model) {
    // Writes through the parent setter. The no-argument model() below only reads the value back
    // and does not call onMutation.
    onMutation();
    super.setModel(model);
    return this;
  }

  public ProductDetailItem model() {
    return super.getModel();
  }

  @Override
  public PurchaseItemModel_ clickListener(Function1 clickListener) {
    // The click listener is stored through the parent as well. Only whether it is set affects
    // equality, not which function it is.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1 clickListener() {
    return super.getClickListener();
  }

  @Override
  public PurchaseItemModel_ id(long id) {
    // This and the other id, layout, span and show/hide overrides only delegate to the parent and
    // narrow the return type, so a chain of calls keeps access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public PurchaseItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PurchaseItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PurchaseItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PurchaseItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PurchaseItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PurchaseItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PurchaseItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PurchaseItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PurchaseItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PurchaseItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PurchaseItemModel.Holder createNewHolder(ViewParent parent) {
    // A new empty Holder is created for each new view; the parent argument is not used.
    return new PurchaseItemModel.Holder();
  }

  @Override
  public PurchaseItemModel_ reset() {
    // All four listeners, the item and the click listener are cleared before the parent reset,
    // returning the model to an unconfigured state for reuse.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setModel(null);
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PurchaseItemModel_)) return false;
    // The parent's fields are compared first, and a mismatch there ends the comparison before any
    // field of this class is checked.
    if (!super.equals(o)) return false;
    PurchaseItemModel_ that = (PurchaseItemModel_) o;
    // Listeners count only by presence, so two models that differ only in which listener instance
    // they hold are equal, and that difference alone does not mark the model as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The item is compared by value with nulls handled: null against null passes, and null against
    // non-null fails.
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) return false;
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals: each listener contributes 1 or 0 and the item contributes its own
    // hash, folded in with factor 31. For example, with parent hash h, only the bound listener set
    // and no item or click listener, the result is 31^6·h + 31^5, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getModel() != null ? getModel().hashCode() : 0);
    _result = 31 * _result + (getClickListener() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only the item is printed, followed by the parent's own text; listeners and the click
    // listener are left out.
    return "PurchaseItemModel_{"
        + "model=" + getModel()
        + "}"
        + super.toString();
  }
}
