/*
 * Epoxy row model for a filter row that carries a FiltersItem, a text value and a separator flag.
 * On top of its parent model it adds fluent setters typed to this class, four optional lifecycle
 * listeners and value equality. A controller builds the row through the builder interface and adds
 * it with addTo; Epoxy then creates a TextHolder, binds it, reports visibility and unbinds it, and
 * each stage forwards to the matching listener when one is set. Setters call onMutation before
 * storing, and the bind hooks check that the state has not changed since the model was added.
 * equals and hashCode decide whether a rebuilt row counts as unchanged.
 */
package com.ixlebex.android.core.filters;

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
public class TextFiltersItemModel_ extends TextFiltersItemModel
    implements GeneratedModel<BaseTextFiltersItemModel.TextHolder>, TextFiltersItemModelBuilder {
  /**
   * Each listener field stays null until its setter runs and is cleared again by reset; a callback
   * fires only while its field is non-null.
   */
  private OnModelBoundListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The three row fields go straight to the parent, so a new model holds its data without passing
   * through the fluent setters.
   */
  public TextFiltersItemModel_(FiltersItem filtersItem, boolean isSeparatorVisible,
      CharSequence value) {
    super(filtersItem, isSeparatorVisible, value);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation marks the model as added, which gives
    // the checks in handlePreBind and handlePostBind a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BaseTextFiltersItemModel.TextHolder object, final int position) {
    // Fails before any binding if a setter changed the model after it was added, reporting the
    // adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BaseTextFiltersItemModel.TextHolder object, int position) {
    // Because the check comes after the listener call, a listener that changes the model during
    // bind is reported as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TextFiltersItemModel_ onBind(
      OnModelBoundListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    // Listener setters call onMutation first, just like the data setters, so replacing a listener
    // counts as a change to the model.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BaseTextFiltersItemModel.TextHolder object) {
    // The parent unbind runs before the listener, so the listener sees the holder after the
    // parent's own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TextFiltersItemModel_ onUnbind(
      OnModelUnboundListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseTextFiltersItemModel.TextHolder object) {
    // Unlike unbind, the listener runs here before the parent handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TextFiltersItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseTextFiltersItemModel.TextHolder object) {
    // Same order as the state callback: listener first, then the parent handler with the same four
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TextFiltersItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TextFiltersItemModel_ filtersItem(FiltersItem filtersItem) {
    // Data setters write through the parent's setters, so the parent's fields remain the only
    // store for the row data.
    onMutation();
    super.setFiltersItem(filtersItem);
    return this;
  }

  /**
   * The no-argument overload reads the parent field, pairing with the setter of the same name.
   */
  public FiltersItem filtersItem() {
    return super.getFiltersItem();
  }

  @Override
  public TextFiltersItemModel_ isSeparatorVisible(boolean isSeparatorVisible) {
    onMutation();
    super.setSeparatorVisible(isSeparatorVisible);
    return this;
  }

  @Override
  public boolean isSeparatorVisible() {
    return super.isSeparatorVisible();
  }

  @Override
  public TextFiltersItemModel_ value(CharSequence value) {
    onMutation();
    super.setValue(value);
    return this;
  }

  public CharSequence value() {
    return super.getValue();
  }

  /**
   * The id overloads, layout and spanSizeOverride only narrow the return type to this class for
   * chaining; they call no onMutation here.
   */
  @Override
  public TextFiltersItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextFiltersItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextFiltersItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TextFiltersItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextFiltersItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TextFiltersItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TextFiltersItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TextFiltersItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show and hide likewise just delegate and return this.
   */
  @Override
  public TextFiltersItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextFiltersItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextFiltersItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected BaseTextFiltersItemModel.TextHolder createNewHolder(ViewParent parent) {
    // Returns an empty TextHolder for each view Epoxy creates; nothing from this model is put into
    // it here.
    return new BaseTextFiltersItemModel.TextHolder();
  }

  @Override
  public TextFiltersItemModel_ reset() {
    // Puts every listener back to null and the separator to false; filtersItem and value cannot be
    // null and are kept. The base class resets last.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Calls the parent setter directly, skipping the fluent setter and its onMutation.
    super.setSeparatorVisible(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity, then type, then the parent's equality run before any field of this class is
    // compared.
    if (o == this) return true;
    if (!(o instanceof TextFiltersItemModel_)) return false;
    if (!super.equals(o)) return false;
    TextFiltersItemModel_ that = (TextFiltersItemModel_) o;
    // Listeners count only by whether each one is set, so two models holding different listener
    // instances, such as fresh lambdas on every build, still compare equal.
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
    // Null-aware comparison: two null filtersItems match, while one null and one set do not.
    if (getFiltersItem() != null ? !getFiltersItem().equals(that.getFiltersItem()) : that.getFiltersItem() != null) {
      return false;
    }
    if (isSeparatorVisible() != that.isSeparatorVisible()) {
      return false;
    }
    if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked case: with all four listeners unset, each step multiplies by 31 and adds 0, so after
    // them the result is super.hashCode() times 923521 (31 to the fourth); setting any listener
    // changes the hash, matching equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFiltersItem() != null ? getFiltersItem().hashCode() : 0);
    result = 31 * result + (isSeparatorVisible() ? 1 : 0);
    result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class's fields come first inside braces, and the parent's toString is appended after
    // the closing brace.
    return "TextFiltersItemModel_{"
        + "filtersItem=" + getFiltersItem()
        + ", isSeparatorVisible=" + isSeparatorVisible()
        + ", value=" + getValue()
        + "}"
        + super.toString();
  }
}
