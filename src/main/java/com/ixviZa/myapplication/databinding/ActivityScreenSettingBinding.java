/*
 * Gives typed access to the nineteen child views of the activity_screen_setting layout: six
 * ConstraintLayout rows, five icons, four switches, two text views, a toolbar and an
 * ExpandableLayout from the net.cachapa library. The inflate methods create the tree and pass its
 * root to bind, which can also take a tree inflated elsewhere. bind finds each child by id in a
 * fixed order. If one is missing, it throws before any binding exists and names the first missing
 * view, so all public fields are non-null.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ActivityScreenSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, since no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dateDisplay;

  @NonNull
  public final ImageView dateDisplayIcon;

  @NonNull
  public final SwitchCompat dateDisplaySwitch;

  /**
   * Typed as the library's ExpandableLayout, so the view under expandable_layout_mosaic must be
   * that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableLayout expandableLayoutMosaic;

  @NonNull
  public final ConstraintLayout invertedImage;

  @NonNull
  public final ImageView invertedImageIcon;

  @NonNull
  public final SwitchCompat invertedImageSwitch;

  /**
   * mosaic, mosaicSetting and expandableLayoutMosaic are separate lookups, and bind does not rely
   * on one being inside another.
   */
  @NonNull
  public final ConstraintLayout mosaic;

  @NonNull
  public final ImageView mosaicIcon;

  @NonNull
  public final ConstraintLayout mosaicSetting;

  @NonNull
  public final TextView mosaicSettingSettingTextRight;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout showDateLoc;

  @NonNull
  public final ImageView showDateLocIcon;

  @NonNull
  public final TextView showDateLocTextRight;

  @NonNull
  public final ConstraintLayout strongLightSuppression;

  @NonNull
  public final ImageView strongLightSuppressionIcon;

  @NonNull
  public final SwitchCompat strongLightSuppressionSwitch;

  @NonNull
  public final SwitchCompat switch13;

  private ActivityScreenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateDisplay, @NonNull ImageView dateDisplayIcon,
      @NonNull SwitchCompat dateDisplaySwitch, @NonNull ExpandableLayout expandableLayoutMosaic,
      @NonNull ConstraintLayout invertedImage, @NonNull ImageView invertedImageIcon,
      @NonNull SwitchCompat invertedImageSwitch, @NonNull ConstraintLayout mosaic,
      @NonNull ImageView mosaicIcon, @NonNull ConstraintLayout mosaicSetting,
      @NonNull TextView mosaicSettingSettingTextRight, @NonNull MyToolBar myToolbar,
      @NonNull ConstraintLayout showDateLoc, @NonNull ImageView showDateLocIcon,
      @NonNull TextView showDateLocTextRight, @NonNull ConstraintLayout strongLightSuppression,
      @NonNull ImageView strongLightSuppressionIcon,
      @NonNull SwitchCompat strongLightSuppressionSwitch, @NonNull SwitchCompat switch13) {
    this.rootView = rootView;
    this.dateDisplay = dateDisplay;
    this.dateDisplayIcon = dateDisplayIcon;
    this.dateDisplaySwitch = dateDisplaySwitch;
    this.expandableLayoutMosaic = expandableLayoutMosaic;
    this.invertedImage = invertedImage;
    this.invertedImageIcon = invertedImageIcon;
    this.invertedImageSwitch = invertedImageSwitch;
    this.mosaic = mosaic;
    this.mosaicIcon = mosaicIcon;
    this.mosaicSetting = mosaicSetting;
    this.mosaicSettingSettingTextRight = mosaicSettingSettingTextRight;
    this.myToolbar = myToolbar;
    this.showDateLoc = showDateLoc;
    this.showDateLocIcon = showDateLocIcon;
    this.showDateLocTextRight = showDateLocTextRight;
    this.strongLightSuppression = strongLightSuppression;
    this.strongLightSuppressionIcon = strongLightSuppressionIcon;
    this.strongLightSuppressionSwitch = strongLightSuppressionSwitch;
    this.switch13 = switch13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that bind received as rootView, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and without a parent's layout params, so the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. Attaching through the inflater would return
    // the parent, whereas bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_screen_setting, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityScreenSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before looking it up, so after any break id names exactly the view that
    // was absent. Once a lookup fails, the lookups after it do not run.
    missingId: {
      id = R.id.date_display;
      ConstraintLayout dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      id = R.id.date_display_icon;
      ImageView dateDisplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplayIcon == null) {
        break missingId;
      }

      id = R.id.date_display_switch;
      SwitchCompat dateDisplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplaySwitch == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, not rootView itself, so a required
      // view nested deep in the layout is still found.
      id = R.id.expandable_layout_mosaic;
      ExpandableLayout expandableLayoutMosaic = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutMosaic == null) {
        break missingId;
      }

      id = R.id.inverted_image;
      ConstraintLayout invertedImage = ViewBindings.findChildViewById(rootView, id);
      if (invertedImage == null) {
        break missingId;
      }

      id = R.id.inverted_image_icon;
      ImageView invertedImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (invertedImageIcon == null) {
        break missingId;
      }

      id = R.id.inverted_image_switch;
      SwitchCompat invertedImageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (invertedImageSwitch == null) {
        break missingId;
      }

      id = R.id.mosaic;
      ConstraintLayout mosaic = ViewBindings.findChildViewById(rootView, id);
      if (mosaic == null) {
        break missingId;
      }

      id = R.id.mosaic_icon;
      ImageView mosaicIcon = ViewBindings.findChildViewById(rootView, id);
      if (mosaicIcon == null) {
        break missingId;
      }

      id = R.id.mosaic_setting;
      ConstraintLayout mosaicSetting = ViewBindings.findChildViewById(rootView, id);
      if (mosaicSetting == null) {
        break missingId;
      }

      id = R.id.mosaic_setting_settingTextRight;
      TextView mosaicSettingSettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (mosaicSettingSettingTextRight == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.show_date_loc;
      ConstraintLayout showDateLoc = ViewBindings.findChildViewById(rootView, id);
      if (showDateLoc == null) {
        break missingId;
      }

      id = R.id.show_date_loc_icon;
      ImageView showDateLocIcon = ViewBindings.findChildViewById(rootView, id);
      if (showDateLocIcon == null) {
        break missingId;
      }

      id = R.id.show_date_loc_text_right;
      TextView showDateLocTextRight = ViewBindings.findChildViewById(rootView, id);
      if (showDateLocTextRight == null) {
        break missingId;
      }

      id = R.id.strong_light_suppression;
      ConstraintLayout strongLightSuppression = ViewBindings.findChildViewById(rootView, id);
      if (strongLightSuppression == null) {
        break missingId;
      }

      id = R.id.strong_light_suppression_icon;
      ImageView strongLightSuppressionIcon = ViewBindings.findChildViewById(rootView, id);
      if (strongLightSuppressionIcon == null) {
        break missingId;
      }

      id = R.id.strong_light_suppression_switch;
      SwitchCompat strongLightSuppressionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (strongLightSuppressionSwitch == null) {
        break missingId;
      }

      // This is the last check. If only switch13 is absent, all eighteen earlier lookups succeed
      // and this id is the one reported.
      id = R.id.switch13;
      SwitchCompat switch13 = ViewBindings.findChildViewById(rootView, id);
      if (switch13 == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException, after all children were found.
      return new ActivityScreenSettingBinding((ConstraintLayout) rootView, dateDisplay,
          dateDisplayIcon, dateDisplaySwitch, expandableLayoutMosaic, invertedImage,
          invertedImageIcon, invertedImageSwitch, mosaic, mosaicIcon, mosaicSetting,
          mosaicSettingSettingTextRight, myToolbar, showDateLoc, showDateLocIcon,
          showDateLocTextRight, strongLightSuppression, strongLightSuppressionIcon,
          strongLightSuppressionSwitch, switch13);
    }
    // getResourceName returns package:type/entry, for example
    // "com.ixviZa.myapplication:id/date_display".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing in bind turns a missing view into an immediate NullPointerException that names it,
    // rather than a null field surfacing later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
