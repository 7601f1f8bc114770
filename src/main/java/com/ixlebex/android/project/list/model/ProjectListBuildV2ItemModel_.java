/*
 * An Epoxy model for one project list row that adds fluent setters and getters, optional bind,
 * unbind and visibility listeners, and value equality on top of ProjectListBuildV2ItemModel. addTo
 * registers the model with a controller. handlePreBind and handlePostBind then check that nothing
 * changed after it was added. equals and hashCode compare the row data by value but each listener,
 * the context and the click listener only by whether they are set. The id, layout and show/hide
 * overrides call the base method and return this class, so call chains keep the subclass type.
 */
package com.ixlebex.android.project.list.model;

import android.content.Context;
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
import com.ixlebex.android.project.list.ProjectListController;

/**
 * Model for the V2 project build row. Every setter calls onMutation() before changing state, so
 * the model can't be edited once it has been added to a controller.
 */
public class ProjectListBuildV2ItemModel_ extends ProjectListBuildV2ItemModel implements GeneratedModel<ProjectListBuildV2ItemModel.Holder>, ProjectListBuildV2ItemModelBuilder {
  /**
   * Each listener is null until set and is compared in equals only by presence.
   */
  private OnModelBoundListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> onBindListener;
  private OnModelUnboundListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> onVisibilityChangedListener;

  public ProjectListBuildV2ItemModel_(Context context, String uid, String name,
      ProjectListItemState state, ProjectListController.ClickListenerV2 clickListener) {
    // All row values go to the base constructor; the fluent setters below can replace them before
    // the model is added.
    super(context, uid, name, state, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first. addWithDebugValidation then records the added state that the
    // bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ProjectListBuildV2ItemModel.Holder object, final int position) {
    // Throws with this message if any value counted by hashCode changed after the model was added.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProjectListBuildV2ItemModel.Holder holder, int position) {
    // The listener runs before the check below, so a listener that changes the model during bind
    // is caught.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectListBuildV2ItemModel_ onBind(
      OnModelBoundListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener) {
    // onMutation runs before the assignment, so on a model that was already added it fails before
    // any field changes.
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public void unbind(ProjectListBuildV2ItemModel.Holder holder) {
    // The base unbind runs first, then the listener.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public ProjectListBuildV2ItemModel_ onUnbind(
      OnModelUnboundListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProjectListBuildV2ItemModel.Holder holder) {
    // Here the listener runs before the base handler, the reverse of the order in unbind.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProjectListBuildV2ItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleBefore, float percentVisibleAfter,
      int visibleWidthBefore, int visibleWidthAfter, ProjectListBuildV2ItemModel.Holder holder) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleBefore, percentVisibleAfter, visibleWidthBefore, visibleWidthAfter);
    }
    // Forwards the four visibility values to the base model after the listener has seen them.
    super.onVisibilityChanged(percentVisibleBefore, percentVisibleAfter, visibleWidthBefore, visibleWidthAfter, holder);
  }

  @Override
  public ProjectListBuildV2ItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ name(String name) {
    onMutation();
    // Row data lives in the base class; this setter guards it and returns this for chaining.
    super.setName(name);
    return this;
  }

  /**
   * The no-argument overload reads the value, and name(String) sets it.
   */
  public String name() {
    return super.getName();
  }

  @Override
  public ProjectListBuildV2ItemModel_ uid(String uid) {
    onMutation();
    super.setUid(uid);
    return this;
  }

  public String uid() {
    return super.getUid();
  }

  @Override
  public ProjectListBuildV2ItemModel_ context(Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  public Context context() {
    return super.getContext();
  }

  @Override
  public ProjectListBuildV2ItemModel_ state(ProjectListItemState state) {
    onMutation();
    super.setState(state);
    return this;
  }

  public ProjectListItemState state() {
    return super.getState();
  }

  @Override
  public ProjectListBuildV2ItemModel_ clickListener(ProjectListController.ClickListenerV2 clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public ProjectListController.ClickListenerV2 clickListener() {
    return super.getClickListener();
  }

  @Override
  public ProjectListBuildV2ItemModel_ id(long id) {
    // The id overloads delegate without calling onMutation in this class; they only narrow the
    // return type.
    super.id(id);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectListBuildV2ItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectListBuildV2ItemModel.Holder createNewHolder(ViewParent parent) {
    return new ProjectListBuildV2ItemModel.Holder();
  }

  @Override
  public ProjectListBuildV2ItemModel_ reset() {
    // Listeners are cleared before the base reset; the constructor fields are non-null and stay.
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    // The base reset runs after the listeners are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProjectListBuildV2ItemModel_)) {
      return false;
    }
    // The base model's equality is checked first, and only then this class's fields.
    if (!super.equals(o)) {
      return false;
    }
    ProjectListBuildV2ItemModel_ that = (ProjectListBuildV2ItemModel_) o;
    // Only presence is compared, so two models that hold different lambdas are equal when both
    // have one set.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // The context and the click listener are also compared by presence only, while uid, name and
    // state are compared by value.
    if ((getContext() == null) != (that.getContext() == null)) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // A null-safe comparison: null equals only null.
    if (getUid() != null ? !getUid().equals(that.getUid()) : that.getUid() != null) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener or reference adds 1 when set and 0 when null. Models that
    // equals treats as equal therefore hash alike.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getContext() != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    // Only uid, name and state contribute their own hash codes.
    result = 31 * result + (getUid() != null ? getUid().hashCode() : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getState() != null ? getState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists uid, name and state, followed by the base model's toString.
    return "ProjectListBuildV2ItemModel_{" +
        "uid=" + getUid() +
        ", name=" + getName() +
        ", state=" + getState() +
        "}" + super.toString();
  }
}
