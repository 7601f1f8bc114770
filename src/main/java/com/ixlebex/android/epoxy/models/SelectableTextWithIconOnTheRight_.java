/*
 * Epoxy model for a selectable text row with an icon on the right. It adds chainable setters for
 * item, selected, listener and itemIcon, plus four optional lifecycle listeners. Every setter
 * calls onMutation before it writes. After addTo, handlePreBind and handlePostBind check that the
 * model's state still matches what it was when added, and the bound listener runs between those
 * two checks. equals and hashCode compare the data fields by value but count listeners only by
 * whether they are set, and those two methods decide how models compare during diffing.
 */
package com.ixlebex.android.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! */
public class SelectableTextWithIconOnTheRight_ extends SelectableTextWithIconOnTheRight implements GeneratedModel<SelectableTextWithIconOnTheRight.Holder>, SelectableTextWithIconOnTheRightBuilder {
  /**
   * Optional callbacks set through the chainable onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged methods. Null means no callback, and each one counts in equals and
   * hashCode only by whether it is null.
   */
  private OnModelBoundListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passes the three constructor values to the superclass. itemIcon keeps the superclass's
   * starting value until itemIcon(Integer) is called.
   */
  public SelectableTextWithIconOnTheRight_(String item, boolean selected,
      Function1<? super String, Unit> listener) {
    super(item, selected, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller first. addWithDebugValidation then
    // records the state that validateStateHasNotChangedSinceAdded later compares against.
    super.addTo(controller);
    super.addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder,
      final SelectableTextWithIconOnTheRight.Holder object, final int position) {
    // Fails with this message if the model changed between being added and this bind, and position
    // only labels the report. The state is the hash, so replacing one non-null listener with
    // another does not trip this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final SelectableTextWithIconOnTheRight.Holder object,
      final int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // the bind is reported in the same call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SelectableTextWithIconOnTheRight_ onBind(
      OnModelBoundListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener) {
    onMutation();
    // Replaces any earlier listener, and passing null clears it.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(SelectableTextWithIconOnTheRight.Holder holder) {
    // The superclass's own unbind runs first, so the listener is told only after it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public SelectableTextWithIconOnTheRight_ onUnbind(
      OnModelUnboundListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, SelectableTextWithIconOnTheRight.Holder holder) {
    // The listener is told before the superclass handles the new state, and the state integer is
    // passed on unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SelectableTextWithIconOnTheRight_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SelectableTextWithIconOnTheRight.Holder holder) {
    // Same order as the state callback: listener first, then the superclass, with the four
    // measurements passed through as received.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SelectableTextWithIconOnTheRight_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectableTextWithIconOnTheRight_, SelectableTextWithIconOnTheRight.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ item(String item) {
    // Each data setter calls onMutation before delegating to the superclass setter, then returns
    // this so calls can be chained.
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * Getters read the superclass value directly without onMutation, so reading never counts as a
   * change.
   */
  public String item() {
    return super.getItem();
  }

  @Override
  public SelectableTextWithIconOnTheRight_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public SelectableTextWithIconOnTheRight_ listener(
      Function1<? super String, Unit> listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function1<? super String, Unit> listener() {
    return super.getListener();
  }

  @Override
  public SelectableTextWithIconOnTheRight_ itemIcon(Integer itemIcon) {
    onMutation();
    super.setItemIcon(itemIcon);
    return this;
  }

  public Integer itemIcon() {
    return super.getItemIcon();
  }

  @Override
  public SelectableTextWithIconOnTheRight_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectableTextWithIconOnTheRight_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SelectableTextWithIconOnTheRight.Holder createNewHolder(ViewParent parent) {
    return new SelectableTextWithIconOnTheRight.Holder();
  }

  @Override
  public SelectableTextWithIconOnTheRight_ reset() {
    // Fields are cleared directly, without onMutation, and before super.reset(). Afterwards item is
    // empty, itemIcon is null and selected is false; listener cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setItem("");
    super.setSelected(false);
    super.setItemIcon(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectableTextWithIconOnTheRight_)) return false;
    // The base model's own state is compared first, and only then this class's fields.
    if (!super.equals(o)) return false;
    SelectableTextWithIconOnTheRight_ that = (SelectableTextWithIconOnTheRight_) o;
    // Listeners count only by presence. Two models holding different non-null lambdas are still
    // equal, so swapping a listener alone does not make the diff see the model as changed.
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
    // item is compared with equals, and a null item equals only another null item.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // Only presence matters for listener too, so two different click lambdas compare equal.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    // itemIcon uses equals rather than ==, so two Integer objects holding the same number compare
    // equal even outside the boxed-value cache.
    if (getItemIcon() != null ? !getItemIcon().equals(that.getItemIcon()) : that.getItemIcon() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields in the same order as equals, with each listener adding 1 if set and 0
    // if not. Example: with base hash h and no lifecycle listeners set, the first four steps give
    // h*923521 (31 to the fourth), wrapping as int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getItemIcon() != null ? getItemIcon().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the three data fields are printed, and the listener and the four callbacks are left
    // out. The base model's text follows the braces.
    return "SelectableTextWithIconOnTheRight_{"
        + "item=" + getItem()
        + ", selected=" + getSelected()
        + ", itemIcon=" + getItemIcon()
        + "}"
        + super.toString();
  }
}
