/*
 * Declares the chained setters used to configure a FormCommentItemModel for an Epoxy list. They
 * cover identity through several id overloads, the layout resource, and bind and visibility
 * listeners. They also set the FormComment to display and a span-size callback. Every method
 * returns the builder, so calls can be chained in one expression.
 */
package com.ixlebex.android.fieldreports.comments.thread;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link FormCommentItemModel} instances.
 */
public interface FormCommentItemModelBuilder {

  FormCommentItemModelBuilder id(
      long id);

  /**
   * Epoxy folds the given values into one model id. Ids should stay stable and unique within the
   * list so diffing can match models across updates.
   */
  FormCommentItemModelBuilder id(
      Number... ids);

  FormCommentItemModelBuilder id(
      long id1,
      long id2);

  FormCommentItemModelBuilder id(
      CharSequence key);

  FormCommentItemModelBuilder id(
      CharSequence key,
      CharSequence... otherKeys);

  FormCommentItemModelBuilder id(
      CharSequence key,
      long id);

  FormCommentItemModelBuilder layout(
      int layoutRes);

  /**
   * The listener types are tied to FormCommentItemModel_ and its Holder, so callbacks receive the
   * concrete model and its view holder without casting.
   */
  FormCommentItemModelBuilder onBind(
      OnModelBoundListener<FormCommentItemModel_, FormCommentItemModel.Holder> listener);

  FormCommentItemModelBuilder onUnbind(
      OnModelUnboundListener<FormCommentItemModel_, FormCommentItemModel.Holder> listener);

  FormCommentItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormCommentItemModel_, FormCommentItemModel.Holder> listener);

  FormCommentItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FormCommentItemModel_, FormCommentItemModel.Holder> listener);

  FormCommentItemModelBuilder formComment(FormComment formComment);

  /**
   * Lets a grid layout give this item a custom number of spans.
   */
  FormCommentItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
