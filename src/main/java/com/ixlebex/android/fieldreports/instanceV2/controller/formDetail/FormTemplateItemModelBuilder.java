/*
 * Declares the chainable setters for FormTemplateItemModel_. Each one returns the builder, so a
 * controller can configure a row in one unbroken chain. The listener setters are typed on
 * FormTemplateItemModel_ and its Holder, so each callback receives the concrete model and holder
 * without a cast. viewModel is the only attribute setter here. The rest mirror EpoxyModel's own
 * options for id, layout, span size, visibility and reset.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters of FormTemplateItemModel_, as the Epoxy processor writes them for FormTemplateItemModel.
 */
public interface FormTemplateItemModelBuilder {
  FormTemplateItemModelBuilder onBind(OnModelBoundListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener);

  FormTemplateItemModelBuilder onUnbind(OnModelUnboundListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener);

  FormTemplateItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener);

  FormTemplateItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormTemplateItemModel_, FormTemplateItemModel.Holder> listener);

  FormTemplateItemModelBuilder viewModel(FormDetailsTemplateViewModel viewModel);

  FormTemplateItemModelBuilder id(long id);

  /**
   * Like EpoxyModel's own overloads, any mix of keys ends up as one long id. Rows in one
   * controller need distinct ids so that Epoxy's diff can match them between builds.
   */
  FormTemplateItemModelBuilder id(Number... ids);

  FormTemplateItemModelBuilder id(long key1, long key2);

  FormTemplateItemModelBuilder id(CharSequence key);

  FormTemplateItemModelBuilder id(CharSequence key1, CharSequence... keys2);

  FormTemplateItemModelBuilder id(CharSequence key, long key2);

  FormTemplateItemModelBuilder layout(int layoutRes);

  FormTemplateItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  FormTemplateItemModelBuilder show();

  FormTemplateItemModelBuilder show(boolean show);

  FormTemplateItemModelBuilder hide();

  FormTemplateItemModelBuilder reset();
}
