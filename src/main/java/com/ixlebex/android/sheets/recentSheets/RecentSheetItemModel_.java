/*
 * Epoxy row model for a recent sheet that adds chained setters, four optional lifecycle listeners
 * and value equality on top of RecentSheetItemModel. Setters call onMutation before storing
 * anything, and handlePreBind and handlePostBind compare the model's state against the state
 * recorded when it was added. The Epoxy adapter drives the order: addTo, then handlePreBind, bind
 * and handlePostBind, later unbind, and visibility callbacks while the row is on screen. equals
 * and hashCode decide whether diffing treats two builds of a row as unchanged: they compare the
 * four properties by value but the listeners only by whether they are set.
 */
package com.ixlebex.android.sheets.recentSheets;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.fragments.RecentSheetUIModel;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

public class RecentSheetItemModel_ extends RecentSheetItemModel
    implements GeneratedModel<RecentSheetItemModel.Holder>, RecentSheetItemModelBuilder {
  /**
   * Each listener is optional, and null means no callback. They live only in this class, which is
   * why reset, equals and hashCode handle them here.
   */
  private OnModelBoundListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public RecentSheetItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo registers the model, this records its state (in Epoxy's debug validation
    // mode) as the baseline that the later validateStateHasNotChangedSinceAdded calls compare
    // against.
    addWithDebugValidation(controller);
  }

  public void handlePreBind(EpoxyViewHolder viewHolder, RecentSheetItemModel.Holder holder, int position) {
    // Fails with this message and the position if any setter ran after addTo. Such a setter
    // changes hashCode away from the value recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(RecentSheetItemModel.Holder holder, int position) {
    // The bound listener runs after the view is bound. The check that follows then catches a bind
    // or a listener that altered the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RecentSheetItemModel_ onBind(
      OnModelBoundListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener) {
    // onMutation comes before the assignment, so a model that is already added and outside a build
    // is rejected before any field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
  public void unbind(RecentSheetItemModel.Holder holder) {
    // The superclass unbind runs first, so the unbound listener sees the holder after the row's
    // own cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public RecentSheetItemModel_ onUnbind(
      OnModelUnboundListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
  public void onVisibilityStateChanged(int visibilityState, RecentSheetItemModel.Holder holder) {
    // Here the listener runs before the superclass handler, the reverse of the order in unbind;
    // onVisibilityChanged below follows the same listener-first order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RecentSheetItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentSheetItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public RecentSheetItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecentSheetItemModel_, RecentSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RecentSheetItemModel_ itemData(RecentSheetUIModel itemData) {
    onMutation();
    // Each property setter pairs with a no-argument reader of the same name. itemData,
    // environment, resourceFetcher and itemClickListener all feed equals and hashCode, so changing
    // any of them makes diffing treat the row as changed.
    super.setItemData(itemData);
    return this;
  }

  public RecentSheetUIModel itemData() {
    return super.getItemData();
  }

  @Override
  public RecentSheetItemModel_ environment(RegionEnvironment environment) {
    onMutation();
    super.setEnvironment(environment);
    return this;
  }

  public RegionEnvironment environment() {
    return super.getEnvironment();
  }

  @Override
  public RecentSheetItemModel_ resourceFetcher(IResourceFetcher resourceFetcher) {
    onMutation();
    super.setResourceFetcher(resourceFetcher);
    return this;
  }

  public IResourceFetcher resourceFetcher() {
    return super.getResourceFetcher();
  }

  @Override
  public RecentSheetItemModel_ itemClickListener(OnItemClick<RecentSheetUIModel> itemClickListener) {
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  public OnItemClick<RecentSheetUIModel> itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public RecentSheetItemModel_ id(long id) {
    // The id, layout, span, show and hide overrides only narrow the return type to this class, so
    // a chain can keep calling builder methods.
    super.id(id);
    return this;
  }

  @Override
  public RecentSheetItemModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public RecentSheetItemModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public RecentSheetItemModel_ id(CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public RecentSheetItemModel_ id(CharSequence arg0, CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public RecentSheetItemModel_ id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public RecentSheetItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RecentSheetItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RecentSheetItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecentSheetItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecentSheetItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RecentSheetItemModel_ reset() {
    // Clears the listeners before the superclass reset; the four properties cannot be null and are
    // kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecentSheetItemModel_)) return false;
    // The superclass comparison runs first, so its fields decide the result before any property
    // here is examined.
    if (!super.equals(o)) return false;
    RecentSheetItemModel_ that = (RecentSheetItemModel_) o;
    // Listeners are compared only by whether each one is set. A row rebuilt with a different
    // onBind lambda, for example, still equals the previous build as far as these four checks go.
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
    // The four properties use their own equals, with two nulls counting as equal. A new
    // click-listener object on every build therefore makes the models unequal unless that object's
    // type overrides equals.
    if (getItemData() != null ? !getItemData().equals(that.getItemData()) : that.getItemData() != null) {
      return false;
    }
    if (getEnvironment() != null ? !getEnvironment().equals(that.getEnvironment()) : that.getEnvironment() != null) {
      return false;
    }
    if (getResourceFetcher() != null ? !getResourceFetcher().equals(that.getResourceFetcher()) : that.getResourceFetcher() != null) {
      return false;
    }
    if (getItemClickListener() != null ? !getItemClickListener().equals(that.getItemClickListener()) : that.getItemClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term so that equal models hash alike, with each listener adding 1 if
    // set and 0 if not. With only onBind set and super giving h, the first listener step yields
    // 31*h+1, and each of the next three multiplies by 31 and adds 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItemData() != null ? getItemData().hashCode() : 0);
    result = 31 * result + (getEnvironment() != null ? getEnvironment().hashCode() : 0);
    result = 31 * result + (getResourceFetcher() != null ? getResourceFetcher().hashCode() : 0);
    result = 31 * result + (getItemClickListener() != null ? getItemClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the four properties and leaves the listeners out; the superclass text is appended
    // after the closing brace.
    return "RecentSheetItemModel_{"
        + "itemData=" + getItemData()
        + ", environment=" + getEnvironment()
        + ", resourceFetcher=" + getResourceFetcher()
        + ", itemClickListener=" + getItemClickListener()
        + "}"
        + super.toString();
  }
}
