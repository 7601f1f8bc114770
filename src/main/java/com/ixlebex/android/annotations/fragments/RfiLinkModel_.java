/*
 * Holds the display state of one linked RFI row (title, custom id, status, status-colour flag,
 * ball-in-court, due date and click listener) and ties it into Epoxy's bind lifecycle. Chained
 * setters store each value through the parent's setters and return this, so a row can be built in
 * one expression. addTo registers the model, then handlePreBind and handlePostBind check its state
 * against what was recorded when it was added, so a setter called after adding can be reported at
 * bind time. equals and hashCode decide whether Epoxy sees the row as changed, and reset empties
 * the model for reuse.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime;
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus;

/**
 * Epoxy model for a linked RFI row. Every setter calls onMutation() before it changes a field, so Epoxy
 * can report a change made after the model was added to a controller.
 */
public class RfiLinkModel_ extends RfiLinkModel implements GeneratedModel<RfiLinkModel.RfiLinkHolder>, RfiLinkModelBuilder {
  /**
   * Optional callbacks fired from the bind, unbind and visibility hooks below; each stays null
   * until its setter runs, and only whether it is null affects equals and hashCode.
   */
  private OnModelBoundListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Debug validation is set up only after super.addTo has registered the model, so later checks
    // compare against the state as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RfiLinkModel.RfiLinkHolder object, final int position) {
    // Runs before the holder is filled; since every setter changes hashCode, a setter called after
    // addTo shows up here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RfiLinkModel.RfiLinkHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so a listener that changes this model is
      // reported as a change during the bind call.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RfiLinkModel_ onBind(OnModelBoundListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RfiLinkModel.RfiLinkHolder object) {
    // The parent handles the unbind first, and only then is the listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RfiLinkModel_ onUnbind(OnModelUnboundListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RfiLinkModel.RfiLinkHolder object) {
    // The listener hears of the new state before the parent handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RfiLinkModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, final RfiLinkModel.RfiLinkHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public RfiLinkModel_ onVisibilityChanged(OnModelVisibilityChangedListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RfiLinkModel_ title(String title) {
    onMutation();
    // The value lives only in the parent; title() reads it back through the parent getter, so this
    // class keeps no copy.
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public RfiLinkModel_ customId(String customId) {
    onMutation();
    super.setCustomId(customId);
    return this;
  }

  public String customId() {
    return super.getCustomId();
  }

  @Override
  public RfiLinkModel_ status(RfiStatus status) {
    onMutation();
    super.setStatus(status);
    return this;
  }

  public RfiStatus status() {
    return super.getStatus();
  }

  @Override
  public RfiLinkModel_ useNewRfiStatusColors(boolean useNewRfiStatusColors) {
    onMutation();
    // A primitive flag: reset returns it to false, and equals compares it with != rather than
    // equals().
    super.setUseNewRfiStatusColors(useNewRfiStatusColors);
    return this;
  }

  public boolean useNewRfiStatusColors() {
    return super.getUseNewRfiStatusColors();
  }

  @Override
  public RfiLinkModel_ ballInCourt(String ballInCourt) {
    onMutation();
    super.setBallInCourt(ballInCourt);
    return this;
  }

  public String ballInCourt() {
    return super.getBallInCourt();
  }

  @Override
  public RfiLinkModel_ dueDate(AbsoluteDateTime dueDate) {
    onMutation();
    super.setDueDate(dueDate);
    return this;
  }

  public AbsoluteDateTime dueDate() {
    return super.getDueDate();
  }

  @Override
  public RfiLinkModel_ clickListener(final OnModelClickListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener) {
    onMutation();
    // Null is stored as null, so the row counts as having no click listener; any other listener is
    // wrapped into a View.OnClickListener, so clickListener() returns the wrapper, not the
    // argument.
    if (listener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  public RfiLinkModel_ clickListener(View.OnClickListener listener) {
    onMutation();
    super.setClickListener(listener);
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public RfiLinkModel_ id(long id) {
    // The id overloads, layout, spanSizeOverride, show and hide call no onMutation here; they pass
    // straight to the parent and only narrow the return type so chaining keeps this type.
    super.id(id);
    return this;
  }

  @Override
  public RfiLinkModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RfiLinkModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RfiLinkModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RfiLinkModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RfiLinkModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RfiLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RfiLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RfiLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RfiLinkModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RfiLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RfiLinkModel.RfiLinkHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; every new view gets its own fresh holder.
    return new RfiLinkModel.RfiLinkHolder();
  }

  @Override
  public RfiLinkModel_ reset() {
    // Listeners are cleared first so a reused model carries no callbacks from its last use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // title and ballInCourt go back to empty strings, while customId, dueDate and the click
    // listener go back to null.
    super.setTitle("");
    super.setCustomId(null);
    super.setUseNewRfiStatusColors(false);
    super.setBallInCourt("");
    super.setDueDate(null);
    super.setClickListener(null);
    // Runs last, after this class's own fields, to clear the state the base model keeps.
    super.reset();
    return this;
  }

  /**
   * Listeners only count as set or unset; every other field is compared with null-aware equals().
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RfiLinkModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RfiLinkModel_ that = (RfiLinkModel_) o;
    // Because only presence is compared, two rows whose listeners are different instances still
    // count as equal, so a fresh lambda on each build does not by itself make Epoxy rebind the
    // row.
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
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getCustomId() != null ? !getCustomId().equals(that.getCustomId()) : that.getCustomId() != null) {
      return false;
    }
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    if (getUseNewRfiStatusColors() != that.getUseNewRfiStatusColors()) {
      return false;
    }
    if (getBallInCourt() != null ? !getBallInCourt().equals(that.getBallInCourt()) : that.getBallInCourt() != null) {
      return false;
    }
    if (getDueDate() != null ? !getDueDate().equals(that.getDueDate()) : that.getDueDate() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term, so equal models hash alike; each step is result = 31 * result +
    // term, with listeners and the flag giving 1 or 0. If the first ten terms leave result at r, a
    // set click listener gives 31 * r + 1 and none gives 31 * r.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getCustomId() != null ? getCustomId().hashCode() : 0);
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (getUseNewRfiStatusColors() ? 1 : 0);
    result = 31 * result + (getBallInCourt() != null ? getBallInCourt().hashCode() : 0);
    result = 31 * result + (getDueDate() != null ? getDueDate().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The parent's toString is appended after the closing brace, so base model state follows this
    // model's fields.
    return "RfiLinkModel_{"
        + "title=" + getTitle() + ", customId=" + getCustomId() + ", status=" + getStatus() + ", useNewRfiStatusColors=" + getUseNewRfiStatusColors() + ", ballInCourt=" + getBallInCourt() + ", dueDate=" + getDueDate() + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
