/*
 * Epoxy list model for the meeting-detail footer. It adds four optional lifecycle listeners and
 * chainable setters on top of MeetingDetailListFooter. The item, nestedListEnabled and listener
 * setters each call onMutation before changing state, so Epoxy can refuse edits once the model is
 * in use, and every setter returns this. addTo registers the model with a controller and starts
 * debug validation, and the pre-bind and post-bind hooks later check that the state still matches
 * what was registered. equals and hashCode cover the item, the nested-list flag and whether each
 * listener is set, and they serve that check and Epoxy's diffing.
 */
package com.ixlebex.android.features.meetings.detail.components;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

/**
 * Generated file. Do not modify! 
 */
public class MeetingDetailListFooter_ extends MeetingDetailListFooter implements GeneratedModel<MeetingDetailListFooter.Holder>, MeetingDetailListFooterBuilder {
  /**
   * Each listener stays null until its builder method sets it, and a null listener means its
   * callback is skipped. Only whether a listener is set counts in equals and hashCode, not which
   * listener it is.
   */
  private OnModelBoundListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both values go straight to the base constructor, and no no-argument form exists, so every
   * footer starts with an item and a nested-list flag.
   */
  public MeetingDetailListFooter_(MeetingDetailMobius.MeetingDetail item, boolean nestedListEnabled) {
    super(item, nestedListEnabled);
  }

  /**
   * Register this model with the given {@link EpoxyController}
   *
   * @param controller The EpoxyController to register this model with
   */
  @Override
  public void addTo(EpoxyController controller) {
    // Base registration runs first. addWithDebugValidation then records this model's state for the
    // controller, and the later validate calls compare against that record.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected MeetingDetailListFooter.Holder createNewHolder(ViewParent parent) {
    // Each call returns a new holder; none is reused here.
    return new MeetingDetailListFooter.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final MeetingDetailListFooter.Holder holder,
      final int position) {
    // Runs before the base bind. If any attribute changed after addTo, for example the item was
    // replaced without rebuilding the models, the state no longer matches and validation fails
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MeetingDetailListFooter.Holder holder, final int position) {
    // The bound listener runs after the base bind and before the second check, so a listener that
    // changes the model is caught on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingDetailListFooter_ onBind(
      OnModelBoundListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation runs before the assignment, so if it rejects the change the old listener stays in
    // place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(MeetingDetailListFooter.Holder holder) {
    // The base unbind runs first, and the listener is told afterwards, with the same holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MeetingDetailListFooter_ onUnbind(
      OnModelUnboundListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MeetingDetailListFooter.Holder holder) {
    // Here the listener runs before the base handler, the opposite order to unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MeetingDetailListFooter_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MeetingDetailListFooter.Holder holder) {
    // Same order as the state callback: the listener runs first and gets the percentages and pixel
    // sizes unchanged, then the base handler runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public MeetingDetailListFooter_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public MeetingDetailListFooter_ item(MeetingDetailMobius.MeetingDetail item) {
    // setItem is reached only if onMutation does not throw.
    onMutation();
    super.setItem(item);
    return this;
  }

  /**
   * The overload without arguments reads the value back and, unlike the setter, does not count as
   * a mutation.
   */
  public MeetingDetailMobius.MeetingDetail item() {
    return super.getItem();
  }

  @Override
  public MeetingDetailListFooter_ nestedListEnabled(boolean nestedListEnabled) {
    onMutation();
    super.setNestedListEnabled(nestedListEnabled);
    return this;
  }

  public boolean nestedListEnabled() {
    return super.getNestedListEnabled();
  }

  /**
   * The id, layout and spanSizeOverride overloads only delegate to the base and narrow the return
   * type to MeetingDetailListFooter_, so a chain keeps access to item and nestedListEnabled. None
   * of them calls onMutation here.
   */
  @Override
  public MeetingDetailListFooter_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ id(@Nullable CharSequence id1, @Nullable CharSequence... idSuffixes) {
    super.id(id1, idSuffixes);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ id(@Nullable CharSequence id, long idSuffix) {
    super.id(id, idSuffix);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide also delegate and return this for chaining.
   */
  @Override
  public MeetingDetailListFooter_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingDetailListFooter_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingDetailListFooter_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MeetingDetailListFooter_ reset() {
    // Clears listeners and turns nested lists off before the base reset. item cannot be null and is
    // kept.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The flag is cleared through setNestedListEnabled directly, which skips the onMutation call
    // that the public nestedListEnabled setter makes. The base reset runs last, after this class's
    // own fields are cleared.
    super.setNestedListEnabled(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks run from cheap to costly: identity, type, base fields, listener presence, then item
    // and flag.
    if (o == this) return true;
    if (!(o instanceof MeetingDetailListFooter_)) return false;
    if (!super.equals(o)) return false;
    MeetingDetailListFooter_ that = (MeetingDetailListFooter_) o;
    // Only null-ness is compared. For example, two footers with equal items, nested lists off and
    // different onBind lambdas are equal, so swapping a lambda alone does not make Epoxy treat the
    // model as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // A null item equals only another null item; otherwise the item's own equals decides.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) return false;
    if (getNestedListEnabled() != that.getNestedListEnabled()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field, so equal footers hash alike. Example: with base hash h, only
    // onBind set, a null item and the flag true, the result is
    // 31*(31*(31*(31*(31*(31*h+1)+0)+0)+0)+0)+1, and int overflow wraps silently.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getNestedListEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the item and the flag but not the listeners, then appends the base string.
    return "MeetingDetailListFooter_{" +
        "item=" + getItem() +
        ", nestedListEnabled=" + getNestedListEnabled() +
        "}" + super.toString();
  }
}
