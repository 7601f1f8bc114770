/*
 * Wraps the base empty-barcode model with four optional listeners for bind, unbind and the two
 * kinds of visibility events. It re-declares the inherited setters so each returns this concrete
 * type. Each listener setter calls onMutation before storing, which Epoxy uses to flag changes
 * made to a model after it was added to a controller. addTo registers the model and runs the debug
 * validation setup that handlePreBind and handlePostBind check against around a bind. equals and
 * hashCode look only at whether each listener is set, not at which one, so swapping one non-null
 * callback for another does not count as a change.
 */
package com.ixlebex.assets.scanner.epoxy;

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

/**
 * Model for the empty barcode list state, in the shape Epoxy's processor generates: it adds four
 * optional listeners to the base model. Every setter returns this, so calls can be chained.
 */
public class AssetsEmptyBarcodeListStateEpoxyModel_ extends AssetsEmptyBarcodeListStateEpoxyModel implements GeneratedModel<AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder>, AssetsEmptyBarcodeListStateEpoxyModelBuilder {
  /**
   * Each listener stays null until its setter is called, and each hook below calls its listener
   * only when it is non-null.
   */
  private OnModelBoundListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the validation state is recorded for a model that is already in
    // the controller.
    addWithDebugValidation(controller);
  }

  /**
   * Only checks that the model's state is unchanged since addTo; position goes into the error
   * message if it is not.
   */
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  public void handlePostBind(AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check below, so a listener that changes the model
      // during the bind is caught by it.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ onBind(
      OnModelBoundListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener) {
    // onMutation runs before the field is written, so a change to a model already added is flagged
    // before the model actually changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder holder) {
    // The base unbind finishes first, and only then does the unbound listener receive the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ onUnbind(
      OnModelUnboundListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState,
      AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder holder) {
    // The listener hears of the change before the base model handles it; visibilityState is passed
    // through unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Register a listener that will be called when the visibility state of this model's view changes.
   */
  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewVisibleHeight, int totalViewVisibleWidth,
      AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder holder) {
    // The percentages and pixel totals reach the listener in this order and unchanged, then go to
    // the base model with the holder moved to the end.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, holder);
  }

  /**
   * Register a listener that will be called when the visibility of this model's view changes.
   */
  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }



  /**
   * These id, layout, span size, show and hide overrides only call the base setter and return
   * this, so a chain keeps the generated type and its listener setters.
   */
  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh holder built with no arguments; the parent is not used.
    return new AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder();
  }

  @Override
  public AssetsEmptyBarcodeListStateEpoxyModel_ reset() {
    // Reset clears all listeners, then lets the base class reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // super.reset runs after the listeners are cleared, and this is returned so the reset model
    // can be reconfigured in a chain.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once; any other type, including a plain base model, fails
    // before the base fields are compared.
    if (o == this) {
      return true;
    }
    if (!(o instanceof AssetsEmptyBarcodeListStateEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AssetsEmptyBarcodeListStateEpoxyModel_ that = (AssetsEmptyBarcodeListStateEpoxyModel_) o;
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
    // Folds in 1 or 0 per listener with the multiplier 31, matching equals. For a base hash h with
    // only the bound listener set: 31h+1, then 961h+31, then 29791h+961, then 923521h+29791,
    // wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists no fields between the braces, then appends the base model's toString.
    return "AssetsEmptyBarcodeListStateEpoxyModel_{"
        + "}"
        + super.toString();
  }
}
