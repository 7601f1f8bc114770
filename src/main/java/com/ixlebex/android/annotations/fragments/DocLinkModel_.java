/*
 * Epoxy list model that carries a document, the names of who added and edited it, an edit time and
 * a click listener. Each fluent setter calls onMutation before changing state and returns the same
 * model, so calls can be chained. Optional bound, unbound and visibility listeners are stored here
 * and fired from the bind, unbind and visibility callbacks. Equality and hashing compare the data
 * values but only whether each listener is set. Checks around add and bind detect a model whose
 * state changed after it was added to a controller.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ixlebex.android.domain.documents.model.Document;

public class DocLinkModel_ extends DocLinkModel implements GeneratedModel<DocLinkModel.DocLinkViewHolder>, DocLinkModelBuilder {
  private OnModelBoundListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent addTo so the model is already in the controller; it lets Epoxy keep
    // the controller and a snapshot of this model's state, which the checks in handlePreBind and
    // handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DocLinkModel.DocLinkViewHolder dataBinding, final int position) {
    // Catches a setter called on this model after it was added, for example outside the
    // controller's build step; the position is passed in for the error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DocLinkModel.DocLinkViewHolder object, int position) {
    // The bound listener runs after the holder is bound, so the check that follows also catches
    // changes that the bind or this listener made to the model.
    if (this.onModelBoundListener_epoxyGeneratedModel != null) {
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DocLinkModel_ onBind(
      OnModelBoundListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes first so Epoxy can flag changes to a model that was already added; every
    // setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(DocLinkModel.DocLinkViewHolder object) {
    // The parent unbind runs before the listener here, while the visibility callbacks below notify
    // their listener before calling the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DocLinkModel_ onUnbind(
      OnModelUnboundListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DocLinkModel.DocLinkViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DocLinkModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DocLinkModel.DocLinkViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DocLinkModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public DocLinkModel_ document(Document document) {
    onMutation();
    super.setDocument(document);
    return this;
  }

  public Document document() {
    return super.getDocument();
  }

  @Override
  public DocLinkModel_ addedBy(String addedBy) {
    onMutation();
    super.setAddedBy(addedBy);
    return this;
  }

  public String addedBy() {
    return super.getAddedBy();
  }

  @Override
  public DocLinkModel_ editedBy(String editedBy) {
    onMutation();
    super.setEditedBy(editedBy);
    return this;
  }

  public String editedBy() {
    return super.getEditedBy();
  }

  @Override
  public DocLinkModel_ editedOn(long editedOn) {
    onMutation();
    super.setEditedOn(editedOn);
    return this;
  }

  public long editedOn() {
    return super.getEditedOn();
  }

  @Override
  public DocLinkModel_ clickListener(OnModelClickListener<DocLinkModel_, DocLinkModel.DocLinkViewHolder> value) {
    onMutation();
    // A null Epoxy listener clears the click listener. Otherwise it is wrapped as a plain
    // View.OnClickListener so the stored listener can report this model and the clicked position
    // back to the caller.
    if (value == null) {
      super.setClickListener((android.view.View.OnClickListener) null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(value));
    }
    return this;
  }

  @Override
  public DocLinkModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * These overrides only narrow the return type so chained calls keep the DocLinkModel_ type; the
   * parent sets the id itself.
   */
  @Override
  public DocLinkModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DocLinkModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DocLinkModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DocLinkModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DocLinkModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public DocLinkModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DocLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DocLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DocLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DocLinkModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DocLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected DocLinkModel.DocLinkViewHolder createNewHolder(ViewParent parent) {
    // Returns an empty holder; Epoxy attaches it to the inflated view before the model is bound.
    return new DocLinkModel.DocLinkViewHolder();
  }

  @Override
  public DocLinkModel_ reset() {
    // Clears the fields back to their defaults (empty names, 0L for editedOn, no click listener)
    // before the superclass reset; document cannot be null and is kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setAddedBy("");
    super.setEditedBy("");
    super.setEditedOn(0L);
    super.setClickListener((android.view.View.OnClickListener) null);
    // Runs last, so the base class resets its own state after the fields declared here are cleared
    // and the listeners are dropped.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DocLinkModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DocLinkModel_ that = (DocLinkModel_) o;
    // Listeners count only as present or absent: a lambda built on each rebuild is a new object,
    // and comparing by identity would make every rebuild look like a change.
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
    // Null-safe comparison: two null documents are equal, and a null against a non-null is not.
    if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
      return false;
    }
    if (getAddedBy() != null ? !getAddedBy().equals(that.getAddedBy()) : that.getAddedBy() != null) {
      return false;
    }
    if (getEditedBy() != null ? !getEditedBy().equals(that.getEditedBy()) : that.getEditedBy() != null) {
      return false;
    }
    // editedOn is a primitive long, so a direct comparison is enough.
    if (getEditedOn() != that.getEditedOn()) {
      return false;
    }
    // Only presence matters, so replacing one click listener with another does not make two models
    // differ and does not trigger a rebind.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, so models that are equal also hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    result = 31 * result + (getAddedBy() != null ? getAddedBy().hashCode() : 0);
    result = 31 * result + (getEditedBy() != null ? getEditedBy().hashCode() : 0);
    // Folds the long into an int by XORing its high 32 bits into the low ones; for example,
    // editedOn 0x100000002 gives 1 XOR 0x100000002, which casts to 3.
    result = 31 * result + (int) (getEditedOn() ^ (getEditedOn() >>> 32));
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This model's own fields come first, then the parent's description is appended directly after
    // the closing brace.
    return "DocLinkModel_{"
        + "document=" + getDocument()
        + ", addedBy=" + getAddedBy()
        + ", editedBy=" + getEditedBy()
        + ", editedOn=" + getEditedOn()
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
