/*
 * Describes one build row of the project list as an Epoxy model on top of
 * ProjectListBuildItemModel. Each chainable setter calls onMutation and then stores the value
 * through the base setter, so the base class holds all row state. Optional bound, unbound and
 * visibility callbacks are kept in four fields and fired around the base bind and visibility
 * calls. equals and hashCode are what Epoxy uses to detect changed rows and to check that a model
 * was not altered after being added. Most service-like dependencies count there only by whether
 * they are null.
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
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.SyncOptionState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.project.list.ProjectListController;
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2;
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

public class ProjectListBuildItemModel_ extends ProjectListBuildItemModel implements GeneratedModel<ProjectListBuildItemModel.Holder>, ProjectListBuildItemModelBuilder {
  /**
   * Optional callbacks that stay null until onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged sets them. Every call site checks for null first, reset clears all four,
   * and equals sees only whether each one is set.
   */
  private OnModelBoundListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes all eighteen row values straight to the base class. previousProjectState and
   * lastSyncDisplayText are not constructor arguments and keep their base defaults until their
   * setters are called.
   */
  public ProjectListBuildItemModel_(Context context, ProjectListController.ClickListener clickListener,
      ProjectListController.EventListener eventListener, CompositeDisposable hostDisposable, Scheduler ioScheduler,
      Scheduler uiScheduler, SyncStateStorage syncStateStorage, BrdRunState brdRunState,
      BrdDownloadProgressState brdDownloadProgressState, SyncOptionState syncOptionState,
      ProjectModel.Build projectModel, ProjectSyncStatus projectSyncStatus,
      boolean projectOnDevice, boolean projectUpdateRequired, int lastProgress, long projectSize,
      int uploadErrors, String projectUpdateMessage) {
    super(context, clickListener, eventListener, hostDisposable, ioScheduler, uiScheduler, syncStateStorage, brdRunState, brdDownloadProgressState, syncOptionState, projectModel, projectSyncStatus, projectOnDevice, projectUpdateRequired, lastProgress, projectSize, uploadErrors, projectUpdateMessage);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already attached to the controller. It records the
    // state that the later checks in handlePreBind and handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ProjectListBuildItemModel.Holder object, final int position) {
    // Fails fast if a setter changed a compared field after addTo, for example a new projectSize.
    // Changing a field that equals checks only for null, such as swapping one context for another,
    // passes this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProjectListBuildItemModel.Holder object, int position) {
    // The bound listener runs before the post-bind check, so a listener that mutates the model is
    // caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectListBuildItemModel_ onBind(
      OnModelBoundListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> listener) {
    // onMutation comes before the assignment so that Epoxy can reject the change while the model
    // is attached to a controller. Every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProjectListBuildItemModel.Holder holder) {
    // Base unbind runs first and the listener is told afterwards. Visibility hooks use the
    // opposite order: the listener first, then the base class.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ProjectListBuildItemModel_ onUnbind(
      OnModelUnboundListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final ProjectListBuildItemModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Forwards to the base class after the listener, so behavior defined in
    // ProjectListBuildItemModel still runs whether or not a listener is set.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ProjectListBuildItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ProjectListBuildItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ProjectListBuildItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectListBuildItemModel_, ProjectListBuildItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ context(Context context) {
    // The setter and getter pairs from here on hold no state of their own; each one reads or
    // writes the base class through its get or set method.
    onMutation();
    super.setContext(context);
    return this;
  }

  public Context context() {
    return super.getContext();
  }

  @Override
  public ProjectListBuildItemModel_ clickListener(ProjectListController.ClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public ProjectListController.ClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public ProjectListBuildItemModel_ eventListener(ProjectListController.EventListener eventListener) {
    onMutation();
    super.setEventListener(eventListener);
    return this;
  }

  public ProjectListController.EventListener eventListener() {
    return super.getEventListener();
  }

  @Override
  public ProjectListBuildItemModel_ hostDisposable(final CompositeDisposable hostDisposable) {
    onMutation();
    super.setHostDisposable(hostDisposable);
    return this;
  }

  public CompositeDisposable hostDisposable() {
    return super.getHostDisposable();
  }

  @Override
  public ProjectListBuildItemModel_ ioScheduler(Scheduler ioScheduler) {
    onMutation();
    super.setIoScheduler(ioScheduler);
    return this;
  }

  public Scheduler ioScheduler() {
    return super.getIoScheduler();
  }

  @Override
  public ProjectListBuildItemModel_ uiScheduler(Scheduler uiScheduler) {
    onMutation();
    super.setUiScheduler(uiScheduler);
    return this;
  }

  public Scheduler uiScheduler() {
    return super.getUiScheduler();
  }

  @Override
  public ProjectListBuildItemModel_ syncStateStorage(SyncStateStorage syncStateStorage) {
    onMutation();
    super.setSyncStateStorage(syncStateStorage);
    return this;
  }

  public SyncStateStorage syncStateStorage() {
    return super.getSyncStateStorage();
  }

  @Override
  public ProjectListBuildItemModel_ brdRunState(BrdRunState brdRunState) {
    onMutation();
    super.setBrdRunState(brdRunState);
    return this;
  }

  public BrdRunState brdRunState() {
    return super.getBrdRunState();
  }

  @Override
  public ProjectListBuildItemModel_ brdDownloadProgressState(
      BrdDownloadProgressState brdDownloadProgressState) {
    onMutation();
    super.setBrdDownloadProgressState(brdDownloadProgressState);
    return this;
  }

  public BrdDownloadProgressState brdDownloadProgressState() {
    return super.getBrdDownloadProgressState();
  }

  @Override
  public ProjectListBuildItemModel_ syncOptionState(
      com.ixlebex.android.domain.sync.SyncOptionState syncOptionState) {
    onMutation();
    super.setSyncOptionState(syncOptionState);
    return this;
  }

  public com.ixlebex.android.domain.sync.SyncOptionState syncOptionState() {
    return super.getSyncOptionState();
  }

  @Override
  public ProjectListBuildItemModel_ projectModel(ProjectModel.Build projectModel) {
    onMutation();
    super.setProjectModel(projectModel);
    return this;
  }

  public ProjectModel.Build projectModel() {
    return super.getProjectModel();
  }

  @Override
  public ProjectListBuildItemModel_ projectSyncStatus(ProjectSyncStatus projectSyncStatus) {
    onMutation();
    super.setProjectSyncStatus(projectSyncStatus);
    return this;
  }

  public ProjectSyncStatus projectSyncStatus() {
    return super.getProjectSyncStatus();
  }

  @Override
  public ProjectListBuildItemModel_ projectOnDevice(boolean projectOnDevice) {
    onMutation();
    super.setProjectOnDevice(projectOnDevice);
    return this;
  }

  public boolean projectOnDevice() {
    return super.getProjectOnDevice();
  }

  @Override
  public ProjectListBuildItemModel_ projectUpdateRequired(boolean projectUpdateRequired) {
    onMutation();
    super.setProjectUpdateRequired(projectUpdateRequired);
    return this;
  }

  public boolean projectUpdateRequired() {
    return super.getProjectUpdateRequired();
  }

  @Override
  public ProjectListBuildItemModel_ lastProgress(int lastProgress) {
    onMutation();
    super.setLastProgress(lastProgress);
    return this;
  }

  public int lastProgress() {
    return super.getLastProgress();
  }

  @Override
  public ProjectListBuildItemModel_ projectSize(long projectSize) {
    onMutation();
    super.setProjectSize(projectSize);
    return this;
  }

  public long projectSize() {
    return super.getProjectSize();
  }

  @Override
  public ProjectListBuildItemModel_ uploadErrors(int uploadErrors) {
    onMutation();
    super.setUploadErrors(uploadErrors);
    return this;
  }

  public int uploadErrors() {
    return super.getUploadErrors();
  }

  @Override
  public ProjectListBuildItemModel_ projectUpdateMessage(final String projectUpdateMessage) {
    onMutation();
    super.setProjectUpdateMessage(projectUpdateMessage);
    return this;
  }

  public String projectUpdateMessage() {
    return super.getProjectUpdateMessage();
  }

  @Override
  public ProjectListBuildItemModel_ previousProjectState(
      com.ixlebex.pgfoundation.sync.project.ProjectStateV2 previousProjectState) {
    onMutation();
    super.setPreviousProjectState(previousProjectState);
    return this;
  }

  public com.ixlebex.pgfoundation.sync.project.ProjectStateV2 previousProjectState() {
    return super.getPreviousProjectState();
  }

  @Override
  public ProjectListBuildItemModel_ lastSyncDisplayText(String lastSyncDisplayText) {
    onMutation();
    super.setLastSyncDisplayText(lastSyncDisplayText);
    return this;
  }

  public String lastSyncDisplayText() {
    return super.getLastSyncDisplayText();
  }

  @Override
  public ProjectListBuildItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectListBuildItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectListBuildItemModel.Holder createNewHolder(ViewParent parent) {
    return new ProjectListBuildItemModel.Holder();
  }

  /**
   * Returns the fields to their defaults: null or empty for the nullable and text fields, false, 0
   * and 0L for primitives, and no listeners; the other properties cannot be null and are kept.
   * super.reset() runs last so the base state is cleared after the subclass fields.
   */
  @Override
  public ProjectListBuildItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setProjectOnDevice(false);
    super.setProjectUpdateRequired(false);
    super.setLastProgress(0);
    super.setProjectSize(0L);
    super.setUploadErrors(0);
    // The message goes back to an empty string while lastSyncDisplayText goes back to null. A
    // reset model therefore does not equal one whose message was explicitly set to null.
    super.setProjectUpdateMessage("");
    super.setPreviousProjectState(null);
    super.setLastSyncDisplayText(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The type check comes before the cast below, and super.equals compares the fields held by the
    // base Epoxy model.
    if (!(o instanceof ProjectListBuildItemModel_)) return false;
    if (!super.equals(o)) return false;
    ProjectListBuildItemModel_ that = (ProjectListBuildItemModel_) o;
    // These checks and the ones for context through syncOptionState compare only whether each side
    // is null, never the objects themselves. Two rows with different listeners or schedulers can
    // therefore be equal.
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
    if ((getContext() == null) != (that.getContext() == null)) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if ((getEventListener() == null) != (that.getEventListener() == null)) {
      return false;
    }
    if ((getHostDisposable() == null) != (that.getHostDisposable() == null)) {
      return false;
    }
    if ((getIoScheduler() == null) != (that.getIoScheduler() == null)) {
      return false;
    }
    if ((getUiScheduler() == null) != (that.getUiScheduler() == null)) {
      return false;
    }
    if ((getSyncStateStorage() == null) != (that.getSyncStateStorage() == null)) {
      return false;
    }
    if ((getBrdRunState() == null) != (that.getBrdRunState() == null)) {
      return false;
    }
    if ((getBrdDownloadProgressState() == null) != (that.getBrdDownloadProgressState() == null)) {
      return false;
    }
    if ((getSyncOptionState() == null) != (that.getSyncOptionState() == null)) {
      return false;
    }
    // Data fields are compared with null-safe equals, and primitives with !=. A change to any of
    // them makes the models unequal.
    if (getProjectModel() != null ? !getProjectModel().equals(that.getProjectModel()) : that.getProjectModel() != null) {
      return false;
    }
    if (getProjectSyncStatus() != null ? !getProjectSyncStatus().equals(that.getProjectSyncStatus()) : that.getProjectSyncStatus() != null) {
      return false;
    }
    if (getProjectOnDevice() != that.getProjectOnDevice()) {
      return false;
    }
    if (getProjectUpdateRequired() != that.getProjectUpdateRequired()) {
      return false;
    }
    if (getLastProgress() != that.getLastProgress()) {
      return false;
    }
    if (getProjectSize() != that.getProjectSize()) {
      return false;
    }
    if (getUploadErrors() != that.getUploadErrors()) {
      return false;
    }
    if (getProjectUpdateMessage() != null ? !getProjectUpdateMessage().equals(that.getProjectUpdateMessage()) : that.getProjectUpdateMessage() != null) {
      return false;
    }
    // previousProjectState is compared only by whether it is null, which matches its treatment in
    // hashCode.
    if ((getPreviousProjectState() == null) != (that.getPreviousProjectState() == null)) {
      return false;
    }
    if (getLastSyncDisplayText() != null ? !getLastSyncDisplayText().equals(that.getLastSyncDisplayText()) : that.getLastSyncDisplayText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term. Null-only fields add 1 or 0, and value fields add their own
    // hash, so equal models always get equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getContext() != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getEventListener() != null ? 1 : 0);
    result = 31 * result + (getHostDisposable() != null ? 1 : 0);
    result = 31 * result + (getIoScheduler() != null ? 1 : 0);
    result = 31 * result + (getUiScheduler() != null ? 1 : 0);
    result = 31 * result + (getSyncStateStorage() != null ? 1 : 0);
    result = 31 * result + (getBrdRunState() != null ? 1 : 0);
    result = 31 * result + (getBrdDownloadProgressState() != null ? 1 : 0);
    result = 31 * result + (getSyncOptionState() != null ? 1 : 0);
    result = 31 * result + (getProjectModel() != null ? getProjectModel().hashCode() : 0);
    result = 31 * result + (getProjectSyncStatus() != null ? getProjectSyncStatus().hashCode() : 0);
    result = 31 * result + (getProjectOnDevice() ? 1 : 0);
    result = 31 * result + (getProjectUpdateRequired() ? 1 : 0);
    result = 31 * result + getLastProgress();
    // Folds the 64-bit size into an int by XORing its high and low halves. A size of 4294967301
    // (high half 1, low half 5) contributes 1 ^ 5 = 4.
    result = 31 * result + (int) (getProjectSize() ^ (getProjectSize() >>> 32));
    result = 31 * result + getUploadErrors();
    result = 31 * result + (getProjectUpdateMessage() != null ? getProjectUpdateMessage().hashCode() : 0);
    result = 31 * result + (getPreviousProjectState() != null ? 1 : 0);
    result = 31 * result + (getLastSyncDisplayText() != null ? getLastSyncDisplayText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints every row field except the four callbacks, then appends the base model's string after
    // the closing brace.
    return "ProjectListBuildItemModel_{" +
      "context=" + getContext() +
      ", clickListener=" + getClickListener() +
      ", eventListener=" + getEventListener() +
      ", hostDisposable=" + getHostDisposable() +
      ", ioScheduler=" + getIoScheduler() +
      ", uiScheduler=" + getUiScheduler() +
      ", syncStateStorage=" + getSyncStateStorage() +
      ", brdRunState=" + getBrdRunState() +
      ", brdDownloadProgressState=" + getBrdDownloadProgressState() +
      ", syncOptionState=" + getSyncOptionState() +
      ", projectModel=" + getProjectModel() +
      ", projectSyncStatus=" + getProjectSyncStatus() +
      ", projectOnDevice=" + getProjectOnDevice() +
      ", projectUpdateRequired=" + getProjectUpdateRequired() +
      ", lastProgress=" + getLastProgress() +
      ", projectSize=" + getProjectSize() +
      ", uploadErrors=" + getUploadErrors() +
      ", projectUpdateMessage=" + getProjectUpdateMessage() +
      ", previousProjectState=" + getPreviousProjectState() +
      ", lastSyncDisplayText=" + getLastSyncDisplayText() +
      "}" + super.toString();
  }
}
