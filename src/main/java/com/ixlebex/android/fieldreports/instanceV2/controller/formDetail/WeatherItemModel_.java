/*
 * Adds Epoxy's chainable builder setters and lifecycle hooks to WeatherItemModel for one weather
 * row in a RecyclerView. Each setter calls onMutation, stores its value and returns this same
 * model, so calls can be chained before the model is added to a controller. Epoxy then calls
 * addTo, handlePreBind, handlePostBind, unbind and the visibility methods, and each of these hands
 * the call to the matching optional listener field when one is set. equals and hashCode read only
 * the base model state, whether each listener is set, and the view model; Epoxy uses them to
 * decide whether a row has changed.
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

public class WeatherItemModel_ extends WeatherItemModel
    implements GeneratedModel<WeatherItemModel.Holder>, WeatherItemModelBuilder {
  /**
   * Optional listener called after binding; null means none, and equals and hashCode look only at
   * whether it is set.
   */
  private OnModelBoundListener<WeatherItemModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<WeatherItemModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<WeatherItemModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<WeatherItemModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model goes straight to the parent constructor; the viewModel setter can replace it
   * later.
   */
  public WeatherItemModel_(WeatherDetailsViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model through super.addTo, then records it for Epoxy's debug validation so
    // later checks can detect a change made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyHolder,
      final WeatherItemModel.Holder holder, final int position) {
    // Checks the model against the state recorded when it was added; the string is the message
    // reported when they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final WeatherItemModel.Holder holder, int position) {
    // The listener runs before the second check, so a listener that changes the model during bind
    // is caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public WeatherItemModel_ onBind(OnModelBoundListener<WeatherItemModel_, WeatherItemModel.Holder> listener) {
    // onMutation runs before the field is set, so when Epoxy rejects a change to a model already
    // added, the model is left unchanged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(WeatherItemModel.Holder holder) {
    // The base unbind runs first, so the listener sees the holder after the parent's own cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public WeatherItemModel_ onUnbind(OnModelUnboundListener<WeatherItemModel_, WeatherItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, WeatherItemModel.Holder holder) {
    // Unlike unbind, the listener runs here before the base handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public WeatherItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<WeatherItemModel_, WeatherItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, WeatherItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public WeatherItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<WeatherItemModel_, WeatherItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public WeatherItemModel_ viewModel(WeatherDetailsViewModel viewModel) {
    // Stores the value through the parent's setter after recording the mutation.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * Read-only getter, so it does not call onMutation.
   */
  public WeatherDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public WeatherItemModel_ id(long id) {
    // The id, layout, span and visibility overloads below only forward to EpoxyModel and return
    // this model type, so chained calls keep access to the weather-specific setters.
    super.id(id);
    return this;
  }

  @Override
  public WeatherItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WeatherItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public WeatherItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeatherItemModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public WeatherItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public WeatherItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WeatherItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public WeatherItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public WeatherItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WeatherItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected WeatherItemModel.Holder createNewHolder(ViewParent parent) {
    // The holder is built with no reference to the parent view.
    return new WeatherItemModel.Holder();
  }

  @Override
  public WeatherItemModel_ reset() {
    // Clears listeners before super.reset(), so a reused model keeps no callbacks from its previous
    // use; the view model cannot be null and is kept.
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
    if (!(o instanceof WeatherItemModel_)) {
      return false;
    }
    // The base model state is compared first; the fields added by this class are compared only
    // after it matches.
    if (!super.equals(o)) {
      return false;
    }
    WeatherItemModel_ that = (WeatherItemModel_) o;
    // Listeners count only by whether they are set, so two models that each hold a different
    // listener still compare equal. Replacing one listener with another does not by itself make
    // Epoxy rebind the row.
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
    // Null-safe comparison, so two models whose view model is null count as equal.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set or 0 when not, matching equals; with a base hash h and only
    // the bound listener set, this step gives 31*h+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The view model is printed first, followed by the base model's own description.
    return "WeatherItemModel_{" +
        "viewModel=" + getViewModel() +
        "}" + super.toString();
  }
}
