/*
 * Holds final, typed references to the views of the activity_com_settings layout, so callers can
 * reach each row, label, switch, seek bar and expandable section without findViewById lookups.
 * Callers get instances through the static inflate and bind methods. inflate builds a new view
 * hierarchy from the layout, while bind attaches to a hierarchy that already exists. Both paths
 * end in ViewDataBinding helpers that construct the binding for that layout id. The protected
 * constructor receives every view at once, passes the root and binding component to
 * ViewDataBinding, and stores each view in its own field, so all references point into the same
 * hierarchy as getRoot(). The field types mix ConstraintLayout and LinearLayout containers,
 * TextView and ImageView items, SwitchCompat and SeekBar controls, several ExpandableLayout
 * sections, one Button, one ProgressBar and a custom MyToolBar.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ActivityComSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ExpandableLayoutAlarm;

  /**
   * ExpandableLayoutLight, ExpandableLayoutList, ExpandableLayoutSystemAll and
   * ExpandableLayoutVoice are LinearLayout too. Only LinearLayout and View methods are available
   * on them, not expand or collapse calls.
   */
  @NonNull
  public final LinearLayout ExpandableLayoutLight;

  @NonNull
  public final LinearLayout ExpandableLayoutList;

  @NonNull
  public final LinearLayout ExpandableLayoutSystemAll;

  @NonNull
  public final LinearLayout ExpandableLayoutVoice;

  @NonNull
  public final TextView ICCIDLeftText;

  @NonNull
  public final TextView ICCIDRightText;

  @NonNull
  public final TextView MCUVersionRightText;

  /**
   * OSDSettingAllBut is a ConstraintLayout container rather than a Button, so any click handling
   * on it uses the View API of that container. The matching switch is the separate switchOSDAll
   * field.
   */
  @NonNull
  public final ConstraintLayout OSDSettingAllBut;

  @NonNull
  public final ConstraintLayout ResetDev;

  /**
   * SettingText5 and the SettingTextCenter* and SettingTextRight* fields start with an upper-case
   * S, while settingIcon*, settingListView* and settingTitle start lower-case. Java names are
   * case-sensitive, so writing binding.settingText5 would not compile against this field.
   */
  @NonNull
  public final TextView SettingText5;

  @NonNull
  public final TextView SettingTextCenter2;

  @NonNull
  public final TextView SettingTextCenter21;

  @NonNull
  public final TextView SettingTextCenter5;

  @NonNull
  public final TextView SettingTextRight1;

  @NonNull
  public final TextView SettingTextRight2;

  @NonNull
  public final TextView SettingTextRight20;

  @NonNull
  public final TextView SettingTextRight21;

  @NonNull
  public final TextView SettingTextRight5;

  @NonNull
  public final TextView SettingTextRight7;

  /**
   * TFCard, TFCardIcon and TFCardTextRight are three independent references: a ConstraintLayout
   * container, an ImageView and a TextView. Changing visibility or text on one does not change the
   * others unless the container itself is hidden.
   */
  @NonNull
  public final ConstraintLayout TFCard;

  @NonNull
  public final ImageView TFCardIcon;

  @NonNull
  public final TextView TFCardTextRight;

  @NonNull
  public final ConstraintLayout WLAN;

  @NonNull
  public final TextView WLANRightText;

  @NonNull
  public final ConstraintLayout alarm;

  @NonNull
  public final ConstraintLayout alarmFlashLamp;

  @NonNull
  public final TextView alarmFlashLampSettingTextCenter;

  /**
   * This is the first SwitchCompat field; the others follow the same rules. Its checked state is
   * read and written through isChecked and setChecked. Because setChecked notifies any attached
   * OnCheckedChangeListener when the state actually changes, setting a value from code can trigger
   * the same handler as a user tap.
   */
  @NonNull
  public final SwitchCompat alarmFlashLampSwitch;

  @NonNull
  public final ConstraintLayout alarmSetting;

  @NonNull
  public final ImageView alarmSettingIcon;

  @NonNull
  public final TextView alarmSettingTextCenter;

  @NonNull
  public final TextView alarmSettingTextRight;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final ConstraintLayout alarmType;

  @NonNull
  public final TextView alarmTypeRightText;

  @NonNull
  public final ConstraintLayout aovModel;

  @NonNull
  public final ImageView aovModelIcon;

  @NonNull
  public final TextView aovModelTextRight;

  @NonNull
  public final ConstraintLayout batLevel;

  @NonNull
  public final ConstraintLayout cameraIP;

  @NonNull
  public final TextView cameraIPRightText;

  @NonNull
  public final ConstraintLayout cameraSpeech;

  @NonNull
  public final TextView cameraSpeechSettingTextRight;

  @NonNull
  public final ConstraintLayout changeWifi;

  @NonNull
  public final ConstraintLayout dateDisplay;

  @NonNull
  public final ImageView dateDisplayIcon;

  @NonNull
  public final SwitchCompat dateDisplaySwitch;

  @NonNull
  public final ConstraintLayout devData;

  @NonNull
  public final ConstraintLayout devSN;

  @NonNull
  public final TextView devSNLeftText;

  @NonNull
  public final TextView devSNRightText;

  @NonNull
  public final TextView devSNText;

  @NonNull
  public final ConstraintLayout devStatus;

  @NonNull
  public final TextView devStatusRightText;

  @NonNull
  public final ConstraintLayout devType;

  @NonNull
  public final TextView devTypeRightText;

  /**
   * expandableAlarm is the first of the ExpandableLayout fields. That type, from the net.cachapa
   * expandablelayout library, is a container whose content can be expanded or collapsed. Its
   * expanded state belongs to each instance, so opening one section does not close another unless
   * calling code does so.
   */
  @NonNull
  public final ExpandableLayout expandableAlarm;

  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final ExpandableLayout expandableLayoutMosaic;

  @NonNull
  public final ExpandableLayout expandableLight;

  @NonNull
  public final ExpandableLayout expandableMotionExpandable;

  @NonNull
  public final ExpandableLayout expandableSystemAll;

  @NonNull
  public final ExpandableLayout expandableVoice;

  @NonNull
  public final ConstraintLayout firmwareUpgrade;

  @NonNull
  public final TextView firmwareUpgradeSettingTextCenter;

  @NonNull
  public final TextView firmwareUpgradeSettingTextRight;

  @NonNull
  public final ConstraintLayout frequencyLimiting;

  @NonNull
  public final TextView frequencyLimitingSettingTextRight;

  @NonNull
  public final ConstraintLayout iccid;

  /**
   * imageView8 is a plain ImageView. Its name shows nothing beyond its type.
   */
  @NonNull
  public final ImageView imageView8;

  /**
   * SeekBar progress is an int between the bar's min and max. If the layout leaves max at its
   * default of 100, setProgress(150) is clamped and shows 100, and getProgress then returns 100.
   * inVolSeekBar and outVolSeekBar are separate instances whose progress values are independent.
   */
  @NonNull
  public final SeekBar inVolSeekBar;

  /**
   * intrusionDetectionSensitivity is an ExpandableLayout even though its name lacks the expandable
   * prefix. intrusionDetectionSensitivityText, despite its name, is a LinearLayout, so setText
   * cannot be called on it.
   */
  @NonNull
  public final ExpandableLayout intrusionDetectionSensitivity;

  @NonNull
  public final ImageView intrusionDetectionSensitivityIcon;

  @NonNull
  public final SeekBar intrusionDetectionSensitivitySeekBar;

  /**
   * This and the other *SettingListView fields are ConstraintLayout containers, not ListView
   * subclasses, so there is no adapter to set on them.
   */
  @NonNull
  public final ConstraintLayout intrusionDetectionSensitivitySettingListView;

  @NonNull
  public final LinearLayout intrusionDetectionSensitivityText;

  @NonNull
  public final ConstraintLayout invertedImage;

  @NonNull
  public final ImageView invertedImageIcon;

  @NonNull
  public final SwitchCompat invertedImageSwitch;

  /**
   * lightSens is a TextView; the control that goes with it is the separate lightSensSeekBar.
   */
  @NonNull
  public final TextView lightSens;

  @NonNull
  public final SeekBar lightSensSeekBar;

  @NonNull
  public final ConstraintLayout lightSetting;

  @NonNull
  public final ImageView lightSettingImg;

  @NonNull
  public final TextView lightSettingTextRight;

  /**
   * line2, line3 and line4 are typed as plain View, so only base View methods such as
   * setVisibility are reachable through them.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * loading is the only plain ProgressBar field. The SeekBar fields also extend ProgressBar,
   * through AbsSeekBar, but they are separate instances.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * maskLayer is typed as plain View, so no subclass-specific methods are exposed through this
   * field.
   */
  @NonNull
  public final View maskLayer;

  @NonNull
  public final ConstraintLayout mcuVersion;

  @NonNull
  public final ConstraintLayout migrationGrouping;

  @NonNull
  public final ImageView migrationGroupingIcon;

  @NonNull
  public final TextView migrationGroupingTextRight4;

  @NonNull
  public final ImageView minimumRecordingDurationIcon;

  @NonNull
  public final SeekBar minimumRecordingDurationSeekBar;

  @NonNull
  public final ConstraintLayout minimumRecordingDurationSettingListView;

  @NonNull
  public final TextView minimumRecordingDurationSettingTextRight;

  @NonNull
  public final ConstraintLayout mosaic;

  @NonNull
  public final ImageView mosaicIcon;

  @NonNull
  public final ConstraintLayout mosaicSetting;

  @NonNull
  public final TextView mosaicSettingSettingTextRight;

  /**
   * The field is spelled myToolbar with a lower-case b, while its type is MyToolBar with an
   * upper-case B.
   */
  @NonNull
  public final MyToolBar myToolbar;

  /**
   * nameIcon is a TextView, not an ImageView, so it takes text and not a drawable through
   * setImageResource.
   */
  @NonNull
  public final TextView nameIcon;

  @NonNull
  public final ConstraintLayout networkGateway;

  @NonNull
  public final TextView networkGatewayRightText;

  @NonNull
  public final ConstraintLayout networkMask;

  @NonNull
  public final TextView networkMaskRightText;

  @NonNull
  public final ConstraintLayout nightVisionMode;

  @NonNull
  public final TextView nightVisionModeSettingTextCenter;

  @NonNull
  public final TextView nightVisionModeSettingTextRight;

  @NonNull
  public final ConstraintLayout openCamera;

  @NonNull
  public final ImageView openCameraIcon;

  @NonNull
  public final SwitchCompat openCameraSwitch;

  @NonNull
  public final TextView openCameraText;

  @NonNull
  public final ConstraintLayout openRecord;

  @NonNull
  public final ImageView openRecordIcon;

  @NonNull
  public final ConstraintLayout openRecordSettingConstraintLayout;

  @NonNull
  public final ImageView openRecordSettingIcon;

  @NonNull
  public final TextView openRecordSettingRightText;

  @NonNull
  public final SwitchCompat openRecordSwitch;

  @NonNull
  public final ConstraintLayout otherSettings;

  @NonNull
  public final ImageView otherSettingsIcon;

  @NonNull
  public final TextView otherSettingsText02;

  @NonNull
  public final SeekBar outVolSeekBar;

  @NonNull
  public final ConstraintLayout pilotLamp;

  @NonNull
  public final SwitchCompat pilotLampSwitch;

  @NonNull
  public final ConstraintLayout powerSupplyMode;

  @NonNull
  public final ImageView powerSupplyModeIcon;

  @NonNull
  public final TextView powerSupplyModeTextCenter;

  @NonNull
  public final TextView powerSupplyModeTextRight;

  @NonNull
  public final TextView powerWorkTitle;

  /**
   * removeVideoBtn is the only Button in this binding.
   */
  @NonNull
  public final Button removeVideoBtn;

  /**
   * seekBarWarn is a LinearLayout container, not a SeekBar. The separate warn2 field is an
   * ImageView.
   */
  @NonNull
  public final LinearLayout seekBarWarn;

  @NonNull
  public final ImageView settingIcon1;

  @NonNull
  public final ImageView settingIcon2;

  @NonNull
  public final ImageView settingIcon20;

  @NonNull
  public final ImageView settingIcon21;

  @NonNull
  public final ImageView settingIcon3;

  @NonNull
  public final ImageView settingIcon5;

  @NonNull
  public final ImageView settingIcon7;

  @NonNull
  public final ConstraintLayout settingListView1;

  @NonNull
  public final ConstraintLayout settingListView21;

  @NonNull
  public final ConstraintLayout settingListView5;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ConstraintLayout shareDev;

  @NonNull
  public final ImageView shareDevIcon;

  @NonNull
  public final TextView shareDevRight;

  @NonNull
  public final ConstraintLayout showDateLoc;

  @NonNull
  public final ImageView showDateLocIcon;

  @NonNull
  public final TextView showDateLocTextRight;

  @NonNull
  public final ConstraintLayout speechInVolume;

  @NonNull
  public final TextView speechIntVolSettingTextCenter;

  @NonNull
  public final TextView speechOutVolSettingTextCenter;

  @NonNull
  public final ConstraintLayout speechVolume;

  @NonNull
  public final ConstraintLayout sportNotice;

  @NonNull
  public final ConstraintLayout subscribe;

  @NonNull
  public final TextView subscribeSettingTextCenter9;

  @NonNull
  public final SwitchCompat subscribeSwitch;

  /**
   * switch13 and switchOSDAll are SwitchCompat like the *Switch fields, with the word at the front
   * of the name instead of the end.
   */
  @NonNull
  public final SwitchCompat switch13;

  @NonNull
  public final SwitchCompat switchOSDAll;

  @NonNull
  public final ConstraintLayout sysAndUpdate;

  @NonNull
  public final ImageView sysAndUpdateIcon;

  @NonNull
  public final TextView sysAndUpdateText;

  @NonNull
  public final TextView sysAndUpdateTextRight;

  @NonNull
  public final ConstraintLayout systemVersion;

  @NonNull
  public final TextView systemVersionRightText;

  /**
   * textView45 is a plain TextView. Its name shows nothing beyond its type.
   */
  @NonNull
  public final TextView textView45;

  @NonNull
  public final ImageView timeOffDetectionSettingIcon;

  @NonNull
  public final ConstraintLayout timeOffDetectionSettingListView;

  @NonNull
  public final SwitchCompat timeOffDetectionSwitch;

  @NonNull
  public final ConstraintLayout timingSetting;

  @NonNull
  public final ImageView timingSettingSettingIcon;

  @NonNull
  public final TextView updateContext18;

  @NonNull
  public final TextView updateContext21;

  @NonNull
  public final TextView updateContext5;

  @NonNull
  public final ConstraintLayout voiceSetting;

  @NonNull
  public final ImageView voiceSettingIcon;

  @NonNull
  public final TextView voiceSettingTextRight;

  @NonNull
  public final ImageView warn2;

  @NonNull
  public final ConstraintLayout wirelessMAC;

  @NonNull
  public final TextView wirelessMACLeftText;

  @NonNull
  public final TextView wirelessMACRightText;

  /**
   * The parameters come in the same order as the field declarations, with upper-case names first.
   * Many neighbouring parameters share a type, for example several TextView or ConstraintLayout
   * arguments in a row. A caller passing views by position must therefore keep this order exactly,
   * because a swap still compiles but stores the wrong view in a field. The constructor is
   * protected and the class abstract, so instances are obtained through inflate or bind, not by
   * calling new here.
   */
  protected ActivityComSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ExpandableLayoutAlarm, LinearLayout ExpandableLayoutLight,
      LinearLayout ExpandableLayoutList, LinearLayout ExpandableLayoutSystemAll,
      LinearLayout ExpandableLayoutVoice, TextView ICCIDLeftText, TextView ICCIDRightText,
      TextView MCUVersionRightText, ConstraintLayout OSDSettingAllBut, ConstraintLayout ResetDev,
      TextView SettingText5, TextView SettingTextCenter2, TextView SettingTextCenter21,
      TextView SettingTextCenter5, TextView SettingTextRight1, TextView SettingTextRight2,
      TextView SettingTextRight20, TextView SettingTextRight21, TextView SettingTextRight5,
      TextView SettingTextRight7, ConstraintLayout TFCard, ImageView TFCardIcon,
      TextView TFCardTextRight, ConstraintLayout WLAN, TextView WLANRightText,
      ConstraintLayout alarm, ConstraintLayout alarmFlashLamp, TextView alarmFlashLampSettingTextCenter,
      SwitchCompat alarmFlashLampSwitch, ConstraintLayout alarmSetting, ImageView alarmSettingIcon,
      TextView alarmSettingTextCenter, TextView alarmSettingTextRight, SwitchCompat alarmSwitch,
      ConstraintLayout alarmType, TextView alarmTypeRightText, ConstraintLayout aovModel,
      ImageView aovModelIcon, TextView aovModelTextRight, ConstraintLayout batLevel,
      ConstraintLayout cameraIP, TextView cameraIPRightText, ConstraintLayout cameraSpeech,
      TextView cameraSpeechSettingTextRight, ConstraintLayout changeWifi,
      ConstraintLayout dateDisplay, ImageView dateDisplayIcon, SwitchCompat dateDisplaySwitch,
      ConstraintLayout devData, ConstraintLayout devSN, TextView devSNLeftText,
      TextView devSNRightText, TextView devSNText, ConstraintLayout devStatus,
      TextView devStatusRightText, ConstraintLayout devType, TextView devTypeRightText,
      ExpandableLayout expandableAlarm, ExpandableLayout expandableLayout01,
      ExpandableLayout expandableLayoutMosaic, ExpandableLayout expandableLight,
      ExpandableLayout expandableMotionExpandable, ExpandableLayout expandableSystemAll,
      ExpandableLayout expandableVoice, ConstraintLayout firmwareUpgrade,
      TextView firmwareUpgradeSettingTextCenter, TextView firmwareUpgradeSettingTextRight,
      ConstraintLayout frequencyLimiting, TextView frequencyLimitingSettingTextRight,
      ConstraintLayout iccid, ImageView imageView8, SeekBar inVolSeekBar,
      ExpandableLayout intrusionDetectionSensitivity, ImageView intrusionDetectionSensitivityIcon,
      SeekBar intrusionDetectionSensitivitySeekBar,
      ConstraintLayout intrusionDetectionSensitivitySettingListView,
      LinearLayout intrusionDetectionSensitivityText, ConstraintLayout invertedImage,
      ImageView invertedImageIcon, SwitchCompat invertedImageSwitch, TextView lightSens,
      SeekBar lightSensSeekBar, ConstraintLayout lightSetting, ImageView lightSettingImg,
      TextView lightSettingTextRight, View line2, View line3, View line4, ProgressBar loading,
      View maskLayer, ConstraintLayout mcuVersion, ConstraintLayout migrationGrouping,
      ImageView migrationGroupingIcon, TextView migrationGroupingTextRight4,
      ImageView minimumRecordingDurationIcon, SeekBar minimumRecordingDurationSeekBar,
      ConstraintLayout minimumRecordingDurationSettingListView,
      TextView minimumRecordingDurationSettingTextRight, ConstraintLayout mosaic,
      ImageView mosaicIcon, ConstraintLayout mosaicSetting,
      TextView mosaicSettingSettingTextRight, MyToolBar myToolbar, TextView nameIcon,
      ConstraintLayout networkGateway, TextView networkGatewayRightText,
      ConstraintLayout networkMask, TextView networkMaskRightText,
      ConstraintLayout nightVisionMode, TextView nightVisionModeSettingTextCenter,
      TextView nightVisionModeSettingTextRight, ConstraintLayout openCamera,
      ImageView openCameraIcon, SwitchCompat openCameraSwitch, TextView openCameraText,
      ConstraintLayout openRecord, ImageView openRecordIcon,
      ConstraintLayout openRecordSettingConstraintLayout, ImageView openRecordSettingIcon,
      TextView openRecordSettingRightText, SwitchCompat openRecordSwitch,
      ConstraintLayout otherSettings, ImageView otherSettingsIcon, TextView otherSettingsText02,
      SeekBar outVolSeekBar, ConstraintLayout pilotLamp, SwitchCompat pilotLampSwitch,
      ConstraintLayout powerSupplyMode, ImageView powerSupplyModeIcon,
      TextView powerSupplyModeTextCenter, TextView powerSupplyModeTextRight,
      TextView powerWorkTitle, Button removeVideoBtn, LinearLayout seekBarWarn,
      ImageView settingIcon1, ImageView settingIcon2, ImageView settingIcon20,
      ImageView settingIcon21, ImageView settingIcon3, ImageView settingIcon5,
      ImageView settingIcon7, ConstraintLayout settingListView1, ConstraintLayout settingListView21,
      ConstraintLayout settingListView5, TextView settingTitle, ConstraintLayout shareDev,
      ImageView shareDevIcon, TextView shareDevRight, ConstraintLayout showDateLoc,
      ImageView showDateLocIcon, TextView showDateLocTextRight, ConstraintLayout speechInVolume,
      TextView speechIntVolSettingTextCenter, TextView speechOutVolSettingTextCenter,
      ConstraintLayout speechVolume, ConstraintLayout sportNotice, ConstraintLayout subscribe,
      TextView subscribeSettingTextCenter9, SwitchCompat subscribeSwitch, SwitchCompat switch13,
      SwitchCompat switchOSDAll, ConstraintLayout sysAndUpdate, ImageView sysAndUpdateIcon,
      TextView sysAndUpdateText, TextView sysAndUpdateTextRight, ConstraintLayout systemVersion,
      TextView systemVersionRightText, TextView textView45, ImageView timeOffDetectionSettingIcon,
      ConstraintLayout timeOffDetectionSettingListView, SwitchCompat timeOffDetectionSwitch,
      ConstraintLayout timingSetting, ImageView timingSettingSettingIcon,
      TextView updateContext18, TextView updateContext21, TextView updateContext5,
      ConstraintLayout voiceSetting, ImageView voiceSettingIcon, TextView voiceSettingTextRight,
      ImageView warn2, ConstraintLayout wirelessMAC, TextView wirelessMACLeftText,
      TextView wirelessMACRightText) {
    // super must run first. It hands ViewDataBinding the binding component, the root view later
    // returned by getRoot(), and the count of observable local fields the base class sizes its
    // tracking for.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied straight into its same-named final field with no null check. The
    // @NonNull promise on every field therefore holds only if the caller passes a real view for
    // each parameter.
    this.ExpandableLayoutAlarm = ExpandableLayoutAlarm;
    this.ExpandableLayoutLight = ExpandableLayoutLight;
    this.ExpandableLayoutList = ExpandableLayoutList;
    this.ExpandableLayoutSystemAll = ExpandableLayoutSystemAll;
    this.ExpandableLayoutVoice = ExpandableLayoutVoice;
    this.ICCIDLeftText = ICCIDLeftText;
    this.ICCIDRightText = ICCIDRightText;
    this.MCUVersionRightText = MCUVersionRightText;
    this.OSDSettingAllBut = OSDSettingAllBut;
    this.ResetDev = ResetDev;
    this.SettingText5 = SettingText5;
    this.SettingTextCenter2 = SettingTextCenter2;
    this.SettingTextCenter21 = SettingTextCenter21;
    this.SettingTextCenter5 = SettingTextCenter5;
    this.SettingTextRight1 = SettingTextRight1;
    this.SettingTextRight2 = SettingTextRight2;
    this.SettingTextRight20 = SettingTextRight20;
    this.SettingTextRight21 = SettingTextRight21;
    this.SettingTextRight5 = SettingTextRight5;
    this.SettingTextRight7 = SettingTextRight7;
    this.TFCard = TFCard;
    this.TFCardIcon = TFCardIcon;
    this.TFCardTextRight = TFCardTextRight;
    this.WLAN = WLAN;
    this.WLANRightText = WLANRightText;
    this.alarm = alarm;
    this.alarmFlashLamp = alarmFlashLamp;
    this.alarmFlashLampSettingTextCenter = alarmFlashLampSettingTextCenter;
    this.alarmFlashLampSwitch = alarmFlashLampSwitch;
    this.alarmSetting = alarmSetting;
    this.alarmSettingIcon = alarmSettingIcon;
    this.alarmSettingTextCenter = alarmSettingTextCenter;
    this.alarmSettingTextRight = alarmSettingTextRight;
    this.alarmSwitch = alarmSwitch;
    this.alarmType = alarmType;
    this.alarmTypeRightText = alarmTypeRightText;
    this.aovModel = aovModel;
    this.aovModelIcon = aovModelIcon;
    this.aovModelTextRight = aovModelTextRight;
    this.batLevel = batLevel;
    this.cameraIP = cameraIP;
    this.cameraIPRightText = cameraIPRightText;
    this.cameraSpeech = cameraSpeech;
    this.cameraSpeechSettingTextRight = cameraSpeechSettingTextRight;
    this.changeWifi = changeWifi;
    this.dateDisplay = dateDisplay;
    this.dateDisplayIcon = dateDisplayIcon;
    this.dateDisplaySwitch = dateDisplaySwitch;
    this.devData = devData;
    this.devSN = devSN;
    this.devSNLeftText = devSNLeftText;
    this.devSNRightText = devSNRightText;
    this.devSNText = devSNText;
    this.devStatus = devStatus;
    this.devStatusRightText = devStatusRightText;
    this.devType = devType;
    this.devTypeRightText = devTypeRightText;
    this.expandableAlarm = expandableAlarm;
    this.expandableLayout01 = expandableLayout01;
    this.expandableLayoutMosaic = expandableLayoutMosaic;
    this.expandableLight = expandableLight;
    this.expandableMotionExpandable = expandableMotionExpandable;
    this.expandableSystemAll = expandableSystemAll;
    this.expandableVoice = expandableVoice;
    this.firmwareUpgrade = firmwareUpgrade;
    this.firmwareUpgradeSettingTextCenter = firmwareUpgradeSettingTextCenter;
    this.firmwareUpgradeSettingTextRight = firmwareUpgradeSettingTextRight;
    this.frequencyLimiting = frequencyLimiting;
    this.frequencyLimitingSettingTextRight = frequencyLimitingSettingTextRight;
    this.iccid = iccid;
    this.imageView8 = imageView8;
    this.inVolSeekBar = inVolSeekBar;
    this.intrusionDetectionSensitivity = intrusionDetectionSensitivity;
    this.intrusionDetectionSensitivityIcon = intrusionDetectionSensitivityIcon;
    this.intrusionDetectionSensitivitySeekBar = intrusionDetectionSensitivitySeekBar;
    this.intrusionDetectionSensitivitySettingListView = intrusionDetectionSensitivitySettingListView;
    this.intrusionDetectionSensitivityText = intrusionDetectionSensitivityText;
    this.invertedImage = invertedImage;
    this.invertedImageIcon = invertedImageIcon;
    this.invertedImageSwitch = invertedImageSwitch;
    this.lightSens = lightSens;
    this.lightSensSeekBar = lightSensSeekBar;
    this.lightSetting = lightSetting;
    this.lightSettingImg = lightSettingImg;
    this.lightSettingTextRight = lightSettingTextRight;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.mcuVersion = mcuVersion;
    this.migrationGrouping = migrationGrouping;
    this.migrationGroupingIcon = migrationGroupingIcon;
    this.migrationGroupingTextRight4 = migrationGroupingTextRight4;
    this.minimumRecordingDurationIcon = minimumRecordingDurationIcon;
    this.minimumRecordingDurationSeekBar = minimumRecordingDurationSeekBar;
    this.minimumRecordingDurationSettingListView = minimumRecordingDurationSettingListView;
    this.minimumRecordingDurationSettingTextRight = minimumRecordingDurationSettingTextRight;
    this.mosaic = mosaic;
    this.mosaicIcon = mosaicIcon;
    this.mosaicSetting = mosaicSetting;
    this.mosaicSettingSettingTextRight = mosaicSettingSettingTextRight;
    this.myToolbar = myToolbar;
    this.nameIcon = nameIcon;
    this.networkGateway = networkGateway;
    this.networkGatewayRightText = networkGatewayRightText;
    this.networkMask = networkMask;
    this.networkMaskRightText = networkMaskRightText;
    this.nightVisionMode = nightVisionMode;
    this.nightVisionModeSettingTextCenter = nightVisionModeSettingTextCenter;
    this.nightVisionModeSettingTextRight = nightVisionModeSettingTextRight;
    this.openCamera = openCamera;
    this.openCameraIcon = openCameraIcon;
    this.openCameraSwitch = openCameraSwitch;
    this.openCameraText = openCameraText;
    this.openRecord = openRecord;
    this.openRecordIcon = openRecordIcon;
    this.openRecordSettingConstraintLayout = openRecordSettingConstraintLayout;
    this.openRecordSettingIcon = openRecordSettingIcon;
    this.openRecordSettingRightText = openRecordSettingRightText;
    this.openRecordSwitch = openRecordSwitch;
    this.otherSettings = otherSettings;
    this.otherSettingsIcon = otherSettingsIcon;
    this.otherSettingsText02 = otherSettingsText02;
    this.outVolSeekBar = outVolSeekBar;
    this.pilotLamp = pilotLamp;
    this.pilotLampSwitch = pilotLampSwitch;
    this.powerSupplyMode = powerSupplyMode;
    this.powerSupplyModeIcon = powerSupplyModeIcon;
    this.powerSupplyModeTextCenter = powerSupplyModeTextCenter;
    this.powerSupplyModeTextRight = powerSupplyModeTextRight;
    this.powerWorkTitle = powerWorkTitle;
    this.removeVideoBtn = removeVideoBtn;
    this.seekBarWarn = seekBarWarn;
    this.settingIcon1 = settingIcon1;
    this.settingIcon2 = settingIcon2;
    this.settingIcon20 = settingIcon20;
    this.settingIcon21 = settingIcon21;
    this.settingIcon3 = settingIcon3;
    this.settingIcon5 = settingIcon5;
    this.settingIcon7 = settingIcon7;
    this.settingListView1 = settingListView1;
    this.settingListView21 = settingListView21;
    this.settingListView5 = settingListView5;
    this.settingTitle = settingTitle;
    this.shareDev = shareDev;
    this.shareDevIcon = shareDevIcon;
    this.shareDevRight = shareDevRight;
    this.showDateLoc = showDateLoc;
    this.showDateLocIcon = showDateLocIcon;
    this.showDateLocTextRight = showDateLocTextRight;
    this.speechInVolume = speechInVolume;
    this.speechIntVolSettingTextCenter = speechIntVolSettingTextCenter;
    this.speechOutVolSettingTextCenter = speechOutVolSettingTextCenter;
    this.speechVolume = speechVolume;
    this.sportNotice = sportNotice;
    this.subscribe = subscribe;
    this.subscribeSettingTextCenter9 = subscribeSettingTextCenter9;
    this.subscribeSwitch = subscribeSwitch;
    this.switch13 = switch13;
    this.switchOSDAll = switchOSDAll;
    this.sysAndUpdate = sysAndUpdate;
    this.sysAndUpdateIcon = sysAndUpdateIcon;
    this.sysAndUpdateText = sysAndUpdateText;
    this.sysAndUpdateTextRight = sysAndUpdateTextRight;
    this.systemVersion = systemVersion;
    this.systemVersionRightText = systemVersionRightText;
    this.textView45 = textView45;
    this.timeOffDetectionSettingIcon = timeOffDetectionSettingIcon;
    this.timeOffDetectionSettingListView = timeOffDetectionSettingListView;
    this.timeOffDetectionSwitch = timeOffDetectionSwitch;
    this.timingSetting = timingSetting;
    this.timingSettingSettingIcon = timingSettingSettingIcon;
    this.updateContext18 = updateContext18;
    this.updateContext21 = updateContext21;
    this.updateContext5 = updateContext5;
    this.voiceSetting = voiceSetting;
    this.voiceSettingIcon = voiceSettingIcon;
    this.voiceSettingTextRight = voiceSettingTextRight;
    this.warn2 = warn2;
    this.wirelessMAC = wirelessMAC;
    this.wirelessMACLeftText = wirelessMACLeftText;
    this.wirelessMACRightText = wirelessMACRightText;
  }

  /**
   * Three-argument inflate: it fills in DataBindingUtil's default component and delegates to the
   * four-argument form. With attachToRoot true, the inflated hierarchy is added to root. With
   * false and a non-null root, root only supplies layout params, and the caller must add getRoot()
   * itself.
   */
  @NonNull
  public static ActivityComSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was last set on DataBindingUtil, possibly
    // null. That value is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate but with an explicit binding component, which may be null
   * per its annotation. It is marked deprecated in favour of the forms that use the default
   * component.
   */
  @Deprecated
  @NonNull
  public static ActivityComSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_com_settings layout and binds it in one step. The
    // explicit type argument fixes the return type, so no cast is needed here, unlike in bind
    // below.
    return ViewDataBinding.<ActivityComSettingsBinding>inflateInternal(inflater, R.layout.activity_com_settings, root, attachToRoot, component);
  }

  /**
   * One-argument inflate: no parent and no attachment. The returned binding's root is detached and
   * must be attached by the caller, for example through
   * Activity.setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityComSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, just as the three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated twin of the one-argument inflate that takes an explicit component, which may be
   * null.
   */
  @Deprecated
  @NonNull
  public static ActivityComSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means nothing is attached. The root view's own
    // layout_ attributes also have no parent to build layout params from at this point.
    return ViewDataBinding.<ActivityComSettingsBinding>inflateInternal(inflater, R.layout.activity_com_settings, null, false, component);
  }

  /**
   * bind wraps a view hierarchy inflated elsewhere instead of creating one, using the default
   * component. The view passed in is expected to be the root of a hierarchy inflated from
   * activity_com_settings.
   */
  public static ActivityComSettingsBinding bind(@NonNull View view) {
    // This delegates to the two-argument bind, which ties the lookup to this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind with an explicit, possibly null, binding component.
   */
  @Deprecated
  public static ActivityComSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up a binding for the view by this layout id. The cast assumes the
    // returned binding is one for activity_com_settings, which is why the layout id is fixed here
    // and not taken from the caller.
    return (ActivityComSettingsBinding)bind(component, view, R.layout.activity_com_settings);
  }
}
