/*
 * Wraps a recent-sheet list row model for use in an Epoxy controller. Each property setter and
 * listener registration calls onMutation and returns this, so calls can be chained while models
 * are built. Four optional lifecycle callbacks are stored here and fired around the base bind,
 * unbind and visibility calls. addTo registers the model for debug validation, and the pre- and
 * post-bind hooks then check that its state has not changed since it was added. equals and
 * hashCode, which Epoxy uses when diffing rows, compare data properties by value but listeners
 * only by whether they are set.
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
import com.ixlebex.android.domain.sheets.model.SheetListItem;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProjectHubRecentSheetModel_ extends ProjectHubRecentSheetModel implements GeneratedModel<ProjectHubRecentSheetModel.Holder>, ProjectHubRecentSheetModelBuilder {
  /**
   * Optional callbacks that stay null until registered; only whether each is set, not which
   * instance it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All four values must be given when the model is created, and reset() keeps them.
   */
  public ProjectHubRecentSheetModel_(SheetListItem sheet, RegionEnvironment environment,
      IResourceFetcher resourceFetcher, Function0<Unit> listener) {
    super(sheet, environment, resourceFetcher, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already attached. It records the model's hash, which
    // validateStateHasNotChangedSinceAdded compares against when binding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ProjectHubRecentSheetModel.Holder object, final int position) {
    // Any setter called between adding and binding changes hashCode, so this check fails before
    // the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProjectHubRecentSheetModel.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during bind is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called after models are bound. May be set to `null` to remove
   * the listener.
   */
  public ProjectHubRecentSheetModel_ onBind(
      OnModelBoundListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> listener) {
    // Runs before the field changes so that a model already added to a controller can be flagged
    // as mutated. Passing null removes the listener but is still treated as a change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProjectHubRecentSheetModel.Holder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Register a listener that will be called after models are unbound. May be set to `null` to
   * remove the listener.
   */
  public ProjectHubRecentSheetModel_ onUnbind(
      OnModelUnboundListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProjectHubRecentSheetModel.Holder holder) {
    // Unlike unbind, the listener is notified before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Register a listener that will be called when model visibility state changes. May be set to
   * `null` to remove the listener.
   */
  public ProjectHubRecentSheetModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProjectHubRecentSheetModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Register a listener that will be called when model visibility changes in any way. May be set to
   * `null` to remove the listener.
   */
  public ProjectHubRecentSheetModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubRecentSheetModel_, ProjectHubRecentSheetModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ sheet(SheetListItem sheet) {
    // Changing the sheet changes equals and hashCode, so a controller diff treats the row as
    // changed.
    onMutation();
    super.setSheet(sheet);
    return this;
  }

  /**
   * Plain getter with no onMutation call, so it may be read at any time.
   */
  public SheetListItem sheet() {
    return super.getSheet();
  }

  @Override
  public ProjectHubRecentSheetModel_ environment(RegionEnvironment environment) {
    onMutation();
    super.setEnvironment(environment);
    return this;
  }

  public RegionEnvironment environment() {
    return super.getEnvironment();
  }

  @Override
  public ProjectHubRecentSheetModel_ resourceFetcher(IResourceFetcher resourceFetcher) {
    onMutation();
    super.setResourceFetcher(resourceFetcher);
    return this;
  }

  public IResourceFetcher resourceFetcher() {
    return super.getResourceFetcher();
  }

  @Override
  public ProjectHubRecentSheetModel_ listener(Function0<Unit> listener) {
    // Replacing one non-null listener with another leaves equals and hashCode unchanged, since
    // only null versus non-null is compared.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function0<Unit> listener() {
    return super.getListener();
  }

  @Override
  public ProjectHubRecentSheetModel_ id(long id) {
    // Each id overload only delegates and narrows the return type, so chained calls keep access to
    // this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectHubRecentSheetModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectHubRecentSheetModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used; a fresh holder is returned on each call.
    return new ProjectHubRecentSheetModel.Holder();
  }

  @Override
  public ProjectHubRecentSheetModel_ reset() {
    // Listeners are cleared first, then the base state is reset. The four properties cannot be null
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
    if (this == o) return true;
    // A subclass instance can pass this test; super.equals then compares the base state.
    if (!(o instanceof ProjectHubRecentSheetModel_)) return false;
    if (!super.equals(o)) return false;
    ProjectHubRecentSheetModel_ that = (ProjectHubRecentSheetModel_) o;
    // Listeners are compared only by presence: two models whose bound listeners are different
    // non-null lambdas still match here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Data properties are compared with equals, and two nulls count as equal.
    if (getSheet() != null ? !getSheet().equals(that.getSheet()) : that.getSheet() != null) return false;
    if (getEnvironment() != null ? !getEnvironment().equals(that.getEnvironment()) : that.getEnvironment() != null) return false;
    if (getResourceFetcher() != null ? !getResourceFetcher().equals(that.getResourceFetcher()) : that.getResourceFetcher() != null) return false;
    // The click listener is also compared only by presence, so a new lambda on each build does not
    // by itself mark the row as changed.
    return (getListener() == null) == (that.getListener() == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. For example, with a base hash of
    // 7 and only the bound listener set, this step gives 31*7+1 = 218 and the next gives 31*218+0
    // = 6758.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSheet() != null ? getSheet().hashCode() : 0);
    result = 31 * result + (getEnvironment() != null ? getEnvironment().hashCode() : 0);
    result = 31 * result + (getResourceFetcher() != null ? getResourceFetcher().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base model's own description is appended after
    // the closing brace.
    return "ProjectHubRecentSheetModel_{"
        + "sheet=" + getSheet()
        + ", environment=" + getEnvironment()
        + ", resourceFetcher=" + getResourceFetcher()
        + "}"
        + super.toString();
  }
}
