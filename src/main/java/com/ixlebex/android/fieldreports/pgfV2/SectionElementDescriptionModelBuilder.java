/*
 * Declares the chainable setters for a section element description row: the id overloads, layout
 * and span size override, a setter for each of the four lifecycle listeners, and the view model
 * setter. Each returns the builder type, so calls can be strung together;
 * SectionElementDescriptionModel_ implements this interface and narrows every return type to
 * itself.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SectionElementDescriptionModelBuilder {
  SectionElementDescriptionModelBuilder id(long id);

  SectionElementDescriptionModelBuilder id(long id1, long id2);

  SectionElementDescriptionModelBuilder id(CharSequence key);

  SectionElementDescriptionModelBuilder id(CharSequence key1, long key2);

  /**
   * Takes one required key and any number of further keys, so a call always has at least one key.
   */
  SectionElementDescriptionModelBuilder id(CharSequence key1, CharSequence... keys);

  SectionElementDescriptionModelBuilder id(Number... ids);

  SectionElementDescriptionModelBuilder layout(int layoutRes);

  /**
   * In the implementing class, passing null to any of these listener setters removes that
   * callback, since a null field means no call is made.
   */
  SectionElementDescriptionModelBuilder onBind(
      OnModelBoundListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener);

  SectionElementDescriptionModelBuilder onUnbind(
      OnModelUnboundListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener);

  SectionElementDescriptionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener);

  SectionElementDescriptionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionElementDescriptionModel_, SectionElementDescriptionModel.Holder> listener);

  /**
   * The implementing class calls onMutation before storing the new view model.
   */
  SectionElementDescriptionModelBuilder sectionElementDescriptionViewModel(
      SectionElementDescriptionViewModel sectionElementDescriptionViewModel);

  SectionElementDescriptionModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
