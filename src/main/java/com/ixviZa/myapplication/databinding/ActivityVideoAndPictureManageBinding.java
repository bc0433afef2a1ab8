/*
 * Holds typed references to the views of the activity_video_and_picture_manage layout, so callers
 * can reach them without repeated id lookups. Both inflate overloads build the view tree and pass
 * its root to bind, and a caller that already has an inflated root can call bind directly. bind
 * checks the tree: it looks up each required child by id and either builds the final holder or
 * throws a NullPointerException that names the first view it could not find. main and the private
 * rootView are the same ConstraintLayout, so getRoot() and main return one object.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * A view binding class for the view `activity_video_and_picture_manage.xml`
 */
public final class ActivityVideoAndPictureManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyBox;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance only comes from bind, after every required view has been found.
   */
  private ActivityVideoAndPictureManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyBox, @NonNull ImageView emptyImg,
      @NonNull ConstraintLayout main, @NonNull MyToolBar myToolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyBox = emptyBox;
    this.emptyImg = emptyImg;
    this.main = main;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAndPictureManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAndPictureManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // returned View as the layout root; with true the call would return parent, and bind would get
    // the wrong view. Attaching is done by addView instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_and_picture_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAndPictureManageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this order. If both empty_img and recyclerView were absent, the exception
      // would name empty_img, because the block exits at the first failure.
      id = R.id.empty_box;
      ConstraintLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      // The root itself is used as main, by cast rather than lookup, so main can never be the view
      // the exception reports.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityVideoAndPictureManageBinding((ConstraintLayout) rootView, emptyBox,
          emptyImg, main, myToolbar, recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
