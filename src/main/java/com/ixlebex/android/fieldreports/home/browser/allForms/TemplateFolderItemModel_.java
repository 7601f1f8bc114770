/*
 * Wraps TemplateFolderItemModel for use in an Epoxy list, adding chainable setters, four optional
 * lifecycle listeners and value-based equals and hashCode. A controller adds the model through
 * addTo, which captures its state for Epoxy's debug validation. handlePreBind and handlePostBind
 * then check that the model's hashCode is unchanged since that point, so a setter that calls
 * onMutation after adding is caught. The listener fields are shared by their setters, the
 * callbacks that fire them, and equals and hashCode, where only their nullness counts.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public class TemplateFolderItemModel_ extends com.ixlebex.android.fieldreports.home.browser.allForms.TemplateFolderItemModel
    implements GeneratedModel<TemplateFolderItemModel.Holder>, TemplateFolderItemModelBuilder {
  /**
   * Each of the four callbacks is optional; a null field means the event reaches only the
   * superclass, or nothing for the bound case.
   */
  private OnModelBoundListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both arguments go straight to the superclass; no listener is set here, so all four stay null
   * until their setters are called.
   */
  public TemplateFolderItemModel_(TemplateFolderData.ItemData data, Function1 listener) {
    super(data, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass addTo adds the model to the controller first; this then records the model's
    // hashCode for the checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TemplateFolderItemModel.Holder object, final int position) {
    // Fails under debug validation if any value that feeds hashCode changed after adding, such as
    // data, the click listener's presence or an id; the bind itself has not run yet.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TemplateFolderItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener fires before the second check, so a listener that mutates the model is
      // caught too.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches changes made by the bind itself or by the bound listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TemplateFolderItemModel_ onBind(
      OnModelBoundListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener) {
    // onMutation guards against changing a model that was already added; every listener, data and
    // click-listener setter here calls it first, while the id, layout and visibility overrides
    // below only delegate and return this.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TemplateFolderItemModel.Holder object) {
    // The superclass unbind runs before the unbound listener, so the listener sees the holder
    // after the base class has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public TemplateFolderItemModel_ onUnbind(
      OnModelUnboundListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final TemplateFolderItemModel.Holder object) {
    // Here the listener runs before the superclass handler, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public TemplateFolderItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TemplateFolderItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // Same order as the state callback: listener first, then the superclass.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public TemplateFolderItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TemplateFolderItemModel_ data(TemplateFolderData.ItemData data) {
    onMutation();
    // Data feeds equals, hashCode and toString, so changing it after adding fails debug validation
    // on the next bind.
    super.setData(data);
    return this;
  }

  /**
   * Plain getter with no onMutation call, so reading is allowed at any time.
   */
  public TemplateFolderData.ItemData data() {
    return super.getData();
  }

  @Override
  public TemplateFolderItemModel_ listener(Function1 listener) {
    onMutation();
    // Only whether the click listener is null counts for equals and hashCode, so swapping one
    // non-null function for another leaves the model equal to its old version.
    super.setListener(listener);
    return this;
  }

  public Function1 listener() {
    return super.getListener();
  }

  @Override
  public TemplateFolderItemModel_ id(long id) {
    // The id overloads only narrow the return type for chaining; the id itself is handled by the
    // superclass.
    super.id(id);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateFolderItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateFolderItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TemplateFolderItemModel.Holder createNewHolder(ViewParent parent) {
    // Creates an empty holder; the parent view is not used here.
    return new TemplateFolderItemModel.Holder();
  }

  @Override
  public TemplateFolderItemModel_ reset() {
    // All four listeners are cleared before the superclass reset; the data and the click listener
    // cannot be null and are kept.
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
    if (!(o instanceof TemplateFolderItemModel_)) {
      return false;
    }
    // super.equals is checked first, so ids and other base fields must match before the fields
    // here are compared.
    if (!super.equals(o)) {
      return false;
    }
    TemplateFolderItemModel_ that = (TemplateFolderItemModel_) o;
    // Listeners are compared by nullness only: two models that each have a bound listener are
    // equal even when the listeners differ, so Epoxy's diffing does not treat a new listener
    // instance as a change.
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
    // Data uses its own equals and is null-safe: two null values count as equal, null against
    // non-null does not.
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in with the usual multiply-by-31 step, matching equals field for field;
    // with super.hashCode() 7 and only the bound listener set, this step gives 31*7+1 = 218 and
    // the next gives 31*218+0 = 6758.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only data, then the base model's string; listeners and the click listener are left
    // out.
    return "TemplateFolderItemModel_{"
        + "data=" + getData()
        + "}"
        + super.toString();
  }
}
