/*
 * Epoxy model for a header row whose only attribute is a title string, reachable through the
 * UserItemHeaderBuilder chain. The title lives in the parent class. This class adds the listener
 * fields and the change guard. addTo records the model's state, the bind hooks compare it with
 * hashCode, and each setter calls onMutation first, so the title and any listener must be set
 * before the model is added to a controller.
 */
package com.ixlebex.android.core.drillDownViews.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;



/**
 * Generated file. Do not modify! */
public class UserItemHeader_ extends UserItemHeader implements GeneratedModel<UserItemHeader.Holder>, UserItemHeaderBuilder {
  /**
   * UserItemHeader_ adds optional bound, unbound and visibility listeners to the
   * parent model, plus chainable setters that return this type. Each listener stays null until set
   * and is invoked only when non-null.
   */
  private OnModelBoundListener<UserItemHeader_, UserItemHeader.Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the parent has released the holder.
   */
  private OnModelUnboundListener<UserItemHeader_, UserItemHeader.Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the new visibility state before the parent handles it.
   */
  private OnModelVisibilityStateChangedListener<UserItemHeader_, UserItemHeader.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the visible fractions and pixel sizes before the parent handles them.
   */
  private OnModelVisibilityChangedListener<UserItemHeader_, UserItemHeader.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The title given here is the only attribute. It may be null, and a null title compares equal
   * only to another null title.
   */
  public UserItemHeader_(String title) {
    super(title);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, and addWithDebugValidation then records the state that
    // later checks compare with, so the order matters.
    super.addTo(controller);
    super.addWithDebugValidation(controller);
  }

  /**
   * Implements GeneratedModel's pre-bind hook. A title change after addTo shows up here as a hash
   * mismatch.
   */
  public void handlePreBind(final EpoxyViewHolder holder,
      final UserItemHeader.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Runs after the bind. The bound listener fires first, and the second check then catches any
   * change made by the listener or the bind.
   */
  public void handlePostBind(final UserItemHeader.Holder object,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Whether a listener is set is hashed, so this must happen before addTo, just like setting the
   * title.
   */
  @Override
  public UserItemHeader_ onBind(
      OnModelBoundListener<UserItemHeader_, UserItemHeader.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent unbinds first, then the listener sees the holder it has just released.
   */
  public void unbind(UserItemHeader.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public UserItemHeader_ onUnbind(
      OnModelUnboundListener<UserItemHeader_, UserItemHeader.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener runs first, then the parent, which is the reverse of unbind.
   */
  public void onVisibilityStateChanged(int visibilityState, UserItemHeader.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public UserItemHeader_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserItemHeader_, UserItemHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Same order as the state callback, with the four measurements passed through unchanged.
   */
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UserItemHeader.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public UserItemHeader_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UserItemHeader_, UserItemHeader.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UserItemHeader_ title(String title) {
    onMutation();
    // Writes through the parent's setter; every attribute stores its value in the parent.
    super.setTitle(title);
    return this;
  }

  /**
   * Reads the title back without calling onMutation, so it is allowed after addTo.
   */
  public String title() {
    return super.getTitle();
  }

  /**
   * Every id overload forwards to the parent and only narrows the return type, so the chain stays
   * typed as this class.
   */
  @Override
  public UserItemHeader_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserItemHeader_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UserItemHeader_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserItemHeader_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserItemHeader_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public UserItemHeader_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show, show(boolean) and hide likewise forward to the parent and
   * return this.
   */
  @Override
  public UserItemHeader_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UserItemHeader_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public UserItemHeader_ show() {
    super.show();
    return this;
  }

  @Override
  public UserItemHeader_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UserItemHeader_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected UserItemHeader.Holder createNewHolder(ViewParent parent) {
    // A new holder for each call; parent is not used.
    return new UserItemHeader.Holder();
  }

  @Override
  public UserItemHeader_ reset() {
    // Fields are cleared directly, without onMutation, and before super.reset(); the title becomes
    // empty.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserItemHeader_)) return false;
    if (!super.equals(o)) return false;
    UserItemHeader_ that = (UserItemHeader_) o;
    // The four listener checks look only at whether each is set, so two models with different
    // bound listeners still compare equal.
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
    // Attributes use equals, null matching only null; function attributes count only as set or unset.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals.
    int result = super.hashCode();
    // With parent hash h, no listeners and a null title, each of the five steps adds 0, so the
    // result is 31^5·h in wrapping int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The title's String hashCode, or 0 when it is null, matching the null handling in equals.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; the attributes are printed ahead of the parent's text.
    return "UserItemHeader_{"
        + "title=" + getTitle()
        + "}"
        + super.toString();
  }
}
