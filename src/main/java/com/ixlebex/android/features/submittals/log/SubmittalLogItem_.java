/*
 * Epoxy model for one submittal package row that wraps SubmittalLogItem with a fluent builder API,
 * optional lifecycle and visibility listeners, and its own equality. Setters call onMutation
 * before changing state, and handlePreBind and handlePostBind then run
 * validateStateHasNotChangedSinceAdded to check that nothing changed after addTo put the model in
 * a controller. Bind, unbind and visibility callbacks forward to the registered listener, if any,
 * as well as to the parent implementation. equals and hashCode compare the package model by value,
 * but the listeners and the click handler only by whether they are set, so a new lambda alone does
 * not make two models differ.
 */
package com.ixlebex.android.features.submittals.log;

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
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SubmittalLogItem_ extends SubmittalLogItem
    implements GeneratedModel<SubmittalLogItem.Holder>, SubmittalLogItemBuilder {
  /**
   * Each listener field stays null until set through its registration method; null means no
   * callback, and reset clears all four.
   */
  private OnModelBoundListener<SubmittalLogItem_, SubmittalLogItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubmittalLogItem_, SubmittalLogItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SubmittalLogItem_, SubmittalLogItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SubmittalLogItem_, SubmittalLogItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the parent constructor; unlike the fluent setters, this path does
   * not call onMutation.
   */
  public SubmittalLogItem_(SubmittalPackageListModel submittalPackageModel,
      Function1<? super String, Unit> clickHandler) {
    super(submittalPackageModel, clickHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, and addWithDebugValidation then ties it to the controller
    // for the change checks made at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubmittalLogItem.Holder object,
      final int position) {
    // Runs before binding: if a setter changed the model after addTo, the check fails with this
    // message and the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SubmittalLogItem.Holder object, int position) {
    // The listener runs after the view is bound, and the state check comes last, so a listener
    // that changes the model is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   *
   * @param listener A {@link OnModelBoundListener} that will be called whenever the model is
   * bound. Set to null to have no listener.
   */
  @Override
  public SubmittalLogItem_ onBind(
      OnModelBoundListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener) {
    // onMutation must come before the assignment so that a change made after the model joined a
    // controller is reported rather than applied unnoticed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubmittalLogItem.Holder object) {
    // The parent unbinds before the listener is told, the reverse of the visibility callbacks
    // below, which notify the listener first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener A {@link OnModelUnboundListener} that will be called whenever the model is
   * unbound. Set to null to have no listener.
   */
  @Override
  public SubmittalLogItem_ onUnbind(
      OnModelUnboundListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubmittalLogItem.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   *
   * @param listener A {@link OnModelVisibilityStateChangedListener} that will be called to notify
   * you when the model's visibility state changes. Set to null to have no listener.
   * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
   */
  @Override
  public SubmittalLogItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubmittalLogItem.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when the visibility of this model changes.
   *
   * @param listener A {@link OnModelVisibilityChangedListener} that will be called to notify
   * you when the model's visibility changes. Set to null to have no listener.
   * @see #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
   */
  @Override
  public SubmittalLogItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Fluent setter for the builder interface; the getter of the same name below reads the parent
   * value and performs no mutation check.
   */
  @Override
  public SubmittalLogItem_ submittalPackageModel(SubmittalPackageListModel submittalPackageModel) {
    onMutation();
    super.setSubmittalPackageModel(submittalPackageModel);
    return this;
  }

  public SubmittalPackageListModel submittalPackageModel() {
    return super.getSubmittalPackageModel();
  }

  @Override
  public SubmittalLogItem_ clickHandler(
      Function1<? super String, Unit> clickHandler) {
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  public Function1<? super String, Unit> clickHandler() {
    return super.getClickHandler();
  }

  @Override
  public SubmittalLogItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubmittalLogItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubmittalLogItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubmittalLogItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubmittalLogItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SubmittalLogItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubmittalLogItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubmittalLogItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubmittalLogItem_ show() {
    super.show();
    return this;
  }

  @Override
  public SubmittalLogItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubmittalLogItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SubmittalLogItem.Holder createNewHolder(ViewParent parent) {
    // A new, empty Holder for each view Epoxy creates for this model type.
    return new SubmittalLogItem.Holder();
  }

  @Override
  public SubmittalLogItem_ reset() {
    // Clears listeners before the parent reset; submittalPackageModel and clickHandler cannot be
    // null and are kept.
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
    if (!(o instanceof SubmittalLogItem_)) return false;
    // The parent comparison runs first; only if it passes are this class's own fields checked.
    if (!super.equals(o)) return false;
    SubmittalLogItem_ that = (SubmittalLogItem_) o;
    // Listeners are compared only by presence: two models with different non-null listeners are
    // equal, so replacing one listener with another does not count as a change.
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
    // The package model is the one field compared by value, null-safe on both sides; two null
    // package models count as equal.
    if (getSubmittalPackageModel() != null ? !getSubmittalPackageModel().equals(that.getSubmittalPackageModel()) : that.getSubmittalPackageModel() != null) {
      return false;
    }
    // As with the listeners, two click handlers count as equal whenever both are set, even if they
    // are different lambdas.
    if ((getClickHandler() == null) != (that.getClickHandler() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and the click handler add 1 if set and 0 if not, and only the
    // package model contributes its own hash, so equal models hash equally; e.g. with parent hash
    // h, only the bound listener set, a package hashing to p and a click handler, the result is
    // 31*(31*(31*(31*(31*(31*h+1)+0)+0)+0)+p)+1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSubmittalPackageModel() != null ? getSubmittalPackageModel().hashCode() : 0);
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the package model is printed, followed by the parent's string; listeners and the click
    // handler are left out.
    return "SubmittalLogItem_{" +
        "submittalPackageModel=" + getSubmittalPackageModel() +
        "}" + super.toString();
  }
}
