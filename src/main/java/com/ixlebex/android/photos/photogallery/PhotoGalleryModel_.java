/*
 * Wraps PhotoGalleryModel in Epoxy's builder API. Each fluent setter calls onMutation() and then
 * the parent setter, and returns this so calls can be chained. Four optional listener fields
 * receive bind, unbind and visibility callbacks. A controller adds the model through addTo, and
 * handlePreBind and handlePostBind then check that the model was not changed between being added
 * and being bound, or during the bind. equals and hashCode decide whether two models count as the
 * same content: photo, selection state, selection mode and references list are compared by value,
 * while dependencies, context, callbacks and listeners are compared only by whether they are null.
 */
package com.ixlebex.android.photos.photogallery;

import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.helpers.SelectionMode;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class PhotoGalleryModel_ extends PhotoGalleryModel implements GeneratedModel<PhotoGalleryModel.Holder>, PhotoGalleryModelBuilder {
  /**
   * Optional callbacks that stay null until onBind, onUnbind or one of the two visibility setters
   * assigns them; equals and hashCode look only at whether each one is set.
   */
  private OnModelBoundListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes every property straight to the parent. Unlike the fluent setters, it makes no
   * onMutation() call, so it suits building a model before it is added to a controller.
   */
  public PhotoGalleryModel_(PhotoGalleryModel.Dependencies dependencies, Context context,
      Function1 clickListener,
      Function1 longPressListener, Photo photo,
      boolean selected, SelectionMode selectionMode, boolean showReferencedBy,
      List<PhotoReferenceType> referencesList) {
    super(dependencies, context, clickListener, longPressListener, photo, selected, selectionMode, showReferencedBy, referencesList);
  }


  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first. addWithDebugValidation then registers it, which gives the
    // checks in handlePreBind and handlePostBind a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PhotoGalleryModel.Holder object, final int position) {
    // Runs before the view is bound. The message tells which phase saw the change, and position
    // identifies the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PhotoGalleryModel.Holder object, final int position) {
    // The bound listener runs before the second check, so a listener that alters the model during
    // binding is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PhotoGalleryModel_ onBind(
      OnModelBoundListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener) {
    // onMutation() runs before the field is assigned, so a change made after the model was added
    // is reported before any state changes. The other listener setters and property setters below
    // follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PhotoGalleryModel.Holder object) {
    // The parent's unbind runs first, and only then is the external listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PhotoGalleryModel_ onUnbind(
      OnModelUnboundListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PhotoGalleryModel.Holder object) {
    // The external listener hears of the new state before the parent's own handling runs;
    // onVisibilityChanged below keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PhotoGalleryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, PhotoGalleryModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public PhotoGalleryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoGalleryModel_, PhotoGalleryModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PhotoGalleryModel_ dependencies(PhotoGalleryModel.Dependencies dependencies) {
    // Property setters write through the parent's setters, so the value lives in PhotoGalleryModel
    // and not in this class.
    onMutation();
    super.setDependencies(dependencies);
    return this;
  }

  public PhotoGalleryModel.Dependencies dependencies() {
    // Each getter shares its setter's name, takes no argument and reads the parent property
    // directly.
    return super.getDependencies();
  }

  @Override
  public PhotoGalleryModel_ context(Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  public Context context() {
    return super.getContext();
  }

  @Override
  public PhotoGalleryModel_ clickListener(
      Function1 clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1 clickListener() {
    return super.getClickListener();
  }

  @Override
  public PhotoGalleryModel_ longPressListener(
      Function1 longPressListener) {
    onMutation();
    super.setLongPressListener(longPressListener);
    return this;
  }

  public Function1 longPressListener() {
    return super.getLongPressListener();
  }

  @Override
  public PhotoGalleryModel_ photo(Photo photo) {
    onMutation();
    super.setPhoto(photo);
    return this;
  }

  public Photo photo() {
    return super.getPhoto();
  }

  @Override
  public PhotoGalleryModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public PhotoGalleryModel_ selectionMode(SelectionMode selectionMode) {
    onMutation();
    super.setSelectionMode(selectionMode);
    return this;
  }

  public SelectionMode selectionMode() {
    return super.getSelectionMode();
  }

  @Override
  public PhotoGalleryModel_ showReferencedBy(boolean showReferencedBy) {
    onMutation();
    super.setShowReferencedBy(showReferencedBy);
    return this;
  }

  public boolean showReferencedBy() {
    return super.getShowReferencedBy();
  }

  @Override
  public PhotoGalleryModel_ referencesList(List<PhotoReferenceType> referencesList) {
    onMutation();
    super.setReferencesList(referencesList);
    return this;
  }

  public List<PhotoReferenceType> referencesList() {
    return super.getReferencesList();
  }

  @Override
  public PhotoGalleryModel_ id(long id) {
    // The id, layout, span and show/hide overloads only delegate to the parent and narrow the
    // return type to PhotoGalleryModel_, so they can be chained with the property setters.
    super.id(id);
    return this;
  }

  @Override
  public PhotoGalleryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PhotoGalleryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PhotoGalleryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PhotoGalleryModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public PhotoGalleryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PhotoGalleryModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PhotoGalleryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PhotoGalleryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PhotoGalleryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PhotoGalleryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PhotoGalleryModel.Holder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh Holder, and the parent argument is not used.
    return new PhotoGalleryModel.Holder();
  }

  @Override
  public PhotoGalleryModel_ reset() {
    // Every listener returns to null and every flag to false; the other properties cannot be null
    // and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The flags are cleared through the parent setters because the values are stored in
    // PhotoGalleryModel. The parent's reset runs after this class's state has been cleared.
    super.setSelected(false);
    super.setShowReferencedBy(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof rejects a plain PhotoGalleryModel, so only another PhotoGalleryModel_ can compare
    // equal.
    if (!(o instanceof PhotoGalleryModel_)) return false;
    if (!super.equals(o)) return false;
    PhotoGalleryModel_ that = (PhotoGalleryModel_) o;
    // Listeners count only by presence. Two models that each have a bound listener are equal even
    // when the listeners differ, so replacing a listener alone does not make them unequal.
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
    // Dependencies, context and both click callbacks are also compared only by presence. For
    // example, two models with the same photo, the same flags and the same references but with new
    // click lambdas are equal.
    if ((getDependencies() == null) != (that.getDependencies() == null)) {
      return false;
    }
    if ((getContext() == null) != (that.getContext() == null)) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if ((getLongPressListener() == null) != (that.getLongPressListener() == null)) {
      return false;
    }
    // Photo, selection mode and references list use value equality, with null equal only to null.
    // A difference in any of these, or in either boolean, makes the models unequal.
    if (getPhoto() != null ? !getPhoto().equals(that.getPhoto()) : that.getPhoto() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getSelectionMode() != null ? !getSelectionMode().equals(that.getSelectionMode()) : that.getSelectionMode() != null) {
      return false;
    }
    if (getShowReferencedBy() != that.getShowReferencedBy()) {
      return false;
    }
    if (getReferencesList() != null ? !getReferencesList().equals(that.getReferencesList()) : that.getReferencesList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term mirrors one check in equals, so models that compare equal also hash alike.
    // Presence-only fields add 1 or 0. For example, with only the bound listener set, the first
    // step gives 31*h + 1, where h is the parent's hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDependencies() != null ? 1 : 0);
    result = 31 * result + (getContext() != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getLongPressListener() != null ? 1 : 0);
    result = 31 * result + (getPhoto() != null ? getPhoto().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getSelectionMode() != null ? getSelectionMode().hashCode() : 0);
    result = 31 * result + (getShowReferencedBy() ? 1 : 0);
    result = 31 * result + (getReferencesList() != null ? getReferencesList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and the two click callbacks are left out of the text, and the parent's string is
    // appended after the closing brace.
    return "PhotoGalleryModel_{" +
        "dependencies=" + getDependencies() +
        ", context=" + getContext() +
        ", photo=" + getPhoto() +
        ", selected=" + getSelected() +
        ", selectionMode=" + getSelectionMode() +
        ", showReferencedBy=" + getShowReferencedBy() +
        ", referencesList=" + getReferencesList() +
        "}" + super.toString();
  }
}
