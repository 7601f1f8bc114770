package com.ixlebex.android.fieldreports.home.browser.allForms;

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

/**
 * Generated file. Do not modify! 
 */
public class TemplateFolderHeaderModel_ extends TemplateFolderHeaderModel implements GeneratedModel<TemplateFolderHeaderModel.Holder>, TemplateFolderHeaderModelBuilder {
  /**
   * Optional listeners, where null means none is registered. Only whether each one is set takes
   * part in equals and hashCode, not which instance it is.
   */
  private OnModelBoundListener<TemplateFolderHeaderModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TemplateFolderHeaderModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TemplateFolderHeaderModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TemplateFolderHeaderModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The title resource id is required at construction and is passed to the base model.
   */
  public TemplateFolderHeaderModel_(int titleResId) {
    super(titleResId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added, so later changes can be detected by
    // validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder dataBinding,
      final int position) {
    // Fails if the model changed between being added and being bound. Models must stay fixed once
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder dataBinding, final int position) {
    // The bound listener runs before the second check, so a listener that mutates the model during
    // bind is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TemplateFolderHeaderModel_ onBind(
      OnModelBoundListener<TemplateFolderHeaderModel_, Holder> listener) {
    // Every setter calls onMutation before it assigns, so changing an already added model is
    // rejected rather than silently ignored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder dataBinding) {
    // Base unbind runs before the user listener, so the listener sees the holder after base
    // cleanup.
    super.unbind(dataBinding);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  public TemplateFolderHeaderModel_ onUnbind(
      OnModelUnboundListener<TemplateFolderHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final Holder dataBinding) {
    // The user listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public TemplateFolderHeaderModel_ onVisibilityStateChanged(
      
      OnModelVisibilityStateChangedListener<TemplateFolderHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final Holder dataBinding) {
    // Same ordering as the state callback: listener first, then the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public TemplateFolderHeaderModel_ onVisibilityChanged(
      
      OnModelVisibilityChangedListener<TemplateFolderHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ title(int titleResId) {
    // Changes the title through the same mutation guard as the listener setters.
    onMutation();
    super.setTitle(titleResId);
    return this;
  }

  /**
   * Read-only overload that does not call onMutation.
   */
  public int title() {
    return super.getTitle();
  }

  @Override
  public TemplateFolderHeaderModel_ id(long id) {
    // The id overloads only narrow the return type so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * You can provide your own string ID to use, but make sure it is unique! If not, it can
   * cause an exception to be thrown when adding the model to the adapter. Using this method is not
   * recommended unless you really need it, as it has a slight performance cost. It forces epoxy to
   * hash your ID to ensure it is unique. The default options avoid doing this call, unless you
   * are inserting or removing models and string ids automatically generated will change.
   */
  @Override
  public TemplateFolderHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * You can provide your own string ID to use, but make sure it is unique! If not, it can
   * cause an exception to be thrown when adding the model to the adapter. Using this method is not
   * recommended unless you really need it, as it has a slight performance cost. It forces epoxy to
   * hash your ID to ensure it is unique. The default options avoid doing this call, unless you
   * are inserting or removing models and string ids automatically generated will change.
   */
  @Override
  public TemplateFolderHeaderModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateFolderHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public TemplateFolderHeaderModel_ reset() {
    // Clears all listeners and the title. A title of 0 is Android's null resource id.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle(0);
    // Base reset runs last, after this class has cleared its own fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TemplateFolderHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    TemplateFolderHeaderModel_ that = (TemplateFolderHeaderModel_) o;
    // Listeners are compared only by whether they are null. Two models that differ only in lambda
    // instance are equal, so replacing a listener alone does not trigger a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (getTitle() != that.getTitle()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals with 1 or 0 per listener, then the title. With no listeners and title 7, the
    // result is super.hashCode() × 31^5 + 7, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getTitle();
    return result;
  }

  @Override
  public String toString() {
    return "TemplateFolderHeaderModel_{" +
        "title=" + getTitle() +
        "}" + super.toString();
  }
}
