package com.ixlebex.android.fieldreports.home.browser.allForms;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link TemplateFolderItemModel_} instances.
 */
public interface TemplateFolderItemModelBuilder {
  /**
   * Set an ID for the model
   */
  TemplateFolderItemModelBuilder id(long id);

  /**
   * Set an ID for the model
   */
  TemplateFolderItemModelBuilder id(long id1, long id2);

  /**
   * Set an ID for the model
   */
  TemplateFolderItemModelBuilder id(CharSequence key);

  /**
   * Set an ID for the model
   */
  TemplateFolderItemModelBuilder id(CharSequence key1, long id1);

  /**
   * Set an ID for the model
   */
  TemplateFolderItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Set an ID for the model
   */
  TemplateFolderItemModelBuilder id(Number... ids);

  /**
   * Sets the layout resource used to inflate the item's view.
   */
  TemplateFolderItemModelBuilder layout(int layoutRes);

  /**
   * The folder item shown by this row. It is part of the model's state, so changing it after the
   * model is added is a mutation.
   */
  TemplateFolderItemModelBuilder data(TemplateFolderData.ItemData data);

  /**
   * Add a callback to be executed when a model's view is recycled or when the {@link EpoxyModel}
   * is removed. For more information, see {@link EpoxyModel#unbind(Object)}.
   */
  TemplateFolderItemModelBuilder onUnbind(OnModelUnboundListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener);

  /**
   * Add a callback to be executed after the model's view is bound. It receives the model, its
   * holder and the adapter position.
   */
  TemplateFolderItemModelBuilder onBind(
      OnModelBoundListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener);

  /**
   * Add a callback to be executed when a model's view visibility changes. For more information,
   * see {@link
   * EpoxyModel#onVisibilityChanged(float, float, int, int, Object)}.
   */
  TemplateFolderItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener);

  /**
   * Add a callback to be executed when a model's visibility changes. For more information, see
   * {@link EpoxyModel#onVisibilityStateChanged(int, Object)}.
   */
  TemplateFolderItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateFolderItemModel_, TemplateFolderItemModel.Holder> listener);

  /**
   * Sets a callback that decides how many grid columns this item spans.
   */
  TemplateFolderItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Kotlin callback that takes this row's ItemData. Java callers must return Unit.INSTANCE from
   * the lambda.
   */
  TemplateFolderItemModelBuilder listener(Function1<? super TemplateFolderData.ItemData, Unit> listener);
}
