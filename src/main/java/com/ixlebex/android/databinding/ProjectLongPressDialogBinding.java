/*
 * Binds the title and action buttons of a project long-press dialog. Unlike the other bindings
 * here, inflate requires a parent, inflates the layout straight into it, and binds the parent
 * itself, so getRoot returns that parent rather than a view from the layout. bind looks up the six
 * children in a fixed order and throws with the resource name of the first one it cannot find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ProjectLongPressDialogBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the caller's parent container, so
   * its type is not fixed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyButtonFlat downloadProject;

  @NonNull
  public final AlloyButtonFlat editProject;

  @NonNull
  public final AlloyButtonFlat leaveProject;

  @NonNull
  public final AlloyTextView projectTitle;

  @NonNull
  public final AlloyButtonFlat refreshProject;

  @NonNull
  public final AlloyButtonFlat removeProject;

  private ProjectLongPressDialogBinding(@NonNull View rootView,
      @NonNull AlloyButtonFlat downloadProject, @NonNull AlloyButtonFlat editProject,
      @NonNull AlloyButtonFlat leaveProject, @NonNull AlloyTextView projectTitle,
      @NonNull AlloyButtonFlat refreshProject, @NonNull AlloyButtonFlat removeProject) {
    this.rootView = rootView;
    this.downloadProject = downloadProject;
    this.editProject = editProject;
    this.leaveProject = leaveProject;
    this.projectTitle = projectTitle;
    this.refreshProject = refreshProject;
    this.removeProject = removeProject;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectLongPressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime. This check fails early with the
    // parameter name instead of failing later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the buttons become its
    // descendants. That is why bind searches from parent rather than from the returned view.
    inflater.inflate(R.layout.project_long_press_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static ProjectLongPressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup leaves the block with id still holding that lookup's id. For example, if
    // only leave_project is absent, the message names R.id.leave_project.
    missingId: {
      id = R.id.download_project;
      AlloyButtonFlat downloadProject = ViewBindings.findChildViewById(rootView, id);
      if (downloadProject == null) {
        break missingId;
      }

      id = R.id.edit_project;
      AlloyButtonFlat editProject = ViewBindings.findChildViewById(rootView, id);
      if (editProject == null) {
        break missingId;
      }

      id = R.id.leave_project;
      AlloyButtonFlat leaveProject = ViewBindings.findChildViewById(rootView, id);
      if (leaveProject == null) {
        break missingId;
      }

      id = R.id.project_title;
      AlloyTextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.refresh_project;
      AlloyButtonFlat refreshProject = ViewBindings.findChildViewById(rootView, id);
      if (refreshProject == null) {
        break missingId;
      }

      id = R.id.remove_project;
      AlloyButtonFlat removeProject = ViewBindings.findChildViewById(rootView, id);
      if (removeProject == null) {
        break missingId;
      }

      // rootView is passed uncast, so any view that contains these ids can serve as the root.
      return new ProjectLongPressDialogBinding(rootView, downloadProject, editProject,
          leaveProject, projectTitle, refreshProject, removeProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
