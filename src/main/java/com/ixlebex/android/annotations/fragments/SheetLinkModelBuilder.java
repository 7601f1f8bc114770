/*
 * Lists the chained setters used to fill a sheet link row: title, description, image file, a click
 * listener in two forms, lifecycle listeners, and the id, layout and span-size settings. Each
 * returns the builder so calls can chain, and SheetLinkModel_ implements it with its own type as
 * the return.
 */
package com.ixlebex.android.annotations.fragments;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.io.File;

/**
 * A builder interface to set the properties of SheetLinkModel.
 */
public interface SheetLinkModelBuilder {
  SheetLinkModelBuilder title(String title);

  SheetLinkModelBuilder description(String description);

  SheetLinkModelBuilder image(File image);

  /**
   * A bare null literal matches both clickListener overloads and will not compile; cast it to one
   * listener type to clear the listener.
   */
  SheetLinkModelBuilder clickListener(View.OnClickListener listener);

  SheetLinkModelBuilder clickListener(OnModelClickListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener);

  SheetLinkModelBuilder onBind(OnModelBoundListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener);

  SheetLinkModelBuilder onUnbind(OnModelUnboundListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener);

  SheetLinkModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener);

  SheetLinkModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SheetLinkModel_, SheetLinkModel.LinkViewHolder> listener);

  /**
   * The id overloads take numbers, strings or a mix of both as the row's key.
   */
  SheetLinkModelBuilder id(long id);

  SheetLinkModelBuilder id(long id1, long id2);

  SheetLinkModelBuilder id(CharSequence key);

  SheetLinkModelBuilder id(Number... ids);

  SheetLinkModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SheetLinkModelBuilder id(CharSequence key, long id);

  SheetLinkModelBuilder layout(int res);

  SheetLinkModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
