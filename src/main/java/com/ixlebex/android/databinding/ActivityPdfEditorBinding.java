/*
 * Binds the PDF editor layout, a LinearLayout root whose five children are all required: an app
 * bar, a FrameLayout fragment container, a property inspector coordinator layout, a
 * ConstraintLayout progress overlay and a toolbar coordinator layout. inflate builds the tree from
 * R.layout.activity_pdf_editor and passes it to bind. bind searches for the five ids in a fixed
 * order and either returns a binding with every field set or throws NullPointerException naming
 * the first id that was missing. Resource ids here use underscore names, while the fields use
 * camelCase.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ActivityPdfEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as the PSPDFKit inspector coordinator layout, so the view with id
   * inspector_coordinator_layout must be that class.
   */
  @NonNull
  public final PropertyInspectorCoordinatorLayout inspectorCoordinatorLayout;

  /**
   * Named progressBar but typed as ConstraintLayout, so callers get the container view with this
   * id, not a ProgressBar widget.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final ToolbarCoordinatorLayout toolbarCoordinatorLayout;

  private ActivityPdfEditorBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull PropertyInspectorCoordinatorLayout inspectorCoordinatorLayout,
      @NonNull ConstraintLayout progressBar,
      @NonNull ToolbarCoordinatorLayout toolbarCoordinatorLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.inspectorCoordinatorLayout = inspectorCoordinatorLayout;
    this.progressBar = progressBar;
    this.toolbarCoordinatorLayout = toolbarCoordinatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the View returned is the layout root, ready for
    // bind's LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_pdf_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The lookup order fixes which id is reported when several are missing; for example, if both
    // progress_bar and toolbar_coordinator_layout are absent, the exception names progress_bar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.inspector_coordinator_layout;
      // The view found under this id must be this exact type or a subclass; a different view class
      // throws ClassCastException instead of the missing-view exception.
      PropertyInspectorCoordinatorLayout inspectorCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspectorCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_coordinator_layout;
      ToolbarCoordinatorLayout toolbarCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoordinatorLayout == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a bad root type surfaces
      // only when every child is present.
      return new ActivityPdfEditorBinding((LinearLayout) rootView, appBarLayout, fragmentContainer,
          inspectorCoordinatorLayout, progressBar, toolbarCoordinatorLayout);
    }
    // Runs only after a break; it resolves the last assigned id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
