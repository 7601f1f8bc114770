/*
 * Fluent builder interface for a root cause header Epoxy model, where every setter returns the
 * builder so calls can chain. The id overloads give the model its identity from numbers or
 * strings. layout and spanSizeOverride control how it is drawn, and categoryTitle sets the header
 * text. The four listener setters attach bind, unbind and visibility callbacks typed to
 * RootCauseHeaderModel_ and its Holder.
 */
package com.ixlebex.android.features.issues.rootcause;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface RootCauseHeaderModelBuilder {
  RootCauseHeaderModelBuilder id(long id);

  RootCauseHeaderModelBuilder id(long id1, long id2);

  RootCauseHeaderModelBuilder id(CharSequence key);

  RootCauseHeaderModelBuilder id(CharSequence key, long id2);

  RootCauseHeaderModelBuilder id(CharSequence key1, CharSequence... key2);

  RootCauseHeaderModelBuilder id(Number... ids);

  RootCauseHeaderModelBuilder layout(int res);

  RootCauseHeaderModelBuilder categoryTitle(String categoryTitle);

  RootCauseHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RootCauseHeaderModelBuilder onBind(OnModelBoundListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener);

  RootCauseHeaderModelBuilder onUnbind(OnModelUnboundListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener);

  RootCauseHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener);

  RootCauseHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RootCauseHeaderModel_, RootCauseHeaderModel.Holder> listener);
}
