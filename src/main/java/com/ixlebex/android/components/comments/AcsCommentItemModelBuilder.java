/*
 * Declares the chainable setter contract for AcsCommentItemModel_, covering its ids, layout and
 * span size, its comment, viewer uid, separator and mention settings, and its lifecycle listeners.
 * Every method returns the builder type so that a controller can chain calls on a single model.
 */
package com.ixlebex.android.components.comments;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.comments.AcsCommentModel;
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AcsCommentItemModelBuilder {
  AcsCommentItemModelBuilder id(long id);

  AcsCommentItemModelBuilder id(long key1, long key2);

  AcsCommentItemModelBuilder id(@NotNull CharSequence id);

  AcsCommentItemModelBuilder id(@NotNull CharSequence key1, @NotNull CharSequence... keys);

  AcsCommentItemModelBuilder id(@NotNull CharSequence key, long id);

  AcsCommentItemModelBuilder id(@Nullable Number... ids);

  AcsCommentItemModelBuilder layout(@LayoutRes int layoutRes);

  AcsCommentItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AcsCommentItemModelBuilder item(@NotNull AcsCommentModel item);

  AcsCommentItemModelBuilder currentUserUid(@NotNull String currentUserUid);

  AcsCommentItemModelBuilder showSeparator(boolean showSeparator);

  /**
   * The callback receives the MentionsHelper.Mention that was clicked. Its return value is Unit,
   * so any result is discarded.
   */
  AcsCommentItemModelBuilder mentionClickListener(
      @NotNull Function1<? super MentionsHelper.Mention, Unit> mentionClickListener);

  AcsCommentItemModelBuilder enableMentions(boolean enableMentions);

  /**
   * Listeners receive the generated model type together with the AcsCommentItemModel.Holder being
   * bound or unbound.
   */
  AcsCommentItemModelBuilder onBind(
      OnModelBoundListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> listener);

  AcsCommentItemModelBuilder onUnbind(
      OnModelUnboundListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> listener);

  AcsCommentItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> listener);

  AcsCommentItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AcsCommentItemModel_, AcsCommentItemModel.Holder> listener);
}
