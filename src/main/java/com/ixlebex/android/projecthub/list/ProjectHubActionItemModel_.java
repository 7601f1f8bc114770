/*
 * Wraps ProjectHubActionItemModel as a chainable Epoxy model with an icon, a text and a click
 * callback, plus optional bind, unbind and visibility listeners. Each property setter calls
 * onMutation before it writes through to the base model. addTo records the model with debug
 * validation, and handlePreBind and handlePostBind then check that its hashCode has not changed
 * since it was added. equals and hashCode therefore decide two things: whether Epoxy treats the
 * model as changed, and whether a late mutation is caught. Listeners count in them only by whether
 * they are set.
 */
package com.ixlebex.android.projecthub.list;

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
import kotlin.jvm.functions.Function0;

public class ProjectHubActionItemModel_ extends ProjectHubActionItemModel
    implements GeneratedModel<ProjectHubActionItemModel.Holder>,
    ProjectHubActionItemModelBuilder {
  /**
   * Optional callback run after each bind. Like the other three listener fields, reset clears it
   * and equals compares it only by whether it is null.
   */
  private OnModelBoundListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three base values are required up front, and the setters below can replace them later.
   */
  public ProjectHubActionItemModel_(int icon, String text,
      Function0<Unit> listener) {
    super(icon, text, listener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, which gives the pre-bind and post-bind
    // checks a baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ProjectHubActionItemModel.Holder object, final int position) {
    // Fails if anything that feeds hashCode changed after addTo. For example, setting text from
    // "A" to "B" on a model already in the controller is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProjectHubActionItemModel.Holder object, int position) {
    // Runs after the bind, and the check comes after the listener, so a bound listener that
    // mutates the model is reported too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProjectHubActionItemModel_ onBind(
      OnModelBoundListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> listener) {
    // Marks a change before storing the listener, so replacing it after the model was added is
    // flagged like any other property change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProjectHubActionItemModel.Holder object) {
    // The base unbind runs first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ProjectHubActionItemModel_ onUnbind(
      OnModelUnboundListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ProjectHubActionItemModel.Holder object) {
    // The listener is told before the base model handles the new state. The size-based visibility
    // callback below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ProjectHubActionItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProjectHubActionItemModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ProjectHubActionItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubActionItemModel_, ProjectHubActionItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ icon(int icon) {
    // Signals a mutation before writing, so a change made after addTo is caught instead of
    // silently altering a bound row.
    onMutation();
    super.setIcon(icon);
    return this;
  }

  /**
   * Read-only accessor that goes through the base getter without signalling a mutation.
   */
  public int icon() {
    return super.getIcon();
  }

  @Override
  public ProjectHubActionItemModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public ProjectHubActionItemModel_ listener(Function0<Unit> listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public Function0<Unit> listener() {
    return super.getListener();
  }

  /**
   * The id overloads pass straight to the base model and only narrow the return type so calls can
   * be chained.
   */
  @Override
  public ProjectHubActionItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProjectHubActionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ProjectHubActionItemModel.Holder createNewHolder(ViewParent parent) {
    // Each call returns a new, empty Holder for a newly created view.
    return new ProjectHubActionItemModel.Holder();
  }

  @Override
  public ProjectHubActionItemModel_ reset() {
    // Drops all four lifecycle listeners, so a reset model fires no callbacks that were set before
    // the reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Icon and text go back to 0 and empty before the base reset runs; the listener cannot be null
    // and is kept.
    super.setIcon(0);
    super.setText("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectHubActionItemModel_)) return false;
    if (!super.equals(o)) return false;
    ProjectHubActionItemModel_ that = (ProjectHubActionItemModel_) o;
    // Listeners compare only by presence. Two models with different lambdas but the same icon and
    // text are equal, so a new callback instance alone does not count as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (getIcon() != that.getIcon()) return false;
    // Null-safe text comparison: two null texts are equal, and a null text never equals a non-null
    // one.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if ((getListener() == null) != (that.getListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Worked case: if every listener and the callback are null, icon is 7 and text is null, the
    // four listener steps leave 31⁴ times the base hash. This step multiplies by 31 and adds 7,
    // and the last two steps each multiply by 31 and add 0. Overflow simply wraps.
    result = 31 * result + getIcon();
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only icon and text are printed, followed by the base model's own description; listeners and
    // the callback are left out.
    return "ProjectHubActionItemModel_{"
        + "icon=" + getIcon()
        + ", text=" + getText()
        + "}"
        + super.toString();
  }
}
