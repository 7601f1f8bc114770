/*
 * Wraps the meeting-detail information row model so it can be set up through chained calls,
 * compared for list diffing and bound with optional lifecycle and visibility callbacks. Each
 * property setter first calls onMutation, then stores the value through the parent class and
 * returns this. The model is then handed to a controller with addTo. Before and after each bind,
 * the model checks that its state has not changed since that call. The four listener fields are
 * shared by their registration methods, the bind, unbind and visibility hooks, reset, equals and
 * hashCode.
 */
package com.ixlebex.android.features.meetings.detail.components;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MeetingDetailListInformation_ extends MeetingDetailListInformation implements GeneratedModel<MeetingDetailListInformation.Holder>, MeetingDetailListInformationBuilder {
  /**
   * Optional callback fields: each stays null until its registration method sets it, and reset
   * clears it again. Only whether it is set, not which object it holds, counts in equals and
   * hashCode.
   */
  private OnModelBoundListener<MeetingDetailListInformation_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MeetingDetailListInformation_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MeetingDetailListInformation_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MeetingDetailListInformation_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MeetingDetailListInformation_(MeetingDetailMobius.MeetingDetail item,
      int numInvitees, boolean hasTopics, boolean referencesEnabled, boolean nestedListEnabled,
      Function0<Unit> followUpClickListener, Function0<Unit> inviteesClickListener,
      Function0<Unit> referencesClickListener, long countSeries) {
    // All nine values go straight to the parent constructor. No callback is set here, so the four
    // listener fields start as null.
    super(item, numInvitees, hasTopics, referencesEnabled, nestedListEnabled, followUpClickListener, inviteesClickListener, referencesClickListener, countSeries);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model first. addWithDebugValidation then gives
    // validateStateHasNotChangedSinceAdded a baseline to compare later binds against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, Holder object, final int position) {
    // Runs before the view is bound. The message names the window between addTo and bind, and
    // position is passed along for the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // The bound listener runs before the second state check, so a listener that changes the model
    // during bind is also caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeetingDetailListInformation_ onBind(
      OnModelBoundListener<MeetingDetailListInformation_, Holder> listener) {
    // Like every property setter here, this calls onMutation before storing anything. In Epoxy,
    // onMutation rejects changes made after the model was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The parent unbind runs first, so the listener is only told after the parent's own unbind has
    // finished with the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MeetingDetailListInformation_ onUnbind(
      OnModelUnboundListener<MeetingDetailListInformation_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    // Unlike unbind, the listener here is called before the parent's handling of the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MeetingDetailListInformation_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeetingDetailListInformation_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // Same order as the state hook: the listener sees the visible percentages and sizes before the
    // parent does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MeetingDetailListInformation_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeetingDetailListInformation_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MeetingDetailListInformation_ item(MeetingDetailMobius.MeetingDetail item) {
    // Every property setter follows this pattern: mutation check, parent setter, return this. The
    // matching no-argument method reads the value back through the parent getter.
    onMutation();
    super.setItem(item);
    return this;
  }

  public MeetingDetailMobius.MeetingDetail item() {
    return super.getItem();
  }

  @Override
  public MeetingDetailListInformation_ numInvitees(int numInvitees) {
    onMutation();
    super.setNumInvitees(numInvitees);
    return this;
  }

  public int numInvitees() {
    return super.getNumInvitees();
  }

  @Override
  public MeetingDetailListInformation_ hasTopics(boolean hasTopics) {
    onMutation();
    super.setHasTopics(hasTopics);
    return this;
  }

  public boolean hasTopics() {
    return super.getHasTopics();
  }

  @Override
  public MeetingDetailListInformation_ referencesEnabled(boolean referencesEnabled) {
    onMutation();
    super.setReferencesEnabled(referencesEnabled);
    return this;
  }

  public boolean referencesEnabled() {
    return super.getReferencesEnabled();
  }

  @Override
  public MeetingDetailListInformation_ nestedListEnabled(boolean nestedListEnabled) {
    onMutation();
    super.setNestedListEnabled(nestedListEnabled);
    return this;
  }

  public boolean nestedListEnabled() {
    return super.getNestedListEnabled();
  }

  @Override
  public MeetingDetailListInformation_ followUpClickListener(
      Function0<Unit> followUpClickListener) {
    onMutation();
    super.setFollowUpClickListener(followUpClickListener);
    return this;
  }

  public Function0<Unit> followUpClickListener() {
    return super.getFollowUpClickListener();
  }

  @Override
  public MeetingDetailListInformation_ inviteesClickListener(
      Function0<Unit> inviteesClickListener) {
    onMutation();
    super.setInviteesClickListener(inviteesClickListener);
    return this;
  }

  public Function0<Unit> inviteesClickListener() {
    return super.getInviteesClickListener();
  }

  @Override
  public MeetingDetailListInformation_ referencesClickListener(
      Function0<Unit> referencesClickListener) {
    onMutation();
    super.setReferencesClickListener(referencesClickListener);
    return this;
  }

  public Function0<Unit> referencesClickListener() {
    return super.getReferencesClickListener();
  }

  @Override
  public MeetingDetailListInformation_ countSeries(long countSeries) {
    onMutation();
    super.setCountSeries(countSeries);
    return this;
  }

  public long countSeries() {
    return super.getCountSeries();
  }

  @Override
  public MeetingDetailListInformation_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate and narrow the
    // return type to this class, so a chain keeps access to the setters above. None of them calls
    // onMutation in this class.
    super.id(id);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ show() {
    super.show();
    return this;
  }

  @Override
  public MeetingDetailListInformation_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeetingDetailListInformation_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Each view gets a fresh, empty Holder, and nothing is read from the parent view here.
    return new Holder();
  }

  @Override
  public MeetingDetailListInformation_ reset() {
    // Clears the counts and flags back to their defaults before the base reset. item and the three
    // click listeners cannot be null and are kept.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    // With all four listener fields cleared, a reset model counts as having no callbacks in equals
    // and hashCode.
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setNumInvitees(0);
    super.setHasTopics(false);
    super.setReferencesEnabled(false);
    super.setNestedListEnabled(false);
    super.setCountSeries(0L);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MeetingDetailListInformation_)) return false;
    // The parent equality check comes first, so the parent's own fields must match before any
    // property here is compared.
    if (!super.equals(o)) return false;
    MeetingDetailListInformation_ that = (MeetingDetailListInformation_) o;
    // Listeners are compared only by whether they are set. Two models holding different callback
    // objects still count as equal, so swapping one callback for another does not make the models
    // differ.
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
    // item is compared with its own equals method, and two null items count as a match.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getNumInvitees() != that.getNumInvitees()) {
      return false;
    }
    if (getHasTopics() != that.getHasTopics()) {
      return false;
    }
    if (getReferencesEnabled() != that.getReferencesEnabled()) {
      return false;
    }
    if (getNestedListEnabled() != that.getNestedListEnabled()) {
      return false;
    }
    // The three click listeners follow the same presence-only rule as the four callbacks above.
    if ((getFollowUpClickListener() == null) != (that.getFollowUpClickListener() == null)) {
      return false;
    }
    if ((getInviteesClickListener() == null) != (that.getInviteesClickListener() == null)) {
      return false;
    }
    if ((getReferencesClickListener() == null) != (that.getReferencesClickListener() == null)) {
      return false;
    }
    if (getCountSeries() != that.getCountSeries()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field using the usual multiply-by-31 fold. Each listener and click
    // handler adds 1 if set and 0 if null, and each boolean adds 1 or 0, so models that are equal
    // under equals get the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + getNumInvitees();
    result = 31 * result + (getHasTopics() ? 1 : 0);
    result = 31 * result + (getReferencesEnabled() ? 1 : 0);
    result = 31 * result + (getNestedListEnabled() ? 1 : 0);
    result = 31 * result + (getFollowUpClickListener() != null ? 1 : 0);
    result = 31 * result + (getInviteesClickListener() != null ? 1 : 0);
    result = 31 * result + (getReferencesClickListener() != null ? 1 : 0);
    // The long is folded into an int by xor-ing its high and low halves. For example, countSeries
    // 2^32 gives 2^32 xor 1, which casts to 1, and countSeries 5 gives 5.
    result = 31 * result + (int) (getCountSeries() ^ (getCountSeries() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Listener and click handler fields are left out of the text, and the parent's own string is
    // appended after the closing brace.
    return "MeetingDetailListInformation_{"
        + "item=" + getItem()
        + ", numInvitees=" + getNumInvitees()
        + ", hasTopics=" + getHasTopics()
        + ", referencesEnabled=" + getReferencesEnabled()
        + ", nestedListEnabled=" + getNestedListEnabled()
        + ", countSeries=" + getCountSeries()
        + "}"
        + super.toString();
  }
}
