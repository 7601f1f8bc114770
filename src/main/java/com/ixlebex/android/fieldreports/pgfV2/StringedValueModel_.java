/*
 * Wraps StringedValueModel as a chainable Epoxy model that also carries optional bind, unbind and
 * visibility listeners. A controller builds it through the fluent setters, each returning this,
 * and then calls addTo, which records the model's state for debug checks. Around each bind,
 * handlePreBind and handlePostBind compare the current state with that record, so any setter
 * called after adding is caught. Unbind and visibility callbacks run the base class logic and
 * forward to whichever listeners are set. equals and hashCode count listeners only as present or
 * absent, and they compare the view model by value.
 */
package com.ixlebex.android.fieldreports.pgfV2;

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
public class StringedValueModel_ extends StringedValueModel
    implements GeneratedModel<StringedValueModel.Holder>, StringedValueModelBuilder {
  /**
   * Each listener field is null until its setter runs and again after reset; every dispatch below
   * checks for null first.
   */
  private OnModelBoundListener<StringedValueModel_, StringedValueModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StringedValueModel_, StringedValueModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StringedValueModel_, StringedValueModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StringedValueModel_, StringedValueModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model is handed straight to the base class, which owns its storage; this class reads
   * it back only through getStringedValueViewModel.
   */
  public StringedValueModel_(StringedValueViewModel stringedValueViewModel) {
    super(stringedValueViewModel);
  }

  /**
   * The base add must come first so that the debug validation records the state of a model that is
   * already attached.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Called before binding; checks that the model was not changed since it was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StringedValueModel.Holder viewHolder,
      final int position) {
    // The check compares the model's current state with the state recorded in addTo; a setter
    // called in between makes them differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Called after binding; notifies the bind listener, if any, and checks that the model was not
   * changed during the bind.
   */
  @Override
  public void handlePostBind(final StringedValueModel.Holder holder, int position) {
    // The listener runs before the post-bind check, so a listener that changes this model fails
    // that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Set an OnModelBoundListener that will be called when bound to a view.
   *
   * @see #onUnbind(OnModelUnboundListener)
   */
  @Override
  public StringedValueModel_ onBind(
      OnModelBoundListener<StringedValueModel_, StringedValueModel.Holder> listener) {
    // onMutation runs before the field is written, so Epoxy can reject a listener change on a
    // model that is already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unbinds the holder, then notifies the unbind listener, if any.
   */
  @Override
  public void unbind(StringedValueModel.Holder holder) {
    // The base class unbinds first, so the unbound listener sees the holder after the base class
    // has finished with it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Set an OnModelUnboundListener that will be called when unbound from a view.
   *
   * @see #onBind(OnModelBoundListener)
   */
  @Override
  public StringedValueModel_ onUnbind(
      OnModelUnboundListener<StringedValueModel_, StringedValueModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Called when the model's visibility state changes; notifies the listener, if any.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, StringedValueModel.Holder holder) {
    // Here the listener is notified before the base class, which is the reverse of the order in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Set an OnModelVisibilityStateChangedListener that will be called when the model's visibility
   * state changes.
   *
   * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
   */
  @Override
  public StringedValueModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StringedValueModel_, StringedValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Called when the model's visibility changes; notifies the listener, if any.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StringedValueModel.Holder holder) {
    // The four measurements are passed on unchanged, first to the listener and then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Set an OnModelVisibilityChangedListener that will be called when the model's visibility
   * changes.
   *
   * @see #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
   */
  @Override
  public StringedValueModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StringedValueModel_, StringedValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StringedValueModel_ stringedValueViewModel(StringedValueViewModel stringedValueViewModel) {
    // Mutation is signalled before the base setter stores the new view model.
    onMutation();
    super.setStringedValueViewModel(stringedValueViewModel);
    return this;
  }

  /**
   * The getter has no Override and is not part of StringedValueModelBuilder, so it can only be
   * called through this concrete type.
   */
  public StringedValueViewModel stringedValueViewModel() {
    return super.getStringedValueViewModel();
  }

  /**
   * Each id, layout, spanSizeOverride and show overload defers entirely to the base class and only
   * narrows the return type so that chained calls keep this class's setters.
   */
  @Override
  public StringedValueModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StringedValueModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StringedValueModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StringedValueModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StringedValueModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StringedValueModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StringedValueModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StringedValueModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public StringedValueModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StringedValueModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StringedValueModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The parent is ignored; each call returns a fresh, empty holder.
   */
  @Override
  protected StringedValueModel.Holder createNewHolder(ViewParent parent) {
    return new StringedValueModel.Holder();
  }

  @Override
  public StringedValueModel_ reset() {
    // Clears every listener this class adds before the base class resets its own. The view model
    // cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * Equality first requires the base class fields to match, then listener presence, then the view
   * model.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StringedValueModel_)) return false;
    if (!super.equals(o)) return false;
    StringedValueModel_ that = (StringedValueModel_) o;
    // Listeners are compared by null-ness only, so two models that each carry a different non-null
    // listener still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // A view model that is null on both sides counts as equal; if only one side is null, the
    // models differ.
    if (getStringedValueViewModel() != null ? !getStringedValueViewModel().equals(that.getStringedValueViewModel()) : that.getStringedValueViewModel() != null) return false;
    return true;
  }

  /**
   * Each listener contributes 1 or 0, matching equals. Example with a super hash of 0, only the
   * bound listener set and a null view model: 1, then 31, 961, 29791 and finally 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The view model's own hashCode is used here, which matches the equals call above.
    result = 31 * result + (getStringedValueViewModel() != null ? getStringedValueViewModel().hashCode() : 0);
    return result;
  }

  /**
   * The view model appears in front of the base class's own string.
   */
  @Override
  public String toString() {
    return "StringedValueModel_{"
        + "stringedValueViewModel=" + getStringedValueViewModel()
        + "}"
        + super.toString();
  }
}
