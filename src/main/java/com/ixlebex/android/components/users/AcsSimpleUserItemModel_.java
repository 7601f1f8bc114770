/*
 * Epoxy model for one row of the simple user list, adding four optional lifecycle and visibility
 * listeners and a guard against changes to a model after it is added to a controller.
 * AcsSimpleUserController creates one instance per user through the constructor and then sets its
 * id. The item, separator flag, click callback and current user id live in the parent class and
 * are read back through its getters. addTo records the model's state, and handlePreBind and
 * handlePostBind compare that state with the current hashCode. Every setter calls onMutation
 * first, so all setup must happen before the model is added.
 */
package com.ixlebex.android.components.users;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for {@link AcsSimpleUserItemModel}: the attributes as chained setters, the bind listeners and
 * equality over the hashed attributes (function attributes count only as set or unset).
 */
public class AcsSimpleUserItemModel_ extends AcsSimpleUserItemModel implements GeneratedModel<AcsSimpleUserItemModel.Holder> {
  /**
   * Each listener is null until its setter runs, and a null listener is skipped on every callback.
   * Only whether it is set, not which listener it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelBoundListener;
  private OnModelUnboundListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelVisibilityChangedListener;

  /**
   * Stores all four attributes through the parent constructor. The controller passes index !=
   * lastIndex as showSeparator, so for three users only rows 0 and 1 get true.
   */
  public AcsSimpleUserItemModel_(AcsSimpleUserModel item, boolean showSeparator, Function1<? super String, Unit> clickListener, String currentUserId) {
    super(item, showSeparator, clickListener, currentUserId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first, and addWithDebugValidation then records the state that the
    // later bind checks compare against, so this order matters.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AcsSimpleUserItemModel.Holder object, final int position) {
    // Runs before the parent binds the holder. If any hashed value changed after addTo, the check
    // reports it here with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AcsSimpleUserItemModel.Holder object, int position) {
    // The bound listener runs after the bind and before the second check, so a listener that
    // alters the model is caught by that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Setting a listener changes hashCode, because whether it is set is hashed. It therefore belongs
   * before addTo, and onMutation runs first so that Epoxy can flag a late change.
   */
  public AcsSimpleUserItemModel_ onBind(OnModelBoundListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(AcsSimpleUserItemModel.Holder object) {
    // The parent's unbind runs first, so the listener sees a holder that has already been
    // released.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public AcsSimpleUserItemModel_ onUnbind(OnModelUnboundListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final AcsSimpleUserItemModel.Holder object) {
    // The listener runs before the parent's handling, which is the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public AcsSimpleUserItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final AcsSimpleUserItemModel.Holder object) {
    // Same order as the state callback: the listener runs first, then the parent, and the four
    // measurements pass through unchanged.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public AcsSimpleUserItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AcsSimpleUserItemModel_, AcsSimpleUserItemModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Attribute setters store into the parent's fields. Each one changes hashCode, so calling it
   * after addTo would make the bind checks fail.
   */
  public AcsSimpleUserItemModel_ item(AcsSimpleUserModel item) {
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * Getters read through the parent without calling onMutation, so they may be used after addTo.
   */
  public AcsSimpleUserModel item() {
    return super.getItem();
  }

  public AcsSimpleUserItemModel_ showSeparator(boolean showSeparator) {
    onMutation();
    super.setShowSeparator(showSeparator);
    return this;
  }

  public boolean showSeparator() {
    return super.getShowSeparator();
  }

  public AcsSimpleUserItemModel_ clickListener(Function1<? super String, Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  /**
   * Returns the stored callback itself, while equals and hashCode only note whether one is set.
   */
  public Function1<? super String, Unit> clickListener() {
    return super.getClickListener();
  }

  public AcsSimpleUserItemModel_ currentUserId(String currentUserId) {
    onMutation();
    super.setCurrentUserId(currentUserId);
    return this;
  }

  public String currentUserId() {
    return super.getCurrentUserId();
  }

  /**
   * Each id overload forwards to the parent, which computes the id, and only narrows the return
   * type so that chained calls keep this class.
   */
  @Override
  public AcsSimpleUserItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide likewise forward to the parent and return this.
   */
  @Override
  public AcsSimpleUserItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AcsSimpleUserItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected AcsSimpleUserItemModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new holder on each call; parent is not used.
    return new AcsSimpleUserItemModel.Holder();
  }

  @Override
  public AcsSimpleUserItemModel_ reset() {
    // Only the four listeners are cleared here. The item, separator flag, callback and user id
    // keep their values across reset.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuits. After that the class, the parent's equality, the four listener
    // presences and the attributes must all match, checked in that order.
    if (o == this) return true;
    if (!(o instanceof AcsSimpleUserItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AcsSimpleUserItemModel_ that = (AcsSimpleUserItemModel_) o;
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
    // A null item equals only a null item; otherwise AcsSimpleUserModel's equals decides.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getShowSeparator() != that.getShowSeparator()) {
      return false;
    }
    // Two rows with different click lambdas compare equal as long as both are set, so passing a
    // new lambda on each build does not by itself make the rows differ.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if (getCurrentUserId() != null ? !getCurrentUserId().equals(that.getCurrentUserId()) : that.getCurrentUserId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one part. With parent hash h, no listeners, a null item
    // and user id, and showSeparator false, every part is 0 and the result is 31^8·h in wrapping
    // int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getShowSeparator() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getCurrentUserId() != null ? getCurrentUserId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback and listeners are left out, and the attribute text comes before the parent's
    // own text.
    return "AcsSimpleUserItemModel_{" +
        "item=" + getItem() +
        ", showSeparator=" + getShowSeparator() +
        ", currentUserId=" + getCurrentUserId() +
        "}" + super.toString();
  }
}
