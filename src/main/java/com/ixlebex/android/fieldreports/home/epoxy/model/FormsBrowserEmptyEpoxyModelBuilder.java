/*
 * Declares a chainable builder for a model that has no property setters, so callers can set only
 * its id, layout, span size and four lifecycle listeners. Every method returns the builder, which
 * lets the calls chain.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface FormsBrowserEmptyEpoxyModelBuilder {
  /**
   * Six id overloads accept the id as numbers, strings, or a string key with a number.
   */
  FormsBrowserEmptyEpoxyModelBuilder id(long id);

  FormsBrowserEmptyEpoxyModelBuilder id(Number... ids);

  FormsBrowserEmptyEpoxyModelBuilder id(long id1, long id2);

  FormsBrowserEmptyEpoxyModelBuilder id(CharSequence id);

  FormsBrowserEmptyEpoxyModelBuilder id(CharSequence id1, CharSequence... ids);

  FormsBrowserEmptyEpoxyModelBuilder id(CharSequence key, long id);

  FormsBrowserEmptyEpoxyModelBuilder layout(int layoutRes);

  FormsBrowserEmptyEpoxyModelBuilder onBind(
      OnModelBoundListener listener);

  FormsBrowserEmptyEpoxyModelBuilder onUnbind(
      OnModelUnboundListener listener);

  FormsBrowserEmptyEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener listener);

  FormsBrowserEmptyEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener listener);

  FormsBrowserEmptyEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
