/*
 * Wraps RestoreButtonItemModel for use in an Epoxy controller and exposes chainable setters
 * through RestoreButtonItemModelBuilder. Four listener fields are set by the builder setters and
 * invoked from the bind, unbind and visibility callbacks. equals and hashCode combine the parent
 * state, whether each listener is present, and the RestoreButtonViewModel. Epoxy compares these
 * values between addTo and binding to catch a model changed too late. Setters that hold state call
 * onMutation before writing.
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

/**
 * Adds listener storage and subclass-typed setters; the view model itself is kept by the parent
 * class.
 */
public class RestoreButtonItemModel_ extends RestoreButtonItemModel implements GeneratedModel<RestoreButtonItemModel.Holder>, RestoreButtonItemModelBuilder {
  /**
   * Compared and hashed only by presence, so two models that differ only in which bound listener
   * they carry are treated as equal.
   */
  private OnModelBoundListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The required view model is passed straight to the parent constructor.
   */
  public RestoreButtonItemModel_(RestoreButtonViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state recorded here, after super.addTo, is what handlePreBind and handlePostBind check
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RestoreButtonItemModel.Holder object, final int position) {
    // Detects changes made between addTo and this bind by comparing hashCode with the recorded
    // value.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RestoreButtonItemModel.Holder object, int position) {
    // The listener runs before the second check, so any model change it makes is reported with the
    // bind-call message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RestoreButtonItemModel_ onBind(
      OnModelBoundListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener) {
    // Writing a listener changes hashCode, so the mutation guard must run before the assignment.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RestoreButtonItemModel.Holder object) {
    // The parent unbinds first; the listener then receives the same holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RestoreButtonItemModel_ onUnbind(
      OnModelUnboundListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState,
      final RestoreButtonItemModel.Holder object) {
    // Unlike unbind, the listener hears the new state before the parent hook runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, newState);
    }
    super.onVisibilityStateChanged(newState, object);
  }

  @Override
  public RestoreButtonItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalVisibleHeight, int totalVisibleWidth,
      final RestoreButtonItemModel.Holder object) {
    // All four measurements are forwarded unchanged to the listener and then to the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, object);
  }

  @Override
  public RestoreButtonItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestoreButtonItemModel_ viewModel(RestoreButtonViewModel viewModel) {
    // Guarded like the listener setters because the view model feeds equals and hashCode.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * Getter without onMutation, since reading leaves the state alone.
   */
  public RestoreButtonViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public RestoreButtonItemModel_ id(long id) {
    // The id, layout, span and visibility setters delegate to the parent and return this so a
    // chain stays on the builder type.
    super.id(id);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RestoreButtonItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RestoreButtonItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RestoreButtonItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is ignored; Epoxy fills the returned holder when it binds.
    return new RestoreButtonItemModel.Holder();
  }

  @Override
  public RestoreButtonItemModel_ reset() {
    // All listeners are cleared before super.reset; the view model cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // super.reset clears the parent's state only, so the four listeners are nulled before it runs.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RestoreButtonItemModel_)) return false;
    // The parent's equality must hold before the fields of this class are compared.
    if (!super.equals(o)) return false;
    RestoreButtonItemModel_ that = (RestoreButtonItemModel_) o;
    // Presence-only check; this must agree with hashCode, which adds 1 or 0 per listener.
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
    // Both null view models compare equal; otherwise the view model's own equals decides.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() of 2, no listeners and a view model hashing to 5, the steps
    // give 62, 1922, 59582, 1847042, then 57258307.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the view model and then the parent's own string.
    return "RestoreButtonItemModel_{" +
        "viewModel=" + getViewModel() +
        "}" + super.toString();
  }
}
