/*
 * Extends MeetingInviteeItemEmptyState into a complete Epoxy model that also implements the
 * builder interface. Each listener setter first calls onMutation(), which Epoxy uses to flag
 * changes made after the model was added, and then stores the value and returns this. During
 * binding, handlePreBind and handlePostBind compare the model's state with its state when added.
 * The four stored listeners are invoked around bind, unbind and visibility events. equals and
 * hashCode only look at whether each listener is set, so the listener objects themselves do not
 * affect equality.
 */
package com.ixlebex.android.meetings;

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

public class MeetingInviteeItemEmptyState_ extends MeetingInviteeItemEmptyState implements GeneratedModel<MeetingInviteeItemEmptyState.Holder>,
    MeetingInviteeItemEmptyStateBuilder {
  /**
   * Each listener field starts null and stays null until the matching setter is called; every
   * callback site checks for null first.
   */
  private OnModelBoundListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo puts the model into the controller. addWithDebugValidation then registers it for
    // Epoxy's checks that it is not changed after being added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final MeetingInviteeItemEmptyState.Holder object, final int position) {
    // Runs before the view is bound. If the model's state differs from its state when added,
    // validation reports this message, which points to a change made after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MeetingInviteeItemEmptyState.Holder object, final int position) {
    // The bound listener runs first and the state is checked afterwards, so a listener that
    // changes the model during bind is caught by this second check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingInviteeItemEmptyState_ onBind(
      OnModelBoundListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the assignment, so a change to an already added model is flagged
    // before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(MeetingInviteeItemEmptyState.Holder object) {
    // The base unbind runs first and the listener second, so the listener sees the holder after
    // the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MeetingInviteeItemEmptyState_ onUnbind(
      OnModelUnboundListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final MeetingInviteeItemEmptyState.Holder object) {
    // Here the listener runs before the base method, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MeetingInviteeItemEmptyState_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MeetingInviteeItemEmptyState.Holder object) {
    // Same order for the finer visibility callback: the listener first, then super with the same
    // four size values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MeetingInviteeItemEmptyState_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingInviteeItemEmptyState_, MeetingInviteeItemEmptyState.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * The id, layout, span and show overloads below only delegate to the base class and narrow the
   * return type to this class, so chained calls keep access to the listener setters.
   */
  @Override
  public MeetingInviteeItemEmptyState_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingInviteeItemEmptyState_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MeetingInviteeItemEmptyState.Holder createNewHolder(ViewParent parent) {
    // Each new view holder gets a fresh Holder instance; the parent view is not used here.
    return new MeetingInviteeItemEmptyState.Holder();
  }

  @Override
  public MeetingInviteeItemEmptyState_ reset() {
    // Clears all four listeners before super.reset, so a reset model keeps none of the old
    // callbacks.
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
    if (!(o instanceof MeetingInviteeItemEmptyState_)) return false;
    if (!super.equals(o)) return false;
    MeetingInviteeItemEmptyState_ that = (MeetingInviteeItemEmptyState_) o;
    // Listeners are compared only by being set or unset, not by identity. Two models with
    // different non-null bound listeners are therefore equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, since each listener adds just 1 or 0. Example: with base hash h and only the
    // bound listener set, the result is (((31*h+1)*31)*31)*31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Adds no fields of its own between the braces; all field detail comes from super.toString().
    return "MeetingInviteeItemEmptyState_{" +
        "}" + super.toString();
  }
}
