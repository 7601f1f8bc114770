/*
 * Extends ReferencedAssetEpoxyModel with chainable setters for the asset, the click callbacks and
 * the four Epoxy lifecycle listeners, each returning the same instance so calls can be chained.
 * Each setter that changes model state calls onMutation before writing, so the Epoxy base can
 * catch changes made after the model was added to a controller. During binding, handlePreBind and
 * handlePostBind bracket the base bind and check that the model's state was not altered in
 * between. equals and hashCode compare the asset by value but compare listeners and callbacks only
 * by whether they are set, which is what Epoxy diffing sees.
 */
package com.ixlebex.android.components.assets.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.VisibilityState;
import com.ixlebex.android.domain.assets.models.UIAssetListModel;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReferencedAssetEpoxyModel_ extends ReferencedAssetEpoxyModel
    implements GeneratedModel<ReferencedAssetEpoxyModel.AssetViewHolder>,
        ReferencedAssetEpoxyModelBuilder {
  /**
   * The four listener fields start as null and are set through the matching onBind, onUnbind and
   * onVisibility builder calls. reset clears all four. In equals and hashCode they count only by
   * whether they are null.
   */
  private OnModelBoundListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model first, so the debug validation that follows runs against
    // a model that is already added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ReferencedAssetEpoxyModel.AssetViewHolder object, final int position) {
    // This check runs before the holder is bound, so a setter called after addTo fails here at
    // bind time instead of showing stale content.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ReferencedAssetEpoxyModel.AssetViewHolder object, int position) {
    // The bound listener runs after the base bind. A listener that mutates the model is then
    // caught by the second validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReferencedAssetEpoxyModel_ onBind(
      OnModelBoundListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> listener) {
    // onMutation must come before the field write so the mutation check sees the model's state
    // before the change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReferencedAssetEpoxyModel.AssetViewHolder object) {
    // The base unbind runs first, so the unbound listener receives a holder that has already been
    // unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ReferencedAssetEpoxyModel_ onUnbind(
      OnModelUnboundListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(@VisibilityState.Visibility int visibilityState,
      ReferencedAssetEpoxyModel.AssetViewHolder object) {
    // This override calls the listener before the base handler, and onVisibilityChanged below uses
    // the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReferencedAssetEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int totalViewHeight, int totalViewWidth,
      ReferencedAssetEpoxyModel.AssetViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public ReferencedAssetEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ asset(@NotNull UIAssetListModel asset) {
    // The asset parameter is @NotNull. After reset it is kept, so a reused model still holds its
    // previous asset until a new one is set.
    onMutation();
    super.setAsset(asset);
    return this;
  }

  public UIAssetListModel asset() {
    return super.getAsset();
  }

  @Override
  public ReferencedAssetEpoxyModel_ clickListener(
      @NotNull Function1<? super UIAssetListModel, Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1<? super UIAssetListModel, Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public ReferencedAssetEpoxyModel_ removeClickListener(
      @Nullable Function1<? super UIAssetListModel, Unit> removeClickListener) {
    onMutation();
    super.setRemoveClickListener(removeClickListener);
    return this;
  }

  public Function1<? super UIAssetListModel, Unit> removeClickListener() {
    return super.getRemoveClickListener();
  }

  @Override
  public ReferencedAssetEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReferencedAssetEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ReferencedAssetEpoxyModel.AssetViewHolder createNewHolder(ViewParent parent) {
    // Returns a fresh holder with no parent-specific setup. The ViewParent argument is ignored.
    return new ReferencedAssetEpoxyModel.AssetViewHolder();
  }

  /**
   * Clears the listeners and the remove listener before the base reset; asset and clickListener
   * cannot be null and are kept.
   */
  @Override
  public ReferencedAssetEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setRemoveClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReferencedAssetEpoxyModel_)) return false;
    // The base equals runs before the field comparisons, so a difference in base state such as the
    // id or layout short-circuits to false.
    if (!super.equals(o)) return false;
    ReferencedAssetEpoxyModel_ that = (ReferencedAssetEpoxyModel_) o;
    // Listeners are compared only by whether they are null. For example, two models with the same
    // asset and two different non-null bound listeners are equal, but a model with a listener and
    // one without are not.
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
    // The asset is the only field compared by value, through UIAssetListModel.equals. A null asset
    // equals only another null asset.
    if (getAsset() != null ? !getAsset().equals(that.getAsset()) : that.getAsset() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if ((getRemoveClickListener() == null) != (that.getRemoveClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash follows the same rules as equals. Each listener or callback adds 1 if set and 0 if
    // null at its own position in the 31-multiplier chain, and the asset adds its own hashCode.
    // For example, two models that differ only in whether removeClickListener is set get hashes
    // that differ by exactly 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAsset() != null ? getAsset().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getRemoveClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the asset is printed, followed by the base string. Listeners and callbacks do not
    // appear in the output.
    return "ReferencedAssetEpoxyModel_{"
        + "asset=" + getAsset()
        + "}"
        + super.toString();
  }
}
