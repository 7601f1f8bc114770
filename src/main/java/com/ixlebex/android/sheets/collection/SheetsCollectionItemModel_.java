/*
 * Epoxy model for one collection row that extends SheetsCollectionItemModel with four optional
 * lifecycle listeners and chainable setters returning this type. The setters for item,
 * selectCollection and the listeners call onMutation() before they change anything. addTo turns on
 * debug validation, and handlePreBind and handlePostBind then check that the state has not changed
 * since the model was added. equals and hashCode compare item by value, but compare the listeners
 * and selectCollection only by whether each is set.
 */
package com.ixlebex.android.sheets.collection;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

/**
 * Generated model for SheetsCollectionItemModel
 */
public class SheetsCollectionItemModel_ extends SheetsCollectionItemModel implements GeneratedModel<SheetsCollectionItemModel.Holder>, SheetsCollectionItemModelBuilder {

  /**
   * Optional callbacks, where null means none is registered; each is set by its on* setter,
   * cleared by reset(), and counted by equals only as null or not null.
   */
  private OnModelBoundListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;


  public SheetsCollectionItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model against this controller, which gives the bind-time
    // validateStateHasNotChangedSinceAdded checks a state to compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SheetsCollectionItemModel.Holder object, final int position) {
    // Checks that the model was not changed between addTo and this bind; position is used only to
    // report where the failure happened.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SheetsCollectionItemModel.Holder object, int position) {
    // The listener runs before the check below, so a listener that edits the model is caught by
    // the "during the bind call" validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Replaces any earlier bound listener; passing null removes it.
   */
  @Override
  public SheetsCollectionItemModel_ onBind(
      OnModelBoundListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SheetsCollectionItemModel.Holder object) {
    // super.unbind runs first, so the listener receives the holder after the base class has
    // finished unbinding it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SheetsCollectionItemModel_ onUnbind(
      OnModelUnboundListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SheetsCollectionItemModel.Holder object) {
    // Unlike unbind, the listener is told here before the base class handles the visibility
    // change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SheetsCollectionItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SheetsCollectionItemModel.Holder object) {
    // Same order as the visibility-state callback: listener first, then the base class, with all
    // arguments passed through unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SheetsCollectionItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SheetsCollectionItemModel_, SheetsCollectionItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The item takes part in equals and hashCode by value, so changing it makes this model differ
   * from its earlier state.
   */
  @Override
  public SheetsCollectionItemModel_ item(CollectionItem item) {
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * Plain read of the base class value with no mutation check, since nothing changes.
   */
  public CollectionItem item() {
    return super.getItem();
  }

  @Override
  public SheetsCollectionItemModel_ selectCollection(Function1 selectCollection) {
    // selectCollection counts in equals and hashCode only as set or unset, so replacing one
    // function with another leaves both results unchanged.
    onMutation();
    super.setSelectCollection(selectCollection);
    return this;
  }

  public Function1 selectCollection() {
    return super.getSelectCollection();
  }

  @Override
  public SheetsCollectionItemModel_ id(long id) {
    // The id overloads and the layout, spanSizeOverride, show and hide overrides below only
    // delegate to the base class and narrow the return type so chains keep this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SheetsCollectionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SheetsCollectionItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; a new empty Holder is returned each time.
    return new SheetsCollectionItemModel.Holder();
  }

  @Override
  public SheetsCollectionItemModel_ reset() {
    // Listeners are cleared before super.reset(); both fields cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SheetsCollectionItemModel_)) return false;
    if (!super.equals(o)) return false;

    SheetsCollectionItemModel_ that = (SheetsCollectionItemModel_) o;

    // Listeners match when both are set or both are null, whatever the objects are.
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
    // Item uses equals, and two null items count as equal.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    // Two models with the same item but different selectCollection functions are equal, so a
    // change of callback alone does not make them differ.
    if ((getSelectCollection() == null) != (that.getSelectCollection() == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and selectCollection add 1 if set and 0 if not. Example: with
    // super.hashCode() 0, a null item and only the bound listener set, the value goes 1, 31, 961,
    // 29791, 923521, 28629151.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getSelectCollection() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the item is printed; the listeners and selectCollection are left out, and the base
    // class's text follows.
    return "SheetsCollectionItemModel_{"
        + "item=" + getItem()
        + "}"
        + super.toString();
  }
}
