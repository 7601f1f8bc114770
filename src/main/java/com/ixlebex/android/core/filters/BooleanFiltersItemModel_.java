/*
 * Extends BooleanFiltersItemModel with chainable setters, four optional lifecycle listeners and
 * the Epoxy hooks that invoke them. The setters for the two fields and the four listeners each
 * call onMutation() before storing anything, and the listeners take part in equals and hashCode
 * only by whether they are set. Changes are checked at three points: addTo registers the model
 * with debug validation, handlePreBind checks that nothing changed since it was added, and
 * handlePostBind checks again after the bound listener has run. reset clears all four listeners
 * and the separator flag, then delegates to the superclass.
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

public class BooleanFiltersItemModel_ extends BooleanFiltersItemModel implements GeneratedModel<BooleanFiltersItemModel.Holder>, BooleanFiltersItemModelBuilder {
  /**
   * Each of these four listeners is optional and null until its setter is called; the hooks below
   * skip a null listener.
   */
  private OnModelBoundListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go to the superclass constructor. reset later keeps the item and sets the flag to false.
   */
  public BooleanFiltersItemModel_(FiltersItem.BooleanFiltersItem filtersItem, boolean isSeparatorVisible) {
    // The listener fields start null, so a newly built model compares and hashes as having no
    // listeners.
    super(filtersItem, isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass add runs first; addWithDebugValidation then records the model so the checks
    // in handlePreBind and handlePostBind can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final BooleanFiltersItemModel.Holder object,
      final int position) {
    // Fails if the model's state differs from what was recorded when it was added, for example
    // when a setter is called after the controller already holds the model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BooleanFiltersItemModel.Holder object, int position) {
    // The listener runs before the check below, so a listener that changes the model during bind
    // is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BooleanFiltersItemModel_ onBind(
      OnModelBoundListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener) {
    // onMutation precedes the assignment so the superclass can reject a change to an already added
    // model before the field is touched; the other field and listener setters follow the same
    // order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BooleanFiltersItemModel.Holder object) {
    // The superclass unbind runs first, so the listener is called only after the superclass has
    // handled the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BooleanFiltersItemModel_ onUnbind(
      OnModelUnboundListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BooleanFiltersItemModel.Holder object) {
    // The order here is the reverse of unbind: the listener runs before the superclass handler, so
    // keep that in mind if both react to the same state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BooleanFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BooleanFiltersItemModel.Holder object) {
    // Like the state hook above, the listener gets the visible percentages and pixel sizes before
    // the superclass handler sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BooleanFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BooleanFiltersItemModel_, BooleanFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ filtersItem(FiltersItem.BooleanFiltersItem filtersItem) {
    onMutation();
    // The value is stored through the superclass setter, and filtersItem() below reads it back
    // through the superclass getter, so this class keeps no copy of its own.
    super.setFiltersItem(filtersItem);
    return this;
  }

  public FiltersItem.BooleanFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  @Override
  public BooleanFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  @Override
  public boolean isSeparatorVisible() {
    // This getter only delegates, so equals, hashCode and toString here read the same value the
    // superclass holds.
    return super.isSeparatorVisible();
  }

  @Override
  public BooleanFiltersItemModel_ show() {
    // show, hide, id, layout and spanSizeOverride only delegate and narrow the return type to this
    // class; in this class they do not call onMutation.
    super.show();
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ id(long id) {
    // Each id overload forwards its arguments unchanged to the matching superclass overload; for
    // example, id(1L, 2L) passes both longs to super.id(long, long).
    super.id(id);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BooleanFiltersItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected BooleanFiltersItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used; each call builds a fresh, empty Holder.
    return new BooleanFiltersItemModel.Holder();
  }

  @Override
  public BooleanFiltersItemModel_ reset() {
    // Listeners are cleared before the fields so a reset model has no separator; filtersItem cannot
    // be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The flag is cleared through the superclass setter without onMutation, so reset does not go
    // through the mutation check that the builder setters use.
    super.setSeparatorVisible(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // A model is equal to itself at once. Otherwise the other object must be this generated type
    // and pass the superclass comparison before any fields here are compared.
    if (o == this) {
      return true;
    }
    if (!(o instanceof BooleanFiltersItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BooleanFiltersItemModel_ that = (BooleanFiltersItemModel_) o;
    // Listeners count only as present or absent: two models with different bound listener
    // instances are still equal, but a model with a listener and one without are not.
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
    // The item comparison handles null: two null items are equal, a null and a non-null item are
    // not, and otherwise BooleanFiltersItem.equals decides.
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
    // Mirrors equals, with each listener adding 1 if set and 0 if not. Example: a superclass hash
    // of 0, only the bound listener set, a null item and a visible separator give 1, 31, 961,
    // 29791, 923521, then 28629152.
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
    // Lists the two fields and appends the superclass text; the listeners are left out.
    return "BooleanFiltersItemModel_{" +
        "filtersItem=" + getFiltersItem() +
        ", isSeparatorVisible=" + isSeparatorVisible() +
        "}" + super.toString();
  }
}
