/*
 * Wraps LocationDetailsItemModel as an Epoxy list model that holds a LocationDetailsViewModel and
 * forwards lifecycle and visibility events to optional listeners. Setters call onMutation before
 * they change anything and return this for chaining. Adding the model to a controller records its
 * state, and the pre-bind and post-bind hooks check that the state has not drifted since then.
 * That check relies on hashCode, so the view model and whether each listener is set both feed into
 * it, as they do into equals.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LocationDetailsItemModel_ extends LocationDetailsItemModel
    implements GeneratedModel<LocationDetailsItemModel.Holder>, LocationDetailsItemModelBuilder {
  /**
   * These listeners start out null and are called only when set; reset nulls all four. Equality
   * looks only at whether each is set.
   */
  private OnModelBoundListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The required view model is passed to the parent; viewModel(…) can swap it before the model is
   * added.
   */
  public LocationDetailsItemModel_(LocationDetailsViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording happens after the parent's addTo, so the snapshot holds the final configured state
    // that the bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LocationDetailsItemModel.Holder object, final int position) {
    // Throws with this message when a setter or a direct field change altered the model after it
    // was added but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LocationDetailsItemModel.Holder object,
      final int position) {
    // A bound listener runs before the second check; if it changes this model, the during-bind
    // check throws.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LocationDetailsItemModel_ onBind(
      OnModelBoundListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener) {
    // onMutation guards the assignment, so setting a listener on a model already in a controller
    // fails before the field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LocationDetailsItemModel.Holder object) {
    // The parent's unbind runs before the unbound listener is notified.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LocationDetailsItemModel_ onUnbind(
      OnModelUnboundListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LocationDetailsItemModel.Holder object) {
    // Here the listener is notified first and the parent's handler runs afterwards.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LocationDetailsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LocationDetailsItemModel.Holder object) {
    // Percentages and pixel sizes pass through unchanged to both the listener and the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LocationDetailsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LocationDetailsItemModel_ viewModel(LocationDetailsViewModel viewModel) {
    // onMutation runs before the view model is stored, so replacing it after the add is rejected
    // rather than leaving the recorded state stale.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * This getter skips onMutation, so it can be called at any time, including during binding.
   */
  public LocationDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public LocationDetailsItemModel_ id(long id) {
    // Each id overload forwards to EpoxyModel and returns this typed as LocationDetailsItemModel_
    // to keep chaining on the builder type.
    super.id(id);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ layout(int layoutRes) {
    // layout, spanSizeOverride, show and hide add nothing beyond returning the subclass type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LocationDetailsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LocationDetailsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected LocationDetailsItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used; every call builds a fresh holder.
    return new LocationDetailsItemModel.Holder();
  }

  /**
   * Listeners are cleared first, then the parent resets its own fields; the view model cannot be
   * null and is kept.
   */
  @Override
  public LocationDetailsItemModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // A type check with instanceof lets a subclass compare equal when the parent's and this
    // class's fields match.
    if (!(o instanceof LocationDetailsItemModel_)) return false;
    if (!super.equals(o)) return false;
    LocationDetailsItemModel_ that = (LocationDetailsItemModel_) o;
    // Compared by presence only: replacing one listener lambda with another leaves the model equal
    // and its hash unchanged.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // A null view model equals only another null; otherwise LocationDetailsViewModel.equals
    // decides.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: parent hash h with no listeners set and view model hash v gives 31^5·h + v. Setting
    // only the unbound listener adds 31^3 = 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the view model is listed before the parent's own toString output.
    return "LocationDetailsItemModel_{" +
        "viewModel=" + getViewModel() +
        "}" + super.toString();
  }
}
