/*
 * Gives typed access to the thirty-one child views of the activity_record_setting layout, among
 * them two radio groups, six radio buttons, a switch, a button, time text fields and a toolbar.
 * The inflate methods build the view tree and hand its root to bind, which also accepts a tree
 * inflated elsewhere. bind looks each child up by id from top to bottom, so when several are
 * absent only the first in that order is named in the exception. A binding is created only after
 * all lookups succeed, so every public field is non-null and fixed for the binding's lifetime.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityRecordSettingBinding implements ViewBinding {
  /**
   * No public field in this class names the root, so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.TF_card. The field names here are the ids in camel case, for example
   * TFCardTextRight from R.id.TF_card_text_right and modeNormal from R.id.mode_normal.
   */
  @NonNull
  public final ConstraintLayout TFCard;

  @NonNull
  public final TextView TFCardTextRight;

  @NonNull
  public final Button buttonToYes;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final RadioButton modeNormal;

  @NonNull
  public final RadioButton modeSave;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout openRecordState;

  /**
   * powerModeGroup and recordStateGroup are bound by id like any other view. bind does not reach
   * the radio buttons through them, because each button has its own lookup.
   */
  @NonNull
  public final RadioGroup powerModeGroup;

  @NonNull
  public final ConstraintLayout powerSupplyMode;

  @NonNull
  public final TextView powerSupplyModeTextCenter;

  @NonNull
  public final TextView powerWorkTitle;

  @NonNull
  public final RadioButton recordAll;

  @NonNull
  public final ConstraintLayout recordAudio;

  @NonNull
  public final RadioButton recordClose;

  @NonNull
  public final RadioButton recordRecordEvent;

  @NonNull
  public final RadioGroup recordStateGroup;

  @NonNull
  public final TextView recordStateText;

  @NonNull
  public final ConstraintLayout recordTimer;

  @NonNull
  public final ConstraintLayout recordType;

  @NonNull
  public final TextView recordTypeBtn;

  @NonNull
  public final RadioButton startRecording;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final SwitchCompat switch10;

  @NonNull
  public final TextView textToTime;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ConstraintLayout toEndTime;

  @NonNull
  public final ConstraintLayout toStartTime;

  private ActivityRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout TFCard, @NonNull TextView TFCardTextRight,
      @NonNull Button buttonToYes, @NonNull TextView endTimeText,
      @NonNull LinearLayout linearLayout9, @NonNull RadioButton modeNormal,
      @NonNull RadioButton modeSave, @NonNull MyToolBar myToolbar,
      @NonNull ConstraintLayout openRecordState, @NonNull RadioGroup powerModeGroup,
      @NonNull ConstraintLayout powerSupplyMode, @NonNull TextView powerSupplyModeTextCenter,
      @NonNull TextView powerWorkTitle, @NonNull RadioButton recordAll,
      @NonNull ConstraintLayout recordAudio, @NonNull RadioButton recordClose,
      @NonNull RadioButton recordRecordEvent, @NonNull RadioGroup recordStateGroup,
      @NonNull TextView recordStateText, @NonNull ConstraintLayout recordTimer,
      @NonNull ConstraintLayout recordType, @NonNull TextView recordTypeBtn,
      @NonNull RadioButton startRecording, @NonNull TextView startTimeText,
      @NonNull TextView stateText, @NonNull SwitchCompat switch10, @NonNull TextView textToTime,
      @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull ConstraintLayout toEndTime, @NonNull ConstraintLayout toStartTime) {
    this.rootView = rootView;
    this.TFCard = TFCard;
    this.TFCardTextRight = TFCardTextRight;
    this.buttonToYes = buttonToYes;
    this.endTimeText = endTimeText;
    this.linearLayout9 = linearLayout9;
    this.modeNormal = modeNormal;
    this.modeSave = modeSave;
    this.myToolbar = myToolbar;
    this.openRecordState = openRecordState;
    this.powerModeGroup = powerModeGroup;
    this.powerSupplyMode = powerSupplyMode;
    this.powerSupplyModeTextCenter = powerSupplyModeTextCenter;
    this.powerWorkTitle = powerWorkTitle;
    this.recordAll = recordAll;
    this.recordAudio = recordAudio;
    this.recordClose = recordClose;
    this.recordRecordEvent = recordRecordEvent;
    this.recordStateGroup = recordStateGroup;
    this.recordStateText = recordStateText;
    this.recordTimer = recordTimer;
    this.recordType = recordType;
    this.recordTypeBtn = recordTypeBtn;
    this.startRecording = startRecording;
    this.startTimeText = startTimeText;
    this.stateText = stateText;
    this.switch10 = switch10;
    this.textToTime = textToTime;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.toEndTime = toEndTime;
    this.toStartTime = toStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is inflated detached and without a container's layout params.
    // attachToParent is false so the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call because with true the inflater returns the parent, and
    // bind needs the layout's own root. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.activity_record_setting, parent, false);
    // A true flag with a null parent fails here with NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks all thirty-one children. If one is absent, the exception propagates, and a
    // view already added to parent when attachToParent is true stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed. It is set just before each lookup for that reason.
    missingId: {
      // Lookups run in this order. If both TF_card and toStartTime are absent, only TF_card is
      // reported, and the checks after a failure never run.
      id = R.id.TF_card;
      ConstraintLayout TFCard = ViewBindings.findChildViewById(rootView, id);
      if (TFCard == null) {
        break missingId;
      }

      id = R.id.TF_card_text_right;
      TextView TFCardTextRight = ViewBindings.findChildViewById(rootView, id);
      if (TFCardTextRight == null) {
        break missingId;
      }

      id = R.id.buttonToYes;
      Button buttonToYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonToYes == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // Radio buttons are found by id anywhere under the root, so the lookup does not depend on
      // which group holds them in the layout.
      id = R.id.mode_normal;
      RadioButton modeNormal = ViewBindings.findChildViewById(rootView, id);
      if (modeNormal == null) {
        break missingId;
      }

      id = R.id.mode_save;
      RadioButton modeSave = ViewBindings.findChildViewById(rootView, id);
      if (modeSave == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.open_record_state;
      ConstraintLayout openRecordState = ViewBindings.findChildViewById(rootView, id);
      if (openRecordState == null) {
        break missingId;
      }

      id = R.id.power_mode_group;
      RadioGroup powerModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (powerModeGroup == null) {
        break missingId;
      }

      id = R.id.power_supply_mode;
      ConstraintLayout powerSupplyMode = ViewBindings.findChildViewById(rootView, id);
      if (powerSupplyMode == null) {
        break missingId;
      }

      id = R.id.power_supply_mode_text_center;
      TextView powerSupplyModeTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (powerSupplyModeTextCenter == null) {
        break missingId;
      }

      id = R.id.power_work_title;
      TextView powerWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerWorkTitle == null) {
        break missingId;
      }

      id = R.id.record_all;
      RadioButton recordAll = ViewBindings.findChildViewById(rootView, id);
      if (recordAll == null) {
        break missingId;
      }

      id = R.id.record_audio;
      ConstraintLayout recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.record_close;
      RadioButton recordClose = ViewBindings.findChildViewById(rootView, id);
      if (recordClose == null) {
        break missingId;
      }

      id = R.id.record_record_event;
      RadioButton recordRecordEvent = ViewBindings.findChildViewById(rootView, id);
      if (recordRecordEvent == null) {
        break missingId;
      }

      id = R.id.record_state_group;
      RadioGroup recordStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordStateGroup == null) {
        break missingId;
      }

      id = R.id.record_state_text;
      TextView recordStateText = ViewBindings.findChildViewById(rootView, id);
      if (recordStateText == null) {
        break missingId;
      }

      id = R.id.record_timer;
      ConstraintLayout recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.record_type;
      ConstraintLayout recordType = ViewBindings.findChildViewById(rootView, id);
      if (recordType == null) {
        break missingId;
      }

      id = R.id.record_type_btn;
      TextView recordTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeBtn == null) {
        break missingId;
      }

      id = R.id.start_recording;
      RadioButton startRecording = ViewBindings.findChildViewById(rootView, id);
      if (startRecording == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // A SwitchCompat is required here. The generic lookup hands back the view as this type
      // without a check, so a different widget under this id fails with ClassCastException.
      id = R.id.switch10;
      SwitchCompat switch10 = ViewBindings.findChildViewById(rootView, id);
      if (switch10 == null) {
        break missingId;
      }

      id = R.id.textToTime;
      TextView textToTime = ViewBindings.findChildViewById(rootView, id);
      if (textToTime == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.toEndTime;
      ConstraintLayout toEndTime = ViewBindings.findChildViewById(rootView, id);
      if (toEndTime == null) {
        break missingId;
      }

      id = R.id.toStartTime;
      ConstraintLayout toStartTime = ViewBindings.findChildViewById(rootView, id);
      if (toStartTime == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups found a view. The root is cast without a check,
      // so a layout whose root is not a ConstraintLayout throws ClassCastException here, after
      // every child was found.
      return new ActivityRecordSettingBinding((ConstraintLayout) rootView, TFCard, TFCardTextRight,
          buttonToYes, endTimeText, linearLayout9, modeNormal, modeSave, myToolbar, openRecordState,
          powerModeGroup, powerSupplyMode, powerSupplyModeTextCenter, powerWorkTitle, recordAll,
          recordAudio, recordClose, recordRecordEvent, recordStateGroup, recordStateText,
          recordTimer, recordType, recordTypeBtn, startRecording, startTimeText, stateText,
          switch10, textToTime, textView22, textView23, toEndTime, toStartTime);
    }
    // getResourceName yields package:type/entry, for example
    // "com.ixviZa.myapplication:id/TF_card". This lets the message name the view without the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying that name, thrown at bind time rather than
    // later when a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
