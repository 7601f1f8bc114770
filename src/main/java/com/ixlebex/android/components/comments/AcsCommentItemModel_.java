/*
 * Wraps AcsCommentItemModel for Epoxy. Each attribute setter calls onMutation before storing its
 * value and returns this, so attributes can be chained and a change made after the model was added
 * to a controller is caught. Four optional listeners are kept here and called around the base
 * class's unbind and visibility callbacks and after bind. equals and hashCode cover the base
 * model, these listeners and the attributes, which is what Epoxy's diffing uses to decide whether
 * a row must be bound again.
 */
package com.ixlebex.android.components.comments;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.comments.AcsCommentModel;
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for {@link AcsCommentItemModel}: the attributes as chained setters, the bind listeners and
 * equality over the hashed attributes (function attributes count only as set or unset).
 */
public class AcsCommentItemModel_ extends AcsCommentItemModel implements GeneratedModel<AcsCommentItemModel.Holder> {
  /**
   * Each listener is null until its setter is called and then stays set until reset. Only whether
   * it is set takes part in equals and hashCode.
   */
  private OnModelBoundListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelBoundListener;
  private OnModelUnboundListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelVisibilityChangedListener;

  /**
   * The four values go straight to the base class; currentUserUid is not a constructor value and
   * is set only through its own setter.
   */
  public AcsCommentItemModel_(AcsCommentModel item, boolean showSeparator, boolean enableMentions, Function1<? super MentionsHelper.Mention, Unit> mentionClickListener) {
    super(item, showSeparator, enableMentions, mentionClickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the base class adds the model, addWithDebugValidation lets the later validate calls
    // compare against the state the model had when it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AcsCommentItemModel.Holder object, final int position) {
    // Runs before the bind. The message tells apart a change made after adding from one made
    // inside the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AcsCommentItemModel.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught by that check too.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public AcsCommentItemModel_ onBind(OnModelBoundListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelBoundListener) {
    // onMutation comes first, so a model already added to a controller is checked before the
    // listener is replaced.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(AcsCommentItemModel.Holder object) {
    // The base unbind runs before the listener, while both visibility callbacks below call the
    // listener before the base class.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  public AcsCommentItemModel_ onUnbind(OnModelUnboundListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final AcsCommentItemModel.Holder object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public AcsCommentItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final AcsCommentItemModel.Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public AcsCommentItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Setter half of the item attribute; the no-argument overload below is its getter.
   */
  public AcsCommentItemModel_ item(AcsCommentModel item) {
    onMutation();
    super.setItem(item);
    return this;
  }

  public AcsCommentModel item() {
    return super.getItem();
  }

  public AcsCommentItemModel_ showSeparator(boolean showSeparator) {
    onMutation();
    super.setShowSeparator(showSeparator);
    return this;
  }

  public boolean showSeparator() {
    return super.getShowSeparator();
  }

  public AcsCommentItemModel_ enableMentions(boolean enableMentions) {
    onMutation();
    super.setEnableMentions(enableMentions);
    return this;
  }

  public boolean enableMentions() {
    return super.getEnableMentions();
  }

  public AcsCommentItemModel_ mentionClickListener(Function1<? super MentionsHelper.Mention, Unit> mentionClickListener) {
    onMutation();
    super.setMentionClickListener(mentionClickListener);
    return this;
  }

  public Function1<? super MentionsHelper.Mention, Unit> mentionClickListener() {
    return super.getMentionClickListener();
  }

  /**
   * Like the other setters, this calls onMutation and then stores the value through the base
   * setter.
   */
  public AcsCommentItemModel_ currentUserUid(String currentUserUid) {
    onMutation();
    super.setCurrentUserUid(currentUserUid);
    return this;
  }

  public String currentUserUid() {
    return super.getCurrentUserUid();
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overrides only pass through to the base and
   * return this typed as this class, so chains keep access to the attribute setters.
   */
  @Override
  public AcsCommentItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AcsCommentItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AcsCommentItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AcsCommentItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AcsCommentItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AcsCommentItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AcsCommentItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AcsCommentItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AcsCommentItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AcsCommentItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AcsCommentItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected AcsCommentItemModel.Holder createNewHolder(ViewParent parent) {
    // A new empty Holder for each created view; parent is not used.
    return new AcsCommentItemModel.Holder();
  }

  @Override
  public AcsCommentItemModel_ reset() {
    // Clears the four listeners kept here; super.reset then resets the state held in the base
    // model.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AcsCommentItemModel_)) {
      return false;
    }
    // Base model equality is checked first, then each field here.
    if (!super.equals(o)) {
      return false;
    }
    AcsCommentItemModel_ that = (AcsCommentItemModel_) o;
    // Listeners count only as set or unset: two models with different non-null listeners still
    // compare equal here.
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
    // item is compared with equals; two null items count as equal.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getShowSeparator() != that.getShowSeparator()) {
      return false;
    }
    if (getEnableMentions() != that.getEnableMentions()) {
      return false;
    }
    // Like the bind listeners, the mention click function is compared by presence only, so
    // building a fresh lambda for each pass does not make the models differ.
    if ((getMentionClickListener() == null) != (that.getMentionClickListener() == null)) {
      return false;
    }
    if ((getCurrentUserUid() == null) != (that.getCurrentUserUid() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step mixes in one value in the same order as equals checks them; presence counts as 1
    // and absence as 0. For example, with only onModelBoundListener set and a base hash h, the
    // first two steps give 31*(31*h + 1) + 0.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getShowSeparator() ? 1 : 0);
    result = 31 * result + (getEnableMentions() ? 1 : 0);
    result = 31 * result + (getMentionClickListener() != null ? 1 : 0);
    result = 31 * result + (getCurrentUserUid() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners and mentionClickListener are left out, and the base model's text is appended
    // after the closing brace.
    return "AcsCommentItemModel_{" +
        "item=" + getItem() +
        ", showSeparator=" + getShowSeparator() +
        ", enableMentions=" + getEnableMentions() +
        ", currentUserUid=" + getCurrentUserUid() +
        "}" + super.toString();
  }
}
