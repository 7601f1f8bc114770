/*
 * Epoxy model for one sheet search result row, adding listener slots and chained setters on top of
 * AcsSheetItemModel. Each property or listener setter calls onMutation before changing state and
 * returns this, so a controller can build the model in one chain. addTo registers the model with
 * debug validation, and the pre- and post-bind hooks check that its equality state has not changed
 * since then. equals and hashCode cover which listeners are set and the three properties, and
 * Epoxy diffing uses them to decide whether a row must rebind.
 */
package com.ixlebex.android.sheets.acssheetsSearch;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.flags.ProjectFlags;

public class AcsSheetItemModel_ extends AcsSheetItemModel implements
    GeneratedModel<AcsSheetItemModel.Holder>, AcsSheetItemModelBuilder {
  /**
   * Optional callbacks set through the builder methods; each may be null, and a null slot simply
   * skips that call.
   */
  private OnModelBoundListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo, so the model is already added when Epoxy's debug validation
    // snapshots its state; the later validateStateHasNotChangedSinceAdded calls compare against
    // that snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AcsSheetItemModel.Holder object,
      final int position) {
    // Before binding, this checks that no setter changed the model after it was added; the
    // position is passed so a failure points to the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AcsSheetItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after the view has been bound, and it receives the holder and the
      // adapter position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a bound listener that mutates this model is caught
    // here too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AcsSheetItemModel_ onBind(
      OnModelBoundListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> listener) {
    // onMutation comes first, so Epoxy flags a change to a model that is already added before the
    // field is overwritten.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AcsSheetItemModel.Holder object) {
    // super.unbind runs before the listener, which is the reverse of the visibility hooks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AcsSheetItemModel_ onUnbind(
      OnModelUnboundListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AcsSheetItemModel.Holder object) {
    // The listener sees the visibility change before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AcsSheetItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> listener
  ) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AcsSheetItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AcsSheetItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AcsSheetItemModel_ sheetItemData(ACSSheetsData sheetItemData) {
    onMutation();
    // The value is stored through the superclass setter, and the no-argument overload below reads
    // it back.
    super.setSheetItemData(sheetItemData);
    return this;
  }

  /**
   * This is a plain read with no onMutation call, so it can be used after the model has been
   * added.
   */
  public ACSSheetsData sheetItemData() {
    return super.getSheetItemData();
  }

  @Override
  public AcsSheetItemModel_ itemLayout(ItemLayout itemLayout) {
    onMutation();
    super.setItemLayout(itemLayout);
    return this;
  }

  public ItemLayout itemLayout() {
    return super.getItemLayout();
  }

  @Override
  public AcsSheetItemModel_ projectFlags(ProjectFlags projectFlags) {
    onMutation();
    super.setProjectFlags(projectFlags);
    return this;
  }

  public ProjectFlags projectFlags() {
    return super.getProjectFlags();
  }

  /**
   * The id overloads pass straight to EpoxyModel and only narrow the return type for chaining;
   * none of them calls onMutation in this class.
   */
  @Override
  public AcsSheetItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AcsSheetItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AcsSheetItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AcsSheetItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AcsSheetItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AcsSheetItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AcsSheetItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AcsSheetItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show and hide likewise delegate to the superclass and only narrow the return type.
   */
  @Override
  public AcsSheetItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AcsSheetItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AcsSheetItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * This clears the four listener slots, delegates to super.reset, and returns this so setup can
   * continue in the same chain.
   */
  @Override
  public AcsSheetItemModel_ reset() {
    // Listeners are cleared before super.reset; the three properties cannot be null and are kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * Two models are equal only if both are AcsSheetItemModel_, their superclass parts match, the
   * same listener slots are set, and the sheet data and item layout are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AcsSheetItemModel_)) return false;
    if (!super.equals(o)) return false;
    AcsSheetItemModel_ that = (AcsSheetItemModel_) o;
    // Listeners count only by whether they are set, so replacing one lambda with another does not
    // change equality.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (getSheetItemData() != null ? !getSheetItemData().equals(that.getSheetItemData()) : that.getSheetItemData() != null) return false;
    if (getItemLayout() != null ? !getItemLayout().equals(that.getItemLayout()) : that.getItemLayout() != null) return false;
    // Project flags also count only by presence, so two models holding different non-null
    // ProjectFlags compare equal here.
    if ((getProjectFlags() == null) != (that.getProjectFlags() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // This mirrors equals: each listener slot and projectFlags adds 1 if set and 0 if not, while
    // the data and layout add their own hashCode. For example, with super.hashCode() = h, no
    // listeners, null data and layout, and flags set, the result is h*31^7 + 1 in wrapping int
    // arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSheetItemData() != null ? getSheetItemData().hashCode() : 0);
    result = 31 * result + (getItemLayout() != null ? getItemLayout().hashCode() : 0);
    result = 31 * result + (getProjectFlags() == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // This lists the three properties and then appends the superclass string.
    return "AcsSheetItemModel_{" +
        "sheetItemData=" + getSheetItemData() +
        ", itemLayout=" + getItemLayout() +
        ", projectFlags=" + getProjectFlags() +
        "}" + super.toString();
  }
}
