/*
 * Declares the chainable setter surface for a comment bottom-sheet row model: each method returns
 * the builder, so a caller can set ids, layout, span size, bind and visibility listeners, the item
 * and the click callback in one expression. CommentBottomSheetItemModel_ implements it and returns
 * itself from every call.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link CommentBottomSheetItemModel_}.
 */
@SuppressWarnings("unchecked")
public interface CommentBottomSheetItemModelBuilder {
  /**
   * The id overloads all feed Epoxy's model id, which Epoxy uses to tell rows apart when it diffs
   * one build of the list against the next.
   */
  CommentBottomSheetItemModelBuilder id(long id);

  CommentBottomSheetItemModelBuilder id(long id1, long id2);

  CommentBottomSheetItemModelBuilder id(CharSequence key);

  CommentBottomSheetItemModelBuilder id(CharSequence key, long id);

  CommentBottomSheetItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CommentBottomSheetItemModelBuilder id(Number... ids);

  CommentBottomSheetItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  CommentBottomSheetItemModelBuilder layout(int layoutRes);

  CommentBottomSheetItemModelBuilder onBind(
      OnModelBoundListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener);

  CommentBottomSheetItemModelBuilder onUnbind(
      OnModelUnboundListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener);

  CommentBottomSheetItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener);

  CommentBottomSheetItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommentBottomSheetItemModel_, CommentBottomSheetItemModel.Holder> listener);

  CommentBottomSheetItemModelBuilder item(CommentBottomSheetItem item);

  /**
   * The callback is a raw Kotlin Function1, so its argument and result types are not checked at
   * this point.
   */
  CommentBottomSheetItemModelBuilder clickListener(Function1 clickListener);
}
