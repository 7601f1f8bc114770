package com.ixlebex.android.features.submittals.log;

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
 * Model for one sort direction row; every setter returns this so calls can be chained.
 */
public class SortDirectionItem_ extends SortDirectionItem implements GeneratedModel<SubmittalsSortFilterHolder>,
    SortDirectionItemBuilder {
  private OnModelBoundListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SortDirectionItem_(boolean ascending, boolean isSelected,
      Function1<? super Boolean, Unit> onClick) {
    super(ascending, isSelected, onClick);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state on adding, so the bind hooks below can tell if it changed
    // afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SubmittalsSortFilterHolder boundObject, int position) {
    // Fails if any field changed after addTo; once added, the model must be left as it is.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SubmittalsSortFilterHolder boundObject, int position) {
    // The bound listener runs after the base bind; the check that follows also catches changes
    // made by the bind or by this listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, boundObject, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   * <p>
   * Note that this will be called <b>after</b> bind has been called for this model.
   */
  @Override
  public SortDirectionItem_ onBind(
      OnModelBoundListener<SortDirectionItem_, SubmittalsSortFilterHolder> listener) {
    // Guards against changing a model that has already been added to a controller; every setter
    // here makes this call before it writes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubmittalsSortFilterHolder holder) {
    // Base unbind runs first, then the listener, as the javadoc above promises.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   * <p>
   * Note that this will be called <b>after</b> unbind has been called for this model.
   */
  @Override
  public SortDirectionItem_ onUnbind(
      OnModelUnboundListener<SortDirectionItem_, SubmittalsSortFilterHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubmittalsSortFilterHolder holder) {
    // Unlike bind and unbind, here the listener runs before the base handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Register a listener that will be called when the visibility state of the view changes.
   */
  @Override
  public SortDirectionItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SortDirectionItem_, SubmittalsSortFilterHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SubmittalsSortFilterHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Register a listener that will be called when the visible part of the view changes.
   */
  @Override
  public SortDirectionItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SortDirectionItem_, SubmittalsSortFilterHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SortDirectionItem_ ascending(boolean ascending) {
    // ascending takes part in equals and hashCode, so changing it after adding would break the
    // state check at bind.
    onMutation();
    super.setAscending(ascending);
    return this;
  }

  public boolean ascending() {
    return super.getAscending();
  }

  @Override
  public SortDirectionItem_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public SortDirectionItem_ onClick(
      Function1<? super Boolean, Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function1<? super Boolean, Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public SortDirectionItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SortDirectionItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SortDirectionItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SortDirectionItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SortDirectionItem_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SortDirectionItem_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SortDirectionItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SortDirectionItem_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SortDirectionItem_ show() {
    super.show();
    return this;
  }

  @Override
  public SortDirectionItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SortDirectionItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SubmittalsSortFilterHolder createNewHolder(ViewParent parent) {
    return new SubmittalsSortFilterHolder();
  }

  @Override
  public SortDirectionItem_ reset() {
    // Listeners are cleared before the fields so a reused model keeps no model callbacks; the
    // fields fall back to descending and unselected, and onClick cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setAscending(false);
    super.setSelected(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SortDirectionItem_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    SortDirectionItem_ that = (SortDirectionItem_) o;
    // Listeners and onClick are compared only by whether they are set, so two models that differ
    // only in which lambda they hold are equal; ascending and selected compare by value.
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
    if (getAscending() != that.getAscending()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // A new non-null click handler alone does not make the model count as changed.
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not. For example, with only onClick
    // set, the last step adds 1 after all the other terms are multiplied by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAscending() ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // onClick and the listeners are left out of the text; only the value fields are shown.
    return "SortDirectionItem_{" +
        "ascending=" + getAscending() +
        ", selected=" + getSelected() +
        "}" + super.toString();
  }
}
