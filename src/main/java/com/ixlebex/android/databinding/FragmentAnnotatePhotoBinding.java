/*
 * Holds typed references to the views of the fragment_annotate_photo layout, so callers need not
 * look each one up by id. Either inflate overload builds the view tree and hands its root to bind.
 * A caller that already has a tree can call bind directly. bind finds every required child by id
 * and passes them all to the private constructor. The fields are final and point into that tree,
 * so the binding is valid only while that tree is in use.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlebex.android.R;
import com.ixlebex.android.views.MarkupView;

public final class FragmentAnnotatePhotoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout,
   * so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline annotationToolbarCollapsedGuideline;

  @NonNull
  public final FloatingActionButton clearButton;

  /**
   * Refers to the same object as rootView: bind assigns the root itself rather than searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MarkupView markupView;

  @NonNull
  public final View measureView;

  @NonNull
  public final FloatingActionButton saveButton;

  @NonNull
  public final CardView toolbarFragment;

  private FragmentAnnotatePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline annotationToolbarCollapsedGuideline,
      @NonNull FloatingActionButton clearButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView, @NonNull ProgressBar loading, @NonNull MarkupView markupView,
      @NonNull View measureView, @NonNull FloatingActionButton saveButton,
      @NonNull CardView toolbarFragment) {
    this.rootView = rootView;
    this.annotationToolbarCollapsedGuideline = annotationToolbarCollapsedGuideline;
    this.clearButton = clearButton;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.loading = loading;
    this.markupView = markupView;
    this.measureView = measureView;
    this.saveButton = saveButton;
    this.toolbarFragment = toolbarFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnotatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnotatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; passing parent still lets
    // the inflater build layout params for the root from it. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_annotate_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnotatePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id naming the first required view that was not found; lookups run in field order and
    // stop at the first miss.
    missingId: {
      id = R.id.annotationToolbarCollapsedGuideline;
      Guideline annotationToolbarCollapsedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbarCollapsedGuideline == null) {
        break missingId;
      }

      id = R.id.clear_button;
      FloatingActionButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.markup_view;
      MarkupView markupView = ViewBindings.findChildViewById(rootView, id);
      if (markupView == null) {
        break missingId;
      }

      id = R.id.measure_view;
      View measureView = ViewBindings.findChildViewById(rootView, id);
      if (measureView == null) {
        break missingId;
      }

      id = R.id.save_button;
      FloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar_fragment;
      CardView toolbarFragment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFragment == null) {
        break missingId;
      }

      return new FragmentAnnotatePhotoBinding((ConstraintLayout) rootView,
          annotationToolbarCollapsedGuideline, clearButton, constraintLayout, imageView, loading,
          markupView, measureView, saveButton, toolbarFragment);
    }
    // Turns the missing id into its resource name. For example, if clear_button is absent, id
    // still holds R.id.clear_button and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
