/*
 * A list row model for one search filter that adds chainable setters, four optional lifecycle
 * listeners and value-based equality on top of SearchFiltersItemModel. Each setter calls
 * onMutation() before changing state, so Epoxy can reject a change made after the model was added
 * to a controller. addTo records the model's state, and the pre-bind and post-bind hooks compare
 * against it. Because that check and Epoxy's diffing both rely on equals and hashCode, the filter
 * item, the separator flag and whether each listener is set all take part in them.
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

public class SearchFiltersItemModel_ extends SearchFiltersItemModel
    implements GeneratedModel<SearchFiltersItemModel.Holder>, SearchFiltersItemModelBuilder {
  /**
   * Each listener field stays null until its setter is called and is cleared again by reset().
   * Only whether it is set, not which instance it holds, counts in equals and hashCode.
   */
  private OnModelBoundListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the superclass, and all four listeners start out null.
   */
  public SearchFiltersItemModel_(FiltersItem.SearchFiltersItem filtersItem,
      boolean isSeparatorVisible) {
    super(filtersItem, isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass add runs first, then addWithDebugValidation records the model's state as the
    // baseline for the bind-time checks below.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SearchFiltersItemModel.Holder object, final int position) {
    // Runs before the holder is bound and throws if the model's hash no longer matches the one
    // recorded in addTo, which means a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SearchFiltersItemModel.Holder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs only after binding is done, and it receives this model, the holder
      // and the adapter position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a listener that changes the model while binding is
    // caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchFiltersItemModel_ onBind(
      OnModelBoundListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener) {
    // Setting a listener counts as a mutation, so doing it after the model was added is rejected
    // like any other setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchFiltersItemModel.Holder object) {
    // The superclass finishes unbinding before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SearchFiltersItemModel_ onUnbind(
      OnModelUnboundListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SearchFiltersItemModel.Holder object) {
    // Here the listener is called before the superclass handles the new state, the reverse of the
    // bind and unbind order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int heightVisible, int widthVisible, SearchFiltersItemModel.Holder object) {
    // As with the state callback, the listener gets the visible percentages and pixel sizes before
    // the superclass does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, object);
  }

  @Override
  public SearchFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchFiltersItemModel_ filtersItem(FiltersItem.SearchFiltersItem filtersItem) {
    // The value is stored through the superclass setter, and equals and hashCode read it back
    // through getFiltersItem().
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  public FiltersItem.SearchFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  @Override
  public SearchFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  @Override
  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  @Override
  public SearchFiltersItemModel_ id(long id) {
    // The id, layout and span overloads only forward to the superclass and return this with the
    // narrower type, so a chain keeps access to the setters declared here.
    super.id(id);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ show() {
    // show(), show(boolean) and hide() forward to the superclass visibility flag and return this
    // for chaining.
    super.show();
    return this;
  }

  @Override
  public SearchFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SearchFiltersItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used here: a fresh empty Holder is returned, and Epoxy fills it from the
    // inflated view before binding.
    return new SearchFiltersItemModel.Holder();
  }

  @Override
  public SearchFiltersItemModel_ reset() {
    // Returns the model to its defaults: no listeners, separator hidden. filtersItem cannot be null
    // and is kept. The superclass is then reset as well.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSeparatorVisible(false);
    // The superclass reset runs last, after the fields held here have been cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An instanceof test is used rather than a class comparison, so a subclass instance with
    // matching fields can still compare equal.
    if (!(o instanceof SearchFiltersItemModel_)) {
      return false;
    }
    // The superclass comparison must pass first; only then are the fields held here checked.
    if (!super.equals(o)) {
      return false;
    }
    SearchFiltersItemModel_ that = (SearchFiltersItemModel_) o;
    // Listeners are compared by null-ness only. Two models whose bound listeners are different
    // lambda instances still compare equal, so creating a new listener on every rebuild does not
    // by itself make the row look changed.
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
    // A null-safe comparison: two null items count as equal, and null against a non-null item does
    // not.
    if (getFiltersItem() != null ? !getFiltersItem().equals(that.getFiltersItem()) : that.getFiltersItem() != null) {
      return false;
    }
    if (isSeparatorVisible() != that.isSeparatorVisible()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field, so equal models get equal hashes. For example, a superclass
    // hash of 0, no listeners, an item hashing to 0 and the separator shown give 0 for every step
    // until the last, which is 31*0+1 = 1. Int overflow simply wraps.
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
    // The fields held here come first, and the superclass string is appended after the closing
    // brace.
    return "SearchFiltersItemModel_{"
        + "filtersItem=" + getFiltersItem()
        + ", isSeparatorVisible=" + isSeparatorVisible()
        + "}" + super.toString();
  }
}
