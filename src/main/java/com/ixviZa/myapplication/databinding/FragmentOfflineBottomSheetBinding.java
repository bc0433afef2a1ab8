/*
 * Binds an offline bottom sheet laid out in a LinearLayout. The sheet holds an inner content
 * LinearLayout, an action Button, and texts named connectNet, moreHelp and a title. inflate always
 * inflates without attaching, adds the root to the parent only on request, and passes the root to
 * bind. bind looks up the five ids one after another. It returns a fully populated instance, or
 * throws a NullPointerException carrying the resource name of the first id it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentOfflineBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root found by id, distinct from the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final TextView connectNet;

  @NonNull
  public final TextView moreHelp;

  @NonNull
  public final TextView textViewTitle;

  private FragmentOfflineBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetContent, @NonNull Button buttonAction,
      @NonNull TextView connectNet, @NonNull TextView moreHelp, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.buttonAction = buttonAction;
    this.connectNet = connectNet;
    this.moreHelp = moreHelp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so inflate returns the layout root that bind
    // expects; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_offline_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place for the error
    // message.
    missingId: {
      id = R.id.bottom_sheet_content;
      LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      // Any view with this id that is not a Button throws ClassCastException on this assignment
      // rather than the missing-view error.
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.connect_net;
      TextView connectNet = ViewBindings.findChildViewById(rootView, id);
      if (connectNet == null) {
        break missingId;
      }

      id = R.id.more_help;
      TextView moreHelp = ViewBindings.findChildViewById(rootView, id);
      if (moreHelp == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentOfflineBottomSheetBinding((LinearLayout) rootView, bottomSheetContent,
          buttonAction, connectNet, moreHelp, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's "package:id/name" text, so the message names the view rather
    // than a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
