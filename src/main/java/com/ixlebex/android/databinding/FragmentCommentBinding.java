/*
 * Binds the fragment_comment layout: a LinearLayout root that also serves as commentFragmentView,
 * plus a message field, send button, sender row, comment list, a text view named empty and an
 * included mention toolbar. inflate builds the tree and calls bind, which resolves each child by
 * id. For the mention toolbar, bind passes the found view to MentionToolbarBinding.bind, so
 * callers get a nested binding instead of a raw view. Any missing child stops binding with a
 * NullPointerException naming that id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the root rather than searching, so this is never a
   * separate child.
   */
  @NonNull
  public final LinearLayout commentFragmentView;

  @NonNull
  public final TextInputEditText commentMessage;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final ImageButton commentSendButton;

  @NonNull
  public final LinearLayout commentSender;

  @NonNull
  public final AlloyTextView empty;

  /**
   * A nested binding over the included toolbar view rather than the view itself; the toolbar's own
   * views are reached through this field.
   */
  @NonNull
  public final MentionToolbarBinding mentionToolbar;

  private FragmentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentFragmentView, @NonNull TextInputEditText commentMessage,
      @NonNull RecyclerView commentRecyclerView, @NonNull ImageButton commentSendButton,
      @NonNull LinearLayout commentSender, @NonNull AlloyTextView empty,
      @NonNull MentionToolbarBinding mentionToolbar) {
    this.rootView = rootView;
    this.commentFragmentView = commentFragmentView;
    this.commentMessage = commentMessage;
    this.commentRecyclerView = commentRecyclerView;
    this.commentSendButton = commentSendButton;
    this.commentSender = commentSender;
    this.empty = empty;
    this.mentionToolbar = mentionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and without a null check, because it is the root; a root that
      // is not a LinearLayout throws ClassCastException here, before any missing-id error.
      LinearLayout commentFragmentView = (LinearLayout) rootView;

      id = R.id.comment_message;
      TextInputEditText commentMessage = ViewBindings.findChildViewById(rootView, id);
      if (commentMessage == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_send_button;
      ImageButton commentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentSendButton == null) {
        break missingId;
      }

      id = R.id.comment_sender;
      LinearLayout commentSender = ViewBindings.findChildViewById(rootView, id);
      if (commentSender == null) {
        break missingId;
      }

      id = R.id.empty;
      AlloyTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.mention_toolbar;
      // Found as a plain View first so that its presence is checked through the same missing-id
      // path as the other children before it is wrapped.
      View mentionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mentionToolbar == null) {
        break missingId;
      }
      // Binding the included view delegates to MentionToolbarBinding, so a failure inside it
      // surfaces from this call rather than from the error path below.
      MentionToolbarBinding binding_mentionToolbar = MentionToolbarBinding.bind(mentionToolbar);

      return new FragmentCommentBinding((LinearLayout) rootView, commentFragmentView, commentMessage,
          commentRecyclerView, commentSendButton, commentSender, empty, binding_mentionToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
