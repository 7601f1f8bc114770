/*
 * Wraps CommentBottomSheetItemModel so Epoxy can build and bind it. Chainable setters change the
 * item, the click callback and four optional listener slots, and Epoxy's bind, unbind and
 * visibility callbacks forward to those listeners around the base behavior. The listener and item
 * setters first call onMutation, and addTo records the model's state so that handlePreBind and
 * handlePostBind can detect a change made after the model was added or during binding. equals and
 * hashCode define that state: the item by value, and each listener and the click callback only by
 * whether it is set.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public class CommentBottomSheetItemModel_ extends CommentBottomSheetItemModel
    implements GeneratedModel<CommentBottomSheetItemModel.Holder>, CommentBottomSheetItemModelBuilder {
  /**
   * Each of these four listener slots is optional and starts as null; the callback that uses a
   * slot skips the call when it is null, and reset clears all four.
   */
  private OnModelBoundListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Item and click callback go straight to the base constructor, and this is the class's only
   * constructor, so every instance starts with both passed in.
   */
  public CommentBottomSheetItemModel_(CommentBottomSheetItem item,
      Function1 clickListener) {
    super(item, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller first; addWithDebugValidation then
    // records the state that the two bind checks later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CommentBottomSheetItemModel.Holder dataBindingHolder,
      final int position) {
    // Runs before the base bind: if the model's hashCode no longer matches the value recorded in
    // addTo, Epoxy reports an error with this message rather than binding changed data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CommentBottomSheetItemModel.Holder object, final int position) {
    // The listener runs before the check, so a change it makes to hashed state during the bind is
    // caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommentBottomSheetItemModel_ onBind(
      OnModelBoundListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener) {
    // onMutation lets Epoxy reject a change to a model that is already added to a controller, so
    // these setters belong before addTo; the same step opens each listener, item and click setter
    // below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommentBottomSheetItemModel.Holder dataBindingHolder) {
    // Base unbind runs first, so the listener is called after the base class's own unbind work on
    // this holder.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public CommentBottomSheetItemModel_ onUnbind(
      OnModelUnboundListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CommentBottomSheetItemModel.Holder dataBindingHolder) {
    // Unlike unbind, the listener here runs before the base handling of the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public CommentBottomSheetItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, CommentBottomSheetItemModel.Holder dataBindingHolder) {
    // Same order as above: the listener first, then the base handling, with all four position
    // values passed through unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, dataBindingHolder);
  }

  @Override
  public CommentBottomSheetItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ item(CommentBottomSheetItem item) {
    onMutation();
    // Because equals compares items by value, setting an equal item leaves the model equal to its
    // previous state, while a different item makes it differ.
    super.setItem(item);
    return this;
  }

  /**
   * Getter and setter share a name: item() reads the base field, item(x) writes it.
   */
  public CommentBottomSheetItem item() {
    return super.getItem();
  }

  @Override
  public CommentBottomSheetItemModel_ clickListener(Function1 clickListener) {
    onMutation();
    // Only the presence of the click callback counts in equals and hashCode, so replacing one
    // non-null callback with another changes neither.
    super.setClickListener(clickListener);
    return this;
  }

  public Function1 clickListener() {
    return super.getClickListener();
  }

  @Override
  public CommentBottomSheetItemModel_ id(long id) {
    // The id, layout and span overrides below only forward to EpoxyModel and narrow the return
    // type, so chained calls keep this class's setters in reach; they call no onMutation of their
    // own.
    super.id(id);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ show() {
    // show, show(boolean) and hide set EpoxyModel's shown flag and return this for chaining.
    super.show();
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommentBottomSheetItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CommentBottomSheetItemModel.Holder createNewHolder(ViewParent parent) {
    // The holder is built without using the parent; Epoxy passes it the inflated view afterward.
    return new CommentBottomSheetItemModel.Holder();
  }

  @Override
  public CommentBottomSheetItemModel_ reset() {
    // Clears this model's listeners first (item and clickListener cannot be null and are kept),
    // then super.reset() restores the base fields such as id, layout and shown state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommentBottomSheetItemModel_)) {
      return false;
    }
    // super.equals covers the base EpoxyModel fields such as id, layout and shown state before the
    // fields of this class are checked.
    if (!super.equals(o)) {
      return false;
    }
    CommentBottomSheetItemModel_ that = (CommentBottomSheetItemModel_) o;
    // Listeners are compared only by being null or not, so two models with different non-null
    // listeners still count as equal.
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
    // The item is compared with its own equals, so two distinct but equal items match, and a null
    // item matches only another null item.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term, so equal models give equal hashes; each listener and the
    // callback adds only 1 or 0. Starting from a base hash h with only the bound listener set, the
    // first step gives 31*h+1 and the next gives 961*h+31; int overflow wraps silently.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the item, then appends the base model's text; the listeners and the callback are
    // left out.
    return "CommentBottomSheetItemModel_{"
        + "item=" + getItem()
        + "}"
        + super.toString();
  }
}
