/*
 * Holds typed references to the views of the activity_select_connect_net layout. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind looks up nine
 * children by id in a fixed order, uses the root itself as selectConnectNetRoot, and throws naming
 * the first id it cannot find. The private constructor runs only after all of those lookups
 * succeed.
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

/**
 * Implements ViewBinding by exposing, through getRoot, the ConstraintLayout that bind received.
 */
public final class ActivitySelectConnectNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blueTool;

  @NonNull
  public final ImageView bluetoolImg;

  @NonNull
  public final TextView connectBlueContent;

  @NonNull
  public final TextView connectBlueTitle;

  @NonNull
  public final MyToolBar myToolbar;

  /**
   * Same object as rootView. It is taken by casting the root rather than by searching its
   * children, so it has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout selectConnectNetRoot;

  @NonNull
  public final ConstraintLayout wiredDistributionNetwork;

  @NonNull
  public final TextView wiredDistributionNetworkContent;

  @NonNull
  public final ImageView wiredDistributionNetworkImg;

  @NonNull
  public final TextView wiredDistributionNetworkTitle;

  /**
   * Private, so instances come only from bind, after all nine looked-up views are known to be
   * non-null.
   */
  private ActivitySelectConnectNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blueTool, @NonNull ImageView bluetoolImg,
      @NonNull TextView connectBlueContent, @NonNull TextView connectBlueTitle,
      @NonNull MyToolBar myToolbar, @NonNull ConstraintLayout selectConnectNetRoot,
      @NonNull ConstraintLayout wiredDistributionNetwork,
      @NonNull TextView wiredDistributionNetworkContent,
      @NonNull ImageView wiredDistributionNetworkImg,
      @NonNull TextView wiredDistributionNetworkTitle) {
    this.rootView = rootView;
    this.blueTool = blueTool;
    this.bluetoolImg = bluetoolImg;
    this.connectBlueContent = connectBlueContent;
    this.connectBlueTitle = connectBlueTitle;
    this.myToolbar = myToolbar;
    this.selectConnectNetRoot = selectConnectNetRoot;
    this.wiredDistributionNetwork = wiredDistributionNetwork;
    this.wiredDistributionNetworkContent = wiredDistributionNetworkContent;
    this.wiredDistributionNetworkImg = wiredDistributionNetworkImg;
    this.wiredDistributionNetworkTitle = wiredDistributionNetworkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectConnectNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root carries no container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectConnectNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attaching is left to the check below. A true
    // attachToParent calls addView on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_select_connect_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated by other code, provided its tree contains every id listed
   * below.
   */
  @NonNull
  public static ActivitySelectConnectNetBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its id.
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. Only the
    // final return leaves the block without reaching the throw.
    missingId: {
      id = R.id.blue_tool;
      ConstraintLayout blueTool = ViewBindings.findChildViewById(rootView, id);
      if (blueTool == null) {
        break missingId;
      }

      id = R.id.bluetool_img;
      ImageView bluetoolImg = ViewBindings.findChildViewById(rootView, id);
      if (bluetoolImg == null) {
        break missingId;
      }

      id = R.id.connect_blue_content;
      TextView connectBlueContent = ViewBindings.findChildViewById(rootView, id);
      if (connectBlueContent == null) {
        break missingId;
      }

      id = R.id.connect_blue_title;
      TextView connectBlueTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectBlueTitle == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      // The lookup result is cast to MyToolBar at this assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the five
      // lookups before it have succeeded.
      ConstraintLayout selectConnectNetRoot = (ConstraintLayout) rootView;

      id = R.id.wired_distribution_network;
      ConstraintLayout wiredDistributionNetwork = ViewBindings.findChildViewById(rootView, id);
      if (wiredDistributionNetwork == null) {
        break missingId;
      }

      id = R.id.wired_distribution_network_content;
      TextView wiredDistributionNetworkContent = ViewBindings.findChildViewById(rootView, id);
      if (wiredDistributionNetworkContent == null) {
        break missingId;
      }

      id = R.id.wired_distribution_network_img;
      ImageView wiredDistributionNetworkImg = ViewBindings.findChildViewById(rootView, id);
      if (wiredDistributionNetworkImg == null) {
        break missingId;
      }

      id = R.id.wired_distribution_network_title;
      TextView wiredDistributionNetworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (wiredDistributionNetworkTitle == null) {
        break missingId;
      }

      // rootView is cast once more for the root argument, the same object as selectConnectNetRoot.
      return new ActivitySelectConnectNetBinding((ConstraintLayout) rootView, blueTool, bluetoolImg,
          connectBlueContent, connectBlueTitle, myToolbar, selectConnectNetRoot,
          wiredDistributionNetwork, wiredDistributionNetworkContent, wiredDistributionNetworkImg,
          wiredDistributionNetworkTitle);
    }
    // This names the missing view in "package:id/entry" form, e.g.
    // "com.ixviZa.myapplication:id/myToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate and bind without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
