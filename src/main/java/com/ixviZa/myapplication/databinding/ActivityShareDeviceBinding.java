/*
 * Resolves the share-device screen's views from layout activity_share_device into a binding that
 * keeps them as final fields and exposes the root through getRoot. Inflation always goes through
 * the inflater without attaching, then optionally adds the view to the parent, and both inflate
 * paths end in bind. bind looks up each required child by id in turn and stops at the first one it
 * cannot find, throwing an exception that names that view's resource. As a result, a returned
 * binding never holds a null view.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityShareDeviceBinding implements ViewBinding {
  /**
   * The same view as shareDeviceActivityRoot, kept privately for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBox;

  @NonNull
  public final LinearLayout changeBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ScrollView scrollBox;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final ConstraintLayout shareDeviceActivityRoot;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final ImageView showDeleteImg;

  @NonNull
  public final TextView title;

  private ActivityShareDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBox, @NonNull LinearLayout changeBtn,
      @NonNull LinearLayout container, @NonNull TextView deleteBtn, @NonNull MyToolBar myToolbar,
      @NonNull ScrollView scrollBox, @NonNull LinearLayout shareBtn,
      @NonNull ConstraintLayout shareDeviceActivityRoot, @NonNull ImageView shareImg,
      @NonNull ImageView showDeleteImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBox = btnBox;
    this.changeBtn = changeBtn;
    this.container = container;
    this.deleteBtn = deleteBtn;
    this.myToolbar = myToolbar;
    this.scrollBox = scrollBox;
    this.shareBtn = shareBtn;
    this.shareDeviceActivityRoot = shareDeviceActivityRoot;
    this.shareImg = shareImg;
    this.showDeleteImg = showDeleteImg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the view gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // parameters but the view is added only by the explicit addView call. For that reason,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each break leaves this block and skips the constructor call; only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.btn_Box;
      ConstraintLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.change_btn;
      LinearLayout changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.scroll_box;
      ScrollView scrollBox = ViewBindings.findChildViewById(rootView, id);
      if (scrollBox == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so the layout root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout shareDeviceActivityRoot = (ConstraintLayout) rootView;

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.show_delete_img;
      ImageView showDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (showDeleteImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root that getRoot returns and once as
      // shareDeviceActivityRoot.
      return new ActivityShareDeviceBinding((ConstraintLayout) rootView, btnBox, changeBtn,
          container, deleteBtn, myToolbar, scrollBox, shareBtn, shareDeviceActivityRoot, shareImg,
          showDeleteImg, title);
    }
    // getResourceName turns the numeric id into its full resource name; if the share image were
    // absent, the name would end in id/share_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
