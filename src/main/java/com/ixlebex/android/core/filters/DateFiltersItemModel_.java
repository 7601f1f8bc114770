/*
 * Wraps a date filter row model for the Epoxy list library and binds it through the text holder
 * type shared with other text-based rows. It adds chainable setters, four optional listeners, and
 * the equality, hashing and text output the controller relies on. Each setter that changes state
 * calls onMutation first. addTo pairs with the checks before and after binding, so a model changed
 * after it was added, or while it was being bound, fails with a message. reset clears the
 * listeners and the separator flag.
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

public class DateFiltersItemModel_ extends DateFiltersItemModel implements GeneratedModel<BaseTextFiltersItemModel.TextHolder>, DateFiltersItemModelBuilder {
  /**
   * Null means no callback; equals and hashCode compare only whether each one is set, never the
   * callback itself.
   */
  private OnModelBoundListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes both arguments to the base model; all listeners start unset.
   */
  public DateFiltersItemModel_(FiltersItem.DateFiltersItem filtersItem,
      boolean isSeparatorVisible) {
    super(filtersItem, isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation follows the base addTo so the validation checks below have the state
    // at adding time to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyHolder,
      final BaseTextFiltersItemModel.TextHolder holder, final int position) {
    // If any field changed between addTo and now, binding stops here with this message rather than
    // showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BaseTextFiltersItemModel.TextHolder holder,
      final int position) {
    // The listener runs before the validation, so a mutation it makes during binding is caught by
    // the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DateFiltersItemModel_ onBind(
      OnModelBoundListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    // onMutation comes before the assignment, so the base model can refuse a change to an already
    // added model before the field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BaseTextFiltersItemModel.TextHolder holder) {
    // The base class unbinds first; the listener is called afterwards with the same holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public DateFiltersItemModel_ onUnbind(
      OnModelUnboundListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BaseTextFiltersItemModel.TextHolder holder) {
    // The listener hears of the change before the base class, with the arguments reordered to
    // (model, holder, state).
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public DateFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseTextFiltersItemModel.TextHolder holder) {
    // Same order: the listener first with this model prepended, then the base method with the
    // original arguments.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public DateFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DateFiltersItemModel_ filtersItem(FiltersItem.DateFiltersItem filtersItem) {
    // onMutation runs before the base setter stores the item.
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  /**
   * Reads without calling onMutation, so it can be called at any time.
   */
  public FiltersItem.DateFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  @Override
  public DateFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    // Guarded by onMutation like the other state setters.
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  @Override
  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  /**
   * These overrides only delegate to the base model and return this typed as
   * DateFiltersItemModel_, so calls can keep chaining into this class's setters.
   */
  @Override
  public DateFiltersItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DateFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DateFiltersItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DateFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DateFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public DateFiltersItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DateFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DateFiltersItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DateFiltersItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DateFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DateFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * @return A new instance of its holder class so that ViewHolders for this model can be created.
   */
  @Override
  protected BaseTextFiltersItemModel.TextHolder createNewHolder(ViewParent parent) {
    // parent is ignored; the holder's views are filled in later, during binding.
    return new BaseTextFiltersItemModel.TextHolder();
  }

  @Override
  public DateFiltersItemModel_ reset() {
    // Listeners are cleared and the separator hidden before the parent reset; filtersItem cannot be
    // null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Calls the base setter directly instead of isSeparatorVisible(boolean), so this class's
    // onMutation call is skipped during reset.
    super.setSeparatorVisible(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o_epoxyGeneratedModel) {
    if (o_epoxyGeneratedModel == this) {
      return true;
    }
    // Rejects anything that is not this exact model type, then requires the base equals to agree.
    if (!(o_epoxyGeneratedModel instanceof DateFiltersItemModel_)) {
      return false;
    }
    if (!super.equals(o_epoxyGeneratedModel)) {
      return false;
    }
    DateFiltersItemModel_ that = (DateFiltersItemModel_) o_epoxyGeneratedModel;
    // Only presence is compared: swapping one non-null listener for another leaves the models
    // equal.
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
    // Null-safe: two null items match; otherwise the item's own equals decides.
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
    // Each field is folded in with the multiplier 31. For base hash h, all four listeners set, a
    // null item and a hidden separator, the value is h·31^6 + 31^5 + 31^4 + 31^3 + 31^2, wrapping
    // on int overflow.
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
    // Shows the item and separator flag in braces, then appends the base model's toString.
    return "DateFiltersItemModel_{" +
        "filtersItem=" + getFiltersItem() +
        ", isSeparatorVisible=" + isSeparatorVisible() +
        "}" + super.toString();
  }
}
