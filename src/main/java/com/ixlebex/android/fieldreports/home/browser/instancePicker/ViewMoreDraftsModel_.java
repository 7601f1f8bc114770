/*
 * Adds Epoxy's generated plumbing on top of ViewMoreDraftsModel. Four optional lifecycle listeners
 * are stored and fired around bind, unbind and visibility events. Every listener setter, and the
 * click-listener setter, calls onMutation before changing state. addTo registers the model for
 * debug validation, and handlePreBind and handlePostBind later check that the model's state still
 * matches what it was when added. equals and hashCode look only at whether each listener is set,
 * not at which object it is, so rebuilding a model with fresh lambdas does not count as a change.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public class ViewMoreDraftsModel_ extends ViewMoreDraftsModel implements GeneratedModel<ViewMoreDraftsModel.Holder>, ViewMoreDraftsModelBuilder {
  /**
   * Each of these four listener fields is optional, and null means no callback. They are written
   * only through the chaining setters below, and reset() clears them.
   */
  private OnModelBoundListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The click listener given here is handed straight to the superclass; clickListener(Function1)
   * can replace it later.
   */
  public ViewMoreDraftsModel_(Function1 clickListener) {
    super(clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first, then the debug validation step records it so the later
    // validateStateHasNotChangedSinceAdded calls can detect changes made after this point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ViewMoreDraftsModel.Holder holderObject, final int position) {
    // Runs before the view is bound, so a model altered after being added is reported at its
    // adapter position before any binding happens.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewMoreDraftsModel.Holder holderObject, final int position) {
    // The bound listener fires after the view is bound. The check that follows comes after it, so
    // it catches changes made either by the bind itself or by this listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holderObject, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ViewMoreDraftsModel_ onBind(
      OnModelBoundListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener) {
    // onMutation comes before the field changes, so Epoxy can flag a model that is modified after
    // being added instead of letting it silently diverge from what was bound.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewMoreDraftsModel.Holder holderObject) {
    // Base cleanup runs first, so the unbound listener sees the holder after the superclass has
    // finished with it.
    super.unbind(holderObject);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holderObject);
    }
  }

  @Override
  public ViewMoreDraftsModel_ onUnbind(
      OnModelUnboundListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewMoreDraftsModel.Holder holderObject) {
    // Unlike unbind, the listener fires before the superclass handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holderObject, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holderObject);
  }

  @Override
  public ViewMoreDraftsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewMoreDraftsModel.Holder holderObject) {
    // Same order as the state callback: the listener first, then the superclass with the same
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holderObject, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderObject);
  }

  @Override
  public ViewMoreDraftsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ViewMoreDraftsModel_, ViewMoreDraftsModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ clickListener(Function1 clickListener) {
    // Replacing the click listener follows the same mutation rule as the listener setters.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  /**
   * A plain read with no onMutation, since it changes nothing.
   */
  public Function1 clickListener() {
    return super.getClickListener();
  }

  @Override
  public ViewMoreDraftsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ViewMoreDraftsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ViewMoreDraftsModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; the holder is created empty for Epoxy to fill.
    return new ViewMoreDraftsModel.Holder();
  }

  /**
   * Clears every listener before super.reset(), so a reused instance keeps no model callbacks from
   * its previous use; the click listener cannot be null and is kept.
   */
  @Override
  public ViewMoreDraftsModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ViewMoreDraftsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ViewMoreDraftsModel_ that = (ViewMoreDraftsModel_) o;
    // Only presence is compared. A model with onBind listener x equals one with listener y, but
    // not one with no listener, so Epoxy's diff does not rebind merely because a new lambda was
    // created.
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
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals by folding a 1 or 0 for each listener. With base hash h and only the click
    // listener set, the result is h·31⁵ + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of its own are printed; the base class's string follows the empty braces.
    return "ViewMoreDraftsModel_{}" + super.toString();
  }
}
