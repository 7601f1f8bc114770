/*
 * A list row model for one single-selection filter that wraps SingleSelectionFiltersItemModel with
 * builder-style setters, optional bind, unbind and visibility listeners, and equality by value.
 * Every setter first calls onMutation(), so Epoxy can refuse changes made once the model is in a
 * controller. addTo stores a baseline of the model's state, and the hooks before and after binding
 * verify it is unchanged. Since Epoxy diffing and those checks both go through equals and
 * hashCode, those two methods cover the filter item, the separator flag and the presence of each
 * listener.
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

public class SingleSelectionFiltersItemModel_ extends SingleSelectionFiltersItemModel
    implements GeneratedModel<SingleSelectionFiltersItemModel.Holder>, SingleSelectionFiltersItemModelBuilder {
  /**
   * Each of these four stays null until set through its builder method and is reset to null by
   * reset(). Equality and hashing look only at whether each is null.
   */
  private OnModelBoundListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The constructor hands both arguments to the superclass and leaves every listener unset.
   */
  public SingleSelectionFiltersItemModel_(FiltersItem.SingleSelectionFiltersItem filtersItem,
      boolean isSeparatorVisible) {
    super(filtersItem, isSeparatorVisible);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration with the controller happens first, then addWithDebugValidation captures the
    // state that later validation compares against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SingleSelectionFiltersItemModel.Holder object, final int position) {
    // Before the holder is bound, this throws if the hash differs from the one taken in addTo,
    // which signals a setter call after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SingleSelectionFiltersItemModel.Holder object,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Called once binding has finished, with this model, the holder and its position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Validating after the listener also catches a listener that modified the model during the
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SingleSelectionFiltersItemModel_ onBind(
      OnModelBoundListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener) {
    // Assigning a listener is a mutation too, so it fails in the same way as other setters once
    // the model has been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SingleSelectionFiltersItemModel.Holder object) {
    // The unbound listener is notified only after the superclass unbind has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SingleSelectionFiltersItemModel_ onUnbind(
      OnModelUnboundListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SingleSelectionFiltersItemModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears about the new visibility state before the superclass, the opposite
      // order from binding and unbinding.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SingleSelectionFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int heightVisible, int widthVisible, SingleSelectionFiltersItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Again the listener comes first, receiving the visible fractions and pixel extents before
      // the superclass handles them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, object);
  }

  @Override
  public SingleSelectionFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ filtersItem(FiltersItem.SingleSelectionFiltersItem filtersItem) {
    // The item is written through the superclass setter, and equals and hashCode read it through
    // getFiltersItem().
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  public FiltersItem.SingleSelectionFiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  @Override
  public SingleSelectionFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  @Override
  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  @Override
  public SingleSelectionFiltersItemModel_ id(long id) {
    // Like the other id overloads and layout, this forwards to the superclass and returns this
    // typed as SingleSelectionFiltersItemModel_, so chained calls keep the setters of this class.
    super.id(id);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The span callback is stored by the superclass, and the method returns this for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ show() {
    // The visibility methods below forward to the superclass and return this.
    super.show();
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SingleSelectionFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SingleSelectionFiltersItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is ignored, and a new empty Holder is returned for Epoxy to populate
    // from the view it inflates.
    return new SingleSelectionFiltersItemModel.Holder();
  }

  @Override
  public SingleSelectionFiltersItemModel_ reset() {
    // Clears all listeners and the separator flag before resetting the superclass state;
    // filtersItem cannot be null and is kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSeparatorVisible(false);
    // The superclass reset is applied after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Because instanceof is used, a subclass instance can be equal if every compared field
    // matches.
    if (!(o instanceof SingleSelectionFiltersItemModel_)) {
      return false;
    }
    // This class's own fields are examined only when the superclass comparison succeeds.
    if (!super.equals(o)) {
      return false;
    }
    SingleSelectionFiltersItemModel_ that = (SingleSelectionFiltersItemModel_) o;
    // Only null-ness is compared, so two models whose listeners are distinct lambda objects still
    // count as equal. A listener recreated on each rebuild therefore does not on its own mark the
    // row as changed.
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
    // Null-safe: both null is equal, and one null is not.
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
    // Follows the same fields as equals, in the same order. For example, a superclass hash of 2
    // with every later term 0 gives 2*31^6, computed in wrapping int arithmetic.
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
    // Lists the filter item and separator flag, then appends the superclass description.
    return "SingleSelectionFiltersItemModel_{"
        + "filtersItem=" + getFiltersItem()
        + ", isSeparatorVisible=" + isSeparatorVisible()
        + "}" + super.toString();
  }
}
