/*
 * Declares the chainable setters for ReferencesSectionTitleModel_. Each returns the builder type
 * itself, so a caller can set listeners, id, layout and visibility in one chain without naming the
 * concrete class. The listener types name ReferencesSectionTitleModel_ and its Holder, so a
 * listener receives the concrete model.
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
 * Chainable setters of ReferencesSectionTitleModel_, as the Epoxy processor writes them for ReferencesSectionTitleModel.
 */
public interface ReferencesSectionTitleModelBuilder {
  ReferencesSectionTitleModelBuilder onBind(OnModelBoundListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener);

  ReferencesSectionTitleModelBuilder onUnbind(OnModelUnboundListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener);

  ReferencesSectionTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener);

  ReferencesSectionTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReferencesSectionTitleModel_, ReferencesSectionTitleModel.Holder> listener);

  /**
   * Six id overloads take a long, several numbers, two longs, a key, a key with further keys, or a
   * key with a number; each returns the same builder.
   */
  ReferencesSectionTitleModelBuilder id(long id);

  ReferencesSectionTitleModelBuilder id(Number... ids);

  ReferencesSectionTitleModelBuilder id(long id1, long id2);

  ReferencesSectionTitleModelBuilder id(CharSequence key);

  ReferencesSectionTitleModelBuilder id(CharSequence key1, CharSequence... keys2);

  ReferencesSectionTitleModelBuilder id(CharSequence key1, long key2);

  /**
   * Takes a layout resource id to use in place of the model's default layout.
   */
  ReferencesSectionTitleModelBuilder layout(int layoutRes);

  ReferencesSectionTitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ReferencesSectionTitleModelBuilder show();

  ReferencesSectionTitleModelBuilder show(boolean show);

  ReferencesSectionTitleModelBuilder hide();

  /**
   * Also returns the builder, so a reset can start a new chain.
   */
  ReferencesSectionTitleModelBuilder reset();
}
