/*
 * Wraps the UserItem row model for the Epoxy list library with chainable setters for each bound
 * property, optional bind, unbind and visibility listeners, and value-based equals and hashCode.
 * Each property setter calls onMutation before writing to the parent's setter, and each chainable
 * method returns this so calls can be strung together before the model is added to a controller.
 * During a bind, handlePreBind and handlePostBind check that the model's state still matches the
 * state it had when added, with the bound listener fired between them. equals and hashCode decide
 * whether two models count as the same; listeners and the click handler count only by whether they
 * are set.
 */
package com.ixlebex.android.core.drillDownViews.epoxy;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Generated file. Do not modify! */
public class UserItem_ extends UserItem implements GeneratedModel<UserItem.Holder>, UserItemBuilder {
  /**
   * Optional callbacks registered through onBind, onUnbind and the two onVisibility registration
   * methods; each stays null until registered and is cleared again by reset.
   */
  private OnModelBoundListener<UserItem_, UserItem.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UserItem_, UserItem.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UserItem_, UserItem.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UserItem_, UserItem.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes every required value straight to UserItem; memberCount, selectedUsersSize and usedInRFI
   * are not taken here and are set only through their own setters.
   */
  public UserItem_(@NonNull UserModel.Build user, boolean showYouBadge, boolean showResponded,
      boolean userSelectionAllowed, boolean showSelected, boolean showSeparator,
      @NonNull Function2<? super UserModel.Build, ? super Integer, Unit> clickHandler) {
    super(user, showYouBadge, showResponded, userSelectionAllowed, showSelected, showSeparator, clickHandler);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has added the model, so the state recorded for debug validation is the
    // state the later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final UserItem.Holder dataBindingHolder,
      final int position) {
    // Fails through the base model if any setter changed this model after addTo, before the holder
    // is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final UserItem.Holder object, int position) {
    // The bound listener runs after the holder is bound, and the state is checked again
    // afterwards, so an edit made by the listener or by the bind itself is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  @Override
  public UserItem_ onBind(
      OnModelBoundListener<UserItem_, UserItem.Holder> listener) {
    // Registering a listener counts as a mutation because whether a listener is set feeds into
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(UserItem.Holder holder) {
    super.unbind(holder);
    // The unbound listener runs only after the parent's unbind has finished with the holder.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  @Override
  public UserItem_ onUnbind(
      OnModelUnboundListener<UserItem_, UserItem.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UserItem.Holder holder) {
    // The listener is notified before the parent handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   */
  @Override
  public UserItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserItem_, UserItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UserItem.Holder holder) {
    // As with the state listener, the callback runs first and the parent's handling second.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Register a listener that will be called when the visibility of this model changes.
   */
  @Override
  public UserItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UserItem_, UserItem.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @NonNull
  @Override
  public UserItem_ user(@NonNull UserModel.Build user) {
    // Every property setter follows this order: onMutation first, then the parent's setter, then
    // return this for chaining.
    onMutation();
    super.setUser(user);
    return this;
  }

  @NonNull
  public UserModel.Build user() {
    // Getters read straight from the parent and make no mutation check.
    return super.getUser();
  }

  @NonNull
  @Override
  public UserItem_ showYouBadge(boolean showYouBadge) {
    onMutation();
    super.setShowYouBadge(showYouBadge);
    return this;
  }

  public boolean showYouBadge() {
    return super.getShowYouBadge();
  }

  @NonNull
  @Override
  public UserItem_ showResponded(boolean showResponded) {
    onMutation();
    super.setShowResponded(showResponded);
    return this;
  }

  public boolean showResponded() {
    return super.getShowResponded();
  }

  @NonNull
  @Override
  public UserItem_ userSelectionAllowed(boolean userSelectionAllowed) {
    onMutation();
    super.setUserSelectionAllowed(userSelectionAllowed);
    return this;
  }

  public boolean userSelectionAllowed() {
    return super.getUserSelectionAllowed();
  }

  @NonNull
  @Override
  public UserItem_ showSelected(boolean showSelected) {
    onMutation();
    super.setShowSelected(showSelected);
    return this;
  }

  public boolean showSelected() {
    return super.getShowSelected();
  }

  @NonNull
  @Override
  public UserItem_ showSeparator(boolean showSeparator) {
    onMutation();
    super.setShowSeparator(showSeparator);
    return this;
  }

  public boolean showSeparator() {
    return super.getShowSeparator();
  }

  @NonNull
  @Override
  public UserItem_ clickHandler(
      @NonNull Function2<? super UserModel.Build, ? super Integer, Unit> clickHandler) {
    onMutation();
    super.setClickHandler(clickHandler);
    return this;
  }

  @NonNull
  public Function2<? super UserModel.Build, ? super Integer, Unit> clickHandler() {
    return super.getClickHandler();
  }

  @Override
  public UserItem_ memberCount(@Nullable Integer memberCount) {
    // Unlike user, this value may be null, and null is what reset restores.
    onMutation();
    super.setMemberCount(memberCount);
    return this;
  }

  @Nullable
  public Integer memberCount() {
    return super.getMemberCount();
  }

  @Override
  public UserItem_ selectedUsersSize(@Nullable Integer selectedUsersSize) {
    onMutation();
    super.setSelectedUsersSize(selectedUsersSize);
    return this;
  }

  @Nullable
  public Integer selectedUsersSize() {
    return super.getSelectedUsersSize();
  }

  @NonNull
  @Override
  public UserItem_ usedInRFI(boolean usedInRFI) {
    onMutation();
    super.setUsedInRFI(usedInRFI);
    return this;
  }

  public boolean usedInRFI() {
    return super.getUsedInRFI();
  }

  @Override
  public UserItem_ id(long id) {
    // The id, layout, span and visibility overrides only narrow the return type to UserItem_ and
    // call no onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public UserItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UserItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserItem_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public UserItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UserItem_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UserItem_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public UserItem_ show() {
    super.show();
    return this;
  }

  @Override
  public UserItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UserItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected UserItem.Holder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh Holder.
    return new UserItem.Holder();
  }

  @Override
  public UserItem_ reset() {
    // reset restores the other fields to their null or false defaults. user and clickHandler cannot
    // be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    // Clearing the listeners also changes equals and hashCode, which count only whether each
    // listener is set.
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setShowYouBadge(false);
    super.setShowResponded(false);
    super.setUserSelectionAllowed(false);
    super.setShowSelected(false);
    super.setShowSeparator(false);
    super.setMemberCount(null);
    super.setSelectedUsersSize(null);
    super.setUsedInRFI(false);
    // The base reset runs last, after this class's fields, so the base model's own state is
    // restored as well.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks run from cheapest to most specific, and the first mismatch returns false.
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserItem_)) {
      return false;
    }
    // Base-class state must match before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    UserItem_ that = (UserItem_) o;
    // Listeners are compared only by whether each is set, so two models holding different listener
    // objects with the same set or unset pattern are equal.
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
    // user is compared by value through its equals; a null user matches only another null user.
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    if (getShowYouBadge() != that.getShowYouBadge()) {
      return false;
    }
    if (getShowResponded() != that.getShowResponded()) {
      return false;
    }
    if (getUserSelectionAllowed() != that.getUserSelectionAllowed()) {
      return false;
    }
    if (getShowSelected() != that.getShowSelected()) {
      return false;
    }
    if (getShowSeparator() != that.getShowSeparator()) {
      return false;
    }
    // The click handler counts only by presence, so a newly created handler on an otherwise
    // identical model does not make the two models differ.
    if ((getClickHandler() == null) != (that.getClickHandler() == null)) {
      return false;
    }
    // Integer counts are compared with equals, so two nulls match but null never matches 0.
    if (getMemberCount() != null ? !getMemberCount().equals(that.getMemberCount()) : that.getMemberCount() != null) {
      return false;
    }
    if (getSelectedUsersSize() != null ? !getSelectedUsersSize().equals(that.getSelectedUsersSize()) : that.getSelectedUsersSize() != null) {
      return false;
    }
    if (getUsedInRFI() != that.getUsedInRFI()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals in the same order, so equal models always hash alike. For
    // example, if super.hashCode() is 5 and only the bound listener is set, the first step gives
    // 31*5+1 = 156 and the next gives 31*156+0 = 4836.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    result = 31 * result + (getShowYouBadge() ? 1 : 0);
    result = 31 * result + (getShowResponded() ? 1 : 0);
    result = 31 * result + (getUserSelectionAllowed() ? 1 : 0);
    result = 31 * result + (getShowSelected() ? 1 : 0);
    result = 31 * result + (getShowSeparator() ? 1 : 0);
    // Like the listeners, the click handler adds only 1 or 0, matching how equals treats it.
    result = 31 * result + (getClickHandler() != null ? 1 : 0);
    result = 31 * result + (getMemberCount() != null ? getMemberCount().hashCode() : 0);
    result = 31 * result + (getSelectedUsersSize() != null ? getSelectedUsersSize().hashCode() : 0);
    result = 31 * result + (getUsedInRFI() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the property values but leaves out the listeners and click handler, then appends the
    // parent's toString.
    return "UserItem_{" +
        "user=" + getUser() +
        ", showYouBadge=" + getShowYouBadge() +
        ", showResponded=" + getShowResponded() +
        ", userSelectionAllowed=" + getUserSelectionAllowed() +
        ", showSelected=" + getShowSelected() +
        ", showSeparator=" + getShowSeparator() +
        ", memberCount=" + getMemberCount() +
        ", selectedUsersSize=" + getSelectedUsersSize() +
        ", usedInRFI=" + getUsedInRFI() +
        "}" + super.toString();
  }
}
