/*
 * Wraps the report-date details list model, which is built from a ReportDateDetailsViewModel, and
 * adds four optional callbacks and chaining setters that return this concrete type. The callback
 * setters and the viewModel setter call onMutation() before writing. The bind, unbind and
 * visibility hooks call a stored listener only when it is non-null. Binding is checked before and
 * after the bound listener runs, so changes made after the model was added to a controller are
 * caught. Equality and hashing combine the parent's result, whether each listener is set, and the
 * view model's own equals and hashCode.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ReportDateDetailsItemModel_ extends ReportDateDetailsItemModel implements GeneratedModel<ReportDateDetailsItemModel.Holder>, ReportDateDetailsItemModelBuilder {
  /**
   * Listener fields start null, and null means no callback. equals() and hashCode() look only at
   * whether each one is set.
   */
  private OnModelBoundListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * This is the only constructor declared, so Java adds no no-argument one, and every instance
   * starts from the view model passed here.
   */
  public ReportDateDetailsItemModel_(ReportDateDetailsViewModel viewModel) {
    super(viewModel);
  }

  /**
   * The parent adds the model first. Then addWithDebugValidation(controller) registers it for the
   * checks in handlePreBind and handlePostBind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReportDateDetailsItemModel.Holder object,
      final int position) {
    // Fails the bind if anything in the model changed after addTo(); the position goes along with
    // the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReportDateDetailsItemModel.Holder object, int position) {
    // The listener runs before the final state check, so a listener that alters the model while
    // binding is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReportDateDetailsItemModel_ onBind(
      OnModelBoundListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> listener) {
    // onMutation() comes before the write, so setting a callback is checked like any other change
    // to the model.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReportDateDetailsItemModel.Holder holder) {
    // Parent first, listener second. The listener sees the holder only after the parent's unbind
    // has run.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ReportDateDetailsItemModel_ onUnbind(
      OnModelUnboundListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReportDateDetailsItemModel.Holder holder) {
    // Listener first, then the parent; the visibility-changed hook below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ReportDateDetailsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, ReportDateDetailsItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ReportDateDetailsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReportDateDetailsItemModel_, ReportDateDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ viewModel(
      ReportDateDetailsViewModel viewModel) {
    // Goes through onMutation() like the callback setters. The view model takes part in equals()
    // and hashCode(), so replacing it changes how this model compares.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * This getter shares its name with the setter. It reads the parent's value and does not call
   * onMutation().
   */
  public ReportDateDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public ReportDateDetailsItemModel_ id(long id) {
    // Each id, layout, span and show/hide override only delegates to the parent and returns this,
    // keeping chained calls on the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReportDateDetailsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ReportDateDetailsItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is ignored; each call returns a new ReportDateDetailsItemModel.Holder.
    return new ReportDateDetailsItemModel.Holder();
  }

  @Override
  public ReportDateDetailsItemModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The callbacks are cleared; the view model cannot be null and is kept.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReportDateDetailsItemModel_)) return false;
    if (!super.equals(o)) return false;
    ReportDateDetailsItemModel_ that = (ReportDateDetailsItemModel_) o;
    // Listeners count only by being set or unset. Two different non-null lambdas do not make
    // otherwise matching models unequal.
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
    // The view model is compared with its own equals(), null-safely: two nulls match, and a null
    // against a non-null does not.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With parent hash h, no listeners set and view model hash v, the five steps give 31h, 961h,
    // 29791h, 923521h and finally 28629151h+v.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unlike the listeners, the view model is printed, through its own toString(), ahead of the
    // parent's text.
    return "ReportDateDetailsItemModel_{"
        + "viewModel=" + getViewModel()
        + "}"
        + super.toString();
  }
}
