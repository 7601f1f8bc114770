/*
 * Extends TableValueModel with a fluent builder and four optional lifecycle listeners so that
 * Epoxy can place it in a list. Setters record mutations through onMutation and return this. addTo
 * then records the state so that the checks before and after bind can detect later changes. The
 * bind, unbind and visibility hooks call the base class and any listener that is set, each in a
 * fixed order. Equality and hashing treat listeners only as set or unset, and they compare the
 * table view model by its own equals.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
public class TableValueModel_ extends TableValueModel
    implements GeneratedModel<TableValueModel.Holder>, TableValueModelBuilder {
  /**
   * These fields start as null, are assigned only by the matching setters, and are cleared by
   * reset.
   */
  private OnModelBoundListener<TableValueModel_, TableValueModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TableValueModel_, TableValueModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TableValueModel_, TableValueModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TableValueModel_, TableValueModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The constructor only forwards the view model to TableValueModel; no listener is set.
   */
  public TableValueModel_(TableValueViewModel tableValueViewModel) {
    super(tableValueViewModel);
  }

  /**
   * Adding to the controller happens before addWithDebugValidation, which records the state that
   * the bind checks later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Called before binding; checks that the model was not changed since it was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TableValueModel.Holder viewHolder,
      final int position) {
    // The pre-bind check fails if any setter changed the model after addTo recorded its state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Called after binding; notifies the bind listener, if any, and checks that the model was not
   * changed during the bind.
   */
  @Override
  public void handlePostBind(final TableValueModel.Holder holder, int position) {
    // The bound listener runs first and the check after it, so a listener that mutates the model
    // during bind is detected.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Set an OnModelBoundListener that will be called when bound to a view.
   *
   * @see #onUnbind(OnModelUnboundListener)
   */
  @Override
  public TableValueModel_ onBind(
      OnModelBoundListener<TableValueModel_, TableValueModel.Holder> listener) {
    // The field is written only after onMutation, which lets Epoxy refuse the change on a model
    // that is already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unbinds the holder, then notifies the unbind listener, if any.
   */
  @Override
  public void unbind(TableValueModel.Holder holder) {
    // The unbound listener is told only after the base class has unbound the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Set an OnModelUnboundListener that will be called when unbound from a view.
   *
   * @see #onBind(OnModelBoundListener)
   */
  @Override
  public TableValueModel_ onUnbind(
      OnModelUnboundListener<TableValueModel_, TableValueModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Called when the model's visibility state changes; notifies the listener, if any.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TableValueModel.Holder holder) {
    // The listener hears about the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Set an OnModelVisibilityStateChangedListener that will be called when the model's visibility
   * state changes.
   *
   * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
   */
  @Override
  public TableValueModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TableValueModel_, TableValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Called when the model's visibility changes; notifies the listener, if any.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TableValueModel.Holder holder) {
    // The listener receives the percentages and pixel sizes before the base class does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Set an OnModelVisibilityChangedListener that will be called when the model's visibility
   * changes.
   *
   * @see #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)
   */
  @Override
  public TableValueModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TableValueModel_, TableValueModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TableValueModel_ tableValueViewModel(TableValueViewModel tableValueViewModel) {
    // onMutation comes before setTableValueViewModel, so an illegal late change is reported before
    // the stored value changes.
    onMutation();
    super.setTableValueViewModel(tableValueViewModel);
    return this;
  }

  /**
   * This plain getter is declared neither in TableValueModelBuilder nor as an override; it reads
   * through getTableValueViewModel.
   */
  public TableValueViewModel tableValueViewModel() {
    return super.getTableValueViewModel();
  }

  /**
   * This and the following id, layout, span and visibility overloads forward to the base class and
   * return this, typed as TableValueModel_ for chaining.
   */
  @Override
  public TableValueModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TableValueModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TableValueModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TableValueModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TableValueModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TableValueModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TableValueModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TableValueModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public TableValueModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TableValueModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TableValueModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The ViewParent argument is unused; a new empty holder is created for every call.
   */
  @Override
  protected TableValueModel.Holder createNewHolder(ViewParent parent) {
    return new TableValueModel.Holder();
  }

  @Override
  public TableValueModel_ reset() {
    // Drops all listeners before the base class reset; the view model cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Listeners are cleared here before the base class resets its own fields.
    super.reset();
    return this;
  }

  /**
   * The base class comparison runs before the checks that are specific to this class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TableValueModel_)) return false;
    if (!super.equals(o)) return false;
    TableValueModel_ that = (TableValueModel_) o;
    // Only whether each listener is null is compared, so replacing one listener with another does
    // not change equality.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The check is null-safe: both null means equal, and one null means unequal.
    if (getTableValueViewModel() != null ? !getTableValueViewModel().equals(that.getTableValueViewModel()) : that.getTableValueViewModel() != null) return false;
    return true;
  }

  /**
   * This mirrors equals, so models that are equal hash alike. Example with a super hash of 2 and
   * all four listeners set: 63, 1954, 60575, 1877826, and then the view model term is added after
   * a further multiplication by 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTableValueViewModel() != null ? getTableValueViewModel().hashCode() : 0);
    return result;
  }

  /**
   * The table view model is printed first and then the base class text.
   */
  @Override
  public String toString() {
    return "TableValueModel_{"
        + "tableValueViewModel=" + getTableValueViewModel()
        + "}"
        + super.toString();
  }
}
