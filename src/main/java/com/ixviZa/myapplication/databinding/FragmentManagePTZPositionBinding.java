/*
 * Binds the layout for managing PTZ positions. The layout has a close image, a RecyclerView of
 * positions, a title text and a LinearLayout box, all held in final fields. inflate always
 * inflates detached, optionally adds the root to the parent, and hands it to bind. bind resolves
 * the four ids in order and returns an instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentManagePTZPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView managePositionRecyclerView;

  @NonNull
  public final TextView managePositionText;

  @NonNull
  public final LinearLayout ptzPositionBox;

  private FragmentManagePTZPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RecyclerView managePositionRecyclerView,
      @NonNull TextView managePositionText, @NonNull LinearLayout ptzPositionBox) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.managePositionRecyclerView = managePositionRecyclerView;
    this.managePositionText = managePositionText;
    this.ptzPositionBox = ptzPositionBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagePTZPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePTZPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than the parent; attaching is
    // done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_p_t_z_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagePTZPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view's id, so the message below
    // names the first view found missing in top-to-bottom order.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.manage_position_recyclerView;
      // The RecyclerView comes back without an adapter or layout manager; the caller must set both
      // before it shows items.
      RecyclerView managePositionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (managePositionRecyclerView == null) {
        break missingId;
      }

      id = R.id.manage_position_text;
      TextView managePositionText = ViewBindings.findChildViewById(rootView, id);
      if (managePositionText == null) {
        break missingId;
      }

      id = R.id.ptz_position_box;
      LinearLayout ptzPositionBox = ViewBindings.findChildViewById(rootView, id);
      if (ptzPositionBox == null) {
        break missingId;
      }

      return new FragmentManagePTZPositionBinding((ConstraintLayout) rootView, closeBtn,
          managePositionRecyclerView, managePositionText, ptzPositionBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
