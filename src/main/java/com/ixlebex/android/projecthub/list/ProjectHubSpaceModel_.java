/*
 * Wraps the space list model so a controller can configure it with chained calls and attach
 * optional bound, unbound and visibility callbacks. The model has no display values of its own, so
 * its state beyond the superclass consists of the four callback fields. Callback setters call
 * onMutation before writing, and handlePreBind and handlePostBind verify that nothing changed
 * since addTo. equals and hashCode look only at callback presence on top of the superclass, which
 * Epoxy uses to decide whether to rebind.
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

public class ProjectHubSpaceModel_ extends ProjectHubSpaceModel
    implements GeneratedModel<ProjectHubSpaceModel.Holder>, ProjectHubSpaceModelBuilder {
  /**
   * Optional callbacks, where null means none is set. Only their presence takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state right after the model is added so the pre- and post-bind checks have
    // something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, ProjectHubSpaceModel.Holder holder,
      final int position) {
    // Fails if a setter ran between addTo and this bind, since the diff would then describe a
    // different model than the one bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProjectHubSpaceModel.Holder holder, final int position) {
    // Running the bound callback before the second check means a callback that mutates this model
    // is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectHubSpaceModel_ onBind(
      OnModelBoundListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener) {
    // onMutation comes first so that setting a callback on a model that was already added is
    // caught before the field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProjectHubSpaceModel.Holder holder) {
    // The superclass releases the holder before the unbound callback runs.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ProjectHubSpaceModel_ onUnbind(
      OnModelUnboundListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProjectHubSpaceModel.Holder holder) {
    // The callback is notified before the superclass handler, so it sees the state change first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProjectHubSpaceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProjectHubSpaceModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ProjectHubSpaceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ id(long id) {
    // The id, layout, span and show/hide overrides only delegate and return this type, keeping
    // chains typed as ProjectHubSpaceModel_.
    super.id(id);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectHubSpaceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectHubSpaceModel.Holder createNewHolder(ViewParent parent) {
    // The holder starts empty and is populated when Epoxy binds it to the inflated layout.
    return new ProjectHubSpaceModel.Holder();
  }

  @Override
  public ProjectHubSpaceModel_ reset() {
    // Only the four callbacks are cleared here because the model has no fields of its own. The
    // rest is restored by super.reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectHubSpaceModel_)) return false;
    if (!super.equals(o)) return false;
    ProjectHubSpaceModel_ that = (ProjectHubSpaceModel_) o;
    // A model with a bound callback never equals one without it, even if the superclass parts
    // match. Two different non-null callbacks still compare equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 1 or 0 after multiplying by 31. For example, with only the unbound
    // callback set, the four steps add 0, 1, 0 and 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no values of its own to print. The superclass
    // description follows.
    return "ProjectHubSpaceModel_{"
        + "}"
        + super.toString();
  }
}
