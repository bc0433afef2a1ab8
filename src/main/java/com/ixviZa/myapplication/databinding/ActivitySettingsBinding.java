/*
 * Holds typed references to every view in the activity_settings layout that the Data Binding
 * library exposes, so activity code can reach switches, seek bars, text rows and expandable
 * sections without calling findViewById. A concrete subclass passes all views to the protected
 * constructor, which stores each one in a final public field after handing the binding component,
 * root view and local field count to ViewDataBinding. Callers obtain an instance through the
 * static inflate overloads, which inflate R.layout.activity_settings, or through bind, which wraps
 * a view tree that already exists. The non-deprecated entry points take no component and fill in
 * DataBindingUtil.getDefaultComponent() before delegating to their deprecated counterparts.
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

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract because it only declares the view fields and factory methods; the binding logic lives
 * in ViewDataBinding and in the subclass built by inflateInternal or bind. Every field is final
 * and public, so a reference never changes after construction, but the view it points to stays
 * mutable and can be edited by any caller.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * First of six LinearLayout fields whose names begin with ExpandableLayout. Each is typed
   * LinearLayout, so only LinearLayout and View methods are available without a cast. The
   * ExpandableLayout instances themselves are held in the lowercase expandable* fields further
   * down.
   */
  @NonNull
  public final LinearLayout ExpandableLayoutAlarm;

  @NonNull
  public final LinearLayout ExpandableLayoutLight;

  @NonNull
  public final LinearLayout ExpandableLayoutList;

  @NonNull
  public final LinearLayout ExpandableLayoutMosaic;

  @NonNull
  public final LinearLayout ExpandableLayoutSystemAll;

  @NonNull
  public final LinearLayout ExpandableLayoutVoice;

  @NonNull
  public final LinearLayout LinearLayout1;

  /**
   * Row pattern repeated throughout the class: a ConstraintLayout container followed by a LeftText
   * and a RightText TextView that share its prefix. WLAN, cameraIP, devStatus, devType,
   * networkGateway, networkMask, systemVersion and wirelessMAC follow the same shape.
   */
  @NonNull
  public final ConstraintLayout MCUVersion;

  @NonNull
  public final TextView MCUVersionLeftText;

  @NonNull
  public final TextView MCUVersionRightText;

  /**
   * Container for the row whose TextView is OSDSettingAllTex. The SwitchCompat in switchOSDAll
   * shares the OSD prefix, but this class does not tie the two together.
   */
  @NonNull
  public final ConstraintLayout OSDSettingAllBut;

  @NonNull
  public final TextView OSDSettingAllTex;

  /**
   * Start of the SettingText series of TextViews. The numeric suffixes pair with fields of the
   * same number in the SettingTextCenter, SettingTextRight, settingIcon, settingListView and
   * updateContext series. Not every number exists in every series, so check that a field exists
   * before assuming a matching one.
   */
  @NonNull
  public final TextView SettingText1;

  @NonNull
  public final TextView SettingText10;

  @NonNull
  public final TextView SettingText11;

  @NonNull
  public final TextView SettingText12;

  @NonNull
  public final TextView SettingText13;

  @NonNull
  public final TextView SettingText14;

  @NonNull
  public final TextView SettingText15;

  @NonNull
  public final TextView SettingText16;

  @NonNull
  public final TextView SettingText17;

  @NonNull
  public final TextView SettingText18;

  @NonNull
  public final TextView SettingText19;

  @NonNull
  public final TextView SettingText2;

  @NonNull
  public final TextView SettingText20;

  @NonNull
  public final TextView SettingText21;

  @NonNull
  public final TextView SettingText3;

  @NonNull
  public final TextView SettingText4;

  @NonNull
  public final TextView SettingText5;

  @NonNull
  public final TextView SettingText6;

  @NonNull
  public final TextView SettingText7;

  @NonNull
  public final TextView SettingText9;

  /**
   * SettingTextCenter with no number sits alongside the numbered SettingTextCenter fields. It is a
   * separate view and not an alias for any of them.
   */
  @NonNull
  public final TextView SettingTextCenter;

  @NonNull
  public final TextView SettingTextCenter1;

  @NonNull
  public final TextView SettingTextCenter10;

  @NonNull
  public final TextView SettingTextCenter11;

  @NonNull
  public final TextView SettingTextCenter12;

  @NonNull
  public final TextView SettingTextCenter13;

  @NonNull
  public final TextView SettingTextCenter14;

  @NonNull
  public final TextView SettingTextCenter15;

  @NonNull
  public final TextView SettingTextCenter16;

  @NonNull
  public final TextView SettingTextCenter17;

  @NonNull
  public final TextView SettingTextCenter19;

  @NonNull
  public final TextView SettingTextCenter20;

  @NonNull
  public final TextView SettingTextCenter21;

  @NonNull
  public final TextView SettingTextCenter3;

  @NonNull
  public final TextView SettingTextCenter4;

  @NonNull
  public final TextView SettingTextCenter5;

  @NonNull
  public final TextView SettingTextCenter6;

  @NonNull
  public final TextView SettingTextCenter7;

  /**
   * Start of the SettingTextRight series of TextViews, parallel to the SettingText and
   * SettingTextCenter fields with the same numeric suffixes.
   */
  @NonNull
  public final TextView SettingTextRight1;

  @NonNull
  public final TextView SettingTextRight12;

  @NonNull
  public final TextView SettingTextRight14;

  @NonNull
  public final TextView SettingTextRight15;

  @NonNull
  public final TextView SettingTextRight16;

  @NonNull
  public final TextView SettingTextRight17;

  @NonNull
  public final TextView SettingTextRight18;

  @NonNull
  public final TextView SettingTextRight19;

  @NonNull
  public final TextView SettingTextRight2;

  @NonNull
  public final TextView SettingTextRight20;

  @NonNull
  public final TextView SettingTextRight21;

  @NonNull
  public final TextView SettingTextRight3;

  @NonNull
  public final TextView SettingTextRight4;

  @NonNull
  public final TextView SettingTextRight5;

  @NonNull
  public final TextView SettingTextRight6;

  @NonNull
  public final TextView SettingTextRight7;

  /**
   * ConstraintLayout row container whose two text children are WLANLeftText and WLANRightText.
   */
  @NonNull
  public final ConstraintLayout WLAN;

  @NonNull
  public final TextView WLANLeftText;

  @NonNull
  public final TextView WLANRightText;

  /**
   * Container for the row that pairs alarmSettingText10 and alarmSettingTextCenter with the
   * alarmSwitch toggle.
   */
  @NonNull
  public final ConstraintLayout alarm;

  /**
   * Row container for alarmFlashLampSettingText, alarmFlashLampSettingTextCenter and
   * alarmFlashLampSwitch.
   */
  @NonNull
  public final ConstraintLayout alarmFlashLamp;

  @NonNull
  public final TextView alarmFlashLampSettingText;

  @NonNull
  public final TextView alarmFlashLampSettingTextCenter;

  /**
   * SwitchCompat exposes isChecked and setChecked. Calling setChecked from code also fires any
   * OnCheckedChangeListener that has been registered, so set listeners with that ordering in mind.
   */
  @NonNull
  public final SwitchCompat alarmFlashLampSwitch;

  @NonNull
  public final TextView alarmSettingText10;

  @NonNull
  public final TextView alarmSettingTextCenter;

  /**
   * Toggle in the alarm row. It is a separate SwitchCompat from alarmFlashLampSwitch, even though
   * the two names share a prefix.
   */
  @NonNull
  public final SwitchCompat alarmSwitch;

  /**
   * Row container with cameraIPLeftText and cameraIPRightText.
   */
  @NonNull
  public final ConstraintLayout cameraIP;

  @NonNull
  public final TextView cameraIPLeftText;

  @NonNull
  public final TextView cameraIPRightText;

  /**
   * Three-text row container. cameraSpeech has a SettingText, a SettingTextCenter and a
   * SettingTextRight child instead of the two-text Left/Right shape.
   */
  @NonNull
  public final ConstraintLayout cameraSpeech;

  @NonNull
  public final TextView cameraSpeechSettingText;

  @NonNull
  public final TextView cameraSpeechSettingTextCenter;

  @NonNull
  public final TextView cameraSpeechSettingTextRight;

  /**
   * ConstraintLayout with a numbered name. Its role is set by the layout file, not by this class.
   */
  @NonNull
  public final ConstraintLayout constraintLayout7;

  /**
   * Row container with three TextViews. devSNText is held in addition to the Left/Right pair.
   */
  @NonNull
  public final ConstraintLayout devSN;

  @NonNull
  public final TextView devSNLeftText;

  @NonNull
  public final TextView devSNRightText;

  @NonNull
  public final TextView devSNText;

  /**
   * Row container with devStatusLeftText and devStatusRightText.
   */
  @NonNull
  public final ConstraintLayout devStatus;

  @NonNull
  public final TextView devStatusLeftText;

  @NonNull
  public final TextView devStatusRightText;

  /**
   * Row container with devTypeLeftText and devTypeRightText.
   */
  @NonNull
  public final ConstraintLayout devType;

  @NonNull
  public final TextView devTypeLeftText;

  @NonNull
  public final TextView devTypeRightText;

  /**
   * First field typed as the expandablelayout library's ExpandableLayout. That library's expand,
   * collapse and toggle calls change how much of its child content is visible. The field is
   * declared here; any such calls are made elsewhere.
   */
  @NonNull
  public final ExpandableLayout expandableAlarm;

  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final ExpandableLayout expandableLayoutMosaic;

  @NonNull
  public final ExpandableLayout expandableLight;

  /**
   * ExpandableLayout whose name ties it to the two LinearLayout fields expandableMotionList and
   * expandableMotionTimer declared right after it.
   */
  @NonNull
  public final ExpandableLayout expandableMotionExpandable;

  /**
   * Typed LinearLayout, not ExpandableLayout, despite the expandable prefix. The same is true of
   * expandableMotionTimer.
   */
  @NonNull
  public final LinearLayout expandableMotionList;

  @NonNull
  public final LinearLayout expandableMotionTimer;

  @NonNull
  public final ExpandableLayout expandableSystemAll;

  @NonNull
  public final ExpandableLayout expandableVoice;

  /**
   * Three-text row container: firmwareUpgradeSettingText, firmwareUpgradeSettingTextCenter and
   * firmwareUpgradeSettingTextRight.
   */
  @NonNull
  public final ConstraintLayout firmwareUpgrade;

  @NonNull
  public final TextView firmwareUpgradeSettingText;

  @NonNull
  public final TextView firmwareUpgradeSettingTextCenter;

  @NonNull
  public final TextView firmwareUpgradeSettingTextRight;

  /**
   * Row container with two TextViews, frequencyLimitingTitle and
   * frequencyLimitingSettingTextRight.
   */
  @NonNull
  public final ConstraintLayout frequencyLimiting;

  @NonNull
  public final TextView frequencyLimitingSettingTextRight;

  @NonNull
  public final TextView frequencyLimitingTitle;

  /**
   * Typed TextView even though its name says imageView. Use TextView methods on it; casting it to
   * ImageView would throw ClassCastException.
   */
  @NonNull
  public final TextView imageView13;

  /**
   * ImageView with a numbered name. Nothing in this class sets its drawable.
   */
  @NonNull
  public final ImageView imageView8;

  /**
   * An ExpandableLayout that groups the intrusionDetectionSensitivity icon, SeekBar, list-view
   * container and text fields under one prefix.
   */
  @NonNull
  public final ExpandableLayout intrusionDetectionSensitivity;

  @NonNull
  public final ImageView intrusionDetectionSensitivityIcon;

  /**
   * SeekBar whose range and step come from its own configuration. getProgress returns an int
   * between getMin and getMax (getMin needs API 26 or later), so callers converting it to a
   * setting value must map that range themselves.
   */
  @NonNull
  public final SeekBar intrusionDetectionSensitivitySeekBar;

  @NonNull
  public final ConstraintLayout intrusionDetectionSensitivitySettingListView;

  @NonNull
  public final TextView intrusionDetectionSensitivitySettingText;

  /**
   * Plain View, one of three (line2, line3, line4). Only View methods such as setVisibility are
   * available on it.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * ProgressBar field. Its visibility is not touched here, so whatever shows or hides it is
   * responsible for matching that to the work being done.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Plain View typed field. Only View methods such as setVisibility and setOnClickListener apply
   * without a cast.
   */
  @NonNull
  public final View maskLayer;

  /**
   * LinearLayout at the top of the minimumRecordingDuration group, which also holds an icon, a
   * SeekBar, a list-view container and two TextViews.
   */
  @NonNull
  public final LinearLayout minimumRecordingDuration;

  @NonNull
  public final ImageView minimumRecordingDurationIcon;

  /**
   * Second named SeekBar. Its progress is an int within the bar's own min/max, and the TextView
   * minimumRecordingDurationSettingTextRight shares its prefix.
   */
  @NonNull
  public final SeekBar minimumRecordingDurationSeekBar;

  @NonNull
  public final ConstraintLayout minimumRecordingDurationSettingListView;

  @NonNull
  public final TextView minimumRecordingDurationSettingText;

  @NonNull
  public final TextView minimumRecordingDurationSettingTextRight;

  /**
   * Row container with mosaicSettingText, mosaicSettingSettingTextRight and
   * mosaicSettingUpdateContext.
   */
  @NonNull
  public final ConstraintLayout mosaicSetting;

  @NonNull
  public final TextView mosaicSettingSettingTextRight;

  @NonNull
  public final TextView mosaicSettingText;

  @NonNull
  public final TextView mosaicSettingUpdateContext;

  /**
   * Row container with networkGatewayLeftText and networkGatewayRightText.
   */
  @NonNull
  public final ConstraintLayout networkGateway;

  @NonNull
  public final TextView networkGatewayLeftText;

  @NonNull
  public final TextView networkGatewayRightText;

  /**
   * Row container with networkMaskLeftText and networkMaskRightText.
   */
  @NonNull
  public final ConstraintLayout networkMask;

  @NonNull
  public final TextView networkMaskLeftText;

  @NonNull
  public final TextView networkMaskRightText;

  /**
   * Three-text row container: nightVisionModeSettingText, nightVisionModeSettingTextCenter and
   * nightVisionModeSettingTextRight.
   */
  @NonNull
  public final ConstraintLayout nightVisionMode;

  @NonNull
  public final TextView nightVisionModeSettingText;

  @NonNull
  public final TextView nightVisionModeSettingTextCenter;

  @NonNull
  public final TextView nightVisionModeSettingTextRight;

  /**
   * Row container with an icon and two numbered TextViews, otherSettingsText01 and
   * otherSettingsText02.
   */
  @NonNull
  public final ConstraintLayout otherSettings;

  @NonNull
  public final ImageView otherSettingsIcon;

  @NonNull
  public final TextView otherSettingsText01;

  @NonNull
  public final TextView otherSettingsText02;

  /**
   * Row container with two TextViews and pilotLampSwitch.
   */
  @NonNull
  public final ConstraintLayout pilotLamp;

  @NonNull
  public final TextView pilotLampSettingText;

  @NonNull
  public final TextView pilotLampSettingTextCenter;

  @NonNull
  public final SwitchCompat pilotLampSwitch;

  /**
   * The only Button in the binding. Click handling must be attached by the caller, for example
   * with setOnClickListener.
   */
  @NonNull
  public final Button removeVideoBtn;

  /**
   * Unprefixed SeekBar. It is a separate view from intrusionDetectionSensitivitySeekBar and
   * minimumRecordingDurationSeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Start of the settingIcon series of ImageViews, numbered in step with the SettingText series.
   */
  @NonNull
  public final ImageView settingIcon1;

  @NonNull
  public final ImageView settingIcon10;

  @NonNull
  public final ImageView settingIcon11;

  @NonNull
  public final ImageView settingIcon12;

  @NonNull
  public final ImageView settingIcon13;

  @NonNull
  public final ImageView settingIcon14;

  @NonNull
  public final ImageView settingIcon15;

  @NonNull
  public final ImageView settingIcon16;

  @NonNull
  public final ImageView settingIcon17;

  @NonNull
  public final ImageView settingIcon18;

  @NonNull
  public final ImageView settingIcon19;

  @NonNull
  public final ImageView settingIcon2;

  @NonNull
  public final ImageView settingIcon20;

  @NonNull
  public final ImageView settingIcon21;

  @NonNull
  public final ImageView settingIcon3;

  @NonNull
  public final ImageView settingIcon4;

  @NonNull
  public final ImageView settingIcon5;

  @NonNull
  public final ImageView settingIcon6;

  @NonNull
  public final ImageView settingIcon7;

  @NonNull
  public final ImageView settingIcon9;

  /**
   * Start of the settingListView series. Most entries are ConstraintLayout; settingListView8 is
   * the one exception.
   */
  @NonNull
  public final ConstraintLayout settingListView1;

  @NonNull
  public final ConstraintLayout settingListView10;

  @NonNull
  public final ConstraintLayout settingListView11;

  @NonNull
  public final ConstraintLayout settingListView12;

  @NonNull
  public final ConstraintLayout settingListView13;

  @NonNull
  public final ConstraintLayout settingListView14;

  @NonNull
  public final ConstraintLayout settingListView15;

  @NonNull
  public final ConstraintLayout settingListView16;

  @NonNull
  public final ConstraintLayout settingListView17;

  @NonNull
  public final ConstraintLayout settingListView18;

  @NonNull
  public final ConstraintLayout settingListView19;

  @NonNull
  public final ConstraintLayout settingListView2;

  @NonNull
  public final ConstraintLayout settingListView20;

  @NonNull
  public final ConstraintLayout settingListView21;

  @NonNull
  public final ConstraintLayout settingListView3;

  @NonNull
  public final ConstraintLayout settingListView4;

  @NonNull
  public final ConstraintLayout settingListView5;

  @NonNull
  public final ConstraintLayout settingListView6;

  @NonNull
  public final ConstraintLayout settingListView7;

  /**
   * Typed LinearLayout while its numbered siblings are ConstraintLayout, so code that treats the
   * series uniformly should use the common View or ViewGroup type.
   */
  @NonNull
  public final LinearLayout settingListView8;

  @NonNull
  public final ConstraintLayout settingListView9;

  /**
   * First of three ConstraintLayout fields (settingTest01 to settingTest03), each with a matching
   * settingTestIcon ImageView.
   */
  @NonNull
  public final ConstraintLayout settingTest01;

  @NonNull
  public final ConstraintLayout settingTest02;

  @NonNull
  public final ConstraintLayout settingTest03;

  @NonNull
  public final ImageView settingTestIcon01;

  @NonNull
  public final ImageView settingTestIcon02;

  @NonNull
  public final ImageView settingTestIcon03;

  /**
   * Single TextView for the screen heading. Nothing in this class sets its text.
   */
  @NonNull
  public final TextView settingTitle;

  /**
   * Three-text row container for speechVolume, following the same shape as cameraSpeech.
   */
  @NonNull
  public final ConstraintLayout speechVolume;

  @NonNull
  public final TextView speechVolumeSettingText;

  @NonNull
  public final TextView speechVolumeSettingTextCenter;

  @NonNull
  public final TextView speechVolumeSettingTextRight;

  /**
   * Row container with subscribeText and the subscribeSwitch toggle.
   */
  @NonNull
  public final ConstraintLayout subscribe;

  @NonNull
  public final SwitchCompat subscribeSwitch;

  @NonNull
  public final TextView subscribeText;

  /**
   * Numbered SwitchCompat fields switch9, switch10, switch11 and switch13. Their numbers do not
   * follow the SettingText numbering, so match them to rows by their layout position, not by
   * suffix.
   */
  @NonNull
  public final SwitchCompat switch10;

  @NonNull
  public final SwitchCompat switch11;

  @NonNull
  public final SwitchCompat switch13;

  @NonNull
  public final SwitchCompat switch9;

  @NonNull
  public final SwitchCompat switchOSDAll;

  /**
   * Row container with systemVersionLeftText and systemVersionRightText.
   */
  @NonNull
  public final ConstraintLayout systemVersion;

  @NonNull
  public final TextView systemVersionLeftText;

  @NonNull
  public final TextView systemVersionRightText;

  /**
   * Standalone TextView with a numbered name, not part of any prefixed group.
   */
  @NonNull
  public final TextView textView45;

  /**
   * LinearLayout at the top of the timeOffDetection group, which includes a ConstraintLayout list
   * view, an icon, a TextView and a switch.
   */
  @NonNull
  public final LinearLayout timeOffDetection;

  @NonNull
  public final ImageView timeOffDetectionSettingIcon;

  @NonNull
  public final ConstraintLayout timeOffDetectionSettingListView;

  @NonNull
  public final TextView timeOffDetectionSettingText;

  /**
   * Toggle for the timeOffDetection group. Like every SwitchCompat here, changing it in code fires
   * its change listener.
   */
  @NonNull
  public final SwitchCompat timeOffDetectionSwitch;

  /**
   * LinearLayout at the top of the timingSetting group. Its inner ConstraintLayout is
   * timingSettingConstraintLayout.
   */
  @NonNull
  public final LinearLayout timingSetting;

  @NonNull
  public final ConstraintLayout timingSettingConstraintLayout;

  @NonNull
  public final TextView timingSettingRightText;

  @NonNull
  public final ImageView timingSettingSettingIcon;

  @NonNull
  public final TextView timingSettingSettingText;

  /**
   * Start of the updateContext series of TextViews, numbered in step with the SettingTextRight
   * fields.
   */
  @NonNull
  public final TextView updateContext1;

  @NonNull
  public final TextView updateContext12;

  @NonNull
  public final TextView updateContext14;

  @NonNull
  public final TextView updateContext15;

  @NonNull
  public final TextView updateContext16;

  @NonNull
  public final TextView updateContext17;

  @NonNull
  public final TextView updateContext18;

  @NonNull
  public final TextView updateContext19;

  @NonNull
  public final TextView updateContext20;

  @NonNull
  public final TextView updateContext21;

  @NonNull
  public final TextView updateContext3;

  @NonNull
  public final TextView updateContext4;

  @NonNull
  public final TextView updateContext5;

  @NonNull
  public final TextView updateContext6;

  @NonNull
  public final TextView updateContext7;

  /**
   * Standalone ImageView. Its drawable and visibility come from the layout unless a caller changes
   * them.
   */
  @NonNull
  public final ImageView warn2;

  /**
   * Row container with wirelessMACLeftText and wirelessMACRightText, the last view group in the
   * class.
   */
  @NonNull
  public final ConstraintLayout wirelessMAC;

  @NonNull
  public final TextView wirelessMACLeftText;

  @NonNull
  public final TextView wirelessMACRightText;

  /**
   * Receives every view positionally, so a subclass must pass them in exactly this parameter
   * order. Two parameters of the same type in swapped positions would compile yet bind the wrong
   * views.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ExpandableLayoutAlarm, LinearLayout ExpandableLayoutLight,
      LinearLayout ExpandableLayoutList, LinearLayout ExpandableLayoutMosaic,
      LinearLayout ExpandableLayoutSystemAll, LinearLayout ExpandableLayoutVoice,
      LinearLayout LinearLayout1, ConstraintLayout MCUVersion, TextView MCUVersionLeftText,
      TextView MCUVersionRightText, ConstraintLayout OSDSettingAllBut, TextView OSDSettingAllTex,
      TextView SettingText1, TextView SettingText10, TextView SettingText11, TextView SettingText12,
      TextView SettingText13, TextView SettingText14, TextView SettingText15, TextView SettingText16,
      TextView SettingText17, TextView SettingText18, TextView SettingText19, TextView SettingText2,
      TextView SettingText20, TextView SettingText21, TextView SettingText3, TextView SettingText4,
      TextView SettingText5, TextView SettingText6, TextView SettingText7, TextView SettingText9,
      TextView SettingTextCenter, TextView SettingTextCenter1, TextView SettingTextCenter10,
      TextView SettingTextCenter11, TextView SettingTextCenter12, TextView SettingTextCenter13,
      TextView SettingTextCenter14, TextView SettingTextCenter15, TextView SettingTextCenter16,
      TextView SettingTextCenter17, TextView SettingTextCenter19, TextView SettingTextCenter20,
      TextView SettingTextCenter21, TextView SettingTextCenter3, TextView SettingTextCenter4,
      TextView SettingTextCenter5, TextView SettingTextCenter6, TextView SettingTextCenter7,
      TextView SettingTextRight1, TextView SettingTextRight12, TextView SettingTextRight14,
      TextView SettingTextRight15, TextView SettingTextRight16, TextView SettingTextRight17,
      TextView SettingTextRight18, TextView SettingTextRight19, TextView SettingTextRight2,
      TextView SettingTextRight20, TextView SettingTextRight21, TextView SettingTextRight3,
      TextView SettingTextRight4, TextView SettingTextRight5, TextView SettingTextRight6,
      TextView SettingTextRight7, ConstraintLayout WLAN, TextView WLANLeftText,
      TextView WLANRightText, ConstraintLayout alarm, ConstraintLayout alarmFlashLamp,
      TextView alarmFlashLampSettingText, TextView alarmFlashLampSettingTextCenter,
      SwitchCompat alarmFlashLampSwitch, TextView alarmSettingText10, TextView alarmSettingTextCenter,
      SwitchCompat alarmSwitch, ConstraintLayout cameraIP, TextView cameraIPLeftText,
      TextView cameraIPRightText, ConstraintLayout cameraSpeech, TextView cameraSpeechSettingText,
      TextView cameraSpeechSettingTextCenter, TextView cameraSpeechSettingTextRight,
      ConstraintLayout constraintLayout7, ConstraintLayout devSN, TextView devSNLeftText,
      TextView devSNRightText, TextView devSNText, ConstraintLayout devStatus,
      TextView devStatusLeftText, TextView devStatusRightText, ConstraintLayout devType,
      TextView devTypeLeftText, TextView devTypeRightText, ExpandableLayout expandableAlarm,
      ExpandableLayout expandableLayout01, ExpandableLayout expandableLayoutMosaic,
      ExpandableLayout expandableLight, ExpandableLayout expandableMotionExpandable,
      LinearLayout expandableMotionList, LinearLayout expandableMotionTimer,
      ExpandableLayout expandableSystemAll, ExpandableLayout expandableVoice,
      ConstraintLayout firmwareUpgrade, TextView firmwareUpgradeSettingText,
      TextView firmwareUpgradeSettingTextCenter, TextView firmwareUpgradeSettingTextRight,
      ConstraintLayout frequencyLimiting, TextView frequencyLimitingSettingTextRight,
      TextView frequencyLimitingTitle, TextView imageView13, ImageView imageView8,
      ExpandableLayout intrusionDetectionSensitivity, ImageView intrusionDetectionSensitivityIcon,
      SeekBar intrusionDetectionSensitivitySeekBar,
      ConstraintLayout intrusionDetectionSensitivitySettingListView,
      TextView intrusionDetectionSensitivitySettingText, View line2, View line3, View line4,
      ProgressBar loading, View maskLayer, LinearLayout minimumRecordingDuration,
      ImageView minimumRecordingDurationIcon, SeekBar minimumRecordingDurationSeekBar,
      ConstraintLayout minimumRecordingDurationSettingListView,
      TextView minimumRecordingDurationSettingText, TextView minimumRecordingDurationSettingTextRight,
      ConstraintLayout mosaicSetting, TextView mosaicSettingSettingTextRight,
      TextView mosaicSettingText, TextView mosaicSettingUpdateContext, ConstraintLayout networkGateway,
      TextView networkGatewayLeftText, TextView networkGatewayRightText, ConstraintLayout networkMask,
      TextView networkMaskLeftText, TextView networkMaskRightText, ConstraintLayout nightVisionMode,
      TextView nightVisionModeSettingText, TextView nightVisionModeSettingTextCenter,
      TextView nightVisionModeSettingTextRight, ConstraintLayout otherSettings,
      ImageView otherSettingsIcon, TextView otherSettingsText01, TextView otherSettingsText02,
      ConstraintLayout pilotLamp, TextView pilotLampSettingText, TextView pilotLampSettingTextCenter,
      SwitchCompat pilotLampSwitch, Button removeVideoBtn, SeekBar seekBar, ImageView settingIcon1,
      ImageView settingIcon10, ImageView settingIcon11, ImageView settingIcon12,
      ImageView settingIcon13, ImageView settingIcon14, ImageView settingIcon15,
      ImageView settingIcon16, ImageView settingIcon17, ImageView settingIcon18,
      ImageView settingIcon19, ImageView settingIcon2, ImageView settingIcon20,
      ImageView settingIcon21, ImageView settingIcon3, ImageView settingIcon4,
      ImageView settingIcon5, ImageView settingIcon6, ImageView settingIcon7,
      ImageView settingIcon9, ConstraintLayout settingListView1, ConstraintLayout settingListView10,
      ConstraintLayout settingListView11, ConstraintLayout settingListView12,
      ConstraintLayout settingListView13, ConstraintLayout settingListView14,
      ConstraintLayout settingListView15, ConstraintLayout settingListView16,
      ConstraintLayout settingListView17, ConstraintLayout settingListView18,
      ConstraintLayout settingListView19, ConstraintLayout settingListView2,
      ConstraintLayout settingListView20, ConstraintLayout settingListView21,
      ConstraintLayout settingListView3, ConstraintLayout settingListView4,
      ConstraintLayout settingListView5, ConstraintLayout settingListView6,
      ConstraintLayout settingListView7, LinearLayout settingListView8,
      ConstraintLayout settingListView9, ConstraintLayout settingTest01,
      ConstraintLayout settingTest02, ConstraintLayout settingTest03, ImageView settingTestIcon01,
      ImageView settingTestIcon02, ImageView settingTestIcon03, TextView settingTitle,
      ConstraintLayout speechVolume, TextView speechVolumeSettingText,
      TextView speechVolumeSettingTextCenter, TextView speechVolumeSettingTextRight,
      ConstraintLayout subscribe, SwitchCompat subscribeSwitch, TextView subscribeText,
      SwitchCompat switch10, SwitchCompat switch11, SwitchCompat switch13, SwitchCompat switch9,
      SwitchCompat switchOSDAll, ConstraintLayout systemVersion, TextView systemVersionLeftText,
      TextView systemVersionRightText, TextView textView45, LinearLayout timeOffDetection,
      ImageView timeOffDetectionSettingIcon, ConstraintLayout timeOffDetectionSettingListView,
      TextView timeOffDetectionSettingText, SwitchCompat timeOffDetectionSwitch,
      LinearLayout timingSetting, ConstraintLayout timingSettingConstraintLayout,
      TextView timingSettingRightText, ImageView timingSettingSettingIcon,
      TextView timingSettingSettingText, TextView updateContext1, TextView updateContext12,
      TextView updateContext14, TextView updateContext15, TextView updateContext16,
      TextView updateContext17, TextView updateContext18, TextView updateContext19,
      TextView updateContext20, TextView updateContext21, TextView updateContext3,
      TextView updateContext4, TextView updateContext5, TextView updateContext6,
      TextView updateContext7, ImageView warn2, ConstraintLayout wirelessMAC,
      TextView wirelessMACLeftText, TextView wirelessMACRightText) {
    // ViewDataBinding stores the binding component and root view here, and it uses
    // _localFieldCount to size the tracking of observable fields. This call must come first
    // because Java requires the super constructor before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments copy each parameter into its same-named final field in declaration order.
    // Because the fields are final, each must be assigned exactly once in this constructor or the
    // class will not compile.
    this.ExpandableLayoutAlarm = ExpandableLayoutAlarm;
    this.ExpandableLayoutLight = ExpandableLayoutLight;
    this.ExpandableLayoutList = ExpandableLayoutList;
    this.ExpandableLayoutMosaic = ExpandableLayoutMosaic;
    this.ExpandableLayoutSystemAll = ExpandableLayoutSystemAll;
    this.ExpandableLayoutVoice = ExpandableLayoutVoice;
    this.LinearLayout1 = LinearLayout1;
    this.MCUVersion = MCUVersion;
    this.MCUVersionLeftText = MCUVersionLeftText;
    this.MCUVersionRightText = MCUVersionRightText;
    this.OSDSettingAllBut = OSDSettingAllBut;
    this.OSDSettingAllTex = OSDSettingAllTex;
    this.SettingText1 = SettingText1;
    this.SettingText10 = SettingText10;
    this.SettingText11 = SettingText11;
    this.SettingText12 = SettingText12;
    this.SettingText13 = SettingText13;
    this.SettingText14 = SettingText14;
    this.SettingText15 = SettingText15;
    this.SettingText16 = SettingText16;
    this.SettingText17 = SettingText17;
    this.SettingText18 = SettingText18;
    this.SettingText19 = SettingText19;
    this.SettingText2 = SettingText2;
    this.SettingText20 = SettingText20;
    this.SettingText21 = SettingText21;
    this.SettingText3 = SettingText3;
    this.SettingText4 = SettingText4;
    this.SettingText5 = SettingText5;
    this.SettingText6 = SettingText6;
    this.SettingText7 = SettingText7;
    this.SettingText9 = SettingText9;
    this.SettingTextCenter = SettingTextCenter;
    this.SettingTextCenter1 = SettingTextCenter1;
    this.SettingTextCenter10 = SettingTextCenter10;
    this.SettingTextCenter11 = SettingTextCenter11;
    this.SettingTextCenter12 = SettingTextCenter12;
    this.SettingTextCenter13 = SettingTextCenter13;
    this.SettingTextCenter14 = SettingTextCenter14;
    this.SettingTextCenter15 = SettingTextCenter15;
    this.SettingTextCenter16 = SettingTextCenter16;
    this.SettingTextCenter17 = SettingTextCenter17;
    this.SettingTextCenter19 = SettingTextCenter19;
    this.SettingTextCenter20 = SettingTextCenter20;
    this.SettingTextCenter21 = SettingTextCenter21;
    this.SettingTextCenter3 = SettingTextCenter3;
    this.SettingTextCenter4 = SettingTextCenter4;
    this.SettingTextCenter5 = SettingTextCenter5;
    this.SettingTextCenter6 = SettingTextCenter6;
    this.SettingTextCenter7 = SettingTextCenter7;
    this.SettingTextRight1 = SettingTextRight1;
    this.SettingTextRight12 = SettingTextRight12;
    this.SettingTextRight14 = SettingTextRight14;
    this.SettingTextRight15 = SettingTextRight15;
    this.SettingTextRight16 = SettingTextRight16;
    this.SettingTextRight17 = SettingTextRight17;
    this.SettingTextRight18 = SettingTextRight18;
    this.SettingTextRight19 = SettingTextRight19;
    this.SettingTextRight2 = SettingTextRight2;
    this.SettingTextRight20 = SettingTextRight20;
    this.SettingTextRight21 = SettingTextRight21;
    this.SettingTextRight3 = SettingTextRight3;
    this.SettingTextRight4 = SettingTextRight4;
    this.SettingTextRight5 = SettingTextRight5;
    this.SettingTextRight6 = SettingTextRight6;
    this.SettingTextRight7 = SettingTextRight7;
    this.WLAN = WLAN;
    this.WLANLeftText = WLANLeftText;
    this.WLANRightText = WLANRightText;
    this.alarm = alarm;
    this.alarmFlashLamp = alarmFlashLamp;
    this.alarmFlashLampSettingText = alarmFlashLampSettingText;
    this.alarmFlashLampSettingTextCenter = alarmFlashLampSettingTextCenter;
    this.alarmFlashLampSwitch = alarmFlashLampSwitch;
    this.alarmSettingText10 = alarmSettingText10;
    this.alarmSettingTextCenter = alarmSettingTextCenter;
    this.alarmSwitch = alarmSwitch;
    this.cameraIP = cameraIP;
    this.cameraIPLeftText = cameraIPLeftText;
    this.cameraIPRightText = cameraIPRightText;
    this.cameraSpeech = cameraSpeech;
    this.cameraSpeechSettingText = cameraSpeechSettingText;
    this.cameraSpeechSettingTextCenter = cameraSpeechSettingTextCenter;
    this.cameraSpeechSettingTextRight = cameraSpeechSettingTextRight;
    this.constraintLayout7 = constraintLayout7;
    this.devSN = devSN;
    this.devSNLeftText = devSNLeftText;
    this.devSNRightText = devSNRightText;
    this.devSNText = devSNText;
    this.devStatus = devStatus;
    this.devStatusLeftText = devStatusLeftText;
    this.devStatusRightText = devStatusRightText;
    this.devType = devType;
    this.devTypeLeftText = devTypeLeftText;
    this.devTypeRightText = devTypeRightText;
    this.expandableAlarm = expandableAlarm;
    this.expandableLayout01 = expandableLayout01;
    this.expandableLayoutMosaic = expandableLayoutMosaic;
    this.expandableLight = expandableLight;
    this.expandableMotionExpandable = expandableMotionExpandable;
    this.expandableMotionList = expandableMotionList;
    this.expandableMotionTimer = expandableMotionTimer;
    this.expandableSystemAll = expandableSystemAll;
    this.expandableVoice = expandableVoice;
    this.firmwareUpgrade = firmwareUpgrade;
    this.firmwareUpgradeSettingText = firmwareUpgradeSettingText;
    this.firmwareUpgradeSettingTextCenter = firmwareUpgradeSettingTextCenter;
    this.firmwareUpgradeSettingTextRight = firmwareUpgradeSettingTextRight;
    this.frequencyLimiting = frequencyLimiting;
    this.frequencyLimitingSettingTextRight = frequencyLimitingSettingTextRight;
    this.frequencyLimitingTitle = frequencyLimitingTitle;
    this.imageView13 = imageView13;
    this.imageView8 = imageView8;
    this.intrusionDetectionSensitivity = intrusionDetectionSensitivity;
    this.intrusionDetectionSensitivityIcon = intrusionDetectionSensitivityIcon;
    this.intrusionDetectionSensitivitySeekBar = intrusionDetectionSensitivitySeekBar;
    this.intrusionDetectionSensitivitySettingListView = intrusionDetectionSensitivitySettingListView;
    this.intrusionDetectionSensitivitySettingText = intrusionDetectionSensitivitySettingText;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.minimumRecordingDuration = minimumRecordingDuration;
    this.minimumRecordingDurationIcon = minimumRecordingDurationIcon;
    this.minimumRecordingDurationSeekBar = minimumRecordingDurationSeekBar;
    this.minimumRecordingDurationSettingListView = minimumRecordingDurationSettingListView;
    this.minimumRecordingDurationSettingText = minimumRecordingDurationSettingText;
    this.minimumRecordingDurationSettingTextRight = minimumRecordingDurationSettingTextRight;
    this.mosaicSetting = mosaicSetting;
    this.mosaicSettingSettingTextRight = mosaicSettingSettingTextRight;
    this.mosaicSettingText = mosaicSettingText;
    this.mosaicSettingUpdateContext = mosaicSettingUpdateContext;
    this.networkGateway = networkGateway;
    this.networkGatewayLeftText = networkGatewayLeftText;
    this.networkGatewayRightText = networkGatewayRightText;
    this.networkMask = networkMask;
    this.networkMaskLeftText = networkMaskLeftText;
    this.networkMaskRightText = networkMaskRightText;
    this.nightVisionMode = nightVisionMode;
    this.nightVisionModeSettingText = nightVisionModeSettingText;
    this.nightVisionModeSettingTextCenter = nightVisionModeSettingTextCenter;
    this.nightVisionModeSettingTextRight = nightVisionModeSettingTextRight;
    this.otherSettings = otherSettings;
    this.otherSettingsIcon = otherSettingsIcon;
    this.otherSettingsText01 = otherSettingsText01;
    this.otherSettingsText02 = otherSettingsText02;
    this.pilotLamp = pilotLamp;
    this.pilotLampSettingText = pilotLampSettingText;
    this.pilotLampSettingTextCenter = pilotLampSettingTextCenter;
    this.pilotLampSwitch = pilotLampSwitch;
    this.removeVideoBtn = removeVideoBtn;
    this.seekBar = seekBar;
    this.settingIcon1 = settingIcon1;
    this.settingIcon10 = settingIcon10;
    this.settingIcon11 = settingIcon11;
    this.settingIcon12 = settingIcon12;
    this.settingIcon13 = settingIcon13;
    this.settingIcon14 = settingIcon14;
    this.settingIcon15 = settingIcon15;
    this.settingIcon16 = settingIcon16;
    this.settingIcon17 = settingIcon17;
    this.settingIcon18 = settingIcon18;
    this.settingIcon19 = settingIcon19;
    this.settingIcon2 = settingIcon2;
    this.settingIcon20 = settingIcon20;
    this.settingIcon21 = settingIcon21;
    this.settingIcon3 = settingIcon3;
    this.settingIcon4 = settingIcon4;
    this.settingIcon5 = settingIcon5;
    this.settingIcon6 = settingIcon6;
    this.settingIcon7 = settingIcon7;
    this.settingIcon9 = settingIcon9;
    this.settingListView1 = settingListView1;
    this.settingListView10 = settingListView10;
    this.settingListView11 = settingListView11;
    this.settingListView12 = settingListView12;
    this.settingListView13 = settingListView13;
    this.settingListView14 = settingListView14;
    this.settingListView15 = settingListView15;
    this.settingListView16 = settingListView16;
    this.settingListView17 = settingListView17;
    this.settingListView18 = settingListView18;
    this.settingListView19 = settingListView19;
    this.settingListView2 = settingListView2;
    this.settingListView20 = settingListView20;
    this.settingListView21 = settingListView21;
    this.settingListView3 = settingListView3;
    this.settingListView4 = settingListView4;
    this.settingListView5 = settingListView5;
    this.settingListView6 = settingListView6;
    this.settingListView7 = settingListView7;
    this.settingListView8 = settingListView8;
    this.settingListView9 = settingListView9;
    this.settingTest01 = settingTest01;
    this.settingTest02 = settingTest02;
    this.settingTest03 = settingTest03;
    this.settingTestIcon01 = settingTestIcon01;
    this.settingTestIcon02 = settingTestIcon02;
    this.settingTestIcon03 = settingTestIcon03;
    this.settingTitle = settingTitle;
    this.speechVolume = speechVolume;
    this.speechVolumeSettingText = speechVolumeSettingText;
    this.speechVolumeSettingTextCenter = speechVolumeSettingTextCenter;
    this.speechVolumeSettingTextRight = speechVolumeSettingTextRight;
    this.subscribe = subscribe;
    this.subscribeSwitch = subscribeSwitch;
    this.subscribeText = subscribeText;
    this.switch10 = switch10;
    this.switch11 = switch11;
    this.switch13 = switch13;
    this.switch9 = switch9;
    this.switchOSDAll = switchOSDAll;
    this.systemVersion = systemVersion;
    this.systemVersionLeftText = systemVersionLeftText;
    this.systemVersionRightText = systemVersionRightText;
    this.textView45 = textView45;
    this.timeOffDetection = timeOffDetection;
    this.timeOffDetectionSettingIcon = timeOffDetectionSettingIcon;
    this.timeOffDetectionSettingListView = timeOffDetectionSettingListView;
    this.timeOffDetectionSettingText = timeOffDetectionSettingText;
    this.timeOffDetectionSwitch = timeOffDetectionSwitch;
    this.timingSetting = timingSetting;
    this.timingSettingConstraintLayout = timingSettingConstraintLayout;
    this.timingSettingRightText = timingSettingRightText;
    this.timingSettingSettingIcon = timingSettingSettingIcon;
    this.timingSettingSettingText = timingSettingSettingText;
    this.updateContext1 = updateContext1;
    this.updateContext12 = updateContext12;
    this.updateContext14 = updateContext14;
    this.updateContext15 = updateContext15;
    this.updateContext16 = updateContext16;
    this.updateContext17 = updateContext17;
    this.updateContext18 = updateContext18;
    this.updateContext19 = updateContext19;
    this.updateContext20 = updateContext20;
    this.updateContext21 = updateContext21;
    this.updateContext3 = updateContext3;
    this.updateContext4 = updateContext4;
    this.updateContext5 = updateContext5;
    this.updateContext6 = updateContext6;
    this.updateContext7 = updateContext7;
    this.warn2 = warn2;
    this.wirelessMAC = wirelessMAC;
    this.wirelessMACLeftText = wirelessMACLeftText;
    this.wirelessMACRightText = wirelessMACRightText;
  }

  /**
   * Preferred inflate overload. It supplies the default binding component, so callers never handle
   * the component object directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever was registered with
    // setDefaultComponent, which may be null if nothing was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit component for the binding adapters. It is the
   * single place the three-argument inflate ends up.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_settings and returns the matching binding.
    // Following LayoutInflater rules, when root is null the attachToRoot flag is ignored and no
    // parent LayoutParams are applied.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * Convenience overload for inflating without a parent, for example before calling setContentView
   * with the binding's root.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload with the default component rather than
    // duplicating the inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated companion that takes an explicit component and inflates with no parent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is returned detached and
    // without parent-derived layout parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Wraps a view tree that has already been inflated from activity_settings instead of inflating a
   * new one. The view passed must be the root of that layout.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Delegates with the default component, mirroring the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind variant with an explicit component. The argument order (View, Object)
   * distinguishes it from the inherited static bind(Object, View, int).
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's inherited three-argument bind, not this method, because the
    // component comes first and the layout id is appended. The cast assumes the returned binding
    // belongs to activity_settings and throws ClassCastException if it does not.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
