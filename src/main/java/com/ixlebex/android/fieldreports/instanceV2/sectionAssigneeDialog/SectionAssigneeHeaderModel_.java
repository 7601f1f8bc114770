/*
 * Epoxy model for the section-assignee header row, built on SectionAssigneeHeaderModel and
 * exposing the fluent SectionAssigneeHeaderModelBuilder API. Data and listener setters call
 * onMutation before writing so Epoxy can refuse changes once the model is added to a controller.
 * addTo registers the model and records it for debug validation. Binding then checks, before and
 * after, that the model's state still matches what was added. That state is defined by equals and
 * hashCode: the display type, the assigned flag, and whether each listener is set. The four
 * optional listeners run around the matching base callbacks.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

public class SectionAssigneeHeaderModel_ extends SectionAssigneeHeaderModel implements GeneratedModel<SectionAssigneeHeaderModel.Holder>, SectionAssigneeHeaderModelBuilder {
  /**
   * These are optional callbacks, null until set. Each is invoked only when non-null, and equals
   * and hashCode count only whether it is set.
   */
  private OnModelBoundListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the base constructor, and there is no no-argument form.
   */
  public SectionAssigneeHeaderModel_(DisplayNameModel.DisplayType displayType, boolean assignedTo) {
    super(displayType, assignedTo);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must come first, so the model is in the controller before addWithDebugValidation
    // records its state for the checks at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SectionAssigneeHeaderModel.Holder dataBindingHolder, final int position) {
    // Runs before the view is bound and fails with this message if the model changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SectionAssigneeHeaderModel.Holder holder, int position) {
    // The bound listener runs before the second check, so a listener that edits the model during
    // binding is caught here.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionAssigneeHeaderModel_ onBind(
      OnModelBoundListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener) {
    // onMutation runs before the field is written, so a change to an already-added model is
    // rejected before anything changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SectionAssigneeHeaderModel.Holder holder) {
    // The base unbind runs first, and the listener is called after it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public SectionAssigneeHeaderModel_ onUnbind(
      OnModelUnboundListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SectionAssigneeHeaderModel.Holder holder) {
    // The listener is told first and then the base class, and onVisibilityChanged below keeps the
    // same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SectionAssigneeHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SectionAssigneeHeaderModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SectionAssigneeHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionAssigneeHeaderModel_, SectionAssigneeHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ displayType(DisplayNameModel.DisplayType displayType) {
    onMutation();
    super.setDisplayType(displayType);
    return this;
  }

  /**
   * This no-argument overload reads the value back without marking a mutation.
   */
  public DisplayNameModel.DisplayType displayType() {
    return super.getDisplayType();
  }

  @Override
  public SectionAssigneeHeaderModel_ assignedTo(boolean assignedTo) {
    onMutation();
    super.setAssignedTo(assignedTo);
    return this;
  }

  public boolean assignedTo() {
    return super.getAssignedTo();
  }

  @Override
  public SectionAssigneeHeaderModel_ id(long id) {
    // The id, layout, span-size and show/hide overrides add no logic of their own. They delegate
    // to the base and return this typed as SectionAssigneeHeaderModel_, so a chain keeps the
    // concrete type.
    super.id(id);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ id(long id, long secondaryId) {
    super.id(id, secondaryId);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionAssigneeHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SectionAssigneeHeaderModel.Holder createNewHolder(ViewParent parent) {
    // Each call makes a new, empty holder.
    return new SectionAssigneeHeaderModel.Holder();
  }

  @Override
  public SectionAssigneeHeaderModel_ reset() {
    // All four listeners and assignedTo go back to their defaults (null and false) before the base
    // reset; displayType cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setAssignedTo(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionAssigneeHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionAssigneeHeaderModel_ that = (SectionAssigneeHeaderModel_) o;
    // Listeners compare by nullness only. Two models with different non-null bound listeners are
    // still equal, so passing a new lambda on each rebuild does not count as a change.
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
    // displayType is compared with equals and assignedTo by value, after the base fields have
    // matched in super.equals.
    if (getDisplayType() != null ? !getDisplayType().equals(that.getDisplayType()) : that.getDisplayType() != null) {
      return false;
    }
    if (getAssignedTo() != that.getAssignedTo()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals so that equal models hash alike, and each set listener adds 1 before the next
    // multiply by 31. For example, two models differing only in assignedTo get results that differ
    // by exactly 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDisplayType() != null ? getDisplayType().hashCode() : 0);
    result = 31 * result + (getAssignedTo() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the two data fields are listed, and the base toString is appended after the closing
    // brace.
    return "SectionAssigneeHeaderModel_{"
        + "displayType=" + getDisplayType()
        + ", assignedTo=" + getAssignedTo()
        + "}"
        + super.toString();
  }
}
