/*
 * An Epoxy list-row model that adds chainable setters, optional lifecycle listeners and debug
 * checks to SectionAssigneeItemModel, which holds a DisplayNameModel, a check-mark flag and a
 * click callback. A controller configures the model through the setters and then calls addTo,
 * which records the model's state. On each bind, handlePreBind and handlePostBind check that this
 * state has not changed since then, and unbind and the visibility callbacks forward to whichever
 * listeners are set. equals and hashCode define that state, and Epoxy also uses them when diffing
 * rows, so any field added to the model has to be added to both.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog;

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
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify!
 */
public class SectionAssigneeItemModel_ extends SectionAssigneeItemModel
    implements GeneratedModel<SectionAssigneeItemModel.Holder>, SectionAssigneeItemModelBuilder {
  /**
   * Each of these four optional listeners is null until its setter is called, and reset puts it
   * back to null. equals and hashCode look only at whether each one is set, never at which
   * listener it is.
   */
  private OnModelBoundListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three row values must be supplied at construction; the setters below can replace them
   * later.
   */
  public SectionAssigneeItemModel_(DisplayNameModel displayNameModel, boolean checkMarkVisible,
      Function1<? super DisplayNameModel, Unit> clickListener) {
    super(displayNameModel, checkMarkVisible, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, so the debug validation then records the state of a
    // model that is already in the controller.
    super.addTo(controller);
    // Records this model's current state so that the later bind-time checks have something to
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SectionAssigneeItemModel.Holder object, final int position) {
    // Compares the current state with the state recorded in addTo, so a setter called after adding
    // is reported here, before the row is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SectionAssigneeItemModel.Holder object, int position) {
    // The bound listener runs after the bind, and any change it makes to the model is caught by
    // the check that follows it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionAssigneeItemModel_ onBind(
      OnModelBoundListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener) {
    // Every setter calls onMutation before changing anything, which lets Epoxy's validation report
    // a change to a model that is already in a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final SectionAssigneeItemModel.Holder object) {
    // The superclass unbinds first, so the unbound listener sees the holder only after it has been
    // released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SectionAssigneeItemModel_ onUnbind(
      OnModelUnboundListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final SectionAssigneeItemModel.Holder object) {
    // Unlike unbind, the listener here runs before the superclass handles the new visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SectionAssigneeItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth,
      final SectionAssigneeItemModel.Holder object) {
    // The listener gets the same four measurements that the superclass then receives, in the order
    // height percent, width percent, visible height, visible width.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SectionAssigneeItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionAssigneeItemModel_, SectionAssigneeItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ displayNameModel(DisplayNameModel displayNameModel) {
    // Changing the display model alters both equals and hashCode, so after the model is added this
    // is exactly the kind of change that onMutation and the bind checks report.
    onMutation();
    super.setDisplayNameModel(displayNameModel);
    return this;
  }

  /**
   * Getters have no onMutation call because they change nothing, and they can be used at any time.
   */
  public DisplayNameModel displayNameModel() {
    return super.getDisplayNameModel();
  }

  @Override
  public SectionAssigneeItemModel_ checkMarkVisible(boolean checkMarkVisible) {
    onMutation();
    super.setCheckMarkVisible(checkMarkVisible);
    return this;
  }

  public boolean checkMarkVisible() {
    return super.getCheckMarkVisible();
  }

  @Override
  public SectionAssigneeItemModel_ clickListener(
      Function1<? super DisplayNameModel, Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  /**
   * Returns the callback that the superclass stores, typed without the wildcard that the setter
   * accepts.
   */
  public Function1<DisplayNameModel, Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public SectionAssigneeItemModel_ id(long id) {
    // The id overloads pass straight to EpoxyModel and return this only so that chained calls keep
    // the generated type.
    super.id(id);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionAssigneeItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SectionAssigneeItemModel.Holder createNewHolder(ViewParent parent) {
    // Creates an empty holder for each new view, and it is the superclass's holder type that fills
    // in the views.
    return new SectionAssigneeItemModel.Holder();
  }

  @Override
  public SectionAssigneeItemModel_ reset() {
    // Every listener goes back to null, and the check mark to false, before super.reset();
    // displayNameModel and clickListener cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    // Clearing the listeners returns the four null checks in equals and hashCode to their default
    // result.
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setCheckMarkVisible(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity and type come first, and then the superclass compares the fields Epoxy keeps, such
    // as the id and the layout.
    if (this == o) return true;
    if (!(o instanceof SectionAssigneeItemModel_)) return false;
    if (!super.equals(o)) return false;
    SectionAssigneeItemModel_ that = (SectionAssigneeItemModel_) o;
    // If one model has a bound listener and the other has none, they differ; two different
    // non-null listeners still count as equal.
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
    // The display model is the only value compared with its own equals, so a new but equal
    // DisplayNameModel does not make two rows differ.
    if (getDisplayNameModel() != null ? !getDisplayNameModel().equals(that.getDisplayNameModel()) : that.getDisplayNameModel() != null) {
      return false;
    }
    if (getCheckMarkVisible() != that.getCheckMarkVisible()) {
      return false;
    }
    // Only the presence of a click callback is compared, so passing a fresh lambda on each build
    // does not make otherwise identical rows differ.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field: each listener and the click callback add 1 if set and 0 if
    // not. With only the bound listener set, the first step gives 31 × super + 1 and every other
    // listener step adds 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDisplayNameModel() != null ? getDisplayNameModel().hashCode() : 0);
    result = 31 * result + (getCheckMarkVisible() ? 1 : 0);
    // Here the ternary is written the other way round from the listener lines, but it gives the
    // same result: 1 when a callback is set, 0 when it is null.
    result = 31 * result + (getClickListener() == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // The click callback and the listeners are left out, and the superclass's text is appended
    // after the closing brace.
    return "SectionAssigneeItemModel_{"
        + "displayNameModel=" + getDisplayNameModel()
        + ", checkMarkVisible=" + getCheckMarkVisible()
        + "}"
        + super.toString();
  }
}
