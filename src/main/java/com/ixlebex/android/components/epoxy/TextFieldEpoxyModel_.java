/*
 * Wraps TextFieldEpoxyModel so that Epoxy can drive it: every property setter records the change
 * with onMutation and then writes through to the superclass setter, and every getter reads back
 * through the superclass getter. Four optional lifecycle listeners (bound, unbound, visibility
 * state, visibility change) are stored here and fired from the matching Epoxy callbacks around the
 * superclass behaviour. addTo, handlePreBind and handlePostBind together check that the model's
 * state does not change between being added to a controller and the end of its bind. equals and
 * hashCode compare every property plus whether each listener is present, so Epoxy's diffing sees a
 * change when any of these differ.
 */
package com.ixlebex.android.components.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Implements the builder interface so that each fluent setter returns this concrete type, and a
 * chain such as hint(...).required(true).id(...) keeps every setter available.
 */
public class TextFieldEpoxyModel_ extends TextFieldEpoxyModel
    implements GeneratedModel<TextFieldEpoxyModel.TextFieldViewHolder>, TextFieldEpoxyModelBuilder {
  /**
   * The four listener fields start out null, and each callback below skips its listener when the
   * field is null; reset sets all four back to null.
   */
  private OnModelBoundListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration with the controller goes first, so the model is already added when debug
    // validation records its state for the later bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TextFieldViewHolder viewHolder, int position) {
    // Runs before the bind, so a change made after addTo but before binding is reported with this
    // message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  public void handlePostBind(TextFieldViewHolder holder, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // the bind is caught by the validation that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextFieldEpoxyModel_ onBind(
      OnModelBoundListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener) {
    // Each listener setter calls onMutation first, because listeners take part in equals and
    // hashCode; the hook lets Epoxy notice a change made after the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TextFieldViewHolder holder) {
    // The superclass unbind runs first and the user's unbound listener runs after it, so the
    // listener sees the holder after the model's own cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextFieldEpoxyModel_ onUnbind(
      OnModelUnboundListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TextFieldViewHolder holder) {
    // Unlike unbind, the listener is notified before the superclass handles the new visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextFieldEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TextFieldViewHolder holder) {
    // The listener gets both the visible percentages and the visible pixel sizes, in the same
    // argument order that the superclass call receives them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextFieldEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Every property setter follows the same steps: record the change, store the value through the
   * superclass setter, and return this for chaining.
   */
  @Override
  public TextFieldEpoxyModel_ description(CharSequence description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  /**
   * Plain getters with no onMutation call, because reading does not change the state that equals
   * compares.
   */
  public CharSequence description() {
    return super.getDescription();
  }

  @Override
  public TextFieldEpoxyModel_ hint(String hint) {
    onMutation();
    super.setHint(hint);
    return this;
  }

  public String hint() {
    return super.getHint();
  }

  @Override
  public TextFieldEpoxyModel_ inputType(TextFieldEpoxyModel.TextFieldInputType inputType) {
    onMutation();
    super.setInputType(inputType);
    return this;
  }

  public TextFieldEpoxyModel.TextFieldInputType inputType() {
    return super.getInputType();
  }

  /**
   * A boxed Integer, so null is a valid value for no end drawable; equals and hashCode treat null
   * as a value of its own.
   */
  @Override
  public TextFieldEpoxyModel_ endDrawable(Integer endDrawable) {
    onMutation();
    super.setEndDrawable(endDrawable);
    return this;
  }

  public Integer endDrawable() {
    return super.getEndDrawable();
  }

  @Override
  public TextFieldEpoxyModel_ enableEdition(boolean enableEdition) {
    onMutation();
    super.setEnableEdition(enableEdition);
    return this;
  }

  public boolean enableEdition() {
    return super.getEnableEdition();
  }

  @Override
  public TextFieldEpoxyModel_ required(boolean required) {
    onMutation();
    super.setRequired(required);
    return this;
  }

  public boolean required() {
    return super.getRequired();
  }

  @Override
  public TextFieldEpoxyModel_ showErrorIfRequired(boolean showErrorIfRequired) {
    onMutation();
    super.setShowErrorIfRequired(showErrorIfRequired);
    return this;
  }

  public boolean showErrorIfRequired() {
    return super.getShowErrorIfRequired();
  }

  @Override
  public TextFieldEpoxyModel_ updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions updateOption) {
    onMutation();
    super.setUpdateOption(updateOption);
    return this;
  }

  public TextFieldEpoxyModel.TextFieldUpdateOptions updateOption() {
    return super.getUpdateOption();
  }

  /**
   * Compared as a raw int in equals and added as is to hashCode, so two models that differ only in
   * this index are not equal.
   */
  @Override
  public TextFieldEpoxyModel_ cursorIndex(int cursorIndex) {
    onMutation();
    super.setCursorIndex(cursorIndex);
    return this;
  }

  public int cursorIndex() {
    return super.getCursorIndex();
  }

  @Override
  public TextFieldEpoxyModel_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  @Override
  public TextFieldEpoxyModel_ marginsParameter(MarginsParameter marginsParameter) {
    onMutation();
    super.setMarginsParameter(marginsParameter);
    return this;
  }

  public MarginsParameter marginsParameter() {
    return super.getMarginsParameter();
  }

  @Override
  public TextFieldEpoxyModel_ modelId(String modelId) {
    onMutation();
    super.setModelId(modelId);
    return this;
  }

  public String modelId() {
    return super.getModelId();
  }

  @Override
  public TextFieldEpoxyModel_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public Function0<Unit> clickListener() {
    return super.getClickListener();
  }

  @Override
  public TextFieldEpoxyModel_ rigthOptionsclickListener(Function0<Unit> rigthOptionsclickListener) {
    onMutation();
    super.setRigthOptionsclickListener(rigthOptionsclickListener);
    return this;
  }

  public Function0<Unit> rigthOptionsclickListener() {
    return super.getRigthOptionsclickListener();
  }

  /**
   * The listener takes two String arguments and an Integer argument; equals and hashCode check
   * only whether it is set, never which function it is.
   */
  @Override
  public TextFieldEpoxyModel_ updateValueListener(Function3<? super String, ? super Integer, ? super String, Unit> updateValueListener) {
    onMutation();
    super.setUpdateValueListener(updateValueListener);
    return this;
  }

  public Function3<? super String, ? super Integer, ? super String, Unit> updateValueListener() {
    return super.getUpdateValueListener();
  }

  @Override
  public TextFieldEpoxyModel_ singleLine(boolean singleLine) {
    onMutation();
    super.setSingleLine(singleLine);
    return this;
  }

  public boolean singleLine() {
    return super.getSingleLine();
  }

  @Override
  public TextFieldEpoxyModel_ highlightLinks(boolean highlightLinks) {
    onMutation();
    super.setHighlightLinks(highlightLinks);
    return this;
  }

  public boolean highlightLinks() {
    return super.getHighlightLinks();
  }

  /**
   * A long, so hashCode folds its two 32-bit halves into one int instead of adding it directly.
   */
  @Override
  public TextFieldEpoxyModel_ debounceTime(long debounceTime) {
    onMutation();
    super.setDebounceTime(debounceTime);
    return this;
  }

  public long debounceTime() {
    return super.getDebounceTime();
  }

  @Override
  public TextFieldEpoxyModel_ maxTextLength(int maxTextLength) {
    onMutation();
    super.setMaxTextLength(maxTextLength);
    return this;
  }

  public int maxTextLength() {
    return super.getMaxTextLength();
  }

  /**
   * The id overloads hand the work to EpoxyModel and only narrow the return type to this class.
   */
  @Override
  public TextFieldEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ id(CharSequence key1, CharSequence... extraKeys) {
    super.id(key1, extraKeys);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide also delegate unchanged and return this so chains keep
   * going.
   */
  @Override
  public TextFieldEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextFieldEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected TextFieldViewHolder createNewHolder(ViewParent parent) {
    // Epoxy calls this to get a fresh holder for each new view; the holder is created empty and
    // filled in later by the superclass.
    return new TextFieldViewHolder();
  }

  @Override
  public TextFieldEpoxyModel_ reset() {
    // Clearing the listeners first means a reset model compares equal to a new model that has no
    // listeners.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setDescription(null);
    // The hint goes back to an empty string rather than null, so after reset getHint() returns ""
    // and the hint takes part in equals as a non-null value.
    super.setHint("");
    super.setInputType(null);
    super.setEndDrawable(null);
    super.setEnableEdition(false);
    super.setRequired(false);
    super.setShowErrorIfRequired(false);
    super.setCursorIndex(0);
    super.setCanEdit(false);
    super.setModelId(null);
    super.setClickListener(null);
    super.setRigthOptionsclickListener(null);
    super.setUpdateValueListener(null);
    super.setSingleLine(false);
    super.setHighlightLinks(false);
    super.setDebounceTime(0L);
    super.setMaxTextLength(0);
    // The superclass reset runs last, after this model's own properties are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The cheap identity and type checks come first, and super.equals is checked next, before any
    // property comparison.
    if (o == this) return true;
    if (!(o instanceof TextFieldEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    TextFieldEpoxyModel_ that = (TextFieldEpoxyModel_) o;
    // Listeners are compared only by whether they are set, because function objects rarely compare
    // equal; a model rebuilt with a new lambda of the same kind is still equal.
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
    // Each nullable property is compared null-safely: two nulls count as equal, and a null against
    // a non-null value does not.
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getHint() != null ? !getHint().equals(that.getHint()) : that.getHint() != null) {
      return false;
    }
    if (getInputType() != null ? !getInputType().equals(that.getInputType()) : that.getInputType() != null) {
      return false;
    }
    if (getEndDrawable() != null ? !getEndDrawable().equals(that.getEndDrawable()) : that.getEndDrawable() != null) {
      return false;
    }
    if (getEnableEdition() != that.getEnableEdition()) {
      return false;
    }
    if (getRequired() != that.getRequired()) {
      return false;
    }
    if (getShowErrorIfRequired() != that.getShowErrorIfRequired()) {
      return false;
    }
    if (getUpdateOption() != null ? !getUpdateOption().equals(that.getUpdateOption()) : that.getUpdateOption() != null) {
      return false;
    }
    if (getCursorIndex() != that.getCursorIndex()) {
      return false;
    }
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    if (getMarginsParameter() != null ? !getMarginsParameter().equals(that.getMarginsParameter()) : that.getMarginsParameter() != null) {
      return false;
    }
    if (getModelId() != null ? !getModelId().equals(that.getModelId()) : that.getModelId() != null) {
      return false;
    }
    // Click and value listeners follow the same rule as the lifecycle listeners: only whether they
    // are present counts.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if ((getRigthOptionsclickListener() == null) != (that.getRigthOptionsclickListener() == null)) {
      return false;
    }
    if ((getUpdateValueListener() == null) != (that.getUpdateValueListener() == null)) {
      return false;
    }
    if (getSingleLine() != that.getSingleLine()) {
      return false;
    }
    if (getHighlightLinks() != that.getHighlightLinks()) {
      return false;
    }
    if (getDebounceTime() != that.getDebounceTime()) {
      return false;
    }
    if (getMaxTextLength() != that.getMaxTextLength()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each field as result = 31 * result + fieldHash,
    // in the same order that equals checks them. For example, a running result of 2 followed by a
    // set listener gives 31 * 2 + 1 = 63.
    int result = super.hashCode();
    // A listener adds 1 when set and 0 when null, matching equals, which looks only at whether a
    // listener is present.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getHint() != null ? getHint().hashCode() : 0);
    result = 31 * result + (getInputType() != null ? getInputType().hashCode() : 0);
    result = 31 * result + (getEndDrawable() != null ? getEndDrawable().hashCode() : 0);
    result = 31 * result + (getEnableEdition() ? 1 : 0);
    result = 31 * result + (getRequired() ? 1 : 0);
    result = 31 * result + (getShowErrorIfRequired() ? 1 : 0);
    result = 31 * result + (getUpdateOption() != null ? getUpdateOption().hashCode() : 0);
    // Int fields add their own value; booleans add 1 for true and 0 for false.
    result = 31 * result + getCursorIndex();
    result = 31 * result + (getCanEdit() ? 1 : 0);
    result = 31 * result + (getMarginsParameter() != null ? getMarginsParameter().hashCode() : 0);
    result = 31 * result + (getModelId() != null ? getModelId().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getRigthOptionsclickListener() != null ? 1 : 0);
    result = 31 * result + (getUpdateValueListener() != null ? 1 : 0);
    result = 31 * result + (getSingleLine() ? 1 : 0);
    result = 31 * result + (getHighlightLinks() ? 1 : 0);
    // XORs the high half into the low half before the cast. For 300 the high half is 0, so 300 is
    // added; for 4294967301 (2^32 + 5) the high half is 1, the XOR gives 2^32 + 4, and the cast
    // keeps 4.
    result = 31 * result + (int) (getDebounceTime() ^ (getDebounceTime() >>> 32));
    result = 31 * result + getMaxTextLength();
    return result;
  }

  @Override
  public String toString() {
    // Lists the stored properties but none of the listeners, then appends the superclass string
    // after the closing brace.
    return "TextFieldEpoxyModel_{"
        + "description=" + getDescription()
        + ", hint=" + getHint()
        + ", inputType=" + getInputType()
        + ", endDrawable=" + getEndDrawable()
        + ", enableEdition=" + getEnableEdition()
        + ", required=" + getRequired()
        + ", showErrorIfRequired=" + getShowErrorIfRequired()
        + ", updateOption=" + getUpdateOption()
        + ", cursorIndex=" + getCursorIndex()
        + ", canEdit=" + getCanEdit()
        + ", marginsParameter=" + getMarginsParameter()
        + ", modelId=" + getModelId()
        + ", singleLine=" + getSingleLine()
        + ", highlightLinks=" + getHighlightLinks()
        + ", debounceTime=" + getDebounceTime()
        + ", maxTextLength=" + getMaxTextLength()
        + "}"
        + super.toString();
  }
}
