/*
 * Defines the list-row model for a section's assignee, built on SectionAssigneeModel, with fluent
 * setters that SectionAssigneeModelBuilder declares. A controller adds it through addTo, which
 * also has the controller record the model's state for debug checks. The checks in handlePreBind
 * and handlePostBind compare against that state, and each setter calls onMutation before changing
 * a field. Up to four optional listeners are invoked from the bind, unbind and visibility hooks.
 * equals and hashCode combine the superclass result, whether each listener is set, and the view
 * model, so toggling a listener alone changes the model's identity for diffing.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SectionAssigneeModel_ extends SectionAssigneeModel implements GeneratedModel<SectionAssigneeModel.Holder>, SectionAssigneeModelBuilder {
  /**
   * Each listener field starts as null, and null means that callback is skipped; equals and
   * hashCode look only at whether a listener is set, never at which one.
   */
  private OnModelBoundListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model is passed straight to the superclass constructor; sectionAssigneeViewModel(...)
   * replaces it later.
   */
  public SectionAssigneeModel_(SectionAssigneeViewModel sectionAssigneeViewModel) {
    super(sectionAssigneeViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model to the controller first, and the debug step then records the
    // model's state so later binds can compare against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder,
                            SectionAssigneeModel.Holder object, final int position) {
    // Runs before the holder is bound: if the model's state no longer matches what was recorded at
    // add time, validation fails with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SectionAssigneeModel.Holder object, final int position) {
    // The bound listener runs only after binding, and the check that follows catches a listener or
    // bind step that altered the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SectionAssigneeModel_ onBind(
      OnModelBoundListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> listener) {
    // onMutation comes before the assignment so that changing a model already added to a
    // controller is flagged, not applied silently.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SectionAssigneeModel.Holder object) {
    // The superclass unbinds first, so the listener receives a holder that has already been
    // unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SectionAssigneeModel_ onUnbind(
      OnModelUnboundListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SectionAssigneeModel.Holder object) {
    // Here the listener is told before the superclass hook runs, the reverse of the order in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SectionAssigneeModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, SectionAssigneeModel.Holder object) {
    // Forwards both the visible fractions and the visible pixel sizes unchanged, then lets the
    // superclass handle the same event.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  public SectionAssigneeModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionAssigneeModel_, SectionAssigneeModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SectionAssigneeModel_ sectionAssigneeViewModel(
      SectionAssigneeViewModel sectionAssigneeViewModel) {
    // Same pattern as the listener setters: onMutation, then the superclass setter, then this for
    // chaining.
    onMutation();
    super.setSectionAssigneeViewModel(sectionAssigneeViewModel);
    return this;
  }

  public SectionAssigneeViewModel sectionAssigneeViewModel() {
    return super.getSectionAssigneeViewModel();
  }

  @Override
  public SectionAssigneeModel_ id(long id) {
    // This and the following id, layout, span, show and hide overrides leave the work to the
    // superclass and only return this class, so a chain can go on to the listener and view-model
    // setters.
    super.id(id);
    return this;
  }

  @Override
  public SectionAssigneeModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionAssigneeModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionAssigneeModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionAssigneeModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SectionAssigneeModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SectionAssigneeModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionAssigneeModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SectionAssigneeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionAssigneeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionAssigneeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SectionAssigneeModel.Holder createNewHolder(ViewParent parent) {
    // A new, empty holder for each call; the parent view is not used.
    return new SectionAssigneeModel.Holder();
  }

  @Override
  public SectionAssigneeModel_ reset() {
    // Clears all four listeners before super.reset(); the view model cannot be null and is kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionAssigneeModel_)) return false;
    // Superclass equality must hold first; after that, listeners count only by null or not null,
    // so two models with different non-null bound listeners still compare equal.
    if (!super.equals(o)) return false;
    SectionAssigneeModel_ that = (SectionAssigneeModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // View models compare with equals, and two nulls count as a match.
    if (getSectionAssigneeViewModel() != null ? !getSectionAssigneeViewModel().equals(that.getSectionAssigneeViewModel()) : that.getSectionAssigneeViewModel() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set or 0 if not, matching equals; with h the superclass hash, v the
    // view model hash and only the bound listener set, the result is 31*(31*(31*(31*(31*h+1)))) +
    // v, computed with int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSectionAssigneeViewModel() != null ? getSectionAssigneeViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the view model, then appends the superclass's own string.
    return "SectionAssigneeModel_{" +
        "sectionAssigneeViewModel=" + getSectionAssigneeViewModel() +
        "}" + super.toString();
  }
}
