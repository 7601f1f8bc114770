/*
 * Declares the chainable setup calls for the editor-reviewer item: six id overloads, layout, span
 * size, four listener hooks and its EditorReviewerDetailsViewModel. Every method returns the
 * builder type, so calls can be strung together in one expression, and EditorReviewerItemModel_
 * implements it with its own typed returns.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface EditorReviewerItemModelBuilder {

  /**
   * The id overloads give several ways to form the item id from numbers, text keys or a key plus a
   * number.
   */
  EditorReviewerItemModelBuilder id(long id);

  EditorReviewerItemModelBuilder id(long id1, long id2);

  EditorReviewerItemModelBuilder id(CharSequence key);

  EditorReviewerItemModelBuilder id(CharSequence key, long id);

  EditorReviewerItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  EditorReviewerItemModelBuilder id(Number... ids);

  /**
   * Set the layout resource that should be inflated for this model.
   */
  EditorReviewerItemModelBuilder layout(int layoutRes);

  /**
   * Listener types name EditorReviewerItemModel_ and its Holder, so callbacks get the concrete
   * model and holder without casts.
   */
  EditorReviewerItemModelBuilder onBind(
      OnModelBoundListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener);

  EditorReviewerItemModelBuilder onUnbind(
      OnModelUnboundListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener);

  EditorReviewerItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener);

  EditorReviewerItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EditorReviewerItemModel_, EditorReviewerItemModel.Holder> listener);

  EditorReviewerItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  EditorReviewerItemModelBuilder viewModel(
      EditorReviewerDetailsViewModel viewModel);
}
