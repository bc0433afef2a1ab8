/*
 * Holds the views of the activity_offline_document layout: the toolbar and one image, both inside
 * a ConstraintLayout root. inflate always inflates the view detached, optionally adds the root to
 * the parent, and passes it to bind. bind looks up both children by id and throws with the
 * resource name of the first one that is missing.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityOfflineDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyToolBar myToolbar;

  /**
   * Same object as the private rootView, exposed to callers as a public field.
   */
  @NonNull
  public final ConstraintLayout offlineDocumentRoot;

  @NonNull
  public final ImageView offlinePic;

  private ActivityOfflineDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyToolBar myToolbar, @NonNull ConstraintLayout offlineDocumentRoot,
      @NonNull ImageView offlinePic) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.offlineDocumentRoot = offlineDocumentRoot;
    this.offlinePic = offlinePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_document, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is cast instead. A root of
      // another type throws ClassCastException.
      ConstraintLayout offlineDocumentRoot = (ConstraintLayout) rootView;

      id = R.id.offline_pic;
      ImageView offlinePic = ViewBindings.findChildViewById(rootView, id);
      if (offlinePic == null) {
        break missingId;
      }

      return new ActivityOfflineDocumentBinding((ConstraintLayout) rootView, myToolbar,
          offlineDocumentRoot, offlinePic);
    }
    // id still names the lookup that failed, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
