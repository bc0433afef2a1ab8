/*
 * Binds one ptz_manage_position_item layout: a ConstraintLayout root with two ImageViews, a
 * TextView, a nested ConstraintLayout and a PTZPositionRatioView. The inflate overloads create the
 * view and hand it to bind. bind finds the five children in a fixed order and builds the binding
 * only if every one exists. Nothing beyond the view references is kept.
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
import com.ixviZa.myapplication.common.myview.PTZPositionView.PTZPositionRatioView;

public final class PtzManagePositionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changePositionName;

  /**
   * Typed as the project's own PTZPositionRatioView, so the view under this id must be that class
   * or a subclass.
   */
  @NonNull
  public final PTZPositionRatioView managePositionbgImage;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final ConstraintLayout ptzController;

  private PtzManagePositionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changePositionName, @NonNull PTZPositionRatioView managePositionbgImage,
      @NonNull ImageView positionImage, @NonNull TextView positionName,
      @NonNull ConstraintLayout ptzController) {
    this.rootView = rootView;
    this.changePositionName = changePositionName;
    this.managePositionbgImage = managePositionbgImage;
    this.positionImage = positionImage;
    this.positionName = positionName;
    this.ptzController = ptzController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzManagePositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzManagePositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed only for layout parameters. With attachToParent true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.ptz_manage_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzManagePositionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order change_position_name, manage_positionbgImage, position_image,
    // position_name, ptz_controller, and id always holds the one just tried. A layout lacking only
    // position_image therefore breaks with id equal to R.id.position_image.
    missingId: {
      id = R.id.change_position_name;
      ImageView changePositionName = ViewBindings.findChildViewById(rootView, id);
      if (changePositionName == null) {
        break missingId;
      }

      id = R.id.manage_positionbgImage;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here rather than NullPointerException.
      PTZPositionRatioView managePositionbgImage = ViewBindings.findChildViewById(rootView, id);
      if (managePositionbgImage == null) {
        break missingId;
      }

      id = R.id.position_image;
      ImageView positionImage = ViewBindings.findChildViewById(rootView, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.ptz_controller;
      ConstraintLayout ptzController = ViewBindings.findChildViewById(rootView, id);
      if (ptzController == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, which fails if the root is any other type.
      return new PtzManagePositionItemBinding((ConstraintLayout) rootView, changePositionName,
          managePositionbgImage, positionImage, positionName, ptzController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
