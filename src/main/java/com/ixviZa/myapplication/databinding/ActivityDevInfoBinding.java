/*
 * Binds every view of the activity_dev_info layout to a typed final field, so screen code can
 * reach them without repeated ID lookups. A caller either uses inflate, which builds the layout
 * and passes its root to bind, or passes an existing root straight to bind. bind looks up the 42
 * child IDs one after another and calls the private constructor only when all are found, so no
 * field of a returned binding is ever null. The root is cast to ConstraintLayout, so the layout's
 * top element must be one. getRoot hands that root to whoever shows the screen.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances hold strong references to their views and never reassign them, so a binding stays tied
 * to the one inflated hierarchy it was built from.
 */
public final class ActivityDevInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the single method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout IDs with underscores dropped and the next letter raised, so
   * ExpandableLayoutSystemAll keeps its capital and ICCID_leftText becomes ICCIDLeftText.
   */
  @NonNull
  public final LinearLayout ExpandableLayoutSystemAll;

  @NonNull
  public final TextView ICCIDLeftText;

  @NonNull
  public final TextView ICCIDRightText;

  @NonNull
  public final TextView MCUVersionRightText;

  @NonNull
  public final ConstraintLayout WLAN;

  @NonNull
  public final TextView WLANRightText;

  @NonNull
  public final ConstraintLayout cameraIP;

  @NonNull
  public final TextView cameraIPRightText;

  @NonNull
  public final ConstraintLayout devSN;

  @NonNull
  public final TextView devSNLeftText;

  @NonNull
  public final TextView devSNRightText;

  @NonNull
  public final ConstraintLayout devStatus;

  @NonNull
  public final TextView devStatusRightText;

  @NonNull
  public final ConstraintLayout devType;

  @NonNull
  public final TextView devTypeRightText;

  /**
   * Typed as the ExpandableLayout class from the net.cachapa library, so the matching element in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final RadioButton externalSIM;

  @NonNull
  public final View groupInfoLine;

  @NonNull
  public final ConstraintLayout iccid;

  @NonNull
  public final RadioButton innerSIM;

  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final ConstraintLayout mcuVersion;

  @NonNull
  public final TextView migrationGrouping;

  /**
   * Typed as the app's own MyToolBar; renaming or moving that class requires the layout element
   * and this field to change together.
   */
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout networkGateway;

  @NonNull
  public final TextView networkGatewayRightText;

  @NonNull
  public final ConstraintLayout networkMask;

  @NonNull
  public final TextView networkMaskRightText;

  @NonNull
  public final ConstraintLayout simBox;

  @NonNull
  public final TextView simBtn;

  @NonNull
  public final RadioGroup simRadioBox;

  @NonNull
  public final TextView simTitle;

  @NonNull
  public final TextView simWarn;

  @NonNull
  public final ConstraintLayout systemVersion;

  @NonNull
  public final TextView systemVersionRightText;

  @NonNull
  public final ConstraintLayout tzBox;

  @NonNull
  public final View tzBoxLine;

  @NonNull
  public final TextView tzBtn;

  @NonNull
  public final TextView tzTitle;

  @NonNull
  public final ConstraintLayout wirelessMAC;

  @NonNull
  public final TextView wirelessMACLeftText;

  @NonNull
  public final TextView wirelessMACRightText;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null; the parameter order here must match the positional call at the end of bind.
   */
  private ActivityDevInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ExpandableLayoutSystemAll, @NonNull TextView ICCIDLeftText,
      @NonNull TextView ICCIDRightText, @NonNull TextView MCUVersionRightText,
      @NonNull ConstraintLayout WLAN, @NonNull TextView WLANRightText,
      @NonNull ConstraintLayout cameraIP, @NonNull TextView cameraIPRightText,
      @NonNull ConstraintLayout devSN, @NonNull TextView devSNLeftText,
      @NonNull TextView devSNRightText, @NonNull ConstraintLayout devStatus,
      @NonNull TextView devStatusRightText, @NonNull ConstraintLayout devType,
      @NonNull TextView devTypeRightText, @NonNull ExpandableLayout expandableLayout01,
      @NonNull RadioButton externalSIM, @NonNull View groupInfoLine, @NonNull ConstraintLayout iccid,
      @NonNull RadioButton innerSIM, @NonNull ConstraintLayout linearLayout12,
      @NonNull ConstraintLayout mcuVersion, @NonNull TextView migrationGrouping,
      @NonNull MyToolBar myToolbar, @NonNull ConstraintLayout networkGateway,
      @NonNull TextView networkGatewayRightText, @NonNull ConstraintLayout networkMask,
      @NonNull TextView networkMaskRightText, @NonNull ConstraintLayout simBox,
      @NonNull TextView simBtn, @NonNull RadioGroup simRadioBox, @NonNull TextView simTitle,
      @NonNull TextView simWarn, @NonNull ConstraintLayout systemVersion,
      @NonNull TextView systemVersionRightText, @NonNull ConstraintLayout tzBox,
      @NonNull View tzBoxLine, @NonNull TextView tzBtn, @NonNull TextView tzTitle,
      @NonNull ConstraintLayout wirelessMAC, @NonNull TextView wirelessMACLeftText,
      @NonNull TextView wirelessMACRightText) {
    this.rootView = rootView;
    this.ExpandableLayoutSystemAll = ExpandableLayoutSystemAll;
    this.ICCIDLeftText = ICCIDLeftText;
    this.ICCIDRightText = ICCIDRightText;
    this.MCUVersionRightText = MCUVersionRightText;
    this.WLAN = WLAN;
    this.WLANRightText = WLANRightText;
    this.cameraIP = cameraIP;
    this.cameraIPRightText = cameraIPRightText;
    this.devSN = devSN;
    this.devSNLeftText = devSNLeftText;
    this.devSNRightText = devSNRightText;
    this.devStatus = devStatus;
    this.devStatusRightText = devStatusRightText;
    this.devType = devType;
    this.devTypeRightText = devTypeRightText;
    this.expandableLayout01 = expandableLayout01;
    this.externalSIM = externalSIM;
    this.groupInfoLine = groupInfoLine;
    this.iccid = iccid;
    this.innerSIM = innerSIM;
    this.linearLayout12 = linearLayout12;
    this.mcuVersion = mcuVersion;
    this.migrationGrouping = migrationGrouping;
    this.myToolbar = myToolbar;
    this.networkGateway = networkGateway;
    this.networkGatewayRightText = networkGatewayRightText;
    this.networkMask = networkMask;
    this.networkMaskRightText = networkMaskRightText;
    this.simBox = simBox;
    this.simBtn = simBtn;
    this.simRadioBox = simRadioBox;
    this.simTitle = simTitle;
    this.simWarn = simWarn;
    this.systemVersion = systemVersion;
    this.systemVersionRightText = systemVersionRightText;
    this.tzBox = tzBox;
    this.tzBoxLine = tzBoxLine;
    this.tzBtn = tzBtn;
    this.tzTitle = tzTitle;
    this.wirelessMAC = wirelessMAC;
    this.wirelessMACLeftText = wirelessMACLeftText;
    this.wirelessMACRightText = wirelessMACRightText;
  }

  /**
   * Satisfies ViewBinding; callers pass this to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to resolve the root's layout parameters
    // against and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here even when attaching, because inflate with attachToRoot true
    // returns the parent rather than the new view, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_dev_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      // The view is added only after inflation with the parent's layout parameters, so it gets the
      // same params the parent would give it.
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout, and returns a binding only if all
   * 42 child IDs resolve.
   */
  @NonNull
  public static ActivityDevInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A break leaves the labeled block, skips the return and reaches the code that reports the
    // failure; id still holds the ID of the lookup that failed.
    missingId: {
      id = R.id.ExpandableLayoutSystemAll;
      // The generic return of findChildViewById is cast to the declared local type, so a layout
      // element of a different class throws ClassCastException here rather than taking the
      // missing-view path.
      LinearLayout ExpandableLayoutSystemAll = ViewBindings.findChildViewById(rootView, id);
      if (ExpandableLayoutSystemAll == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so if both ICCID_leftText and tz_title were absent, only
      // ICCID_leftText would be reported, because the later lookups never run.
      id = R.id.ICCID_leftText;
      TextView ICCIDLeftText = ViewBindings.findChildViewById(rootView, id);
      if (ICCIDLeftText == null) {
        break missingId;
      }

      id = R.id.ICCID_rightText;
      TextView ICCIDRightText = ViewBindings.findChildViewById(rootView, id);
      if (ICCIDRightText == null) {
        break missingId;
      }

      id = R.id.MCUVersion_rightText;
      TextView MCUVersionRightText = ViewBindings.findChildViewById(rootView, id);
      if (MCUVersionRightText == null) {
        break missingId;
      }

      id = R.id.WLAN;
      ConstraintLayout WLAN = ViewBindings.findChildViewById(rootView, id);
      if (WLAN == null) {
        break missingId;
      }

      id = R.id.WLAN_rightText;
      TextView WLANRightText = ViewBindings.findChildViewById(rootView, id);
      if (WLANRightText == null) {
        break missingId;
      }

      id = R.id.cameraIP;
      ConstraintLayout cameraIP = ViewBindings.findChildViewById(rootView, id);
      if (cameraIP == null) {
        break missingId;
      }

      id = R.id.cameraIP_rightText;
      TextView cameraIPRightText = ViewBindings.findChildViewById(rootView, id);
      if (cameraIPRightText == null) {
        break missingId;
      }

      id = R.id.devSN;
      ConstraintLayout devSN = ViewBindings.findChildViewById(rootView, id);
      if (devSN == null) {
        break missingId;
      }

      id = R.id.devSN_leftText;
      TextView devSNLeftText = ViewBindings.findChildViewById(rootView, id);
      if (devSNLeftText == null) {
        break missingId;
      }

      id = R.id.devSN_rightText;
      TextView devSNRightText = ViewBindings.findChildViewById(rootView, id);
      if (devSNRightText == null) {
        break missingId;
      }

      id = R.id.devStatus;
      ConstraintLayout devStatus = ViewBindings.findChildViewById(rootView, id);
      if (devStatus == null) {
        break missingId;
      }

      id = R.id.devStatus_rightText;
      TextView devStatusRightText = ViewBindings.findChildViewById(rootView, id);
      if (devStatusRightText == null) {
        break missingId;
      }

      id = R.id.devType;
      ConstraintLayout devType = ViewBindings.findChildViewById(rootView, id);
      if (devType == null) {
        break missingId;
      }

      id = R.id.devType_rightText;
      TextView devTypeRightText = ViewBindings.findChildViewById(rootView, id);
      if (devTypeRightText == null) {
        break missingId;
      }

      // Each lookup overwrites id before the search, which is what lets the failure message name
      // the exact view that was missing.
      id = R.id.expandable_layout01;
      ExpandableLayout expandableLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout01 == null) {
        break missingId;
      }

      // externalSIM and innerSIM are looked up on their own, by ID, not through simRadioBox, so
      // each must carry its own ID in the layout.
      id = R.id.externalSIM;
      RadioButton externalSIM = ViewBindings.findChildViewById(rootView, id);
      if (externalSIM == null) {
        break missingId;
      }

      // Declared as plain View, so any element class passes the type check for group_info_line,
      // and likewise for tz_box_line.
      id = R.id.group_info_line;
      View groupInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLine == null) {
        break missingId;
      }

      id = R.id.iccid;
      ConstraintLayout iccid = ViewBindings.findChildViewById(rootView, id);
      if (iccid == null) {
        break missingId;
      }

      id = R.id.innerSIM;
      RadioButton innerSIM = ViewBindings.findChildViewById(rootView, id);
      if (innerSIM == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      ConstraintLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.mcu_version;
      ConstraintLayout mcuVersion = ViewBindings.findChildViewById(rootView, id);
      if (mcuVersion == null) {
        break missingId;
      }

      id = R.id.migration_grouping;
      TextView migrationGrouping = ViewBindings.findChildViewById(rootView, id);
      if (migrationGrouping == null) {
        break missingId;
      }

      // A null from this lookup means no descendant has the myToolbar ID; a wrong class for it
      // throws ClassCastException instead.
      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.networkGateway;
      ConstraintLayout networkGateway = ViewBindings.findChildViewById(rootView, id);
      if (networkGateway == null) {
        break missingId;
      }

      id = R.id.networkGateway_rightText;
      TextView networkGatewayRightText = ViewBindings.findChildViewById(rootView, id);
      if (networkGatewayRightText == null) {
        break missingId;
      }

      id = R.id.networkMask;
      ConstraintLayout networkMask = ViewBindings.findChildViewById(rootView, id);
      if (networkMask == null) {
        break missingId;
      }

      id = R.id.networkMask_rightText;
      TextView networkMaskRightText = ViewBindings.findChildViewById(rootView, id);
      if (networkMaskRightText == null) {
        break missingId;
      }

      id = R.id.sim_box;
      ConstraintLayout simBox = ViewBindings.findChildViewById(rootView, id);
      if (simBox == null) {
        break missingId;
      }

      id = R.id.sim_btn;
      TextView simBtn = ViewBindings.findChildViewById(rootView, id);
      if (simBtn == null) {
        break missingId;
      }

      // simRadioBox is typed as RadioGroup, so the sim_radio_box element must be a RadioGroup or a
      // subclass of it.
      id = R.id.sim_radio_box;
      RadioGroup simRadioBox = ViewBindings.findChildViewById(rootView, id);
      if (simRadioBox == null) {
        break missingId;
      }

      id = R.id.sim_title;
      TextView simTitle = ViewBindings.findChildViewById(rootView, id);
      if (simTitle == null) {
        break missingId;
      }

      id = R.id.sim_warn;
      TextView simWarn = ViewBindings.findChildViewById(rootView, id);
      if (simWarn == null) {
        break missingId;
      }

      id = R.id.systemVersion;
      ConstraintLayout systemVersion = ViewBindings.findChildViewById(rootView, id);
      if (systemVersion == null) {
        break missingId;
      }

      id = R.id.systemVersion_rightText;
      TextView systemVersionRightText = ViewBindings.findChildViewById(rootView, id);
      if (systemVersionRightText == null) {
        break missingId;
      }

      id = R.id.tz_box;
      ConstraintLayout tzBox = ViewBindings.findChildViewById(rootView, id);
      if (tzBox == null) {
        break missingId;
      }

      id = R.id.tz_box_line;
      View tzBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (tzBoxLine == null) {
        break missingId;
      }

      id = R.id.tz_btn;
      TextView tzBtn = ViewBindings.findChildViewById(rootView, id);
      if (tzBtn == null) {
        break missingId;
      }

      id = R.id.tz_title;
      TextView tzTitle = ViewBindings.findChildViewById(rootView, id);
      if (tzTitle == null) {
        break missingId;
      }

      id = R.id.wirelessMAC;
      ConstraintLayout wirelessMAC = ViewBindings.findChildViewById(rootView, id);
      if (wirelessMAC == null) {
        break missingId;
      }

      id = R.id.wirelessMAC_leftText;
      TextView wirelessMACLeftText = ViewBindings.findChildViewById(rootView, id);
      if (wirelessMACLeftText == null) {
        break missingId;
      }

      // This is the 42nd and last child lookup; reaching the return below means every field
      // argument is non-null.
      id = R.id.wirelessMAC_rightText;
      TextView wirelessMACRightText = ViewBindings.findChildViewById(rootView, id);
      if (wirelessMACRightText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Arguments are matched
      // by position, and many share a type such as TextView, so swapping two neighbours would
      // still compile but bind the wrong views.
      return new ActivityDevInfoBinding((ConstraintLayout) rootView, ExpandableLayoutSystemAll,
          ICCIDLeftText, ICCIDRightText, MCUVersionRightText, WLAN, WLANRightText, cameraIP,
          cameraIPRightText, devSN, devSNLeftText, devSNRightText, devStatus, devStatusRightText,
          devType, devTypeRightText, expandableLayout01, externalSIM, groupInfoLine, iccid,
          innerSIM, linearLayout12, mcuVersion, migrationGrouping, myToolbar, networkGateway,
          networkGatewayRightText, networkMask, networkMaskRightText, simBox, simBtn, simRadioBox,
          simTitle, simWarn, systemVersion, systemVersionRightText, tzBox, tzBoxLine, tzBtn,
          tzTitle, wirelessMAC, wirelessMACLeftText, wirelessMACRightText);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing sim_btn
    // produces a name ending in id/sim_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so a caller that wants to
    // recover from a partial layout must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
