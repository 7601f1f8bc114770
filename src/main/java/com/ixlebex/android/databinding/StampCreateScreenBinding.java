/*
 * Binds the stamp_create_screen layout, whose root is a LinearLayout, to its two editors. inflate
 * builds the tree and passes the root to bind, which finds stampEditText and stampTitleEditText by
 * ID in that order. If either is missing, bind throws a NullPointerException naming the resource,
 * so a layout change that drops or renames either ID fails at bind time.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.android.R;
import com.ixlebex.android.views.EditablePunchView;

public final class StampCreateScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditablePunchView stampEditText;

  @NonNull
  public final TextInputEditText stampTitleEditText;

  private StampCreateScreenBinding(@NonNull LinearLayout rootView,
      @NonNull EditablePunchView stampEditText, @NonNull TextInputEditText stampTitleEditText) {
    this.rootView = rootView;
    this.stampEditText = stampEditText;
    this.stampTitleEditText = stampTitleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampCreateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampCreateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.stamp_create_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampCreateScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and id tracks the current one, so only the first missing
    // view is reported even if both are absent.
    missingId: {
      id = R.id.stamp_edit_text;
      EditablePunchView stampEditText = ViewBindings.findChildViewById(rootView, id);
      if (stampEditText == null) {
        break missingId;
      }

      id = R.id.stamp_title_edit_text;
      TextInputEditText stampTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (stampTitleEditText == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a LinearLayout fails with
      // ClassCastException after both lookups succeed.
      return new StampCreateScreenBinding((LinearLayout) rootView, stampEditText,
          stampTitleEditText);
    }
    // Resolves the numeric ID back to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
