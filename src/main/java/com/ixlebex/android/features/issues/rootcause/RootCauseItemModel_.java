/*
 * Extends RootCauseItemModel for Epoxy and keeps four optional listeners, which it calls around
 * the superclass's unbind and visibility callbacks and after each bind. Through
 * validateStateHasNotChangedSinceAdded, it checks before and after each bind that the model has
 * not changed since it was added to a controller. The setters that store a field call onMutation
 * first, and all setters return this so calls chain. equals and hashCode count the root cause by
 * value but each listener and the click listener only by whether it is set, so swapping one set
 * listener for another does not make two models differ.
 */
package com.ixlebex.android.features.issues.rootcause;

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
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a root-cause row. It adds optional bind, unbind and visibility listeners, plus
 * mutation checks, to RootCauseItemModel.
 */
public class RootCauseItemModel_ extends RootCauseItemModel implements GeneratedModel<RootCauseItemModel.Holder>, RootCauseItemModelBuilder {
  /**
   * Each listener field stays null until its setter is called; reset sets all four back to null.
   */
  private OnModelBoundListener<RootCauseItemModel_, RootCauseItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RootCauseItemModel_, RootCauseItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RootCauseItemModel_, RootCauseItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RootCauseItemModel_, RootCauseItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The only constructor takes both the root cause and the click listener and hands them to the
   * superclass, so a new model starts with both.
   */
  public RootCauseItemModel_(TaskRootCauseModel rootCause,
      Function1<? super TaskRootCauseModel, Unit> clickListener) {
    super(rootCause, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RootCauseItemModel.Holder object, final int position) {
    // Before binding, the model is checked against its state when it was added; a change in
    // between is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RootCauseItemModel.Holder object, int position) {
    // The bound listener runs before the post-bind check, so a listener that changes the model is
    // reported with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RootCauseItemModel_ onBind(
      OnModelBoundListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener) {
    // Each of the six setters here that stores a field calls onMutation before writing it; the id,
    // layout, span and show setters only forward to the superclass.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RootCauseItemModel.Holder object) {
    // The superclass unbinds first and the listener runs after, while the two visibility callbacks
    // below call their listener before the superclass.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RootCauseItemModel_ onUnbind(
      OnModelUnboundListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RootCauseItemModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RootCauseItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RootCauseItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RootCauseItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RootCauseItemModel_ rootCause(TaskRootCauseModel rootCause) {
    onMutation();
    // The root cause goes through onMutation because it takes part in equals and hashCode.
    super.setRootCause(rootCause);
    return this;
  }

  /**
   * The no-argument overloads read back the values the setters wrote.
   */
  public TaskRootCauseModel rootCause() {
    return super.getRootCause();
  }

  @Override
  public RootCauseItemModel_ clickListener(
      Function1<? super TaskRootCauseModel, Unit> clickListener) {
    // Because equals checks only that a click listener is set, replacing one listener with another
    // gives a model that compares equal to the old one.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function1<? super TaskRootCauseModel, Unit> clickListener() {
    return super.getClickListener();
  }

  /**
   * Each id overload forwards unchanged and returns this typed as RootCauseItemModel_, so chained
   * calls keep the concrete type.
   */
  @Override
  public RootCauseItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RootCauseItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RootCauseItemModel_ id(
      long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RootCauseItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RootCauseItemModel_ id(CharSequence key1,
      CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RootCauseItemModel_ id(CharSequence key,
      long suffix) {
    super.id(key, suffix);
    return this;
  }

  @Override
  public RootCauseItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RootCauseItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show and hide follow the same pattern: forward, then return this.
   */
  @Override
  public RootCauseItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RootCauseItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RootCauseItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RootCauseItemModel.Holder createNewHolder(ViewParent parent) {
    // A fresh holder is made each time; the parent is not used.
    return new RootCauseItemModel.Holder();
  }

  @Override
  public RootCauseItemModel_ reset() {
    // Clears every listener before the superclass reset; rootCause and clickListener cannot be null
    // and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The superclass comparison runs first, then the four listeners by presence, then the root
    // cause and the click listener.
    if (o == this) return true;
    if (!(o instanceof RootCauseItemModel_)) return false;
    if (!super.equals(o)) return false;
    RootCauseItemModel_ that = (RootCauseItemModel_) o;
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
    // Two null root causes count as equal; the click listener counts only by whether it is set.
    if (getRootCause() != null ? !getRootCause().equals(that.getRootCause()) : that.getRootCause() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked case: with super.hashCode() 0, no listeners, a null root cause and a click listener
    // set, the value stays 0 through five steps, and the last step adds 1, giving 1.
    int result = super.hashCode();
    // Matches equals: each listener adds 1 when set and 0 when not.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The root cause contributes its own hashCode, matching the value comparison in equals.
    result = 31 * result + (getRootCause() != null ? getRootCause().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The root cause comes first, followed by the superclass string.
    return "RootCauseItemModel_{"
        + "rootCause=" + getRootCause()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) sets another.
    return com.ixlebex.android.R.layout.root_cause_row;
  }
}
