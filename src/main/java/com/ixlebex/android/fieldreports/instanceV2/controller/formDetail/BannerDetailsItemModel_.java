/*
 * Wraps BannerDetailsItemModel for an Epoxy list around one BannerDetailsViewModel and a Holder
 * created per view. The bannerDetailsViewModel setter and the listener setters call onMutation,
 * store their value and return this for chaining. addTo and the pre- and post-bind hooks check
 * that the model was not changed after it was added. equals and hashCode cover the view model and
 * whether each of the four listeners is set, which is the state those checks and list diffing see.
 * Bind, unbind and visibility events are forwarded to any stored listener.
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

public class BannerDetailsItemModel_ extends BannerDetailsItemModel implements GeneratedModel<BannerDetailsItemModel.Holder>, BannerDetailsItemModelBuilder {
  /**
   * Null until onBind sets it and called from handlePostBind. In equals and hashCode it counts
   * only as set or not set.
   */
  private OnModelBoundListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The view model goes straight to the superclass; all listeners start null.
   */
  public BannerDetailsItemModel_(BannerDetailsViewModel bannerDetailsViewModel) {
    super(bannerDetailsViewModel);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass adds the model and ties it to this controller, so the bind checks
    // have a recorded state.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BannerDetailsItemModel.Holder dataBinding, final int position) {
    // Fails with this message if the hashed state changed after addTo, for example when
    // bannerDetailsViewModel(...) stored a different view model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BannerDetailsItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check, so a listener that mutates the model fails the
      // "during the bind call" validation.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BannerDetailsItemModel_ onBind(
      OnModelBoundListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BannerDetailsItemModel.Holder object) {
    // The superclass unbind runs before the listener is told. Binding is the other way round: the
    // listener is called after the superclass bind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BannerDetailsItemModel_ onUnbind(
      OnModelUnboundListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BannerDetailsItemModel.Holder object) {
    // The listener is told before the superclass handles the state. onVisibilityChanged below uses
    // the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BannerDetailsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BannerDetailsItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BannerDetailsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BannerDetailsItemModel_, BannerDetailsItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BannerDetailsItemModel_ bannerDetailsViewModel(
      BannerDetailsViewModel bannerDetailsViewModel) {
    // The mutation is reported before the new view model is stored. The getter below reads it back
    // without onMutation.
    onMutation();
    super.setBannerDetailsViewModel(bannerDetailsViewModel);
    return this;
  }

  public BannerDetailsViewModel bannerDetailsViewModel() {
    return super.getBannerDetailsViewModel();
  }

  @Override
  public BannerDetailsItemModel_ id(long id) {
    // These overrides only narrow the return type to this class, so chained calls keep the
    // concrete type.
    super.id(id);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ id(long p0, long p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ id(CharSequence p0, CharSequence... p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ id(CharSequence p0, long p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BannerDetailsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BannerDetailsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected BannerDetailsItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not used. Each created view gets its own new Holder.
    return new BannerDetailsItemModel.Holder();
  }

  @Override
  public BannerDetailsItemModel_ reset() {
    // Clears the listeners, then runs the superclass reset; bannerDetailsViewModel cannot be null
    // and is kept.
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
    if (!(o instanceof BannerDetailsItemModel_)) {
      return false;
    }
    // Superclass equality must hold before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    BannerDetailsItemModel_ that = (BannerDetailsItemModel_) o;
    // Listeners are compared only by whether they are null, so replacing one non-null listener
    // with another leaves the model equal.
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
    if (getBannerDetailsViewModel() != null ? !getBannerDetailsViewModel().equals(that.getBannerDetailsViewModel()) : that.getBannerDetailsViewModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds five parts into the superclass hash as result = 31 * result + part. If only the bound
    // listener is set, its 1 is multiplied by 31 in each of the four later steps and adds 31^4 =
    // 923521, modulo int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getBannerDetailsViewModel() != null ? getBannerDetailsViewModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the view model but none of the listeners, then appends the superclass text.
    return "BannerDetailsItemModel_{" +
        "bannerDetailsViewModel=" + getBannerDetailsViewModel() +
        "}" + super.toString();
  }
}
