/*
 * Wraps the list item model for one project so that an Epoxy controller can configure it by
 * chained calls, and checks that the model is not changed after it has been added or while it is
 * bound. Each property setter calls onMutation before it writes through to the parent setter, and
 * each getter reads back through the parent getter. addTo records the model's state, and the
 * pre-bind and post-bind hooks compare the current state against that record. Optional bound,
 * unbound and visibility callbacks are held here and fired around the parent's own handling.
 * equals and hashCode decide when Epoxy's diffing treats two models as the same item.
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
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.project.list.ProjectListController;
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus;
import com.squareup.picasso.Picasso;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Builder-style subclass of ProjectListIxlebexItemModel. Each setter returns this for chaining,
 * and each setter guards against changes after the model is added. The four listener fields are
 * optional and stay null unless registered.
 */
public class ProjectListIxlebexItemModel_ extends ProjectListIxlebexItemModel
    implements GeneratedModel<ProjectListIxlebexItemModel.Holder>, ProjectListIxlebexItemModelBuilder {
  /**
   * Each of these four callbacks is null until its registration method is called, and each is
   * fired only when non-null. equals and hashCode look only at whether each one is set, never at
   * which instance it is, so replacing one callback with another does not make two models differ.
   */
  private OnModelBoundListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Every one of the twenty values goes straight to the parent constructor in the same order, and
   * none is checked here. The four callbacks are not constructor arguments and must be registered
   * afterwards through onBind, onUnbind and the two onVisibility methods.
   */
  public ProjectListIxlebexItemModel_(Context context, Picasso picasso,
      CrudMapper<UserEvent> userEventCrudMapper, UserAccountRepository.GuestLicenseFilter guestLicenseFilter,
      ProjectListController.ClickListener clickListener, ProjectListController.EventListener eventListener,
      CompositeDisposable hostDisposable, Scheduler ioScheduler, Scheduler uiScheduler,
      LocalFlags localFlags, SyncStateStorage syncStateStorage, BrdRunState brdRunState,
      BrdDownloadProgressState brdDownloadProgressState, ProjectModel projectModel, ProjectSyncStatus projectSyncStatus,
      boolean projectOnDevice, boolean fullSync, boolean successfullyCompletedRequiredDownloadTasks, boolean projectUpdateRequired,
      int lastProgress) {
    super(context, picasso, userEventCrudMapper, guestLicenseFilter, clickListener, eventListener, hostDisposable, ioScheduler, uiScheduler, localFlags, syncStateStorage, brdRunState, brdDownloadProgressState, projectModel, projectSyncStatus, projectOnDevice, fullSync, successfullyCompletedRequiredDownloadTasks, projectUpdateRequired, lastProgress);
  }

  /**
   * The parent addTo runs first. addWithDebugValidation then records the model's state as it was
   * when added, and the later validateStateHasNotChangedSinceAdded calls compare against that
   * record.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the parent binds the holder. The check fails if any property changed between addTo
   * and this bind at the given position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ProjectListIxlebexItemModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  /**
   * The bound callback fires first and the check runs after it. A callback that changes this model
   * during the bind is therefore caught by the same check that catches changes made inside the
   * bind itself.
   */
  @Override
  public void handlePostBind(final ProjectListIxlebexItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the field is written, so registering a callback on a model that is
   * already added goes through the same guard as any property setter. Passing null removes the
   * callback.
   */
  public ProjectListIxlebexItemModel_ onBind(
      OnModelBoundListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent unbind finishes before the callback fires, so the callback sees the holder after
   * the parent has done its own unbinding.
   */
  @Override
  public void unbind(ProjectListIxlebexItemModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Follows the same pattern as onBind: the guard runs first, then the callback is stored, and
   * null clears it.
   */
  public ProjectListIxlebexItemModel_ onUnbind(
      OnModelUnboundListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unlike unbind, the callback fires here before the parent's handling, so it sees the visibility
   * state before the parent reacts to it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ProjectListIxlebexItemModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * This overload takes a callback and stores it, while the overload above reacts to a state
   * change. The two share a name but do different jobs.
   */
  public ProjectListIxlebexItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The callback receives the same four measurements as the parent, in the order percent height,
   * percent width, pixel height, pixel width. It runs before the parent's own handling.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProjectListIxlebexItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Stores the callback for the overload above. Setting it or clearing it with null changes
   * equality, because equals compares whether the callback is null.
   */
  public ProjectListIxlebexItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The setter pattern for every property in this class: onMutation, then the parent setter, then
   * return this for chaining. The value is not validated here, so null is passed through as given.
   */
  public ProjectListIxlebexItemModel_ context(Context context) {
    onMutation();
    super.setContext(context);
    return this;
  }

  /**
   * The getter pattern for every property in this class: it returns the parent's value and has no
   * side effects.
   */
  public Context context() {
    return super.getContext();
  }

  public ProjectListIxlebexItemModel_ picasso(Picasso picasso) {
    onMutation();
    super.setPicasso(picasso);
    return this;
  }

  public Picasso picasso() {
    return super.getPicasso();
  }

  public ProjectListIxlebexItemModel_ userEventCrudMapper(
      CrudMapper<UserEvent> userEventCrudMapper) {
    onMutation();
    super.setUserEventCrudMapper(userEventCrudMapper);
    return this;
  }

  public CrudMapper<UserEvent> userEventCrudMapper() {
    return super.getUserEventCrudMapper();
  }

  public ProjectListIxlebexItemModel_ guestLicenseFilter(
      UserAccountRepository.GuestLicenseFilter guestLicenseFilter) {
    onMutation();
    super.setGuestLicenseFilter(guestLicenseFilter);
    return this;
  }

  public UserAccountRepository.GuestLicenseFilter guestLicenseFilter() {
    return super.getGuestLicenseFilter();
  }

  public ProjectListIxlebexItemModel_ clickListener(
      ProjectListController.ClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public ProjectListController.ClickListener clickListener() {
    return super.getClickListener();
  }

  public ProjectListIxlebexItemModel_ eventListener(
      ProjectListController.EventListener eventListener) {
    onMutation();
    super.setEventListener(eventListener);
    return this;
  }

  public ProjectListController.EventListener eventListener() {
    return super.getEventListener();
  }

  /**
   * The setter only stores the reference. equals and hashCode compare it only as null or non-null,
   * like the other service references.
   */
  public ProjectListIxlebexItemModel_ hostDisposable(CompositeDisposable hostDisposable) {
    onMutation();
    super.setHostDisposable(hostDisposable);
    return this;
  }

  public CompositeDisposable hostDisposable() {
    return super.getHostDisposable();
  }

  public ProjectListIxlebexItemModel_ ioScheduler(Scheduler ioScheduler) {
    onMutation();
    super.setIoScheduler(ioScheduler);
    return this;
  }

  public Scheduler ioScheduler() {
    return super.getIoScheduler();
  }

  public ProjectListIxlebexItemModel_ uiScheduler(Scheduler uiScheduler) {
    onMutation();
    super.setUiScheduler(uiScheduler);
    return this;
  }

  public Scheduler uiScheduler() {
    return super.getUiScheduler();
  }

  public ProjectListIxlebexItemModel_ localFlags(LocalFlags localFlags) {
    onMutation();
    super.setLocalFlags(localFlags);
    return this;
  }

  public LocalFlags localFlags() {
    return super.getLocalFlags();
  }

  public ProjectListIxlebexItemModel_ syncStateStorage(SyncStateStorage syncStateStorage) {
    onMutation();
    super.setSyncStateStorage(syncStateStorage);
    return this;
  }

  public SyncStateStorage syncStateStorage() {
    return super.getSyncStateStorage();
  }

  public ProjectListIxlebexItemModel_ brdRunState(BrdRunState brdRunState) {
    onMutation();
    super.setBrdRunState(brdRunState);
    return this;
  }

  public BrdRunState brdRunState() {
    return super.getBrdRunState();
  }

  public ProjectListIxlebexItemModel_ brdDownloadProgressState(
      BrdDownloadProgressState brdDownloadProgressState) {
    onMutation();
    super.setBrdDownloadProgressState(brdDownloadProgressState);
    return this;
  }

  public BrdDownloadProgressState brdDownloadProgressState() {
    return super.getBrdDownloadProgressState();
  }

  /**
   * projectModel is one of the two object properties that equals compares by value, so setting an
   * equal project leaves the model equal and setting a different one makes it differ.
   */
  public ProjectListIxlebexItemModel_ projectModel(ProjectModel projectModel) {
    onMutation();
    super.setProjectModel(projectModel);
    return this;
  }

  public ProjectModel projectModel() {
    return super.getProjectModel();
  }

  /**
   * The second object property compared by value in equals and included in hashCode through its
   * own hashCode.
   */
  public ProjectListIxlebexItemModel_ projectSyncStatus(ProjectSyncStatus projectSyncStatus) {
    onMutation();
    super.setProjectSyncStatus(projectSyncStatus);
    return this;
  }

  public ProjectSyncStatus projectSyncStatus() {
    return super.getProjectSyncStatus();
  }

  /**
   * The first of five primitive properties. reset sets these five back to their defaults, false or
   * zero.
   */
  public ProjectListIxlebexItemModel_ projectOnDevice(boolean projectOnDevice) {
    onMutation();
    super.setProjectOnDevice(projectOnDevice);
    return this;
  }

  public boolean projectOnDevice() {
    return super.getProjectOnDevice();
  }

  public ProjectListIxlebexItemModel_ fullSync(boolean fullSync) {
    onMutation();
    super.setFullSync(fullSync);
    return this;
  }

  public boolean fullSync() {
    return super.getFullSync();
  }

  public ProjectListIxlebexItemModel_ successfullyCompletedRequiredDownloadTasks(
      boolean successfullyCompletedRequiredDownloadTasks) {
    onMutation();
    super.setSuccessfullyCompletedRequiredDownloadTasks(successfullyCompletedRequiredDownloadTasks);
    return this;
  }

  public boolean successfullyCompletedRequiredDownloadTasks() {
    return super.getSuccessfullyCompletedRequiredDownloadTasks();
  }

  public ProjectListIxlebexItemModel_ projectUpdateRequired(boolean projectUpdateRequired) {
    onMutation();
    super.setProjectUpdateRequired(projectUpdateRequired);
    return this;
  }

  public boolean projectUpdateRequired() {
    return super.getProjectUpdateRequired();
  }

  /**
   * The value is stored as given with no range check. hashCode adds it directly, for example
   * lastProgress 40 contributes 40 to the final sum.
   */
  public ProjectListIxlebexItemModel_ lastProgress(int lastProgress) {
    onMutation();
    super.setLastProgress(lastProgress);
    return this;
  }

  public int lastProgress() {
    return super.getLastProgress();
  }

  /**
   * Each id overload passes its arguments to EpoxyModel unchanged and only narrows the return
   * type, so chained calls keep this class's setters in reach.
   */
  @Override
  public ProjectListIxlebexItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Like the id overloads, layout, spanSizeOverride, show and hide delegate to the parent and
   * return this.
   */
  @Override
  public ProjectListIxlebexItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectListIxlebexItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * The parent view is not used. A new, empty Holder is returned each time a holder is needed.
   */
  @Override
  protected ProjectListIxlebexItemModel.Holder createNewHolder(ViewParent parent) {
    return new ProjectListIxlebexItemModel.Holder();
  }

  /**
   * Clears the four callbacks and returns the five primitive properties to false or zero before
   * the parent reset runs. The object properties set through the constructor or setters are not
   * touched here.
   */
  @Override
  public ProjectListIxlebexItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setProjectOnDevice(false);
    super.setFullSync(false);
    super.setSuccessfullyCompletedRequiredDownloadTasks(false);
    super.setProjectUpdateRequired(false);
    super.setLastProgress(0);
    super.reset();
    return this;
  }

  /**
   * Two models are equal only if both are this exact model type and the parent equals also holds.
   * After that, each callback and service reference is compared only by whether it is null.
   * projectModel and projectSyncStatus are compared with equals, and the primitives by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectListIxlebexItemModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ProjectListIxlebexItemModel_ that = (ProjectListIxlebexItemModel_) o;
    // The comparison is true when exactly one side is null. For example, a set bound callback on
    // this model and none on the other makes the models differ, but two different non-null
    // callbacks do not.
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
    if ((getPicasso() == null) != (that.getPicasso() == null)) {
      return false;
    }
    if ((getUserEventCrudMapper() == null) != (that.getUserEventCrudMapper() == null)) {
      return false;
    }
    if ((getGuestLicenseFilter() == null) != (that.getGuestLicenseFilter() == null)) {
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
    if ((getLocalFlags() == null) != (that.getLocalFlags() == null)) {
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
    // A null on this side matches only a null on the other side, and a non-null value uses its own
    // equals, so the other side's null returns false rather than throwing.
    if (getProjectModel() != null ? !getProjectModel().equals(that.getProjectModel()) : that.getProjectModel() != null) {
      return false;
    }
    if (getProjectSyncStatus() != null ? !getProjectSyncStatus().equals(that.getProjectSyncStatus()) : that.getProjectSyncStatus() != null) {
      return false;
    }
    // The five primitive properties are compared directly, so a lastProgress of 40 against 41
    // makes two models unequal.
    if (getProjectOnDevice() != that.getProjectOnDevice()) {
      return false;
    }
    if (getFullSync() != that.getFullSync()) {
      return false;
    }
    if (getSuccessfullyCompletedRequiredDownloadTasks() != that.getSuccessfullyCompletedRequiredDownloadTasks()) {
      return false;
    }
    if (getProjectUpdateRequired() != that.getProjectUpdateRequired()) {
      return false;
    }
    if (getLastProgress() != that.getLastProgress()) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same properties, and the same null-only or by-value treatment, as equals. This keeps
   * equal models at the same hash. Each step multiplies by 31 and adds the next term.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback and service reference adds 1 when set and 0 when null, matching equals, which
    // looks only at whether it is null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getContext() != null ? 1 : 0);
    result = 31 * result + (getPicasso() != null ? 1 : 0);
    result = 31 * result + (getUserEventCrudMapper() != null ? 1 : 0);
    result = 31 * result + (getGuestLicenseFilter() != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getEventListener() != null ? 1 : 0);
    result = 31 * result + (getHostDisposable() != null ? 1 : 0);
    result = 31 * result + (getIoScheduler() != null ? 1 : 0);
    result = 31 * result + (getUiScheduler() != null ? 1 : 0);
    result = 31 * result + (getLocalFlags() != null ? 1 : 0);
    result = 31 * result + (getSyncStateStorage() != null ? 1 : 0);
    result = 31 * result + (getBrdRunState() != null ? 1 : 0);
    result = 31 * result + (getBrdDownloadProgressState() != null ? 1 : 0);
    // The two value-compared objects add their own hashCode, or 0 when null.
    result = 31 * result + (getProjectModel() != null ? getProjectModel().hashCode() : 0);
    result = 31 * result + (getProjectSyncStatus() != null ? getProjectSyncStatus().hashCode() : 0);
    result = 31 * result + (getProjectOnDevice() ? 1 : 0);
    result = 31 * result + (getFullSync() ? 1 : 0);
    result = 31 * result + (getSuccessfullyCompletedRequiredDownloadTasks() ? 1 : 0);
    result = 31 * result + (getProjectUpdateRequired() ? 1 : 0);
    // The int is added directly, so after result r the last step gives 31 * r + lastProgress. For
    // example, r = 2 and lastProgress = 5 give 67.
    result = 31 * result + getLastProgress();
    return result;
  }

  /**
   * Lists every property, including the callback-free service references, by their own toString.
   * The parent's toString is appended after the closing brace.
   */
  @Override
  public String toString() {
    return "ProjectListIxlebexItemModel_{"
        + "context=" + getContext()
        + ", picasso=" + getPicasso()
        + ", userEventCrudMapper=" + getUserEventCrudMapper()
        + ", guestLicenseFilter=" + getGuestLicenseFilter()
        + ", clickListener=" + getClickListener()
        + ", eventListener=" + getEventListener()
        + ", hostDisposable=" + getHostDisposable()
        + ", ioScheduler=" + getIoScheduler()
        + ", uiScheduler=" + getUiScheduler()
        + ", localFlags=" + getLocalFlags()
        + ", syncStateStorage=" + getSyncStateStorage()
        + ", brdRunState=" + getBrdRunState()
        + ", brdDownloadProgressState=" + getBrdDownloadProgressState()
        + ", projectModel=" + getProjectModel()
        + ", projectSyncStatus=" + getProjectSyncStatus()
        + ", projectOnDevice=" + getProjectOnDevice()
        + ", fullSync=" + getFullSync()
        + ", successfullyCompletedRequiredDownloadTasks=" + getSuccessfullyCompletedRequiredDownloadTasks()
        + ", projectUpdateRequired=" + getProjectUpdateRequired()
        + ", lastProgress=" + getLastProgress()
        + "}"
        + super.toString();
  }
}
