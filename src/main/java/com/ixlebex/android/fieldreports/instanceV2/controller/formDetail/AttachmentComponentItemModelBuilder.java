/*
 * Declares the chained setters that a controller calls on AttachmentComponentItemModel_. Each one
 * returns the builder, so the calls can be strung together in any order before the model is added.
 * The setters cover four bind and visibility listeners typed to a ComposeView. They also cover the
 * model's own attributes (fragment, navController, projectUid, domainEntityID, projectMode,
 * dependencies, editable) and the usual Epoxy id, layout, span and show or hide options.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

/**
 * Chainable setters of AttachmentComponentItemModel_, as the Epoxy processor writes them for AttachmentComponentItemModel.
 */
public interface AttachmentComponentItemModelBuilder {
  /**
   * Each listener type names AttachmentComponentItemModel_ and ComposeView. A callback therefore
   * gets the model and its view already typed, with no cast.
   */
  AttachmentComponentItemModelBuilder onBind(OnModelBoundListener<AttachmentComponentItemModel_, ComposeView> listener);

  AttachmentComponentItemModelBuilder onUnbind(OnModelUnboundListener<AttachmentComponentItemModel_, ComposeView> listener);

  AttachmentComponentItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AttachmentComponentItemModel_, ComposeView> listener);

  AttachmentComponentItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AttachmentComponentItemModel_, ComposeView> listener);

  AttachmentComponentItemModelBuilder fragment(Fragment fragment);

  AttachmentComponentItemModelBuilder navController(NavController navController);

  AttachmentComponentItemModelBuilder projectUid(ProjectUid projectUid);

  AttachmentComponentItemModelBuilder domainEntityID(String domainEntityID);

  AttachmentComponentItemModelBuilder projectMode(ProjectMode projectMode);

  AttachmentComponentItemModelBuilder dependencies(AttachmentsComponentDependencies dependencies);

  /**
   * editable is a primitive boolean, so it cannot be left null the way the object-typed attributes
   * above can.
   */
  AttachmentComponentItemModelBuilder editable(boolean editable);

  AttachmentComponentItemModelBuilder layout(int layoutRes);

  /**
   * The six id overloads give different ways to form the same model id. The p0 and p1 parameters
   * are plain positional arguments.
   */
  AttachmentComponentItemModelBuilder id(long id);

  AttachmentComponentItemModelBuilder id(Number... ids);

  AttachmentComponentItemModelBuilder id(long p0, long p1);

  AttachmentComponentItemModelBuilder id(CharSequence key);

  AttachmentComponentItemModelBuilder id(CharSequence p0, CharSequence... p1);

  AttachmentComponentItemModelBuilder id(CharSequence p0, long p1);

  AttachmentComponentItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AttachmentComponentItemModelBuilder show();

  AttachmentComponentItemModelBuilder show(boolean show);

  AttachmentComponentItemModelBuilder hide();

  /**
   * reset also returns the builder, so a cleared model can go straight into a fresh chain of
   * setters.
   */
  AttachmentComponentItemModelBuilder reset();
}
