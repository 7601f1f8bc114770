/*
 * Epoxy list model for one invitee row, holding the invitee, a flag for whether the row can be
 * edited, a flag for whether a separator is drawn, a two-argument click callback, and four
 * optional lifecycle listeners. A controller adds it through addTo, which also arms Epoxy's debug
 * checks. Epoxy then calls handlePreBind, binds through the base class, and calls handlePostBind;
 * later it calls unbind and the visibility callbacks, each forwarding to its listener when set.
 * Setters call onMutation before writing, and equals and hashCode compare the invitee and the
 * flags by value but the click callback and the listeners only by presence.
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

import kotlin.jvm.functions.Function2;

public class MeetingInviteeItem_ extends MeetingInviteeItem implements GeneratedModel<MeetingInviteeItem.Holder>, MeetingInviteeItemBuilder {
  /**
   * Each listener stays null until set through its builder method and goes back to null on reset.
   * Only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All four row values must be passed to the constructor. Function2 is the raw Kotlin
   * two-argument function type, so its argument and result types are not checked here.
   */
  public MeetingInviteeItem_(MeetingInviteeListMobius.MeetingInvitee invitee, boolean canEdit,
      boolean showSeparator,
      Function2 clickHandler) {
    super(invitee, canEdit, showSeparator, clickHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Validation runs after the base add, so the state at add time becomes the baseline the bind
    // checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MeetingInviteeItem.Holder object,
      int position) {
    // Epoxy throws here if the hashCode differs from the one taken at add time, which catches any
    // setter called between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MeetingInviteeItem.Holder holder, int position) {
    // The listener runs after the base bind and before the final check, so a change it makes to
    // this model during binding is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingInviteeItem_ onBind(
      OnModelBoundListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener) {
    // onMutation runs before the assignment, so a listener set on a model already in a controller
    // is reported before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MeetingInviteeItem.Holder holder) {
    // The base unbind finishes first, and only then is the unbound listener told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MeetingInviteeItem_ onUnbind(
      OnModelUnboundListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MeetingInviteeItem.Holder holder) {
    // The listener is called first and the base class second, the same order as in
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MeetingInviteeItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MeetingInviteeItem.Holder holder) {
    // The visible percentages and pixel sizes go unchanged to the listener and then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public MeetingInviteeItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingInviteeItem_, MeetingInviteeItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MeetingInviteeItem_ invitee(MeetingInviteeListMobius.MeetingInvitee invitee) {
    // The invitee is compared by value in equals, so giving a new invitee to a fresh model makes
    // Epoxy's diff treat the row as changed.
    onMutation();
    super.setInvitee(invitee);
    return this;
  }

  public MeetingInviteeListMobius.MeetingInvitee invitee() {
    return super.getInvitee();
  }

  @Override
  public MeetingInviteeItem_ canEdit(boolean canEdit) {
    // The flag is compared by value in equals and hashCode, so flipping it alone is enough for the
    // row to count as changed.
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  @Override
  public MeetingInviteeItem_ showSeparator(boolean showSeparator) {
    // Same pattern as canEdit: onMutation, then the base setter, then this is returned for
    // chaining.
    onMutation();
    super.setShowSeparator(showSeparator);
    return this;
  }

  public boolean showSeparator() {
    return super.getShowSeparator();
  }

  @Override
  public MeetingInviteeItem_ clickHandler(
      Function2 clickHandler) {
    // The raw Function2 is stored through the base setter. Because equals checks only whether a
    // handler is present, replacing one non-null handler with another leaves the model equal to
    // its previous version.
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  /**
   * Plain read with no onMutation call, unlike the setter of the same name.
   */
  public Function2 clickHandler() {
    return super.getClickHandler();
  }

  @Override
  public MeetingInviteeItem_ id(long id) {
    // The id overloads only delegate to the base and return this class's type, so chained builder
    // calls stay on MeetingInviteeItem_.
    super.id(id);
    return this;
  }

  @Override
  public MeetingInviteeItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingInviteeItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingInviteeItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingInviteeItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MeetingInviteeItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide likewise keep their value in the base model and only
   * narrow the return type.
   */
  @Override
  public MeetingInviteeItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingInviteeItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MeetingInviteeItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingInviteeItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingInviteeItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MeetingInviteeItem.Holder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh holder, and the parent is not used.
    return new MeetingInviteeItem.Holder();
  }

  @Override
  public MeetingInviteeItem_ reset() {
    // Reset restores defaults: listeners become null, and both flags become false; invitee and
    // clickHandler cannot be null and are kept. A reset model shows no separator and cannot be
    // edited until set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The flags are cleared through the base setters rather than this class's own, so no
    // onMutation check runs during reset.
    super.setCanEdit(false);
    super.setShowSeparator(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any object that is not this model type or a subclass of it is rejected before the base
    // comparison.
    if (!(o instanceof MeetingInviteeItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MeetingInviteeItem_ that = (MeetingInviteeItem_) o;
    // The four listeners are compared only by whether each is null.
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
    // The invitee is compared by value with a null-safe check.
    if (getInvitee() != null ? !getInvitee().equals(that.getInvitee()) : that.getInvitee() != null) {
      return false;
    }
    // Each flag is compared directly, so two rows for the same invitee differ when only the edit
    // flag or the separator flag changes.
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    if (getShowSeparator() != that.getShowSeparator()) {
      return false;
    }
    // The click handler counts only by presence, matching the hashCode step below.
    if ((getClickHandler() == null) != (that.getClickHandler() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getInvitee() != null ? getInvitee().hashCode() : 0);
    // Booleans add 1 or 0 after each multiply by 31. With r the value after the invitee step,
    // canEdit true and showSeparator false give (31r + 1)*31 + 0 = 961r + 31 before the
    // click-handler step.
    result = 31 * result + (getCanEdit() ? 1 : 0);
    result = 31 * result + (getShowSeparator() ? 1 : 0);
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the invitee and both flags ahead of the base description. The click handler and the
    // listeners are not printed.
    return "MeetingInviteeItem_{"
        + "invitee=" + getInvitee()
        + ", canEdit=" + getCanEdit()
        + ", showSeparator=" + getShowSeparator()
        + "}"
        + super.toString();
  }
}
