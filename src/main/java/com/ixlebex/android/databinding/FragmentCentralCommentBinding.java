/*
 * Exposes the single required child of the fragment_central_comment layout, an
 * AcsEpoxyRecyclerView named commentList, alongside its ConstraintLayout root. inflate creates the
 * tree and calls bind, which either finds comment_list or throws a NullPointerException naming
 * that id.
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

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentCentralCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView commentList;

  private FragmentCentralCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView commentList) {
    this.rootView = rootView;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCentralCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCentralCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_central_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCentralCommentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single break; id is set before it so the error path
    // can name comment_list.
    missingId: {
      id = R.id.comment_list;
      AcsEpoxyRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentCentralCommentBinding((ConstraintLayout) rootView, commentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
