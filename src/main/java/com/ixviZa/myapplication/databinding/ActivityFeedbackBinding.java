/*
 * Holds typed references to the views of the activity_feedback layout: a root ConstraintLayout,
 * two ImageViews, a MyToolBar and two TextViews. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each of the five children by id and returns an instance only
 * when all of them are found. Otherwise it throws a NullPointerException that names the first id
 * it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final ImageView ivPhoneIcon;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmailIcon, @NonNull ImageView ivPhoneIcon,
      @NonNull MyToolBar myToolbar, @NonNull TextView tvEmailAddress,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivEmailIcon = ivEmailIcon;
    this.ivPhoneIcon = ivPhoneIcon;
    this.myToolbar = myToolbar;
    this.tvEmailAddress = tvEmailAddress;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, while parent still supplies layout
    // parameters; attaching is done by hand below, and with attachToParent true a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_email_icon;
      ImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_icon;
      ImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_email_address;
      TextView tvEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, ivEmailIcon, ivPhoneIcon,
          myToolbar, tvEmailAddress, tvPhoneNumber);
    }
    // Reached only through a break, so id holds the first lookup that failed; for example,
    // R.id.myToolbar if both icons were found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
