/*
 * Binds a screen layout rooted at a RelativeLayout and gives typed access to its ten required
 * views, including an app bar, an empty state, a recycler view, a comment input row and a fragment
 * container. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * each id beneath the root in field order and builds the binding only when all ten are present;
 * otherwise it throws with the name of the first missing id. Fields are final and set once, so a
 * binding holds the same view objects for its whole lifetime.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class AcsCommentsFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot with its concrete RelativeLayout type; it is not one
   * of the ten looked-up views.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Barrier is found by id like any other view, at any depth below the root, not only among its
   * direct children.
   */
  @NonNull
  public final Barrier aboveTheAction;

  @NonNull
  public final AppBarWithToolbar alloyAppBar;

  @NonNull
  public final AlloySingleAvatarView avatar;

  @NonNull
  public final AppCompatEditText commentEditText;

  @NonNull
  public final AlloyButtonFlatImage commentSendButton;

  @NonNull
  public final ConstraintLayout commentWritingSection;

  @NonNull
  public final AlloyDivider commentWritingSectionDivider;

  @NonNull
  public final AlloyEmptyState commentsEmptyState;

  @NonNull
  public final AcsEpoxyRecyclerView commentsRecyclerView;

  @NonNull
  public final FragmentContainerView fragContainer;

  /**
   * All ten arguments are non-null by the time bind calls this private constructor, and bind is
   * the only caller.
   */
  private AcsCommentsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier aboveTheAction, @NonNull AppBarWithToolbar alloyAppBar,
      @NonNull AlloySingleAvatarView avatar, @NonNull AppCompatEditText commentEditText,
      @NonNull AlloyButtonFlatImage commentSendButton,
      @NonNull ConstraintLayout commentWritingSection,
      @NonNull AlloyDivider commentWritingSectionDivider,
      @NonNull AlloyEmptyState commentsEmptyState,
      @NonNull AcsEpoxyRecyclerView commentsRecyclerView,
      @NonNull FragmentContainerView fragContainer) {
    this.rootView = rootView;
    this.aboveTheAction = aboveTheAction;
    this.alloyAppBar = alloyAppBar;
    this.avatar = avatar;
    this.commentEditText = commentEditText;
    this.commentSendButton = commentSendButton;
    this.commentWritingSection = commentWritingSection;
    this.commentWritingSectionDivider = commentWritingSectionDivider;
    this.commentsEmptyState = commentsEmptyState;
    this.commentsRecyclerView = commentsRecyclerView;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached, and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root, which bind needs; with true
    // it would return parent instead.
    View root = inflater.inflate(R.layout.acs_comments_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsCommentsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so that the failure path after the block can report
    // it.
    int id;
    // Each break in this labeled block jumps past the return to the exception, so the first
    // missing view stops all later lookups.
    missingId: {
      id = R.id.above_the_action;
      Barrier aboveTheAction = ViewBindings.findChildViewById(rootView, id);
      if (aboveTheAction == null) {
        break missingId;
      }

      id = R.id.alloy_app_bar;
      AppBarWithToolbar alloyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (alloyAppBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      AppCompatEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.comment_send_button;
      AlloyButtonFlatImage commentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSendButton == null) {
        break missingId;
      }

      id = R.id.comment_writing_section;
      ConstraintLayout commentWritingSection = ViewBindings.findChildViewById(rootView, id);
      if (commentWritingSection == null) {
        break missingId;
      }

      id = R.id.comment_writing_section_divider;
      AlloyDivider commentWritingSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentWritingSectionDivider == null) {
        break missingId;
      }

      id = R.id.comments_empty_state;
      AlloyEmptyState commentsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (commentsEmptyState == null) {
        break missingId;
      }

      id = R.id.comments_recycler_view;
      AcsEpoxyRecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FragmentContainerView fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AcsCommentsFragmentBinding((RelativeLayout) rootView, aboveTheAction, alloyAppBar,
          avatar, commentEditText, commentSendButton, commentWritingSection,
          commentWritingSectionDivider, commentsEmptyState, commentsRecyclerView, fragContainer);
    }
    // Example: if the first nine views exist but frag_container does not, id is
    // R.id.frag_container. The exception message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
