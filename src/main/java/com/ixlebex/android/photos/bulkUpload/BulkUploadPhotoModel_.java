/*
 * Adds what Epoxy needs to drive the bulk-upload photo item: optional bound, unbound and
 * visibility listeners, chainable setters, a holder factory, and equals and hashCode for list
 * diffing. Setters that store a value call onMutation() first, so Epoxy can refuse changes to a
 * model it already holds. The bind hooks check that the model was not changed after addTo, and
 * that the bound listener did not change it. The identity, layout, span-size and visibility
 * toggles defer to the base model and exist only to return this type for chaining.
 */
package com.ixlebex.android.photos.bulkUpload;

import android.net.Uri;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class BulkUploadPhotoModel_ extends BulkUploadPhotoModel implements GeneratedModel<BulkUploadPhotoModel.Holder>, BulkUploadPhotoModelBuilder {
  /**
   * Each listener field stays null until it is set. Every callback below checks for null and skips
   * the call, and equals and hashCode look only at whether a listener is set.
   */
  private OnModelBoundListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public BulkUploadPhotoModel_(Uri uri) {
    super(uri);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so that Epoxy's debug checks record the model as it was added; the
    // bind hooks later check against that state.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BulkUploadPhotoModel.Holder object, final int position) {
    // Fails with the given message and adapter position if the model was changed after being
    // added, before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BulkUploadPhotoModel.Holder object, final int position) {
    // The bound listener runs before the check, so a listener that edits the model is caught right
    // after it returns.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BulkUploadPhotoModel_ onBind(
      OnModelBoundListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener) {
    // Marks the change before storing the listener. Because equals compares only whether a
    // listener is set, replacing one non-null listener with another does not change equality.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BulkUploadPhotoModel.Holder object) {
    // The base model unbinds before the unbound listener runs. The visibility callbacks use the
    // reverse order, notifying the listener first and then the base model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BulkUploadPhotoModel_ onUnbind(
      OnModelUnboundListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BulkUploadPhotoModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BulkUploadPhotoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BulkUploadPhotoModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BulkUploadPhotoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BulkUploadPhotoModel_, BulkUploadPhotoModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ uri(Uri uri) {
    // The Uri is stored through the base setter, after onMutation(), so Epoxy can reject the
    // change on a model it already holds.
    onMutation();
    super.setUri(uri);
    return this;
  }

  public Uri uri() {
    return super.getUri();
  }

  @Override
  public BulkUploadPhotoModel_ id(long id) {
    // The base model handles the id itself; this override only returns BulkUploadPhotoModel_ so
    // calls can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BulkUploadPhotoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected BulkUploadPhotoModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; every call returns a new, empty Holder.
    return new BulkUploadPhotoModel.Holder();
  }

  @Override
  public BulkUploadPhotoModel_ reset() {
    // Clears the listeners before the base reset; the Uri cannot be null and is kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The listener fields are cleared above because super.reset() handles only the base model's
    // state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BulkUploadPhotoModel_)) return false;
    if (!super.equals(o)) return false;
    BulkUploadPhotoModel_ that = (BulkUploadPhotoModel_) o;
    // Listeners count only by presence, so two models with different non-null listeners are equal.
    // Swapping a lambda on a rebuild therefore does not make Epoxy treat the item as changed.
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
    // The Uri is compared by value, and two null Uris count as equal.
    if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. For example, a base hash of 7 with only the
    // bound listener set gives 31*7+1 = 218, then 31*218 = 6758 after the unbound listener, before
    // the remaining fields are folded in.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only this class's Uri, followed by the base model's own string.
    return "BulkUploadPhotoModel_{" +
        "uri=" + getUri() +
        "}" + super.toString();
  }
}
