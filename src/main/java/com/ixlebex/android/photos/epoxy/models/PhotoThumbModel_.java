/*
 * Epoxy list model for one photo thumbnail, extending PhotoThumbModel with chaining setters,
 * optional lifecycle listeners and Epoxy's debug checks. Each data setter calls onMutation before
 * writing through to the base class. addTo records the model so that the pre-bind and post-bind
 * hooks can detect a change made after it was added or during binding. equals and hashCode decide
 * whether Epoxy treats two models as the same: photo, selection mode and the two flags are
 * compared by value, while listeners, dependencies and context count only by whether they are set.
 */
package com.ixlebex.android.photos.epoxy.models;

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
import com.ixlebex.android.domain.model.PhotoModel;
import com.ixlebex.android.helpers.SelectionMode;

import kotlin.jvm.functions.Function1;

public class PhotoThumbModel_ extends PhotoThumbModel implements GeneratedModel<PhotoThumbModel.Holder>, PhotoThumbModelBuilder {
  /**
   * Optional listener fields, null until set; when set, each is called from its matching lifecycle
   * hook below, with this model as the first argument.
   */
  private OnModelBoundListener<PhotoThumbModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PhotoThumbModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PhotoThumbModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PhotoThumbModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Takes every thumbnail property up front and forwards them to the base constructor unchanged.
   */
  public PhotoThumbModel_(Dependencies dependencies, Context context,
      Function1 clickListener,
      Function1 longPressListener, PhotoModel photo, boolean selected,
      SelectionMode selectionMode, boolean showTitle) {
    super(dependencies, context, clickListener, longPressListener, photo, selected, selectionMode, showTitle);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add comes first, so the model is attached before addWithDebugValidation records its
    // state for the later checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, Holder dataBindingHolder, final int position) {
    // Runs before the bind itself, so a setter called after addTo is reported with this message
    // and the bind position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs before the check, so a listener that itself changes the model is
    // caught by the validation that follows and reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PhotoThumbModel_ onBind(
      OnModelBoundListener<PhotoThumbModel_, Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the write, which lets Epoxy report a change to a model already added
    // to a controller before anything is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The base unbind runs before the listener here, the reverse of the two visibility hooks,
    // where the listener is called first.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public PhotoThumbModel_ onUnbind(
      OnModelUnboundListener<PhotoThumbModel_, Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // The listener is called before the base handler and gets its arguments reordered to model,
    // holder, then state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PhotoThumbModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoThumbModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Same order as the state hook, listener and then base; the listener receives the model and
      // holder ahead of the two percentages and the two pixel sizes.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public PhotoThumbModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoThumbModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public PhotoThumbModel_ dependencies(Dependencies dependencies) {
    onMutation();
    // Writes through the base setter, and the getter below reads the same base property, so each
    // property has one stored value.
    super.setDependencies(dependencies);
    return this;
  }

  public Dependencies dependencies() {
    return super.getDependencies();
  }

  @Override
  public PhotoThumbModel_ context(Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  public Context context() {
    return super.getContext();
  }

  @Override
  public PhotoThumbModel_ clickListener(Function1 clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1 clickListener() {
    return super.getClickListener();
  }

  @Override
  public PhotoThumbModel_ longPressListener(Function1 longPressListener) {
    onMutation();
    super.setLongPressListener(longPressListener);
    return this;
  }

  public Function1 longPressListener() {
    return super.getLongPressListener();
  }

  @Override
  public PhotoThumbModel_ photo(PhotoModel photo) {
    onMutation();
    super.setPhoto(photo);
    return this;
  }

  public PhotoModel photo() {
    return super.getPhoto();
  }

  @Override
  public PhotoThumbModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public PhotoThumbModel_ selectionMode(SelectionMode selectionMode) {
    onMutation();
    super.setSelectionMode(selectionMode);
    return this;
  }

  public SelectionMode selectionMode() {
    return super.getSelectionMode();
  }

  @Override
  public PhotoThumbModel_ showTitle(boolean showTitle) {
    onMutation();
    super.setShowTitle(showTitle);
    return this;
  }

  public boolean showTitle() {
    return super.getShowTitle();
  }

  /**
   * The id, layout, span and show/hide overrides only delegate and narrow the return type for
   * chaining; unlike the data setters, they make no onMutation call in this class.
   */
  @Override
  public PhotoThumbModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PhotoThumbModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PhotoThumbModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PhotoThumbModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public PhotoThumbModel_ id(CharSequence id, CharSequence... ids) {
    super.id(id, ids);
    return this;
  }

  @Override
  public PhotoThumbModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PhotoThumbModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PhotoThumbModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PhotoThumbModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PhotoThumbModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PhotoThumbModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public PhotoThumbModel_ reset() {
    // Returns the listeners to null and the flags to false; the other properties cannot be null and
    // are kept. The base reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Flags are cleared through the base setters directly rather than this class's chaining
    // setters, so no onMutation call is made for them here.
    super.setSelected(false);
    super.setShowTitle(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PhotoThumbModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PhotoThumbModel_ that = (PhotoThumbModel_) o;
    // Listeners are compared only by whether each side has one, so two models that differ only in
    // which lambda they hold are equal, and Epoxy will not rebind for that alone.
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
    // Dependencies, context and the two callbacks follow the same set-or-unset rule; only photo,
    // selection mode and the two flags are compared by value.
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
    // Null-safe comparison: two null photos match, a null and a non-null photo do not, and
    // otherwise PhotoModel.equals decides.
    if (getPhoto() != null ? !getPhoto().equals(that.getPhoto()) : that.getPhoto() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getSelectionMode() != null ? !getSelectionMode().equals(that.getSelectionMode()) : that.getSelectionMode() != null) {
      return false;
    }
    if (getShowTitle() != that.getShowTitle()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds 1 or 0 for a set or unset listener, which matches
    // equals; with no listeners set and a base hash of h, the result after these four lines is h
    // times 31^4, that is 923521 times h, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDependencies() != null ? 1 : 0);
    result = 31 * result + (getContext() != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getLongPressListener() != null ? 1 : 0);
    // Photo and selection mode add their own hash codes, or 0 when null, so models that are equal
    // under equals also hash the same.
    result = 31 * result + (getPhoto() != null ? getPhoto().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getSelectionMode() != null ? getSelectionMode().hashCode() : 0);
    result = 31 * result + (getShowTitle() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and callbacks are left out of the text, and the base class's string is appended
    // after the closing brace.
    return "PhotoThumbModel_{"
        + "dependencies=" + getDependencies()
        + ", context=" + getContext()
        + ", photo=" + getPhoto()
        + ", selected=" + getSelected()
        + ", selectionMode=" + getSelectionMode()
        + ", showTitle=" + getShowTitle()
        + "}"
        + super.toString();
  }
}
