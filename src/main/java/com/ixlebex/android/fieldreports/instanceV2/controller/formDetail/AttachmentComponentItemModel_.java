/*
 * Wraps the attachment item model for an Epoxy list. It keeps four optional lifecycle listeners
 * next to the seven values passed to the superclass constructor. Each property and listener setter
 * calls onMutation before storing its value and returns this, so calls chain on this type and
 * Epoxy can notice a change made after the model was added. addTo ties the model to its controller
 * for debug validation, and the pre- and post-bind hooks then check that the model was not changed
 * since. Those checks and list diffing see the state covered by equals and hashCode. Bind, unbind
 * and visibility callbacks are forwarded to any stored listener.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

public class AttachmentComponentItemModel_ extends AttachmentComponentItemModel implements GeneratedModel<ComposeView>, AttachmentComponentItemModelBuilder {
  /**
   * Set through onBind and called from handlePostBind; null means no callback. In equals and
   * hashCode, only whether it is null counts, never which listener it is.
   */
  private OnModelBoundListener<AttachmentComponentItemModel_, ComposeView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AttachmentComponentItemModel_, ComposeView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AttachmentComponentItemModel_, ComposeView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AttachmentComponentItemModel_, ComposeView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes all seven values straight to the superclass without checking them here; all four
   * listeners start null.
   */
  public AttachmentComponentItemModel_(Fragment fragment, NavController navController, ProjectUid projectUid,
      String domainEntityID, ProjectMode projectMode, AttachmentsComponentDependencies dependencies,
      boolean editable) {
    super(fragment, navController, projectUid, domainEntityID, projectMode, dependencies, editable);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. addWithDebugValidation then ties it to this controller,
    // so the bind-time checks below have a recorded state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ComposeView dataBinding, final int position) {
    // Runs before the view is bound. It fails with this message if the model's state changed after
    // addTo, for example when editable(true) is called on a model that is already in the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ComposeView object, int position) {
    // The listener runs before the check. A listener that mutates the model, for example by
    // calling domainEntityID on it, is therefore caught by the "during the bind call" validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AttachmentComponentItemModel_ onBind(
      OnModelBoundListener<AttachmentComponentItemModel_, ComposeView> listener) {
    // onMutation runs even though only a listener changes, because listener presence is part of
    // equals and hashCode. Passing null removes the callback.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ComposeView object) {
    // Unlike bind, the superclass work happens first here, and the listener is told only after the
    // superclass unbind has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AttachmentComponentItemModel_ onUnbind(
      OnModelUnboundListener<AttachmentComponentItemModel_, ComposeView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ComposeView object) {
    // The listener is told before the superclass handles the new state. onVisibilityChanged below
    // keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AttachmentComponentItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AttachmentComponentItemModel_, ComposeView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ComposeView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The arguments are reordered for the listener: model and view first, then the two
      // percentages and the two pixel sizes.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AttachmentComponentItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AttachmentComponentItemModel_, ComposeView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ fragment(Fragment fragment) {
    // Every property setter follows the same pattern. It reports the mutation, stores the value
    // through the superclass setter, and returns this so that calls chain on the concrete type.
    onMutation();
    super.setFragment(fragment);
    return this;
  }

  /**
   * The no-argument form only reads the value back and skips onMutation, so it can be called at
   * any time, even after the model was added.
   */
  public Fragment fragment() {
    return super.getFragment();
  }

  @Override
  public AttachmentComponentItemModel_ navController(NavController navController) {
    onMutation();
    super.setNavController(navController);
    return this;
  }

  public NavController navController() {
    return super.getNavController();
  }

  @Override
  public AttachmentComponentItemModel_ projectUid(ProjectUid projectUid) {
    onMutation();
    super.setProjectUid(projectUid);
    return this;
  }

  public ProjectUid projectUid() {
    return super.getProjectUid();
  }

  @Override
  public AttachmentComponentItemModel_ domainEntityID(String domainEntityID) {
    onMutation();
    super.setDomainEntityID(domainEntityID);
    return this;
  }

  public String domainEntityID() {
    return super.getDomainEntityID();
  }

  @Override
  public AttachmentComponentItemModel_ projectMode(ProjectMode projectMode) {
    onMutation();
    super.setProjectMode(projectMode);
    return this;
  }

  public ProjectMode projectMode() {
    return super.getProjectMode();
  }

  @Override
  public AttachmentComponentItemModel_ dependencies(
      AttachmentsComponentDependencies dependencies) {
    onMutation();
    super.setDependencies(dependencies);
    return this;
  }

  public AttachmentsComponentDependencies dependencies() {
    return super.getDependencies();
  }

  @Override
  public AttachmentComponentItemModel_ editable(boolean editable) {
    onMutation();
    super.setEditable(editable);
    return this;
  }

  public boolean editable() {
    return super.getEditable();
  }

  @Override
  public AttachmentComponentItemModel_ layout(int layoutRes) {
    // The layout, id, spanSizeOverride, show and hide overrides only narrow the return type to
    // this class, so chains keep the concrete type. They add no onMutation call of their own.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ id(long id) {
    // Each id overload hands its arguments to the superclass id method with the same parameters.
    // For example, id("attachments", 3L) goes to the CharSequence-and-long form.
    super.id(id);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ id(long p0, long p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ id(CharSequence p0, CharSequence... p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ id(CharSequence p0, long p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AttachmentComponentItemModel_ reset() {
    // Returns the listeners to null, domainEntityID to empty and editable to false; the other
    // references cannot be null and are kept. The superclass reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setDomainEntityID("");
    super.setEditable(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AttachmentComponentItemModel_)) {
      return false;
    }
    // The superclass comparison runs first. Models that differ in anything super.equals checks are
    // unequal before any field here is read.
    if (!super.equals(o)) {
      return false;
    }
    AttachmentComponentItemModel_ that = (AttachmentComponentItemModel_) o;
    // Listeners are compared only by whether they are set. Two models with different non-null
    // onBind listeners still count as equal.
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
    // Each reference property is compared with its own equals, and two nulls count as equal.
    if (getFragment() != null ? !getFragment().equals(that.getFragment()) : that.getFragment() != null) {
      return false;
    }
    if (getNavController() != null ? !getNavController().equals(that.getNavController()) : that.getNavController() != null) {
      return false;
    }
    if (getProjectUid() != null ? !getProjectUid().equals(that.getProjectUid()) : that.getProjectUid() != null) {
      return false;
    }
    if (getDomainEntityID() != null ? !getDomainEntityID().equals(that.getDomainEntityID()) : that.getDomainEntityID() != null) {
      return false;
    }
    if (getProjectMode() != null ? !getProjectMode().equals(that.getProjectMode()) : that.getProjectMode() != null) {
      return false;
    }
    if (getDependencies() != null ? !getDependencies().equals(that.getDependencies()) : that.getDependencies() != null) {
      return false;
    }
    if (getEditable() != that.getEditable()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each part as result = 31 * result + part. A
    // listener adds 1 when it is set, and editable adds 1 when true. If every other part matches,
    // two models that differ only in editable end up exactly 1 apart.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFragment() != null ? getFragment().hashCode() : 0);
    result = 31 * result + (getNavController() != null ? getNavController().hashCode() : 0);
    result = 31 * result + (getProjectUid() != null ? getProjectUid().hashCode() : 0);
    result = 31 * result + (getDomainEntityID() != null ? getDomainEntityID().hashCode() : 0);
    result = 31 * result + (getProjectMode() != null ? getProjectMode().hashCode() : 0);
    result = 31 * result + (getDependencies() != null ? getDependencies().hashCode() : 0);
    result = 31 * result + (getEditable() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the seven properties but none of the listeners, then appends the superclass text.
    return "AttachmentComponentItemModel_{" +
        "fragment=" + getFragment() +
        ", navController=" + getNavController() +
        ", projectUid=" + getProjectUid() +
        ", domainEntityID=" + getDomainEntityID() +
        ", projectMode=" + getProjectMode() +
        ", dependencies=" + getDependencies() +
        ", editable=" + getEditable() +
        "}" + super.toString();
  }
}
