/*
 * Wraps AssetLoadingMoreEpoxyModel for the Epoxy library: it adds optional bind, unbind and
 * visibility listeners, and it returns this subtype from every chained setter. Each listener
 * setter calls onMutation before storing its listener. Each bind hook checks that the model's
 * state has not changed since it was added to a controller. equals and hashCode look only at
 * whether each listener is set, not at which listener it is. As a result, rebuilding the model
 * with fresh lambdas does not make it count as changed when the controller diffs its models.
 */
package com.ixlebex.assets.models.epoxy;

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
 * Generated file. Do not modify!
 */
public class AssetLoadingMoreEpoxyModel_ extends AssetLoadingMoreEpoxyModel implements GeneratedModel<AssetLoadingMoreEpoxyModel.Loadingholder>, AssetLoadingMoreEpoxyModelBuilder {
  /**
   * Set through onBind and called in handlePostBind after the holder is bound; null means no
   * callback.
   */
  private OnModelBoundListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelVisibilityChangedListener_epoxyGeneratedModel;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent's addTo so that debug validation records the model's state as it
    // stands once added, which handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected Loadingholder createNewHolder(ViewParent parent) {
    // The holder does not depend on the parent, so every call returns a fresh, empty
    // Loadingholder.
    return new Loadingholder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, Loadingholder object, final int position) {
    // Fails if a setter changed this model between addTo and binding, before any binding work is
    // done.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Loadingholder object, int position) {
    // The listener runs before the second check, so a listener that mutates this model is reported
    // with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ onBind(OnModelBoundListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the assignment so that the library can flag a listener set after the
    // model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(Loadingholder object) {
    // The parent unbinds first, so the listener sees a holder that has already been released by
    // the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ onUnbind(OnModelUnboundListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Loadingholder object) {
    // Unlike unbind, the listener runs before the parent's handler here, and it gets this model,
    // the holder and the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Loadingholder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AssetLoadingMoreEpoxyModel_, Loadingholder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ id(long id) {
    // Each id and view-option override only calls the parent and returns this, so chained calls
    // keep this subtype.
    super.id(id);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AssetLoadingMoreEpoxyModel_ reset() {
    // Listeners are cleared before the parent's reset so that a reset model fires no stale
    // callbacks.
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
    if (!(o instanceof AssetLoadingMoreEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    AssetLoadingMoreEpoxyModel_ that = (AssetLoadingMoreEpoxyModel_) o;
    // Only whether each listener is null or set is compared, so two models with different listener
    // instances can still be equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 before the next multiply. For example, with only the bound listener
    // set and a parent hash s, the steps give 31s+1, then 961s+31, then 29791s+961, and finally
    // 923521s+29791, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of its own are listed; only the parent's text follows the braces.
    return "AssetLoadingMoreEpoxyModel_{"
        + "}"
        + super.toString();
  }
}
