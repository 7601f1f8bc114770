/*
 * Wraps a checkbox filter row model for the Epoxy list library. It adds chainable setters, four
 * optional lifecycle listeners, and the equality, hashing and text output the controller uses to
 * tell models apart. Every state-changing setter calls onMutation before it writes. addTo works
 * with the pre-bind and post-bind checks, so a change made after the model joins a controller, or
 * during binding, fails with a message. The listeners run around the base class's own unbind and
 * visibility hooks.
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

public class CheckboxFiltersItemModel_ extends CheckboxFiltersItemModel implements GeneratedModel<CheckboxFiltersItemModel.Holder>, CheckboxFiltersItemModelBuilder {
  /**
   * Each optional callback stays null until its setter runs; equals and hashCode look only at
   * whether it is null.
   */
  private OnModelBoundListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the base model; no listener is set, so all four start as null.
   */
  public CheckboxFiltersItemModel_(FiltersItem.CheckboxFiltersItem filtersItem,
      boolean isSeparatorVisible) {
    super(filtersItem, isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first; addWithDebugValidation then gives the later
    // validateStateHasNotChangedSinceAdded calls the state at this point to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyHolder,
      final CheckboxFiltersItemModel.Holder holder, final int position) {
    // Runs before the holder is filled, so a field changed after addTo is reported with this
    // message instead of being bound silently.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CheckboxFiltersItemModel.Holder holder, final int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during binding is reported too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CheckboxFiltersItemModel_ onBind(
      OnModelBoundListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener) {
    // onMutation is called before the field is written, so the base model can object to a change
    // on an already added model while this one is still untouched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CheckboxFiltersItemModel.Holder holder) {
    // Unlike the visibility hooks, the base unbind runs first and the listener sees the holder
    // afterwards.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CheckboxFiltersItemModel_ onUnbind(
      OnModelUnboundListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CheckboxFiltersItemModel.Holder holder) {
    // The listener hears of the new state before the base class handles it; the arguments are
    // reordered from (state, holder) to (model, holder, state).
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CheckboxFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CheckboxFiltersItemModel.Holder holder) {
    // Same order as the state hook: the listener gets this model prepended, then the base
    // implementation gets the original arguments.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public CheckboxFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckboxFiltersItemModel_, CheckboxFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ filtersItem(FiltersItem.CheckboxFiltersItem filtersItem) {
    // Writes through the base setter only after onMutation, so a late change is caught before it
    // reaches the field.
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  /**
   * Plain read with no onMutation call, so it can be used at any time.
   */
  public FiltersItem.CheckboxFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  @Override
  public CheckboxFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  @Override
  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  /**
   * The id, layout, span, show and hide overrides only delegate and return this with the concrete
   * type, so a chain like id(5).isSeparatorVisible(true) keeps this class's methods.
   */
  @Override
  public CheckboxFiltersItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckboxFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CheckboxFiltersItemModel.Holder createNewHolder(ViewParent parent) {
    // parent is not used; the new holder is empty until binding fills it.
    return new CheckboxFiltersItemModel.Holder();
  }

  @Override
  public CheckboxFiltersItemModel_ reset() {
    // Listeners go back to their defaults and the separator is hidden before the parent reset runs.
    // filtersItem cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Uses the base setter rather than isSeparatorVisible(boolean), so this class's onMutation
    // call is not made while resetting.
    super.setSeparatorVisible(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o_epoxyGeneratedModel) {
    if (o_epoxyGeneratedModel == this) {
      return true;
    }
    // Only another instance of this class can match, and the base equals must agree before the
    // fields here are compared.
    if (!(o_epoxyGeneratedModel instanceof CheckboxFiltersItemModel_)) {
      return false;
    }
    if (!super.equals(o_epoxyGeneratedModel)) {
      return false;
    }
    CheckboxFiltersItemModel_ that = (CheckboxFiltersItemModel_) o_epoxyGeneratedModel;
    // Listeners count only by presence: two models with different non-null bound listeners compare
    // equal, while one with a listener and one without differ.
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
    // A null item equals only another null item; otherwise the item's own equals decides.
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
    // Folds each field into the base hash with the multiplier 31. For base hash h, no listeners, a
    // null item and a visible separator, the result is h·31^6 + 1, with int overflow wrapping
    // silently.
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when present, so equal models always hash alike.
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
    // The row's own fields come first in braces, followed by the base model's toString.
    return "CheckboxFiltersItemModel_{" +
        "filtersItem=" + getFiltersItem() +
        ", isSeparatorVisible=" + isSeparatorVisible() +
        "}" + super.toString();
  }
}
