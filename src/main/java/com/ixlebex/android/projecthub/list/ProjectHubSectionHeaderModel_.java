/*
 * Wraps the section-header list model in a chained-setter form that an Epoxy controller can
 * configure, and adds optional bound, unbound and visibility callbacks. The listener, title,
 * showNavButtton and addPadding values live in the superclass and are reached through its getters
 * and setters. Each setter calls onMutation before writing, so changes made after the model has
 * been added to a controller can be rejected. handlePreBind and handlePostBind then check that the
 * state has not changed around the bind. equals and hashCode compare those values plus whether
 * each callback is present, and Epoxy uses them to decide whether a row needs rebinding.
 */
package com.ixlebex.android.projecthub.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProjectHubSectionHeaderModel_ extends ProjectHubSectionHeaderModel implements GeneratedModel<ProjectHubSectionHeaderModel.Holder>, ProjectHubSectionHeaderModelBuilder {
  /**
   * Optional callbacks, stored by onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. Null means no callback. reset clears all four.
   */
  private OnModelBoundListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All four display values must be supplied here. The model has no no-argument constructor, so a
   * caller cannot skip them.
   */
  public ProjectHubSectionHeaderModel_(Function0<Unit> listener, int title,
      boolean showNavButtton, boolean addPadding) {
    super(listener, title, showNavButtton, addPadding);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the recorded state is the one the model has once it is added.
    // validateStateHasNotChangedSinceAdded later compares against that recorded state.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, ProjectHubSectionHeaderModel.Holder holder, final int position) {
    // Catches a setter called between addTo and the first bind, which would leave the diff result
    // out of step with the bound view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProjectHubSectionHeaderModel.Holder holder, final int position) {
    // The bound callback runs before the second check, so a callback that changes this model fails
    // that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectHubSectionHeaderModel_ onBind(
      OnModelBoundListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProjectHubSectionHeaderModel.Holder holder) {
    // The superclass unbinds the holder first, so the callback sees it already released.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ProjectHubSectionHeaderModel_ onUnbind(
      OnModelUnboundListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProjectHubSectionHeaderModel.Holder holder) {
    // The callback runs before the superclass handler, which is the reverse of the order in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProjectHubSectionHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProjectHubSectionHeaderModel.Holder holder) {
    // The percentages and pixel sizes are passed through unchanged, in the same order the method
    // received them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ProjectHubSectionHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ listener(Function0<Unit> listener) {
    // onMutation must come before the write. Otherwise a model that was already added would be
    // changed without the validation noticing.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function0<Unit> listener() {
    // The no-argument overloads are plain reads. They skip onMutation, so they are allowed at any
    // time.
    return super.getListener();
  }

  @Override
  public ProjectHubSectionHeaderModel_ title(int title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public int title() {
    return super.getTitle();
  }

  @Override
  public ProjectHubSectionHeaderModel_ showNavButtton(boolean showNavButtton) {
    onMutation();
    super.setShowNavButtton(showNavButtton);
    return this;
  }

  public boolean showNavButtton() {
    return super.getShowNavButtton();
  }

  @Override
  public ProjectHubSectionHeaderModel_ addPadding(boolean addPadding) {
    onMutation();
    super.setAddPadding(addPadding);
    return this;
  }

  public boolean addPadding() {
    return super.getAddPadding();
  }

  @Override
  public ProjectHubSectionHeaderModel_ id(long id) {
    // The id overloads only delegate and narrow the return type for chaining. Epoxy's own id
    // handling applies, not onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectHubSectionHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectHubSectionHeaderModel.Holder createNewHolder(ViewParent parent) {
    // The holder is created empty. Its views are filled in when Epoxy binds it to a layout.
    return new ProjectHubSectionHeaderModel.Holder();
  }

  @Override
  public ProjectHubSectionHeaderModel_ reset() {
    // Clearing the callbacks and restoring the defaults lets one instance be reused as a fresh
    // model.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The listener is reset to a no-op that returns Unit rather than to null. getListener is
    // therefore non-null after a reset, and the equals null check treats it as present.
    super.setListener(() -> Unit.INSTANCE);
    super.setTitle(0);
    super.setShowNavButtton(false);
    super.setAddPadding(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectHubSectionHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    ProjectHubSectionHeaderModel_ that = (ProjectHubSectionHeaderModel_) o;
    // Callbacks are compared only by presence, not identity. Two models whose click or bound
    // lambdas differ but are both set count as equal, so swapping only a callback does not by
    // itself cause a rebind.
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
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    // Title is compared as a plain int, so two headers with the same title value but different
    // non-null listeners are equal.
    if (getTitle() != that.getTitle()) {
      return false;
    }
    if (getShowNavButtton() != that.getShowNavButtton()) {
      return false;
    }
    if (getAddPadding() != that.getAddPadding()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback and the listener adds only 1 or 0, matching equals. For example, with only the
    // bound callback set, that step adds 1 and the other three callback steps add 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    // The title value feeds the hash directly, after the running total is multiplied by 31.
    result = 31 * result + getTitle();
    result = 31 * result + (getShowNavButtton() ? 1 : 0);
    result = 31 * result + (getAddPadding() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener and the callbacks are left out of the text. Only the three plain values appear,
    // followed by the superclass description.
    return "ProjectHubSectionHeaderModel_{"
        + "title=" + getTitle()
        + ", showNavButtton=" + getShowNavButtton()
        + ", addPadding=" + getAddPadding()
        + "}"
        + super.toString();
  }
}
