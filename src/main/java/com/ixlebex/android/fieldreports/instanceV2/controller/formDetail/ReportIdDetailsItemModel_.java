/*
 * Wraps ReportIdDetailsItemModel as an Epoxy model that a controller can add, bind and diff, and
 * lets callers chain setters through ReportIdDetailsItemModelBuilder. Four optional listener
 * fields are stored by the builder setters and fired from the bind, unbind and visibility hooks.
 * equals and hashCode fold in the parent's state, whether each listener is set, and the view
 * model. The pre-bind and post-bind checks compare the current state against what was recorded at
 * addTo. The expected order is to chain setters, add the model to a controller, then let bind and
 * unbind run as the list scrolls.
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

/**
 * Holds only the listeners; the view model lives in the parent and is reached through getViewModel
 * and setViewModel.
 */
public class ReportIdDetailsItemModel_ extends ReportIdDetailsItemModel implements GeneratedModel<ReportIdDetailsItemModel.Holder>, ReportIdDetailsItemModelBuilder {
  /**
   * Only whether this field is null counts in equals and hashCode, so replacing one bound listener
   * with another does not make Epoxy see a changed model.
   */
  private OnModelBoundListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model is handed to the parent constructor; viewModel(...) can replace it later.
   */
  public ReportIdDetailsItemModel_(ReportIdDetailsViewModel viewModel) {
    super(viewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is attached before its state is recorded as the baseline
    // for the bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReportIdDetailsItemModel.Holder object, final int position) {
    // If hashCode now differs from the value recorded in addTo, Epoxy reports this message
    // together with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ReportIdDetailsItemModel.Holder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model during bind
    // is caught by the validation below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReportIdDetailsItemModel_ onBind(
      OnModelBoundListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener) {
    // onMutation runs before the field changes, which lets Epoxy flag edits to a model already
    // added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReportIdDetailsItemModel.Holder object) {
    // The parent's unbind work finishes before the listener is told, the reverse of the visibility
    // hooks' order.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ReportIdDetailsItemModel_ onUnbind(
      OnModelUnboundListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState, final ReportIdDetailsItemModel.Holder object) {
    // The listener is notified first and the parent hook runs afterwards.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, newState);
    }
    super.onVisibilityStateChanged(newState, object);
  }

  @Override
  public ReportIdDetailsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalVisibleHeight, int totalVisibleWidth,
      final ReportIdDetailsItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, object);
  }

  @Override
  public ReportIdDetailsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReportIdDetailsItemModel_, ReportIdDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ viewModel(ReportIdDetailsViewModel viewModel) {
    // Same mutation guard as the listener setters, since the view model takes part in equals and
    // hashCode.
    onMutation();
    super.setViewModel(viewModel);
    return this;
  }

  /**
   * Plain getter with no guard; reading does not change the hash.
   */
  public ReportIdDetailsViewModel viewModel() {
    return super.getViewModel();
  }

  @Override
  public ReportIdDetailsItemModel_ id(long id) {
    // The id overloads only delegate to the parent and return this typed as the subclass so
    // chaining keeps the builder's methods.
    super.id(id);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReportIdDetailsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ReportIdDetailsItemModel.Holder createNewHolder(ViewParent parent) {
    // parent is not used; the empty holder is filled in later when Epoxy binds it to its view.
    return new ReportIdDetailsItemModel.Holder();
  }

  @Override
  public ReportIdDetailsItemModel_ reset() {
    // Listeners are cleared before super.reset; the view model cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The listeners are nulled here because super.reset does not know about these fields; the view
    // model is left as it is.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReportIdDetailsItemModel_)) return false;
    // Parent fields are compared first; the listener checks below test only presence, matching
    // hashCode.
    if (!super.equals(o)) return false;
    ReportIdDetailsItemModel_ that = (ReportIdDetailsItemModel_) o;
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
    // Null-safe comparison: two null view models count as equal, and a null view model never
    // equals a non-null one.
    if (getViewModel() != null ? !getViewModel().equals(that.getViewModel()) : that.getViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() of 0, only the bound listener set and a null view model, the
    // steps give 1, 31, 961, 29791, then 923521; any overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getViewModel() != null ? getViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the view model and then appends the parent's text; the listeners are not shown.
    return "ReportIdDetailsItemModel_{" +
        "viewModel=" + getViewModel() +
        "}" + super.toString();
  }
}
