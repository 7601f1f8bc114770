/*
 * Wraps the meeting-item list row in an Epoxy model that is configured by chained calls, carries
 * optional bind, unbind and visibility listeners, and checks that it is not changed after being
 * added. Each data setter calls onMutation and then writes through the parent's setter, returning
 * this so calls chain. Adding the model to a controller records its state, and the pre- and
 * post-bind hooks compare the model against that record. Equality and hash code decide whether
 * Epoxy treats two versions of the row as the same, with callbacks counting only by whether they
 * are set.
 */
package com.ixlebex.android.features.meetings.detail.components;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.MeetingItemAssignee;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class MeetingDetailListItem_ extends MeetingDetailListItem implements GeneratedModel<MeetingDetailListItem.Holder>, MeetingDetailListItemBuilder {
  /**
   * Each of the four optional callbacks stays null until its builder method sets it, and reset
   * clears it again.
   */
  private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MeetingDetailListItem_(MeetingDetailMobius.MeetingItem item, List<MeetingItemAssignee> assignees,
      boolean nestedListEnabled, boolean canEdit, boolean richTextEditingEnabled,
      Function1 referenceClickHandler,
      MeetingDetailListItem.EditorFocusChangeListener listener) {
    // Every value goes straight to the parent constructor, and the four listener fields start
    // null.
    super(item, assignees, nestedListEnabled, canEdit, richTextEditingEnabled, referenceClickHandler, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent adds the model first, and then addWithDebugValidation registers it for the later
    // checks that detect changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final MeetingDetailListItem.Holder object, final int position) {
    // Fails the bind if the model changed between being added and now, and the message names which
    // window the change fell in.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MeetingDetailListItem.Holder object, int position) {
    // The listener runs before the second check, so a listener that changes this model makes that
    // check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingDetailListItem_ onBind(
      OnModelBoundListener onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the field write, so a change to an already added model is caught
    // before any state moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(MeetingDetailListItem.Holder holder) {
    // The parent unbinds the holder first, and the unbound listener then receives the same holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MeetingDetailListItem_ onUnbind(
      OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      MeetingDetailListItem.Holder holder) {
    // Here the listener is told before the parent handles the new state, which is the opposite
    // order from unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MeetingDetailListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MeetingDetailListItem.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public MeetingDetailListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public MeetingDetailListItem_ item(MeetingDetailMobius.MeetingItem item) {
    // Like every data setter below, this calls onMutation before the parent setter runs.
    onMutation();
    super.setItem(item);
    return this;
  }

  public MeetingDetailMobius.MeetingItem item() {
    // Reads go straight to the parent getter without onMutation, so they are allowed at any time.
    return super.getItem();
  }

  @Override
  public MeetingDetailListItem_ assignees(List<MeetingItemAssignee> assignees) {
    onMutation();
    super.setAssignees(assignees);
    return this;
  }

  public List<MeetingItemAssignee> assignees() {
    return super.getAssignees();
  }

  @Override
  public MeetingDetailListItem_ nestedListEnabled(boolean nestedListEnabled) {
    onMutation();
    super.setNestedListEnabled(nestedListEnabled);
    return this;
  }

  public boolean nestedListEnabled() {
    return super.getNestedListEnabled();
  }

  @Override
  public MeetingDetailListItem_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  @Override
  public MeetingDetailListItem_ richTextEditingEnabled(boolean richTextEditingEnabled) {
    onMutation();
    super.setRichTextEditingEnabled(richTextEditingEnabled);
    return this;
  }

  public boolean richTextEditingEnabled() {
    return super.getRichTextEditingEnabled();
  }

  @Override
  public MeetingDetailListItem_ referenceClickHandler(
      Function1 referenceClickHandler) {
    onMutation();
    super.setReferenceClickHandler(referenceClickHandler);
    return this;
  }

  public Function1 referenceClickHandler() {
    return super.getReferenceClickHandler();
  }

  @Override
  public MeetingDetailListItem_ focusListener(MeetingDetailListItem.EditorFocusChangeListener listener) {
    onMutation();
    super.setFocusListener(listener);
    return this;
  }

  public MeetingDetailListItem.EditorFocusChangeListener focusListener() {
    return super.getFocusListener();
  }

  @Override
  public MeetingDetailListItem_ id(long id) {
    // The id, layout, span and visibility overloads only forward to the parent and return this as
    // this class, so chained calls keep access to the builder methods.
    super.id(id);
    return this;
  }

  @Override
  public MeetingDetailListItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingDetailListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingDetailListItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingDetailListItem_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public MeetingDetailListItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MeetingDetailListItem_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public MeetingDetailListItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MeetingDetailListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingDetailListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingDetailListItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MeetingDetailListItem.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each call makes a new empty Holder.
    return new MeetingDetailListItem.Holder();
  }

  /**
   * Puts the flags back to false and clears the listeners. item, assignees, referenceClickHandler
   * and focusListener cannot be null and are kept. super.reset runs last.
   */
  @Override
  public MeetingDetailListItem_ reset() {
    // Clearing the listeners means none of them fires during a later use of this model.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setNestedListEnabled(false);
    super.setCanEdit(false);
    super.setRichTextEditingEnabled(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MeetingDetailListItem_)) return false;
    // Parent equality is checked first, and then each field of this class.
    if (!super.equals(o)) return false;
    MeetingDetailListItem_ that = (MeetingDetailListItem_) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null listener objects are still equal.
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
    // item and assignees use their own equals, so two nulls match but one null against a non-null
    // value does not.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getAssignees() != null ? !getAssignees().equals(that.getAssignees()) : that.getAssignees() != null) {
      return false;
    }
    if (getNestedListEnabled() != that.getNestedListEnabled()) {
      return false;
    }
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    if (getRichTextEditingEnabled() != that.getRichTextEditingEnabled()) {
      return false;
    }
    // The click handler and the focus listener also count only by presence, so giving a row a new
    // lambda with the same item, assignees and flags leaves it equal to the old model.
    if ((getReferenceClickHandler() == null) != (that.getReferenceClickHandler() == null)) {
      return false;
    }
    if ((getFocusListener() == null) != (that.getFocusListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, with each callback adding 1 if set and 0 if not. For example,
    // with a parent hash h and only the bound listener set, result is 31*h+1 after the next line
    // and 31*(31*h+1)+0 after the one below it.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getAssignees() != null ? getAssignees().hashCode() : 0);
    result = 31 * result + (getNestedListEnabled() ? 1 : 0);
    result = 31 * result + (getCanEdit() ? 1 : 0);
    result = 31 * result + (getRichTextEditingEnabled() ? 1 : 0);
    result = 31 * result + (getReferenceClickHandler() != null ? 1 : 0);
    result = 31 * result + (getFocusListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out the four listeners and the click handler, prints focusListener through its own
    // toString, and appends the parent's text after the closing brace.
    return "MeetingDetailListItem_{" +
        "item=" + getItem() +
        ", assignees=" + getAssignees() +
        ", nestedListEnabled=" + getNestedListEnabled() +
        ", canEdit=" + getCanEdit() +
        ", richTextEditingEnabled=" + getRichTextEditingEnabled() +
        ", focusListener=" + getFocusListener() +
        "}" + super.toString();
  }
}
