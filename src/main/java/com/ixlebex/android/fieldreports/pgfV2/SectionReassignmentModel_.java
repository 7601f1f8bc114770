/*
 * Makes SectionReassignmentModel into the concrete Epoxy model that a controller adds, binds,
 * diffs and unbinds, holding a SectionReassignmentViewModel plus up to four optional listeners.
 * Setters call onMutation and return this, so calls chain and a change made after the model was
 * added is caught. addTo records the hashCode, and handlePreBind and handlePostBind compare
 * against it. That is why equals and hashCode take in the view model and whether each listener is
 * present.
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

public class SectionReassignmentModel_ extends SectionReassignmentModel
    implements GeneratedModel<SectionReassignmentModel.Holder>, SectionReassignmentModelBuilder {
  /**
   * Runs once per bind, before the state check in handlePostBind, and null means no callback.
   */
  private OnModelBoundListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> onModelBoundListener;

  private OnModelUnboundListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> onModelVisibilityStateChangedListener;

  /**
   * Both visibility listeners hear of a change before the base class reacts to it, and all four
   * listeners enter equals and hashCode only as present or absent.
   */
  private OnModelVisibilityChangedListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> onModelVisibilityChangedListener;

  /**
   * A view model is needed up front, and the sectionReassignmentViewModel setter can swap it
   * later, subject to onMutation.
   */
  public SectionReassignmentModel_(SectionReassignmentViewModel sectionReassignmentViewModel) {
    super(sectionReassignmentViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Order matters here: the base addTo puts the model in the controller, then
    // addWithDebugValidation records its hashCode so the later bind checks can compare against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SectionReassignmentModel.Holder object, final int position) {
    // Throws if hashCode now differs from the value recorded in addTo, meaning a setter ran after
    // the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SectionReassignmentModel.Holder object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a listener that changes the model while binding is
    // caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionReassignmentModel_ onBind(
      OnModelBoundListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener) {
    // onMutation runs before the field changes, so setting a listener on a model that is already
    // added throws and leaves the model as it was.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SectionReassignmentModel.Holder object) {
    // Base cleanup runs first, then the listener, so the listener sees the holder after the base
    // unbind.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SectionReassignmentModel_ onUnbind(
      OnModelUnboundListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SectionReassignmentModel.Holder object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Listener first, then the base handling, which is the reverse of the order used in unbind.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SectionReassignmentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SectionReassignmentModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SectionReassignmentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionReassignmentModel_, SectionReassignmentModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SectionReassignmentModel_ sectionReassignmentViewModel(
      SectionReassignmentViewModel sectionReassignmentViewModel) {
    onMutation();
    // The base setter holds the value, and getSectionReassignmentViewModel reads it back for
    // equals, hashCode and toString.
    super.setSectionReassignmentViewModel(sectionReassignmentViewModel);
    return this;
  }

  public SectionReassignmentViewModel sectionReassignmentViewModel() {
    return super.getSectionReassignmentViewModel();
  }

  /**
   * The id, layout and spanSizeOverride overrides only narrow the return type to this class, so a
   * chain begun with id can still reach onBind or sectionReassignmentViewModel.
   */
  @Override
  public SectionReassignmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionReassignmentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionReassignmentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionReassignmentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionReassignmentModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public SectionReassignmentModel_ id(CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public SectionReassignmentModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionReassignmentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SectionReassignmentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionReassignmentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionReassignmentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout was never called, and names the row's layout resource.
    return com.ixlebex.android.R.layout.pgf_element_section_reassignment;
  }

  @Override
  protected SectionReassignmentModel.Holder createNewHolder(ViewParent parent) {
    return new SectionReassignmentModel.Holder();
  }

  @Override
  public SectionReassignmentModel_ reset() {
    // Clears every listener this class adds before the base reset, so no leftover listener can
    // affect equals or hashCode; the view model cannot be null and is kept.
    this.onModelBoundListener = null;
    this.onModelUnboundListener = null;
    this.onModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof accepts subclasses too, and super.equals then compares the base model's own
    // fields.
    if (!(o instanceof SectionReassignmentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionReassignmentModel_ that = (SectionReassignmentModel_) o;
    // Listeners count only as set or unset, so swapping one lambda for another of the same kind
    // keeps the models equal and Epoxy's diff sees no change.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    // Null-safe comparison that relies on SectionReassignmentViewModel.equals, where two null view
    // models match.
    if (getSectionReassignmentViewModel() != null ? !getSectionReassignmentViewModel().equals(that.getSectionReassignmentViewModel()) : that.getSectionReassignmentViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with each listener adding 1 or 0. With a base hash of 0, only the bound
    // listener set and a null view model, the steps run 1, 31, 961, 29791, 923521.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getSectionReassignmentViewModel() != null ? getSectionReassignmentViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Names the view model, then appends the base model's own string.
    return "SectionReassignmentModel_{" +
        "sectionReassignmentViewModel=" + getSectionReassignmentViewModel() +
        "}" + super.toString();
  }
}
