/*
 * Provides the Epoxy list model for a form-list text header, adding chainable setters, optional
 * bind/unbind/visibility callbacks and value-based equality on top of FormListTextHeaderModel.
 * Each setter calls onMutation() before writing, and addTo() records the model's state so that
 * handlePreBind and handlePostBind can report a change made after the model was added. equals()
 * and hashCode() decide whether two builds of the list count as the same model, and they compare
 * callbacks only by whether they are set.
 */
package com.ixlebex.android.fieldreports.home.formList;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FormListTextHeaderModel_ extends FormListTextHeaderModel implements GeneratedModel<FormListTextHeaderModel.Holder>, FormListTextHeaderModelBuilder {
  /**
   * These callbacks are set through onBind, onUnbind and the two onVisibility setters. Null means
   * no callback. Only whether each one is set takes part in equals and hashCode, not which object
   * it is.
   */
  private OnModelBoundListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * There is no no-argument constructor, so every instance starts with a title, a flag, a count
   * and a click listener passed straight to the base model.
   */
  public FormListTextHeaderModel_(String textTitle, boolean showingList, int count,
      Function1<? super String, Unit> clickListener) {
    super(textTitle, showingList, count, clickListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which the two bind hooks later compare against
    // through validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, FormListTextHeaderModel.Holder holder,
      final int position) {
    // Any setter called after addTo changes the hashCode, and this check reports that change
    // together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FormListTextHeaderModel.Holder holder, final int position) {
    // The bound callback runs before the second check, so a callback that changes this model
    // during bind is reported as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FormListTextHeaderModel_ onBind(
      OnModelBoundListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener) {
    // Setting a callback counts as a mutation because going from null to set changes equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FormListTextHeaderModel.Holder holder) {
    // The base unbind runs before the callback, so the callback sees the holder after the base
    // model's own unbind work.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public FormListTextHeaderModel_ onUnbind(
      OnModelUnboundListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FormListTextHeaderModel.Holder holder) {
    // Unlike unbind, the callback is told first and the base model handles the new state
    // afterwards.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public FormListTextHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FormListTextHeaderModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public FormListTextHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FormListTextHeaderModel_, FormListTextHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FormListTextHeaderModel_ textTitle(String textTitle) {
    // Each property setter writes through the base setter after onMutation() and returns this so
    // calls can be chained.
    onMutation();
    super.setTextTitle(textTitle);
    return this;
  }

  /**
   * The no-argument overload reads the value back from the base model.
   */
  public String textTitle() {
    return super.getTextTitle();
  }

  @Override
  public FormListTextHeaderModel_ showingList(boolean showingList) {
    onMutation();
    super.setShowingList(showingList);
    return this;
  }

  public boolean showingList() {
    return super.getShowingList();
  }

  @Override
  public FormListTextHeaderModel_ count(int count) {
    onMutation();
    super.setCount(count);
    return this;
  }

  public int count() {
    return super.getCount();
  }

  @Override
  public FormListTextHeaderModel_ titleClickListener(Function1<? super String, Unit> clickListener) {
    // The listener is stored as given. Because equality checks only whether it is null, replacing
    // one lambda with another does not mark the model as changed or force a rebind.
    onMutation();
    super.setTitleClickListener(clickListener);
    return this;
  }

  public Function1<? super String, Unit> titleClickListener() {
    return super.getTitleClickListener();
  }

  @Override
  public FormListTextHeaderModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides delegate to the base model and
    // only narrow the return type to this class for chaining.
    super.id(id);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FormListTextHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FormListTextHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FormListTextHeaderModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new, empty Holder for each view Epoxy creates.
    return new FormListTextHeaderModel.Holder();
  }

  @Override
  public FormListTextHeaderModel_ reset() {
    // Restores defaults before the base reset: no callbacks, empty title, showingList false and
    // count 0.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTextTitle("");
    super.setShowingList(false);
    super.setCount(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FormListTextHeaderModel_)) return false;
    // The base fields are compared first, then this class's callbacks and values.
    if (!super.equals(o)) return false;
    FormListTextHeaderModel_ that = (FormListTextHeaderModel_) o;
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
    // The title comparison is null-safe: two null titles are equal, but null and "" are not.
    if (getTextTitle() != null ? !getTextTitle().equals(that.getTextTitle()) : that.getTextTitle() != null) {
      return false;
    }
    if (getShowingList() != that.getShowingList()) {
      return false;
    }
    if (getCount() != that.getCount()) {
      return false;
    }
    if ((getTitleClickListener() == null) != (that.getTitleClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term, so equal models hash alike, which the add-time state check
    // relies on. For example, changing count from 3 to 4 changes the term at the count step by 1,
    // and the final multiply by 31 makes that a difference of 31 in the result, modulo int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTextTitle() != null ? getTextTitle().hashCode() : 0);
    result = 31 * result + (getShowingList() ? 1 : 0);
    result = 31 * result + getCount();
    result = 31 * result + (getTitleClickListener() == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the three display values before the base description; the callbacks and the click
    // listener are left out.
    return "FormListTextHeaderModel_{" +
        "textTitle=" + getTextTitle() +
        ", showingList=" + getShowingList() +
        ", count=" + getCount() +
        "}" + super.toString();
  }
}
