/*
 * Declares the chainable setters for SideDrawerDividerItem_: six id overloads, four lifecycle
 * listener setters, layout and spanSizeOverride. Each returns the builder so calls can be chained.
 * SideDrawerDividerItem_ implements it, and its overrides return its own type.
 */
package com.ixlebex.android.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! */
public interface SideDrawerDividerItemBuilder {
  /**
   * Each id overload gives the model its id from a different key form: a long, two longs, a string
   * key, several numbers, several keys, or a key with a long.
   */
  SideDrawerDividerItemBuilder id(long id);

  SideDrawerDividerItemBuilder id(long id1, long id2);

  SideDrawerDividerItemBuilder id(CharSequence key);

  SideDrawerDividerItemBuilder id(Number... ids);

  SideDrawerDividerItemBuilder id(CharSequence key1, CharSequence... keys2);

  SideDrawerDividerItemBuilder id(CharSequence key, long id);

  /**
   * Listeners receive the bound view as Object, the model's view type (EpoxyModel<Any>); it has no
   * holder class.
   */
  SideDrawerDividerItemBuilder onBind(OnModelBoundListener<SideDrawerDividerItem_, Object> listener);

  SideDrawerDividerItemBuilder onUnbind(OnModelUnboundListener<SideDrawerDividerItem_, Object> listener);

  SideDrawerDividerItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SideDrawerDividerItem_, Object> listener);

  SideDrawerDividerItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SideDrawerDividerItem_, Object> listener);

  /**
   * Takes the layout resource id that the model's view is built from.
   */
  SideDrawerDividerItemBuilder layout(int layoutRes);

  SideDrawerDividerItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
