/*
 * Binds team_header, a ConstraintLayout root holding one AlloySectionHeaderCompact found by the id
 * letter. bind throws a NullPointerException naming that id when the header is absent; otherwise
 * it wraps the root and the header together. inflate feeds freshly created views into bind after
 * the optional attach to parent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloySectionHeaderCompact;
import com.ixlebex.android.R;

public final class TeamHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloySectionHeaderCompact letter;

  private TeamHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloySectionHeaderCompact letter) {
    this.rootView = rootView;
    this.letter = letter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional addView below is the only attach.
    View root = inflater.inflate(R.layout.team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id holds R.id.letter at the break, so the exception message names that resource.
    missingId: {
      id = R.id.letter;
      AlloySectionHeaderCompact letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      // The root is cast only after the header is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TeamHeaderBinding((ConstraintLayout) rootView, letter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
