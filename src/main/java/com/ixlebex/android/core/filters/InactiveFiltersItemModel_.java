/*
 * Lets an Epoxy controller show an InactiveFiltersItemModel through chainable setters for its
 * filtersItem and separator flag, and through four optional listeners for bind, unbind and
 * visibility events. Each setter and listener registration calls onMutation before storing its
 * value. After addTo, handlePreBind and handlePostBind check that the model's state still matches
 * what it was when it was added. equals and hashCode use the filter item, the separator flag and
 * whether each listener is set, so the controller's diffing ignores which listener object is
 * attached.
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

public class InactiveFiltersItemModel_ extends com.ixlebex.android.core.filters.InactiveFiltersItemModel
    implements GeneratedModel<com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder>, InactiveFiltersItemModelBuilder {
  /**
   * Called from handlePostBind after the view has been bound; null means no callback. Set through
   * onBind.
   */
  private OnModelBoundListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the superclass has released the holder; null means no callback.
   */
  private OnModelUnboundListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the visibility state before the superclass handles it; null means no callback.
   */
  private OnModelVisibilityStateChangedListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives visible percentages and pixel sizes before the superclass handles them; null means no
   * callback.
   */
  private OnModelVisibilityChangedListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes both values straight to the superclass; filtersItem and isSeparatorVisible can replace
   * them later.
   */
  public InactiveFiltersItemModel_(FiltersItem.InactiveFiltersItem filtersItem,
      boolean isSeparatorVisible) {
    super(filtersItem,isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has added the model, so debug validation starts from the state the
    // model has once it is in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder object,
      final int position) {
    // Fails with this message if any state compared by Epoxy's validation changed between addTo
    // and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder object,
      int position) {
    // The listener runs before the second check, so a listener that changes the model during bind
    // is reported with the message below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InactiveFiltersItemModel_ onBind(
      OnModelBoundListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> listener) {
    // Whether a listener is set counts in equals and hashCode, so storing one is a state change
    // and is reported to onMutation first.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder object
      ) {
    // The superclass unbinds the holder first, so the listener sees a holder that is already
    // unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public InactiveFiltersItemModel_ onUnbind(
      OnModelUnboundListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder object) {
    // The listener is told before the superclass reacts to the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public InactiveFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // Runs after the listener, in the same order as onVisibilityStateChanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InactiveFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InactiveFiltersItemModel_, com.ixlebex.android.core.filters.BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public InactiveFiltersItemModel_ filtersItem(FiltersItem.InactiveFiltersItem filtersItem) {
    // The mutation is recorded before the superclass field changes.
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  /**
   * Only reads the value, so it calls no onMutation.
   */
  public FiltersItem.InactiveFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  public InactiveFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  /**
   * The id, layout, span and show or hide overloads delegate to EpoxyModel and return this class
   * so that calls can be chained.
   */
  @Override
  public InactiveFiltersItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InactiveFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TextHolder createNewHolder(ViewParent parent) {
    return new TextHolder();
  }

  @Override
  public InactiveFiltersItemModel_ reset() {
    // Returns the listeners and the separator to their defaults: no listeners and a hidden
    // separator. filtersItem cannot be null and is kept. Superclass state is cleared last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Calls the superclass setter directly instead of isSeparatorVisible(false), so reset makes no
    // onMutation call here.
    super.setSeparatorVisible(false);
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by whether they are set. Two models with the same item and
   * separator flag, each with a different non-null onBind listener, are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InactiveFiltersItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InactiveFiltersItemModel_ that = (InactiveFiltersItemModel_) o;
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
    // Null-safe: two null items match, and a null item never matches a non-null one.
    if (getFiltersItem() != null ? !getFiltersItem().equals(that.getFiltersItem()) : that.getFiltersItem() != null) {
      return false;
    }
    if (isSeparatorVisible() != that.isSeparatorVisible()) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields as equals, so equal models hash alike. From super hash h with only the
   * bound listener set and the separator shown, the result is 31 times the previous value plus 1,
   * 0, 0, 0, the item hash and 1 in turn, wrapping on int overflow.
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
    // Shows the item and the separator flag, then the superclass text; listeners are left out.
    return "InactiveFiltersItemModel_{" +
        "filtersItem=" + getFiltersItem() +
        ", isSeparatorVisible=" + isSeparatorVisible() +
        "}" + super.toString();
  }
}
