/*
 * Binds the references field layout: a LinearLayout root holding a ComposeView, a
 * FragmentContainerView and a text label. The root also serves as referenceContainer. inflate
 * inflates the layout and delegates to bind. bind casts the root, then searches below it for the
 * three children in declaration order. If a child is absent, bind throws with that child's
 * resource name, so no binding is built with a null field.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class LayoutIssueFieldReferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout referenceContainer;

  @NonNull
  public final ComposeView referencesComposable;

  @NonNull
  public final FragmentContainerView referencesFragment;

  @NonNull
  public final AlloyTextView referencesLabel;

  private LayoutIssueFieldReferencesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout referenceContainer, @NonNull ComposeView referencesComposable,
      @NonNull FragmentContainerView referencesFragment,
      @NonNull AlloyTextView referencesLabel) {
    this.rootView = rootView;
    this.referenceContainer = referenceContainer;
    this.referencesComposable = referencesComposable;
    this.referencesFragment = referencesFragment;
    this.referencesLabel = referencesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the manual addView below runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_issue_field_references, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldReferencesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The container is the root cast, taken before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before id is assigned. id is read only after a
      // break, and every break follows an assignment.
      LinearLayout referenceContainer = (LinearLayout) rootView;

      // Children are checked in order referencesComposable, referencesFragment, references_label.
      // If the fragment container and the label are both missing, the message names
      // referencesFragment.
      id = R.id.referencesComposable;
      ComposeView referencesComposable = ViewBindings.findChildViewById(rootView, id);
      if (referencesComposable == null) {
        break missingId;
      }

      id = R.id.referencesFragment;
      FragmentContainerView referencesFragment = ViewBindings.findChildViewById(rootView, id);
      if (referencesFragment == null) {
        break missingId;
      }

      id = R.id.references_label;
      AlloyTextView referencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (referencesLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new LayoutIssueFieldReferencesBinding((LinearLayout) rootView, referenceContainer,
          referencesComposable, referencesFragment, referencesLabel);
    }
    // Resolves the id of the first missing child into its resource name so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
