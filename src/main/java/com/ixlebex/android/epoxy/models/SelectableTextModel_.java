/*
 * Epoxy model that turns SelectableTextModel's properties into setters returning this type and
 * adds four optional listeners. Each setter that changes an attribute or listener first calls
 * onMutation, and handlePreBind and handlePostBind call validateStateHasNotChangedSinceAdded.
 * Together these catch a model that is changed after addTo or while it is being bound. The id,
 * layout, spanSizeOverride, show and hide overrides only delegate to EpoxyModel and narrow the
 * return type. equals and hashCode cover the attributes and whether each listener is set, so a
 * model rebuilt with the same data compares equal to the old one.
 */
package com.ixlebex.android.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.helpers.Selectable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Do not modify! */
public class SelectableTextModel_ extends SelectableTextModel implements GeneratedModel<SelectableTextModel.Holder>, SelectableTextModelBuilder {
  /**
   * SelectableTextModel_ adds optional bound, unbound and visibility listeners to the
   * parent model, plus chainable setters that return this type. Each listener stays null until set
   * and is invoked only when non-null.
   */
  private OnModelBoundListener<SelectableTextModel_, SelectableTextModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SelectableTextModel_, SelectableTextModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SelectableTextModel_, SelectableTextModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SelectableTextModel_, SelectableTextModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * text and textColor go straight to the parent constructor, with no onMutation, because nothing
   * can have added the model yet; reset() later restores them to "" and Primary.
   */
  public SelectableTextModel_(String text, AlloyTextView.TextColor textColor) {
    super(text, textColor);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, the model is registered for the debug checks that onMutation and
    // validateStateHasNotChangedSinceAdded perform later.
    super.addWithDebugValidation(controller);
  }

  public void handlePreBind(final EpoxyViewHolder holder,
      final SelectableTextModel.Holder object, final int position) {
    // Runs before the bind; it fails with this message if an attribute or listener changed between
    // addTo and now.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(final SelectableTextModel.Holder object,
      final int position) {
    // The bound listener gets this model, the holder and the position. The check after it also
    // catches changes made during bind, including changes the listener itself makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SelectableTextModel_ onBind(
      OnModelBoundListener<SelectableTextModel_, SelectableTextModel.Holder> listener) {
    // Setting a listener counts as a mutation because equals and hashCode track whether each one
    // is set; onMutation runs before the field changes, so an illegal change is caught before it
    // takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void unbind(SelectableTextModel.Holder holder) {
    // The parent unbinds first, so the unbound listener sees the holder after the parent's
    // cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public SelectableTextModel_ onUnbind(
      OnModelUnboundListener<SelectableTextModel_, SelectableTextModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityStateChanged(int visibilityState, SelectableTextModel.Holder holder) {
    // Unlike unbind, the listener runs before the parent's own handling of the new visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SelectableTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectableTextModel_, SelectableTextModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SelectableTextModel.Holder holder) {
    // The listener receives the percentages and pixel sizes in a different order than this method
    // takes them: holder first, then height before width.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SelectableTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectableTextModel_, SelectableTextModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectableTextModel_ text(String text) {
    onMutation();
    // Writes through the parent's setter; every attribute stores its value in the parent.
    super.setText(text);
    return this;
  }

  /**
   * The getters read the parent's value and call no onMutation, since reading changes nothing.
   */
  public String text() {
    return super.getText();
  }

  @Override
  public SelectableTextModel_ textColor(AlloyTextView.TextColor textColor) {
    onMutation();
    super.setTextColor(textColor);
    return this;
  }

  public AlloyTextView.TextColor textColor() {
    return super.getTextColor();
  }

  @Override
  public SelectableTextModel_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function0<Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public SelectableTextModel_ icon(SelectableTextModel.Icon icon) {
    onMutation();
    super.setIcon(icon);
    return this;
  }

  public SelectableTextModel.Icon icon() {
    return super.getIcon();
  }

  @Override
  public SelectableTextModel_ selectable(Selectable selectable) {
    onMutation();
    super.setSelectable(selectable);
    return this;
  }

  public Selectable selectable() {
    return super.getSelectable();
  }

  @Override
  public SelectableTextModel_ id(long id) {
    // The id overloads call no onMutation here and only delegate; returning this typed as
    // SelectableTextModel_ keeps the builder methods available in a chain.
    super.id(id);
    return this;
  }

  @Override
  public SelectableTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectableTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectableTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectableTextModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SelectableTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectableTextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SelectableTextModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SelectableTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectableTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectableTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SelectableTextModel.Holder createNewHolder(ViewParent parent) {
    // Epoxy calls this when it needs a holder for a new view; each call builds an empty Holder,
    // which gets its views later through bindView.
    return new SelectableTextModel.Holder();
  }

  @Override
  public SelectableTextModel_ reset() {
    // Fields are cleared directly, without onMutation, and before super.reset(). Afterwards text is
    // empty, clickListener, icon and selectable are null and textColor is Primary, its default.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setText("");
    super.setTextColor(AlloyTextView.TextColor.Primary);
    super.setClickListener(null);
    super.setIcon(null);
    super.setSelectable(null);
    // super.reset() runs only after this model's own listeners and attributes are cleared, so the
    // parent's reset comes last.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectableTextModel_)) return false;
    if (!super.equals(o)) return false;
    SelectableTextModel_ that = (SelectableTextModel_) o;
    // Each listener is compared only as set or unset, so two models whose bound listeners are
    // different objects still count as equal.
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
    // Attributes use equals, null matching only null; clickListener counts only as set or unset.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getTextColor() != null ? !getTextColor().equals(that.getTextColor()) : that.getTextColor() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // icon and selectable fall back to their own equals; two null values match, and a null value
    // never matches a non-null one.
    if (getIcon() != null ? !getIcon().equals(that.getIcon()) : that.getIcon() != null) {
      return false;
    }
    if (getSelectable() != null ? !getSelectable().equals(that.getSelectable()) : that.getSelectable() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals.
    int result = super.hashCode();
    // A set listener adds 1 and a null listener adds 0 before later steps multiply the result. For
    // example, setting only the bound listener changes the hash by 31^8, taken in wrapping int
    // arithmetic, because eight more steps follow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getTextColor() != null ? getTextColor().hashCode() : 0);
    // The click listener adds only 1 or 0, in step with equals, so swapping one lambda for another
    // does not change the hash and is not seen as a change.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getIcon() != null ? getIcon().hashCode() : 0);
    result = 31 * result + (getSelectable() != null ? getSelectable().hashCode() : 0);
    // Two models that are equal always produce the same result, because the fields in this sum,
    // and the way each one is counted, are the ones equals compares.
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; only text, textColor, icon and selectable are printed ahead of the
    // parent's text.
    return "SelectableTextModel_{"
        + "text=" + getText()
        + ", textColor=" + getTextColor()
        + ", icon=" + getIcon()
        + ", selectable=" + getSelectable()
        + "}"
        + super.toString();
  }
}
