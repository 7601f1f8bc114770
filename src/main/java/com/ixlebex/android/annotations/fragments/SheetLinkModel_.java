/*
 * Holds the display state of one linked sheet row (title, description, image file and click
 * listener) and ties it into Epoxy's bind lifecycle. Chained setters store each value through the
 * parent and return this. addTo registers the model, and handlePreBind and handlePostBind later
 * check its state against what was recorded at adding, so a change made after adding can be
 * reported when the row binds. equals and hashCode decide whether Epoxy treats the row as changed,
 * and reset empties the model before reuse.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.io.File;

/**
 * Epoxy model for a linked sheet row. Every setter calls onMutation() before it changes a field, so Epoxy
 * can report a change made after the model was added to a controller.
 */
public class SheetLinkModel_ extends SheetLinkModel implements GeneratedModel<SheetLinkModel.LinkViewHolder>, SheetLinkModelBuilder {
  /**
   * Optional callbacks run from the bind, unbind and visibility hooks; each is null until set, and
   * only its presence counts toward equals and hashCode.
   */
  private OnModelBoundListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Validation starts only after super.addTo has registered the model, so bind-time checks
    // compare with the state as added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SheetLinkModel.LinkViewHolder object, final int position) {
    // Checks before the holder is filled; a setter called after addTo alters hashCode and is
    // reported here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SheetLinkModel.LinkViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check, so if it changes this model the change is
      // reported as made during the bind call.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SheetLinkModel_ onBind(OnModelBoundListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SheetLinkModel.LinkViewHolder object) {
    // The parent finishes its unbind before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SheetLinkModel_ onUnbind(OnModelUnboundListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SheetLinkModel.LinkViewHolder object) {
    // The listener is told of the new visibility state before the parent handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SheetLinkModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, final SheetLinkModel.LinkViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public SheetLinkModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SheetLinkModel_ title(String title) {
    onMutation();
    // Stored only in the parent; title() reads it back through the parent getter.
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public SheetLinkModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public SheetLinkModel_ image(File image) {
    onMutation();
    // The file is compared in equals with File.equals, which looks at the path, so a different
    // file at the same path does not count as a change.
    super.setImage(image);
    return this;
  }

  public File image() {
    return super.getImage();
  }

  @Override
  public SheetLinkModel_ clickListener(final OnModelClickListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener) {
    onMutation();
    // Null clears the listener; any other listener is wrapped into a View.OnClickListener, so
    // clickListener() later returns the wrapper rather than the object passed in.
    if (listener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  public SheetLinkModel_ clickListener(View.OnClickListener listener) {
    onMutation();
    super.setClickListener(listener);
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public SheetLinkModel_ id(long id) {
    // The id overloads, layout, spanSizeOverride, show and hide call no onMutation here; they
    // defer to the parent and only narrow the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public SheetLinkModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SheetLinkModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SheetLinkModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SheetLinkModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SheetLinkModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SheetLinkModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SheetLinkModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SheetLinkModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SheetLinkModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SheetLinkModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected SheetLinkModel.LinkViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; each new view gets a fresh holder.
    return new SheetLinkModel.LinkViewHolder();
  }

  @Override
  public SheetLinkModel_ reset() {
    // Listeners are cleared first so a reused model keeps no callbacks from its last use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Text fields return to empty strings, while the image and click listener return to null.
    super.setTitle("");
    super.setDescription("");
    super.setImage(null);
    super.setClickListener(null);
    // Runs last, after this class's fields, to clear the base model's own state.
    super.reset();
    return this;
  }

  /**
   * Listeners only count as set or unset; every other field is compared with null-aware equals().
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SheetLinkModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SheetLinkModel_ that = (SheetLinkModel_) o;
    // Presence-only comparison means a new listener instance on each build still leaves the row
    // equal, so it does not by itself make Epoxy rebind it.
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
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the same terms as equals so equal models hash alike; each step is result = 31 *
    // result + term. If the title, description and image terms leave result at r, a set click
    // listener gives 31 * r + 1 and none gives 31 * r.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The parent's toString follows the closing brace, after this model's fields.
    return "SheetLinkModel_{"
        + "title=" + getTitle() + ", description=" + getDescription() + ", image=" + getImage() + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
