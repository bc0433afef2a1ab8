/*
 * Exposes the ProgressBar and two TextViews of the item_task layout, under its LinearLayout root,
 * as typed fields. The inflate overloads produce the view and hand it to bind. bind either finds
 * all three children by id or throws, so no field of a returned binding is null.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView taskTitle;

  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar taskProgress,
      @NonNull TextView taskStatus, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.taskProgress = taskProgress;
    this.taskStatus = taskStatus;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it stays unattached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's root for bind. parent
    // still supplies layout params, and attachment, which needs a non-null parent, follows below.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If taskProgress is found and taskStatus is missing,
    // control leaves the block with id equal to R.id.taskStatus, and that name is reported.
    missingId: {
      id = R.id.taskProgress;
      ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.taskStatus;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new ItemTaskBinding((LinearLayout) rootView, taskProgress, taskStatus, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
