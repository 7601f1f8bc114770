/*
 * Inflates a drawer layout's views directly into a caller-given parent and collects ten of them:
 * five texts, three images, a header layout, a recycler and a search field. Because the content is
 * added to parent, parent becomes the binding's root, and the lookups run across everything
 * already in it. bind fails with NullPointerException naming the first of the ten children it
 * cannot find.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloySearchEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class ContentViewerDrawerBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given. Its type is plain View
   * because no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView backText;

  @NonNull
  public final AlloyTextView cancelText;

  @NonNull
  public final AlloyImageView clearButton;

  @NonNull
  public final AlloyImageView closeButton;

  @NonNull
  public final AlloyTextView doneText;

  @NonNull
  public final AlloyImageView dragUp;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AlloyTextView headerTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AlloySearchEditText searchView;

  private ContentViewerDrawerBinding(@NonNull View rootView, @NonNull AlloyTextView backText,
      @NonNull AlloyTextView cancelText, @NonNull AlloyImageView clearButton,
      @NonNull AlloyImageView closeButton, @NonNull AlloyTextView doneText,
      @NonNull AlloyImageView dragUp, @NonNull ConstraintLayout header,
      @NonNull AlloyTextView headerTitle, @NonNull RecyclerView recycler,
      @NonNull AlloySearchEditText searchView) {
    this.rootView = rootView;
    this.backText = backText;
    this.cancelText = cancelText;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.doneText = doneText;
    this.dragUp = dragUp;
    this.header = header;
    this.headerTitle = headerTitle;
    this.recycler = recycler;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewerDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard behind the annotation: a null parent fails here with the argument's name,
    // instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's content to it. That is
    // why parent, rather than a new view, is what bind searches and keeps.
    inflater.inflate(R.layout.content_viewer_drawer, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentViewerDrawerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ten lookups run in field order from backText to searchView, and the first null stops
      // the chain and skips the rest.
      id = R.id.backText;
      AlloyTextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.cancelText;
      AlloyTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AlloyImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AlloyImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneText;
      AlloyTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.dragUp;
      AlloyImageView dragUp = ViewBindings.findChildViewById(rootView, id);
      if (dragUp == null) {
        break missingId;
      }

      id = R.id.header;
      // header is a found child rather than the root. The root is never cast in this method, so
      // any View holding these children can be passed to bind.
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AlloyTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchView;
      AlloySearchEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // All ten views were found by this point, so none of the @NonNull fields is null.
      return new ContentViewerDrawerBinding(rootView, backText, cancelText, clearButton,
          closeButton, doneText, dragUp, header, headerTitle, recycler, searchView);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
