/*
 * Binds the views of the activity_motion_detection layout to typed fields, so callers reach each
 * switch, seek bar, text and container without their own lookups. Either inflate overload builds
 * the view tree from that layout and passes its root to bind. bind looks up every required child
 * by resource ID in a fixed order, then hands the results to the private constructor. The first ID
 * with no matching view stops the lookups and becomes a NullPointerException naming that ID, so a
 * binding either holds every view or is never created. All fields are final and set once.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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

/**
 * Holds 32 public view references plus the private root. Every one is annotated non-null, and bind
 * reaches the constructor only after each lookup has returned a view, so callers can use the
 * fields without null checks.
 */
public final class ActivityMotionDetectionBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, exposed only through getRoot. It is the same object
     * bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.ExpandableLayoutAlarm and typed as LinearLayout. By contrast,
     * expandableMotionExpandable and intrusionDetectionSensitivity are typed as ExpandableLayout.
     */
    @NonNull
    public final LinearLayout ExpandableLayoutAlarm;

    @NonNull
    public final ConstraintLayout OSDSettingAllBut;

    @NonNull
    public final ConstraintLayout alarm;

    @NonNull
    public final ConstraintLayout alarmFlashLamp;

    @NonNull
    public final SwitchCompat alarmFlashLampSwitch;

    @NonNull
    public final SwitchCompat alarmSwitch;

    @NonNull
    public final ConstraintLayout alarmType;

    @NonNull
    public final TextView alarmTypeRightText;

    @NonNull
    public final ConstraintLayout aovModel;

    @NonNull
    public final TextView aovModelTextRight;

    /**
     * Typed as the library's ExpandableLayout rather than a plain container, so its own methods
     * are reachable without a cast.
     */
    @NonNull
    public final ExpandableLayout expandableMotionExpandable;

    @NonNull
    public final ConstraintLayout frequencyLimiting;

    @NonNull
    public final TextView frequencyLimitingSettingTextRight;

    @NonNull
    public final ExpandableLayout intrusionDetectionSensitivity;

    @NonNull
    public final SeekBar intrusionDetectionSensitivitySeekBar;

    @NonNull
    public final ConstraintLayout intrusionDetectionSensitivitySettingListView;

    @NonNull
    public final LinearLayout intrusionDetectionSensitivityText;

    /**
     * Typed as plain View with no narrower class, so only View methods apply without a cast;
     * line02 is the same.
     */
    @NonNull
    public final View line01;

    @NonNull
    public final View line02;

    @NonNull
    public final SeekBar minimumRecordingDurationSeekBar;

    @NonNull
    public final ConstraintLayout minimumRecordingDurationSettingListView;

    @NonNull
    public final TextView minimumRecordingDurationSettingTextRight;

    /**
     * The app's own MyToolBar class. bind casts the found view to it, so the layout must declare
     * this ID with that class or a subclass.
     */
    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final ConstraintLayout personSetting;

    @NonNull
    public final SwitchCompat personSettingSwitch;

    @NonNull
    public final ConstraintLayout subscribe;

    @NonNull
    public final SwitchCompat subscribeSwitch;

    @NonNull
    public final SwitchCompat switchOSDAll;

    @NonNull
    public final ConstraintLayout timeOffDetectionSettingListView;

    @NonNull
    public final SwitchCompat timeOffDetectionSwitch;

    @NonNull
    public final TextView timeOffDetectionText;

    @NonNull
    public final ConstraintLayout timingSetting;

    /**
     * Private, so instances come only from bind, which passes a found view for every argument. The
     * arguments follow the field order.
     */
    private ActivityMotionDetectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout ExpandableLayoutAlarm,
            @NonNull ConstraintLayout OSDSettingAllBut, @NonNull ConstraintLayout alarm,
            @NonNull ConstraintLayout alarmFlashLamp, @NonNull SwitchCompat alarmFlashLampSwitch,
            @NonNull SwitchCompat alarmSwitch, @NonNull ConstraintLayout alarmType,
            @NonNull TextView alarmTypeRightText, @NonNull ConstraintLayout aovModel,
            @NonNull TextView aovModelTextRight, @NonNull ExpandableLayout expandableMotionExpandable,
            @NonNull ConstraintLayout frequencyLimiting,
            @NonNull TextView frequencyLimitingSettingTextRight,
            @NonNull ExpandableLayout intrusionDetectionSensitivity,
            @NonNull SeekBar intrusionDetectionSensitivitySeekBar,
            @NonNull ConstraintLayout intrusionDetectionSensitivitySettingListView,
            @NonNull LinearLayout intrusionDetectionSensitivityText, @NonNull View line01,
            @NonNull View line02, @NonNull SeekBar minimumRecordingDurationSeekBar,
            @NonNull ConstraintLayout minimumRecordingDurationSettingListView,
            @NonNull TextView minimumRecordingDurationSettingTextRight,
            @NonNull MyToolBar myToolbar, @NonNull ConstraintLayout personSetting,
            @NonNull SwitchCompat personSettingSwitch, @NonNull ConstraintLayout subscribe,
            @NonNull SwitchCompat subscribeSwitch, @NonNull SwitchCompat switchOSDAll,
            @NonNull ConstraintLayout timeOffDetectionSettingListView,
            @NonNull SwitchCompat timeOffDetectionSwitch, @NonNull TextView timeOffDetectionText,
            @NonNull ConstraintLayout timingSetting) {
        // Assignments only; the arguments are not checked again here, and the non-null fields rely
        // on the null tests in bind.
        this.rootView = rootView;
        this.ExpandableLayoutAlarm = ExpandableLayoutAlarm;
        this.OSDSettingAllBut = OSDSettingAllBut;
        this.alarm = alarm;
        this.alarmFlashLamp = alarmFlashLamp;
        this.alarmFlashLampSwitch = alarmFlashLampSwitch;
        this.alarmSwitch = alarmSwitch;
        this.alarmType = alarmType;
        this.alarmTypeRightText = alarmTypeRightText;
        this.aovModel = aovModel;
        this.aovModelTextRight = aovModelTextRight;
        this.expandableMotionExpandable = expandableMotionExpandable;
        this.frequencyLimiting = frequencyLimiting;
        this.frequencyLimitingSettingTextRight = frequencyLimitingSettingTextRight;
        this.intrusionDetectionSensitivity = intrusionDetectionSensitivity;
        this.intrusionDetectionSensitivitySeekBar = intrusionDetectionSensitivitySeekBar;
        this.intrusionDetectionSensitivitySettingListView = intrusionDetectionSensitivitySettingListView;
        this.intrusionDetectionSensitivityText = intrusionDetectionSensitivityText;
        this.line01 = line01;
        this.line02 = line02;
        this.minimumRecordingDurationSeekBar = minimumRecordingDurationSeekBar;
        this.minimumRecordingDurationSettingListView = minimumRecordingDurationSettingListView;
        this.minimumRecordingDurationSettingTextRight = minimumRecordingDurationSettingTextRight;
        this.myToolbar = myToolbar;
        this.personSetting = personSetting;
        this.personSettingSwitch = personSettingSwitch;
        this.subscribe = subscribe;
        this.subscribeSwitch = subscribeSwitch;
        this.switchOSDAll = switchOSDAll;
        this.timeOffDetectionSettingListView = timeOffDetectionSettingListView;
        this.timeOffDetectionSwitch = timeOffDetectionSwitch;
        this.timeOffDetectionText = timeOffDetectionText;
        this.timingSetting = timingSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root unchanged on every call: the ConstraintLayout at the top of the
        // inflated tree, not a copy.
        return rootView;
    }

    @NonNull
    public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent. The root is inflated without parent layout parameters and is
        // attached nowhere, which leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMotionDetectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true, so the call
        // returns the layout's own root rather than the parent. A non-null parent still supplies
        // layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_motion_detection, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation. Passing attachToParent true with a null
            // parent fails here with a NullPointerException before any binding happens.
            parent.addView(root);
        }
        // Every inflate path ends in bind, so a layout missing a required ID fails at inflation
        // time, not at the first use of a field.
        return bind(root);
    }

    @NonNull
    public static ActivityMotionDetectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labelled block to the error code below it. Success
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // id is assigned before each lookup so that, at any break, it still holds the ID that
            // just failed. The error message depends on that order.
            id = R.id.ExpandableLayoutAlarm;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns the first match. Its generic result is cast to the declared local type, so a
            // view of another class under this ID throws ClassCastException.
            LinearLayout ExpandableLayoutAlarm = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in declaration order and stop at the first missing view, so only the
            // first absent ID is reported even when several are missing.
            if (ExpandableLayoutAlarm == null) {
                break missingId;
            }

            id = R.id.OSDSettingAllBut;
            ConstraintLayout OSDSettingAllBut = ViewBindings.findChildViewById(rootView, id);
            if (OSDSettingAllBut == null) {
                break missingId;
            }

            id = R.id.alarm;
            ConstraintLayout alarm = ViewBindings.findChildViewById(rootView, id);
            if (alarm == null) {
                break missingId;
            }

            id = R.id.alarmFlashLamp;
            ConstraintLayout alarmFlashLamp = ViewBindings.findChildViewById(rootView, id);
            if (alarmFlashLamp == null) {
                break missingId;
            }

            // Field names join the parts of the layout ID in camel case:
            // R.id.alarmFlashLamp_switch becomes alarmFlashLampSwitch, and R.id.alarm_switch
            // becomes alarmSwitch. Search the layout XML by the ID, not by the field name.
            id = R.id.alarmFlashLamp_switch;
            SwitchCompat alarmFlashLampSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alarmFlashLampSwitch == null) {
                break missingId;
            }

            id = R.id.alarm_switch;
            SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alarmSwitch == null) {
                break missingId;
            }

            id = R.id.alarmType;
            ConstraintLayout alarmType = ViewBindings.findChildViewById(rootView, id);
            if (alarmType == null) {
                break missingId;
            }

            id = R.id.alarmType_rightText;
            TextView alarmTypeRightText = ViewBindings.findChildViewById(rootView, id);
            if (alarmTypeRightText == null) {
                break missingId;
            }

            id = R.id.aov_model;
            ConstraintLayout aovModel = ViewBindings.findChildViewById(rootView, id);
            if (aovModel == null) {
                break missingId;
            }

            id = R.id.aov_model_text_right;
            TextView aovModelTextRight = ViewBindings.findChildViewById(rootView, id);
            if (aovModelTextRight == null) {
                break missingId;
            }

            // This lookup and the one for intrusionDetectionSensitivity both expect
            // ExpandableLayout, so each ID must be declared as that class in the layout.
            id = R.id.expandable_motion_expandable;
            ExpandableLayout expandableMotionExpandable = ViewBindings.findChildViewById(rootView, id);
            if (expandableMotionExpandable == null) {
                break missingId;
            }

            id = R.id.frequency_limiting;
            ConstraintLayout frequencyLimiting = ViewBindings.findChildViewById(rootView, id);
            if (frequencyLimiting == null) {
                break missingId;
            }

            id = R.id.frequency_limiting_settingTextRight;
            TextView frequencyLimitingSettingTextRight = ViewBindings.findChildViewById(rootView, id);
            if (frequencyLimitingSettingTextRight == null) {
                break missingId;
            }

            id = R.id.intrusionDetectionSensitivity;
            ExpandableLayout intrusionDetectionSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (intrusionDetectionSensitivity == null) {
                break missingId;
            }

            // Both SeekBar lookups return the bars as the layout declares them. Their range and
            // starting progress come from the XML, since nothing here changes them.
            id = R.id.intrusionDetectionSensitivity_seekBar;
            SeekBar intrusionDetectionSensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (intrusionDetectionSensitivitySeekBar == null) {
                break missingId;
            }

            id = R.id.intrusionDetectionSensitivity_settingListView;
            ConstraintLayout intrusionDetectionSensitivitySettingListView = ViewBindings.findChildViewById(rootView, id);
            if (intrusionDetectionSensitivitySettingListView == null) {
                break missingId;
            }

            id = R.id.intrusionDetectionSensitivity_text;
            LinearLayout intrusionDetectionSensitivityText = ViewBindings.findChildViewById(rootView, id);
            if (intrusionDetectionSensitivityText == null) {
                break missingId;
            }

            // line01 and line02 are looked up as plain View, so any view class under these IDs
            // passes the cast. They must still exist, or binding fails.
            id = R.id.line01;
            View line01 = ViewBindings.findChildViewById(rootView, id);
            if (line01 == null) {
                break missingId;
            }

            id = R.id.line02;
            View line02 = ViewBindings.findChildViewById(rootView, id);
            if (line02 == null) {
                break missingId;
            }

            id = R.id.minimumRecordingDuration_seekBar;
            SeekBar minimumRecordingDurationSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (minimumRecordingDurationSeekBar == null) {
                break missingId;
            }

            id = R.id.minimumRecordingDuration_settingListView;
            ConstraintLayout minimumRecordingDurationSettingListView = ViewBindings.findChildViewById(rootView, id);
            if (minimumRecordingDurationSettingListView == null) {
                break missingId;
            }

            id = R.id.minimumRecordingDuration_settingTextRight;
            TextView minimumRecordingDurationSettingTextRight = ViewBindings.findChildViewById(rootView, id);
            if (minimumRecordingDurationSettingTextRight == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.person_setting;
            ConstraintLayout personSetting = ViewBindings.findChildViewById(rootView, id);
            if (personSetting == null) {
                break missingId;
            }

            id = R.id.person_setting_switch;
            SwitchCompat personSettingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (personSettingSwitch == null) {
                break missingId;
            }

            id = R.id.subscribe;
            ConstraintLayout subscribe = ViewBindings.findChildViewById(rootView, id);
            if (subscribe == null) {
                break missingId;
            }

            id = R.id.subscribe_switch;
            SwitchCompat subscribeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (subscribeSwitch == null) {
                break missingId;
            }

            id = R.id.switchOSDAll;
            SwitchCompat switchOSDAll = ViewBindings.findChildViewById(rootView, id);
            if (switchOSDAll == null) {
                break missingId;
            }

            id = R.id.timeOffDetection_settingListView;
            ConstraintLayout timeOffDetectionSettingListView = ViewBindings.findChildViewById(rootView, id);
            if (timeOffDetectionSettingListView == null) {
                break missingId;
            }

            id = R.id.timeOffDetection_switch;
            SwitchCompat timeOffDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (timeOffDetectionSwitch == null) {
                break missingId;
            }

            id = R.id.timeOffDetection_text;
            TextView timeOffDetectionText = ViewBindings.findChildViewById(rootView, id);
            if (timeOffDetectionText == null) {
                break missingId;
            }

            // Last required lookup; getting past this test means all 32 child views were found.
            id = R.id.timingSetting;
            ConstraintLayout timingSetting = ViewBindings.findChildViewById(rootView, id);
            if (timingSetting == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only once all children exist; a
            // missing child is reported first, as the NullPointerException below.
            return new ActivityMotionDetectionBinding((ConstraintLayout) rootView,
                    ExpandableLayoutAlarm, OSDSettingAllBut, alarm, alarmFlashLamp, alarmFlashLampSwitch,
                    alarmSwitch, alarmType, alarmTypeRightText, aovModel, aovModelTextRight,
                    expandableMotionExpandable, frequencyLimiting, frequencyLimitingSettingTextRight,
                    intrusionDetectionSensitivity, intrusionDetectionSensitivitySeekBar,
                    intrusionDetectionSensitivitySettingListView, intrusionDetectionSensitivityText,
                    line01, line02, minimumRecordingDurationSeekBar,
                    minimumRecordingDurationSettingListView, minimumRecordingDurationSettingTextRight,
                    myToolbar, personSetting, personSettingSwitch, subscribe, subscribeSwitch,
                    switchOSDAll, timeOffDetectionSettingListView, timeOffDetectionSwitch,
                    timeOffDetectionText, timingSetting);
        }
        // Turns the numeric ID into its full resource name in package:type/entry form. For
        // example, if R.id.alarm_switch is absent, id still holds that value from its assignment,
        // and the name ends in id/alarm_switch.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at once with the resource name instead of returning null, since every field of the
        // binding is declared non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
