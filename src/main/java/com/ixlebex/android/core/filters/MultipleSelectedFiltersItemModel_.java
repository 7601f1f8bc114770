/*
 * Lets an Epoxy controller show a MultipleSelectedFiltersItemModel through chainable setters for
 * its filtersItem and separator flag, and through optional bind, unbind and visibility listeners.
 * Setters and listener registrations report to onMutation before changing anything, and the pre-
 * and post-bind hooks check that the model's state has not changed since addTo. equals and
 * hashCode cover the item, the separator flag and whether each listener is set, which is what the
 * controller compares when it diffs models.
 */
package com.ixlebex.android.core.filters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class MultipleSelectedFiltersItemModel_ extends MultipleSelectedFiltersItemModel
    implements GeneratedModel<BaseTextFiltersItemModel.TextHolder>, MultipleSelectedFiltersItemModelBuilder {
  /**
   * Runs from handlePostBind once the holder is bound; stays null until onBind stores a listener.
   */
  private OnModelBoundListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Runs from unbind after the superclass; null until onUnbind stores a listener.
   */
  private OnModelUnboundListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Told of each visibility state change before the superclass; null when unset.
   */
  private OnModelVisibilityStateChangedListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Given visible percentages and pixel sizes before the superclass; null when unset.
   */
  private OnModelVisibilityChangedListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Hands both arguments to the superclass constructor unchanged.
   */
  public MultipleSelectedFiltersItemModel_(FiltersItem.MultipleSelectedFiltersItem filtersItem,
      boolean isSeparatorVisible) {
    super(filtersItem,isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so the state recorded for validation is the state the model has
    // once it is in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BaseTextFiltersItemModel.TextHolder object, final int position) {
    // Reports this message if validated state changed after addTo but before this bind at
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BaseTextFiltersItemModel.TextHolder object, int position) {
    // Calling the listener first means the check below also catches changes the listener makes
    // during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MultipleSelectedFiltersItemModel_ onBind(
      OnModelBoundListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    // Listener presence is part of equals and hashCode, so it is reported as a mutation before it
    // is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BaseTextFiltersItemModel.TextHolder object) {
    // Superclass cleanup runs before the listener is called.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MultipleSelectedFiltersItemModel_ onUnbind(
      OnModelUnboundListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BaseTextFiltersItemModel.TextHolder object) {
    // Listener first, then the superclass.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MultipleSelectedFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    // Setting or clearing this listener changes equality, so onMutation is called first.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseTextFiltersItemModel.TextHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // Superclass after the listener, as in onVisibilityStateChanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MultipleSelectedFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MultipleSelectedFiltersItemModel_ filtersItem(FiltersItem.MultipleSelectedFiltersItem filtersItem) {
    // Reported before the superclass field changes, so validation sees the change.
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  /**
   * A plain read with no onMutation call.
   */
  public FiltersItem.MultipleSelectedFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  /**
   * Goes through onMutation before the superclass setter, unlike reset, which sets the flag
   * directly.
   */
  public MultipleSelectedFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  /**
   * The id, layout, span and show or hide overloads forward to EpoxyModel and narrow the return
   * type for chaining.
   */
  @Override
  public MultipleSelectedFiltersItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MultipleSelectedFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TextHolder createNewHolder(ViewParent parent) {
    return new TextHolder();
  }

  @Override
  public MultipleSelectedFiltersItemModel_ reset() {
    // Clears listeners and sets the separator to hidden, then resets the superclass. filtersItem
    // cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The superclass setter is used here, not isSeparatorVisible(false), so no onMutation call
    // happens at this step.
    super.setSeparatorVisible(false);
    super.reset();
    return this;
  }

  /**
   * Listener fields are compared only as set or unset. The item uses its own equals, and the
   * separator flag must match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MultipleSelectedFiltersItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MultipleSelectedFiltersItemModel_ that = (MultipleSelectedFiltersItemModel_) o;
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
    // Null-safe item comparison: both null are equal, and null versus non-null is not.
    if (getFiltersItem() != null ? !getFiltersItem().equals(that.getFiltersItem()) : that.getFiltersItem() != null) {
      return false;
    }
    if (isSeparatorVisible() != that.isSeparatorVisible()) {
      return false;
    }
    return true;
  }

  /**
   * Each listener adds 1 if set and 0 if not, so models that differ only in which listener object
   * they hold hash the same, matching equals.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFiltersItem() != null ? getFiltersItem().hashCode() : 0);
    result = 31 * result + (isSeparatorVisible() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultipleSelectedFiltersItemModel_{" +
        "filtersItem=" + getFiltersItem() +
        ", isSeparatorVisible=" + isSeparatorVisible() +
        "}" + super.toString();
  }
}
