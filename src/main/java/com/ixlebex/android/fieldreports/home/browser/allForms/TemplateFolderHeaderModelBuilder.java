package com.ixlebex.android.fieldreports.home.browser.allForms;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link TemplateFolderHeaderModel_} instances.
 */
public interface TemplateFolderHeaderModelBuilder {
  /**
   * Set an ID for the model
   */
  TemplateFolderHeaderModelBuilder id(long id);

  /**
   * Set an ID for the model
   */
  TemplateFolderHeaderModelBuilder id(long id1, long id2);

  /**
   * Set an ID for the model
   */
  TemplateFolderHeaderModelBuilder id(CharSequence key);

  /**
   * Set an ID for the model
   */
  TemplateFolderHeaderModelBuilder id(CharSequence key1, long id1);

  /**
   * Set an ID for the model
   */
  TemplateFolderHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Set an ID for the model
   */
  TemplateFolderHeaderModelBuilder id(Number... ids);

  /**
   * Sets the layout resource used to inflate the header's view.
   */
  TemplateFolderHeaderModelBuilder layout(int layoutRes);

  /**
   * Add a callback to be executed when a model's view is recycled or when the {@link EpoxyModel}
   * is removed. For more information, see {@link EpoxyModel#unbind(Object)}.
   */
  TemplateFolderHeaderModelBuilder onUnbind(OnModelUnboundListener<TemplateFolderHeaderModel_, TemplateFolderHeaderModel.Holder> listener);

  /**
   * Add a callback to be executed after the model's view is bound. It receives the model, its
   * holder and the adapter position.
   */
  TemplateFolderHeaderModelBuilder onBind(
      OnModelBoundListener<TemplateFolderHeaderModel_, TemplateFolderHeaderModel.Holder> listener);

  /**
   * Add a callback to be executed when a model's view visibility changes. For more information,
   * see {@link
   * EpoxyModel#onVisibilityChanged(float, float, int, int, Object)}.
   */
  TemplateFolderHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateFolderHeaderModel_, TemplateFolderHeaderModel.Holder> listener);

  /**
   * Add a callback to be executed when a model's visibility changes. For more information, see
   * {@link EpoxyModel#onVisibilityStateChanged(int, Object)}.
   */
  TemplateFolderHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateFolderHeaderModel_, TemplateFolderHeaderModel.Holder> listener);

  /**
   * Sets a callback that decides how many grid columns this header spans.
   */
  TemplateFolderHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * @param titleResId Resource ID to set as the title
   */
  TemplateFolderHeaderModelBuilder title(int titleResId);
}
