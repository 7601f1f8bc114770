/*
 * Adds optional bind, unbind and visibility callbacks and debug state checks to
 * PhotoGalleryLoadingMoreModel, the Epoxy model for the gallery's loading-more row. Each listener
 * setter calls onMutation, stores the listener and returns this so calls can be chained. Later the
 * Epoxy framework calls handlePreBind, handlePostBind, unbind and the visibility hooks, and these
 * forward to whichever listeners are non-null. equals and hashCode look only at whether each
 * listener is set, not at which listener it is. reset clears all four listeners and then the
 * parent's state.
 */
package com.ixlebex.android.photos.photogallery;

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

public class PhotoGalleryLoadingMoreModel_ extends PhotoGalleryLoadingMoreModel
    implements GeneratedModel<PhotoGalleryLoadingMoreModel.LoadingMoreHolder>, PhotoGalleryLoadingMoreModelBuilder {
  /**
   * Set by onBind and called from handlePostBind once the holder is bound; null means no bind
   * callback.
   */
  private OnModelBoundListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Set by onUnbind and called from unbind after the parent's unbind has run; null means no
   * callback.
   */
  private OnModelUnboundListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Set through the listener overload of onVisibilityStateChanged and called from the int overload
   * before the parent handles the change.
   */
  private OnModelVisibilityStateChangedListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, and the debug registration comes after it, so the state
    // checked later at bind time is the state the model had when added.
    super.addTo(controller);
    // Records the model so that validateStateHasNotChangedSinceAdded can later find changes made
    // after addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PhotoGalleryLoadingMoreModel.LoadingMoreHolder object, final int position) {
    // Runs before the holder is bound and fails with this message and the adapter position if the
    // model changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PhotoGalleryLoadingMoreModel.LoadingMoreHolder object,
      int position) {
    // The listener receives the model, holder and position; the check below runs after it, so a
    // listener that mutates the model trips that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ onBind(
      OnModelBoundListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation runs before the field changes, so a model already added to a controller is
    // checked before a new listener can be swapped in.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(PhotoGalleryLoadingMoreModel.LoadingMoreHolder object) {
    // The parent unbinds first, so the listener sees the holder after the parent's cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ onUnbind(
      OnModelUnboundListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PhotoGalleryLoadingMoreModel.LoadingMoreHolder object) {
    // Here the listener runs before the parent's handling, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PhotoGalleryLoadingMoreModel.LoadingMoreHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * The id, layout, span and show/hide overrides only delegate to the parent and narrow the return
   * type, so chained builder calls keep this type.
   */
  @Override
  public PhotoGalleryLoadingMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PhotoGalleryLoadingMoreModel.LoadingMoreHolder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh holder built with no arguments; the ViewParent is not used.
    return new PhotoGalleryLoadingMoreModel.LoadingMoreHolder();
  }

  @Override
  public PhotoGalleryLoadingMoreModel_ reset() {
    // All four listeners are cleared before super.reset, so a reset model neither calls nor
    // compares old callbacks.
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
    // Only instances of this exact model type can be equal, and the parent's fields must match
    // first.
    if (!(o instanceof PhotoGalleryLoadingMoreModel_)) return false;
    if (!super.equals(o)) return false;
    PhotoGalleryLoadingMoreModel_ that = (PhotoGalleryLoadingMoreModel_) o;
    // Listeners are compared by presence only; for example, two models with different non-null
    // onBind listeners are still equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not; with parent hash h and only the bound listener
    // set, the result is ((((h*31+1)*31+0)*31+0)*31+0).
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model has no fields of its own to print, so the braces are empty and the parent's text
    // follows.
    return "PhotoGalleryLoadingMoreModel_{"
        + "}"
        + super.toString();
  }
}
