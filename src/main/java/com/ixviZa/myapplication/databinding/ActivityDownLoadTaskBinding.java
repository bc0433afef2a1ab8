/*
 * Holds the views of the activity_down_load_task layout: two TextViews and a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which finds each child by
 * id and builds the binding, or throws an exception naming the first id it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ActivityDownLoadTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView powerWorkSelectTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootView and main receive the same object, because bind passes the root cast twice.
   */
  private ActivityDownLoadTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull ConstraintLayout main, @NonNull TextView powerWorkSelectTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.main = main;
    this.powerWorkSelectTitle = powerWorkSelectTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownLoadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownLoadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_down_load_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownLoadTaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id; only
    // a full set of views reaches the return.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // main is the root itself, so it needs no lookup and cannot be missing; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.power_work_select_title;
      TextView powerWorkSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerWorkSelectTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDownLoadTaskBinding((ConstraintLayout) rootView, close, main,
          powerWorkSelectTitle, recyclerView);
    }
    // Example: if recyclerView is absent, id is R.id.recyclerView, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
