/*
 * Defines an Epoxy list model for the project hub's empty state on top of
 * ProjectHubEmptyStateModel, adding chained setters, optional bind and visibility hooks, and
 * value-based equality. Every property setter calls onMutation before writing through the parent's
 * setter, so Epoxy can detect a change made after the model was added to a controller. Epoxy calls
 * handlePreBind before binding and handlePostBind after it, and both check that the state has not
 * changed since the model was added. equals and hashCode drive Epoxy's diffing: text and image
 * fields are compared by value, while the hooks and the listener count only by whether they are
 * set.
 */
package com.ixlebex.android.projecthub.list;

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

import kotlin.jvm.functions.Function0;

public class ProjectHubEmptyStateModel_ extends ProjectHubEmptyStateModel implements GeneratedModel<ProjectHubEmptyStateModel.Holder>, ProjectHubEmptyStateModelBuilder {
  /**
   * Optional hook run after each bind, or null for none; it is set by onBind and cleared by reset.
   */
  private OnModelBoundListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional hook run after the parent unbinds, or null; it is set by onUnbind.
   */
  private OnModelUnboundListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional visibility-state hook, or null; it is set by the matching builder method.
   */
  private OnModelVisibilityStateChangedListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional hook for visible size and percentage changes, or null.
   */
  private OnModelVisibilityChangedListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The listener, title and description are required at construction, while buttonText and
   * imageResource are set only through the builder methods and may stay null.
   */
  public ProjectHubEmptyStateModel_(
      Function0 listener, String title, String description) {
    super(listener, title, description);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, then it is registered for debug validation, which lets the
    // checks in the bind handlers detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      ProjectHubEmptyStateModel.Holder holder, final int position) {
    // This throws if a setter ran between adding and binding, because the diff that placed this
    // model would then be out of date.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final ProjectHubEmptyStateModel.Holder holder, int position) {
    // The listener sees the fully bound holder; the check after it also catches a listener that
    // changes the model during the bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectHubEmptyStateModel_ onBind(
      OnModelBoundListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelBoundListener) {
    // onMutation runs before the field changes, so a model already added to a controller is
    // reported at the mutation itself rather than later at bind.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ProjectHubEmptyStateModel.Holder holder) {
    // The parent unbinds first, so the listener sees the holder after the parent's cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ProjectHubEmptyStateModel_ onUnbind(
      OnModelUnboundListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ProjectHubEmptyStateModel.Holder holder) {
    // The order here is the opposite of unbind: the listener runs before the parent's own
    // handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProjectHubEmptyStateModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProjectHubEmptyStateModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ProjectHubEmptyStateModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ listener(Function0 listener) {
    // Every property setter follows the same pattern: record the mutation, write through the
    // parent's setter, then return this for chaining.
    onMutation();
    super.setListener(listener);
    return this;
  }

  /**
   * Getters read straight from the parent and are not counted as mutations.
   */
  public Function0 listener() {
    return super.getListener();
  }

  @Override
  public ProjectHubEmptyStateModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public ProjectHubEmptyStateModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public ProjectHubEmptyStateModel_ buttonText(String buttonText) {
    onMutation();
    super.setButtonText(buttonText);
    return this;
  }

  public String buttonText() {
    return super.getButtonText();
  }

  @Override
  public ProjectHubEmptyStateModel_ imageResource(Integer imageResource) {
    // imageResource is a boxed Integer, so it can be null; equals, hashCode and toString all
    // handle null for it.
    onMutation();
    super.setImageResource(imageResource);
    return this;
  }

  public Integer imageResource() {
    return super.getImageResource();
  }

  @Override
  public ProjectHubEmptyStateModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only narrow the return type to
    // this class and leave all other work to the parent.
    super.id(id);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectHubEmptyStateModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectHubEmptyStateModel.Holder createNewHolder(ViewParent parent) {
    // A new holder is made for each view Epoxy creates, so holders are never shared between rows.
    return new ProjectHubEmptyStateModel.Holder();
  }

  @Override
  public ProjectHubEmptyStateModel_ reset() {
    // Clears every property to null or empty, including imageResource; the listener cannot be null
    // and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Title and description go back to empty strings, while buttonText and imageResource go back
    // to null; super.reset runs last, after the hooks and fields here are cleared.
    super.setTitle("");
    super.setDescription("");
    super.setButtonText(null);
    super.setImageResource(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof check means an instance of the plain parent class never equals this subclass.
    if (!(o instanceof ProjectHubEmptyStateModel_)) return false;
    if (!super.equals(o)) return false;
    ProjectHubEmptyStateModel_ that = (ProjectHubEmptyStateModel_) o;
    // Hooks are compared only by whether they are set, not by identity, so rebuilding the model
    // with a new lambda of the same kind keeps it equal and does not by itself cause a rebind.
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
    // The comparison is null-safe and by value: two null titles match, but a null title and an
    // empty one do not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
      return false;
    }
    if (getImageResource() != null ? !getImageResource().equals(that.getImageResource()) : that.getImageResource() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This mirrors equals, so each hook and the listener add only 1 if set or 0 if not; for
    // example, a running result r becomes 31*r+1 when an onBind hook is present, so models that
    // are equal always hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
    result = 31 * result + (getImageResource() != null ? getImageResource().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener and hooks are left out, and the parent's string is appended after the closing
    // brace.
    return "ProjectHubEmptyStateModel_{" +
        "title=" + getTitle() +
        ", description=" + getDescription() +
        ", buttonText=" + getButtonText() +
        ", imageResource=" + getImageResource() +
        "}" + super.toString();
  }
}
