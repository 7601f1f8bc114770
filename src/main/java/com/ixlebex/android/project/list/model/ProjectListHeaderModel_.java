/*
 * Adds chainable setters, per-instance lifecycle listeners and value-based equality on top of
 * ProjectListHeaderModel. Setters that change the title, the description or a listener call
 * onMutation first. handlePreBind and handlePostBind check that the model's state still matches
 * what it was when addTo placed it on a controller, so a model should be fully set up before it is
 * added. Each listener runs next to the matching base callback: the bind listener after binding,
 * the unbind listener after super.unbind, and the visibility listeners before their super calls.
 * equals and hashCode use the title, the description and only whether each listener is set.
 */
package com.ixlebex.android.project.list.model;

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

/**
 * Listener types are bound to this subclass and its Holder, so callbacks receive the exact model
 * instance.
 */
public class ProjectListHeaderModel_ extends ProjectListHeaderModel implements GeneratedModel<ProjectListHeaderModel.Holder>, ProjectListHeaderModelBuilder {
  /**
   * Each listener field holds at most one callback, where null means none; setting a new one
   * replaces the old, and reset clears all four.
   */
  private OnModelBoundListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> onBindListener;
  private OnModelUnboundListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> onVisibilityChangedListener;

  /**
   * The title is required up front because the base constructor takes it; reset later sets it to
   * an empty string.
   */
  public ProjectListHeaderModel_(String title) {
    super(title);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add, so the state recorded for later checks is the state the model has
    // once it is on the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ProjectListHeaderModel.Holder headerHolder, final int position) {
    // Fails if any compared state changed after addTo, and reports the adapter position in the
    // message.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProjectListHeaderModel.Holder headerHolder, int position) {
    // The listener runs before the second check, so a listener that mutates the model triggers the
    // failure below.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, headerHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectListHeaderModel_ onBind(
      OnModelBoundListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener) {
    // Marks the change before the field is written, the same pattern every mutating setter here
    // follows.
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public void unbind(ProjectListHeaderModel.Holder headerHolder) {
    // Base unbind runs first, so the listener sees the holder only after the base class has
    // released it.
    super.unbind(headerHolder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, headerHolder);
    }
  }

  @Override
  public ProjectListHeaderModel_ onUnbind(
      OnModelUnboundListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProjectListHeaderModel.Holder headerHolder) {
    // The listener is told before the base class handles the new state.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, headerHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, headerHolder);
  }

  @Override
  public ProjectListHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleBefore, float percentVisibleAfter,
      int visibleWidthBefore, int visibleWidthAfter, ProjectListHeaderModel.Holder headerHolder) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, headerHolder, percentVisibleBefore, percentVisibleAfter, visibleWidthBefore, visibleWidthAfter);
    }
    super.onVisibilityChanged(percentVisibleBefore, percentVisibleAfter, visibleWidthBefore, visibleWidthAfter, headerHolder);
  }

  @Override
  public ProjectListHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public ProjectListHeaderModel_ title(String title) {
    // The title counts in equals and hashCode, so changing it is a mutation like any listener
    // change.
    onMutation();
    super.setTitle(title);
    return this;
  }

  /**
   * The no-argument getters do not call onMutation because they change nothing.
   */
  public String title() {
    return super.getTitle();
  }

  @Override
  public ProjectListHeaderModel_ descriptionText(String descriptionText) {
    onMutation();
    super.setDescriptionText(descriptionText);
    return this;
  }

  public String descriptionText() {
    return super.getDescriptionText();
  }

  @Override
  public ProjectListHeaderModel_ id(long id) {
    // The id, layout, span and show/hide overloads only delegate to the base and narrow the return
    // type, so chains keep this subclass type.
    super.id(id);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectListHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectListHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectListHeaderModel.Holder createNewHolder(ViewParent parent) {
    // Each call returns a fresh, unbound holder; the parent view is not used.
    return new ProjectListHeaderModel.Holder();
  }

  @Override
  public ProjectListHeaderModel_ reset() {
    // Listeners and fields are cleared before the base reset, leaving the model as if newly built
    // apart from its constructor title, which is set to empty.
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.setTitle("");
    super.setDescriptionText(null);
    // The base reset runs last, after this subclass's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProjectListHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProjectListHeaderModel_ that = (ProjectListHeaderModel_) o;
    // Listeners compare by presence only, so two models with different callback objects but
    // identical text are equal.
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
    // This is a null-safe comparison: two null titles are equal, while a null title and an empty
    // one are not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescriptionText() != null ? !getDescriptionText().equals(that.getDescriptionText()) : that.getDescriptionText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to match equals; with base hash h, only onBindListener set and
    // null texts, the result is 31^6·h + 28629151 (31^5), wrapping on overflow.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class's own fields come first, followed by the base model's text.
    return "ProjectListHeaderModel_{" +
        "title=" + getTitle() +
        ", descriptionText=" + getDescriptionText() +
        "}" + super.toString();
  }
}
