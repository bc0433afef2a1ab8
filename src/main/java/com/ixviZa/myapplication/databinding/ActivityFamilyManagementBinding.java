/*
 * Binds the activity_family_management layout, whose ConstraintLayout root holds a toolbar,
 * LinearLayout boxes, TextViews and an inner ConstraintLayout. bind resolves each child by id in
 * field order. It either builds the binding or throws NullPointerException naming the first id not
 * found. inflate only creates the tree and hands it to bind. Every field is final and non-null
 * once construction succeeds, so callers need no null checks.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityFamilyManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout createFamilyBox;

  @NonNull
  public final TextView createFamilyText;

  @NonNull
  public final TextView createFamilyTitle;

  @NonNull
  public final ConstraintLayout familyManagementActivityRoot;

  @NonNull
  public final LinearLayout myHomeBox;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final LinearLayout shareDev;

  @NonNull
  public final TextView shareDevText;

  @NonNull
  public final TextView shareFamilyTitle;

  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView22;

  /**
   * familyManagementActivityRoot receives the same object as rootView; both come from the root
   * cast in bind.
   */
  private ActivityFamilyManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout createFamilyBox, @NonNull TextView createFamilyText,
      @NonNull TextView createFamilyTitle, @NonNull ConstraintLayout familyManagementActivityRoot,
      @NonNull LinearLayout myHomeBox, @NonNull MyToolBar myToolbar, @NonNull LinearLayout shareDev,
      @NonNull TextView shareDevText, @NonNull TextView shareFamilyTitle,
      @NonNull ConstraintLayout swipeRefreshLayout, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.createFamilyBox = createFamilyBox;
    this.createFamilyText = createFamilyText;
    this.createFamilyTitle = createFamilyTitle;
    this.familyManagementActivityRoot = familyManagementActivityRoot;
    this.myHomeBox = myHomeBox;
    this.myToolbar = myToolbar;
    this.shareDev = shareDev;
    this.shareDevText = shareDevText;
    this.shareFamilyTitle = shareFamilyTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's root view, the one an activity would pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityFamilyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_family_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported below.
    int id;
    // Lookups run in field order and stop at the first missing view, so when several are absent
    // only the earliest one is reported.
    missingId: {
      id = R.id.createFamilyBox;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches, which triggers the break.
      LinearLayout createFamilyBox = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyBox == null) {
        break missingId;
      }

      id = R.id.createFamilyText;
      TextView createFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyText == null) {
        break missingId;
      }

      id = R.id.createFamilyTitle;
      TextView createFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyTitle == null) {
        break missingId;
      }

      // The root is this view itself and needs no lookup; the cast throws ClassCastException if
      // the layout root is another class.
      ConstraintLayout familyManagementActivityRoot = (ConstraintLayout) rootView;

      id = R.id.myHomeBox;
      LinearLayout myHomeBox = ViewBindings.findChildViewById(rootView, id);
      if (myHomeBox == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      // The lookup is typed to MyToolBar, so a view of another class carrying this id would throw
      // ClassCastException here instead of breaking out.
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.shareDev;
      LinearLayout shareDev = ViewBindings.findChildViewById(rootView, id);
      if (shareDev == null) {
        break missingId;
      }

      id = R.id.shareDevText;
      TextView shareDevText = ViewBindings.findChildViewById(rootView, id);
      if (shareDevText == null) {
        break missingId;
      }

      id = R.id.shareFamilyTitle;
      TextView shareFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareFamilyTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ConstraintLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      return new ActivityFamilyManagementBinding((ConstraintLayout) rootView, createFamilyBox,
          createFamilyText, createFamilyTitle, familyManagementActivityRoot, myHomeBox, myToolbar,
          shareDev, shareDevText, shareFamilyTitle, swipeRefreshLayout, textView22);
    }
    // Example: if shareDev were absent, id would still hold R.id.shareDev, and the message would
    // end with that id's resource name in its package:id/shareDev form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
