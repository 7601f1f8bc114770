/*
 * Epoxy model for a root cause header that adds listener hooks, mutation checks and value equality
 * on top of RootCauseHeaderModel. Each setter calls onMutation before changing state and returns
 * this, so chained setup is checked against Epoxy's rule that a model must not change once it has
 * been added to a controller. addTo and the pre-bind and post-bind hooks run those checks. Bind,
 * unbind and visibility events are forwarded to optional listeners, and equals and hashCode
 * compare the title and which listeners are set, so the controller can diff models by value.
 */
package com.ixlebex.android.features.issues.rootcause;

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

public class RootCauseHeaderModel_ extends RootCauseHeaderModel implements GeneratedModel<RootCauseHeaderModel.Holder>, RootCauseHeaderModelBuilder {
  /**
   * A null listener means no callback. equals and hashCode look only at whether a listener is set,
   * never at which one.
   */
  private OnModelBoundListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The title is required at construction; categoryTitle(String) can replace it later.
   */
  public RootCauseHeaderModel_(String categoryTitle) {
    super(categoryTitle);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation records the model's state at add time, so the bind hooks below can detect
    // later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RootCauseHeaderModel.Holder object, final int position) {
    // Fails before binding if the model changed after being added, which would leave the
    // controller's diff stale.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RootCauseHeaderModel.Holder object, int position) {
    // The listener runs first and the check follows, so a listener that mutates the model is
    // caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RootCauseHeaderModel_ onBind(
      OnModelBoundListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener) {
    // onMutation comes before the write, so a change to a model that is already added is flagged
    // before any field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RootCauseHeaderModel.Holder object) {
    super.unbind(object);
    // The superclass unbind runs before the listener here.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RootCauseHeaderModel_ onUnbind(
      OnModelUnboundListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RootCauseHeaderModel.Holder object) {
    // Unlike unbind, the listener runs before the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RootCauseHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RootCauseHeaderModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RootCauseHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RootCauseHeaderModel_ categoryTitle(String categoryTitle) {
    onMutation();
    // Goes through onMutation like the other setters; the no-argument categoryTitle() reads the
    // value without mutating.
    super.setCategoryTitle(categoryTitle);
    return this;
  }

  public String categoryTitle() {
    return super.getCategoryTitle();
  }

  @Override
  public RootCauseHeaderModel_ id(long id) {
    // The id, layout, span and show/hide overrides only delegate and return this, which keeps
    // chained calls typed as this class.
    super.id(id);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ id(
      long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ id(CharSequence key1,
      CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ id(CharSequence key,
      long suffix) {
    super.id(key, suffix);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RootCauseHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RootCauseHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected RootCauseHeaderModel.Holder createNewHolder(ViewParent parent) {
    // A fresh holder is created for each view; the parent is not used.
    return new RootCauseHeaderModel.Holder();
  }

  @Override
  public RootCauseHeaderModel_ reset() {
    // Clears every listener and empties the title before the superclass reset, so the model can be
    // reused from a blank state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setCategoryTitle("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RootCauseHeaderModel_)) return false;
    // Superclass equality is checked first. Listeners are then compared only by presence, so two
    // models with different listener objects can still be equal.
    if (!super.equals(o)) return false;
    RootCauseHeaderModel_ that = (RootCauseHeaderModel_) o;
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
    // Null-safe title comparison: two null titles are equal, but a null and a non-null title are
    // not.
    if (getCategoryTitle() != null ? !getCategoryTitle().equals(that.getCategoryTitle()) : that.getCategoryTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 if set and 0 if not. For example, with superclass hash
    // h, only a bound listener and a null title, the result is 31^5·h + 31^4.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getCategoryTitle() != null ? getCategoryTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the title here, followed by the superclass's own string.
    return "RootCauseHeaderModel_{"
        + "categoryTitle=" + getCategoryTitle()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) was never called.
    return com.ixlebex.android.R.layout.root_cause_header;
  }
}
