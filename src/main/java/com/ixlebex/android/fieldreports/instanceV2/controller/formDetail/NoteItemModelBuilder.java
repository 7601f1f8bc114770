/*
 * Declares the chainable setters for NoteItemModel_, each returning the builder so that calls can
 * be strung together while a controller builds a row. It has no attribute setter of its own.
 * Besides the four listener setters, typed on NoteItemModel_ and its Holder, it only offers
 * EpoxyModel's id, layout, span size, visibility and reset options.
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
 * Chainable setters of NoteItemModel_, as the Epoxy processor writes them for NoteItemModel.
 */
public interface NoteItemModelBuilder {
  NoteItemModelBuilder onBind(OnModelBoundListener<NoteItemModel_, NoteItemModel.Holder> listener);

  NoteItemModelBuilder onUnbind(OnModelUnboundListener<NoteItemModel_, NoteItemModel.Holder> listener);

  NoteItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NoteItemModel_, NoteItemModel.Holder> listener);

  NoteItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NoteItemModel_, NoteItemModel.Holder> listener);

  /**
   * Whichever overload is used, the row ends up with one long id. Ids must differ within a
   * controller so that Epoxy's diff can match rows across builds.
   */
  NoteItemModelBuilder id(long id);

  NoteItemModelBuilder id(Number... ids);

  NoteItemModelBuilder id(long id1, long id2);

  NoteItemModelBuilder id(CharSequence key);

  NoteItemModelBuilder id(CharSequence key1, CharSequence... key2);

  NoteItemModelBuilder id(CharSequence key, long id);

  NoteItemModelBuilder layout(int layoutRes);

  NoteItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  NoteItemModelBuilder show();

  NoteItemModelBuilder show(boolean show);

  NoteItemModelBuilder hide();

  NoteItemModelBuilder reset();
}
