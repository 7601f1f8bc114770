/*
 * Mentions header row for an Epoxy list, built on AcsMentionsHeaderItemModel, with optional bind,
 * unbind and visibility listeners. Every setter calls onMutation() before writing, and addTo,
 * handlePreBind and handlePostBind check that the model's state did not change after it was added
 * to a controller. Listeners run around the base class behaviour: the bound listener runs after
 * binding, the unbound listener after super.unbind, and the visibility listeners before the super
 * calls. equals and hashCode compare the item and only whether each listener is set, and reset
 * clears the listeners but keeps the item.
 */
package com.ixlebex.android.components.mentions;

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
 * Header for items in the Mentions list view
 */
public class AcsMentionsHeaderItemModel_ extends AcsMentionsHeaderItemModel
        implements GeneratedModel<AcsMentionsHeaderItemModel.Holder>, AcsMentionsHeaderItemModelBuilder {
  /**
   * Each listener field is null until its setter is called. Only its presence takes part in equals
   * and hashCode, never its identity.
   */
  private OnModelBoundListener<AcsMentionsHeaderItemModel_, Holder> onModelBoundListener;
  private OnModelUnboundListener<AcsMentionsHeaderItemModel_, Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<AcsMentionsHeaderItemModel_, Holder> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<AcsMentionsHeaderItemModel_, Holder> onModelVisibilityChangedListener;

  /**
   * A header cannot be built without an item, so there is no no-argument constructor.
   */
  public AcsMentionsHeaderItemModel_(AcsMentionSuggestionType item) {
    super(item);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This adds the model with debug validation, recording its state so the later
    // validateStateHasNotChangedSinceAdded calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // This runs before binding, so it catches edits made between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The listener runs before the second check, so a listener that mutates the model during bind
    // is caught with its own message.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AcsMentionsHeaderItemModel_ onBind(
          OnModelBoundListener<AcsMentionsHeaderItemModel_, Holder> onModelBoundListener) {
    // onMutation comes before the assignment, so changing a model that is already added is flagged
    // before any state changes.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The base unbind runs first, so the listener sees the holder after the base class has
    // finished with it.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public AcsMentionsHeaderItemModel_ onUnbind(
      OnModelUnboundListener<AcsMentionsHeaderItemModel_, Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    // Unlike unbind, the listener is notified before the base class handles the new visibility
    // state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AcsMentionsHeaderItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AcsMentionsHeaderItemModel_, Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AcsMentionsHeaderItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AcsMentionsHeaderItemModel_, Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ item(AcsMentionSuggestionType item) {
    onMutation();
    // The item is stored through the base setter. This version returns the concrete type for
    // chaining.
    super.setItem(item);
    return this;
  }

  /**
   * The no-argument overload is the getter that pairs with item(AcsMentionSuggestionType).
   */
  public AcsMentionSuggestionType item() {
    return super.getItem();
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overrides only delegate and narrow the return
   * type so chains keep the concrete model.
   */
  @Override
  public AcsMentionsHeaderItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AcsMentionsHeaderItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // A fresh Holder is created for each new view. The parent argument is not used.
    return new Holder();
  }

  @Override
  public AcsMentionsHeaderItemModel_ reset() {
    // Only the listeners are cleared. The item is kept, as the comment below notes.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    // item cannot be null, so reset keeps it.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AcsMentionsHeaderItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AcsMentionsHeaderItemModel_ that = (AcsMentionsHeaderItemModel_) o;
    // Two models whose listeners are different objects still compare equal if the same set of
    // listeners is present and the items match.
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
    // The item is compared with equals. A null item equals only another null item.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, matching equals. For example, with base hash h, only the
    // bound listener set and item hash i, the result is (((h*31+1)*31+0)*31+0)*31*31... ending in
    // the last step plus i.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The output puts this class's fields first, then appends the base class's toString.
    return "AcsMentionsHeaderItemModel_{" +
        "item=" + getItem() +
        "}" + super.toString();
  }
}
