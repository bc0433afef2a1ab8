/*
 * Binds the activity_manage_family_or_dev layout to typed final fields, so callers reach its views
 * without their own id lookups. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only when all of them are found, so a built instance never
 * holds a null field. The fields are set once in the constructor and the object keeps no other
 * state.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * @Description: 针对家庭的设置
 */
public final class ActivityManageFamilyOrDevBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so the top element of this layout has to be a ConstraintLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deleteFamilyBox;

  @NonNull
  public final TextView deleteFamilyText;

  @NonNull
  public final TextView familyNameText;

  @NonNull
  public final View line;

  /**
   * Holds the very same object as rootView, because bind takes it from the cast root rather than
   * from an id search, so it is never looked up or null-checked.
   */
  @NonNull
  public final ConstraintLayout manageFamilyOrDeviceRoot;

  @NonNull
  public final TextView memberListTitle;

  @NonNull
  public final LinearLayout myHomeBox;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView noneMember;

  @NonNull
  public final ImageView openSign;

  @NonNull
  public final ImageView openSign2;

  @NonNull
  public final ScrollView scrollBox;

  @NonNull
  public final RelativeLayout settingFamily01;

  @NonNull
  public final RelativeLayout settingFamily02;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  private ActivityManageFamilyOrDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deleteFamilyBox, @NonNull TextView deleteFamilyText,
      @NonNull TextView familyNameText, @NonNull View line,
      @NonNull ConstraintLayout manageFamilyOrDeviceRoot, @NonNull TextView memberListTitle,
      @NonNull LinearLayout myHomeBox, @NonNull MyToolBar myToolbar, @NonNull TextView noneMember,
      @NonNull ImageView openSign, @NonNull ImageView openSign2, @NonNull ScrollView scrollBox,
      @NonNull RelativeLayout settingFamily01, @NonNull RelativeLayout settingFamily02,
      @NonNull TextView shareText, @NonNull TextView shareTitle,
      @NonNull ConstraintLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.deleteFamilyBox = deleteFamilyBox;
    this.deleteFamilyText = deleteFamilyText;
    this.familyNameText = familyNameText;
    this.line = line;
    this.manageFamilyOrDeviceRoot = manageFamilyOrDeviceRoot;
    this.memberListTitle = memberListTitle;
    this.myHomeBox = myHomeBox;
    this.myToolbar = myToolbar;
    this.noneMember = noneMember;
    this.openSign = openSign;
    this.openSign2 = openSign2;
    this.scrollBox = scrollBox;
    this.settingFamily01 = settingFamily01;
    this.settingFamily02 = settingFamily02;
    this.shareText = shareText;
    this.shareTitle = shareTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Gives back the same root view that bind received; every other bound view was found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes in the XML have no
   * parent to be resolved against until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityManageFamilyOrDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageFamilyOrDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself instead of parent, which bind needs; parent, if given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_manage_family_or_dev, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout's tree, not only one from inflate; it returns
   * a fully populated binding or throws NullPointerException, never a partial one.
   */
  @NonNull
  public static ActivityManageFamilyOrDevBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deleteFamilyBox;
      LinearLayout deleteFamilyBox = ViewBindings.findChildViewById(rootView, id);
      if (deleteFamilyBox == null) {
        break missingId;
      }

      id = R.id.deleteFamilyText;
      TextView deleteFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (deleteFamilyText == null) {
        break missingId;
      }

      id = R.id.familyNameText;
      TextView familyNameText = ViewBindings.findChildViewById(rootView, id);
      if (familyNameText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Needs no search and no null check, but a root that is not a ConstraintLayout fails this
      // cast with ClassCastException before any of the later lookups run.
      ConstraintLayout manageFamilyOrDeviceRoot = (ConstraintLayout) rootView;

      id = R.id.memberListTitle;
      TextView memberListTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberListTitle == null) {
        break missingId;
      }

      id = R.id.myHomeBox;
      LinearLayout myHomeBox = ViewBindings.findChildViewById(rootView, id);
      if (myHomeBox == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.noneMember;
      TextView noneMember = ViewBindings.findChildViewById(rootView, id);
      if (noneMember == null) {
        break missingId;
      }

      id = R.id.openSign;
      ImageView openSign = ViewBindings.findChildViewById(rootView, id);
      if (openSign == null) {
        break missingId;
      }

      id = R.id.openSign2;
      ImageView openSign2 = ViewBindings.findChildViewById(rootView, id);
      if (openSign2 == null) {
        break missingId;
      }

      id = R.id.scroll_box;
      ScrollView scrollBox = ViewBindings.findChildViewById(rootView, id);
      if (scrollBox == null) {
        break missingId;
      }

      id = R.id.settingFamily01;
      RelativeLayout settingFamily01 = ViewBindings.findChildViewById(rootView, id);
      if (settingFamily01 == null) {
        break missingId;
      }

      id = R.id.settingFamily02;
      RelativeLayout settingFamily02 = ViewBindings.findChildViewById(rootView, id);
      if (settingFamily02 == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ConstraintLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityManageFamilyOrDevBinding((ConstraintLayout) rootView, deleteFamilyBox,
          deleteFamilyText, familyNameText, line, manageFamilyOrDeviceRoot, memberListTitle,
          myHomeBox, myToolbar, noneMember, openSign, openSign2, scrollBox, settingFamily01,
          settingFamily02, shareText, shareTitle, swipeRefreshLayout);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns it into the full package:type/entry name, so a missing line view is reported by its
    // id/line entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
