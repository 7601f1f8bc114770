/*
 * Epoxy list model for the header row of an invitee section, holding one MeetingParticipantType
 * and four optional lifecycle listeners. A controller adds it through addTo, which also arms
 * Epoxy's debug checks. Epoxy then calls handlePreBind, binds through the base class, and calls
 * handlePostBind; later it calls unbind and the visibility callbacks, each of which forwards to
 * the matching listener when one is set. Every setter calls onMutation before writing, and equals
 * and hashCode cover the invitee type and which listeners are present, so Epoxy's diffing and its
 * changed-after-add checks see the same state.
 */
package com.ixlebex.android.meetings;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType;

public class MeetingInviteeItemHeader_ extends MeetingInviteeItemHeader implements GeneratedModel<MeetingInviteeItemHeader.Holder>, MeetingInviteeItemHeaderBuilder {
  /**
   * Each listener field is null until set through its builder method, and reset returns it to
   * null. Only whether it is null takes part in equals and hashCode, so swapping one non-null
   * listener for another does not change the model's identity for diffing.
   */
  private OnModelBoundListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The invitee type can be given only through this constructor or the inviteeType setter. There
   * is no no-argument constructor, so whoever builds the row must supply it.
   */
  public MeetingInviteeItemHeader_(MeetingParticipantType inviteeType) {
    super(inviteeType);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation runs after the base add, so the model's state at the moment it joined the
    // controller becomes the baseline for the later checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MeetingInviteeItemHeader.Holder object,
      int position) {
    // Epoxy throws here if the model's hashCode no longer matches the one taken when it was added,
    // so any setter called after addTo shows up at bind time. The position is used only in the
    // error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MeetingInviteeItemHeader.Holder holder, int position) {
    // The bound listener fires after the base class has bound the holder and before the second
    // check, so a listener that changes this model during binding is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingInviteeItemHeader_ onBind(
      OnModelBoundListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener) {
    // onMutation runs before the field is written, so setting a listener on a model already added
    // to a controller is reported while the old listener is still in place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MeetingInviteeItemHeader.Holder holder) {
    // Unlike binding, the base unbind runs first and the unbound listener is told afterwards, once
    // the base class has finished its own unbind work.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MeetingInviteeItemHeader_ onUnbind(
      OnModelUnboundListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MeetingInviteeItemHeader.Holder holder) {
    // The listener hears the new visibility state before the base class handles it. The same order
    // is used in onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MeetingInviteeItemHeader_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MeetingInviteeItemHeader.Holder holder) {
    // Percentages and pixel sizes are passed on unchanged, first to the listener and then to the
    // base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public MeetingInviteeItemHeader_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingInviteeItemHeader_, MeetingInviteeItemHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ inviteeType(MeetingParticipantType inviteeType) {
    // Assigns through the base setter after onMutation, then returns this typed as the subclass so
    // builder calls can be chained.
    onMutation();
    super.setInviteeType(inviteeType);
    return this;
  }

  /**
   * Plain read of the current type. Unlike the setter of the same name it does not call
   * onMutation, so it can be called at any point in the model's life.
   */
  public MeetingParticipantType inviteeType() {
    return super.getInviteeType();
  }

  @Override
  public MeetingInviteeItemHeader_ id(long id) {
    // Each id overload only delegates to the base and narrows the return type to this class, which
    // keeps chained builder calls on MeetingInviteeItemHeader_.
    super.id(id);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide follow the same pattern: the base model keeps the
   * value and this method only returns the narrowed type.
   */
  @Override
  public MeetingInviteeItemHeader_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingInviteeItemHeader_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MeetingInviteeItemHeader.Holder createNewHolder(ViewParent parent) {
    // A fresh holder is made for every new view, and the parent is not used here.
    return new MeetingInviteeItemHeader.Holder();
  }

  @Override
  public MeetingInviteeItemHeader_ reset() {
    // Listeners go back to null before the base reset runs. inviteeType cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test rejects any object that is not this model type or a subclass of it,
    // before the base comparison runs.
    if (!(o instanceof MeetingInviteeItemHeader_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MeetingInviteeItemHeader_ that = (MeetingInviteeItemHeader_) o;
    // Listeners are compared by presence only, so two models with different non-null bound
    // listeners still count as equal.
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
    // The invitee type is the one field compared by value. The check is null-safe even though the
    // constructor and reset keep it set.
    if (getInviteeType() != null ? !getInviteeType().equals(that.getInviteeType()) : that.getInviteeType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each field with the usual multiply-by-31 step, in the
    // same order and on the same terms as equals, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Worked example: with base hash h, only the bound listener set, and type hash t, the four
    // listener steps give h*923521 + 29791. This last step makes that value times 31 plus t, with
    // normal int overflow wrapping.
    result = 31 * result + (getInviteeType() != null ? getInviteeType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the invitee type is printed ahead of the base description. The listener fields are left
    // out.
    return "MeetingInviteeItemHeader_{"
        + "inviteeType=" + getInviteeType()
        + "}"
        + super.toString();
  }
}
