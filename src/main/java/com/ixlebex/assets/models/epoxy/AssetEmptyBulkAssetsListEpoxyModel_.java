/*
 * Concrete model for the empty bulk-assets list state, adding four optional lifecycle listeners to
 * AssetEmptyBulkAssetsListEpoxyModel. Every listener setter calls onMutation before storing its
 * value, so a change made after the model joins a controller is caught. The checks in
 * handlePreBind and handlePostBind then confirm that nothing changed between adding and binding,
 * or during the bind. Bind, unbind and visibility events go to the matching listener only when one
 * is set. equals and hashCode look only at whether each listener is present, not which instance it
 * is.
 */
package com.ixlebex.assets.models.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class AssetEmptyBulkAssetsListEpoxyModel_ extends AssetEmptyBulkAssetsListEpoxyModel implements GeneratedModel<AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk>, AssetEmptyBulkAssetsListEpoxyModelBuilder {
  /**
   * Each listener field stays null until its setter runs and is cleared again by reset.
   */
  private OnModelBoundListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added to the controller first, then debug validation records its state for the
    // later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk object, final int position) {
    // Fails if anything about the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk object, final int position) {
    // Listeners are optional, so a null field simply skips the callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a listener that changes the model during bind is also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AssetEmptyBulkAssetsListEpoxyModel_ onBind(
      OnModelBoundListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelBoundListener) {
    // onMutation must run before the field changes, so that edits made after the model is added
    // are reported.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk object) {
    // The base unbind runs before the listener is told, the reverse of the visibility handlers
    // below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AssetEmptyBulkAssetsListEpoxyModel_ onUnbind(
      OnModelUnboundListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk object) {
    // The listener is told first, then the base model gets the same visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AssetEmptyBulkAssetsListEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The four measurements are forwarded unchanged, first to the listener and then to the base
    // model.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AssetEmptyBulkAssetsListEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Each id overload passes to the base model and returns this concrete type, so chaining keeps
   * the builder's methods.
   */
  public AssetEmptyBulkAssetsListEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Sets the layout resource on the base model and returns this model for chaining.
   */
  public AssetEmptyBulkAssetsListEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ spanSizeOverride(
      SpanSizeOverrideCallback onSpanSizeOverrideCallback) {
    super.spanSizeOverride(onSpanSizeOverrideCallback);
    return this;
  }

  /**
   * show(), show(boolean) and hide() only change the base model's shown flag and return this for
   * chaining.
   */
  public AssetEmptyBulkAssetsListEpoxyModel_ show() {
    super.show();
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public AssetEmptyBulkAssetsListEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk createNewHolder(ViewParent parent) {
    // Each call makes a fresh holder, and the parent view is not used.
    return new AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk();
  }

  @Override
  public AssetEmptyBulkAssetsListEpoxyModel_ reset() {
    // All four listeners are cleared before the base model resets its own state.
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
    // Only another instance of this same model type can be equal, and the base fields must match
    // as well.
    if (!(o instanceof AssetEmptyBulkAssetsListEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AssetEmptyBulkAssetsListEpoxyModel_ that = (AssetEmptyBulkAssetsListEpoxyModel_) o;
    // Only presence is compared, so two models with different non-null bound listeners still count
    // as equal.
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
    // Adds one presence bit per listener to the base hash. For example, with a base hash of 0 and
    // only the bound listener set, 0 becomes 1, then 31, then 961, then 29791.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because this class adds no fields beyond the listeners, which are left
    // out of the text.
    return "AssetEmptyBulkAssetsListEpoxyModel_{}"
        + super.toString();
  }
}
