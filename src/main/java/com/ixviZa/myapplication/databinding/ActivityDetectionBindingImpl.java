/*
 * Builds the concrete binding for activity_detection. It maps each view id to a slot in an array
 * that ViewDataBinding.mapBindings fills from the inflated tree, then casts those slots into the
 * parent's fields. The layout declares no variables or observable fields, so the binding lifecycle
 * reduces to a single dirty bit. The constructor sets that bit through invalidateAll,
 * requestRebind schedules executeBindings, and executeBindings clears the bit without updating any
 * view. Reads and writes of the dirty flags are synchronized on the binding, so threads see a
 * consistent value.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

public class ActivityDetectionBindingImpl extends ActivityDetectionBinding {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id to its slot in the bindings array. Slots run from 1 to 47; slot 0 is
        // reserved for the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.myToolbar goes to slot 1, so mapBindings stores the toolbar at
        // bindings[1], which the private constructor casts to MyToolBar for the myToolbar field. A
        // new id needs an unused slot here, a matching cast below and a larger array size.
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.draw_constraintLayout, 2);
        sViewsWithIds.put(R.id.draw_switch, 3);
        sViewsWithIds.put(R.id.position_line, 4);
        sViewsWithIds.put(R.id.model_title, 5);
        sViewsWithIds.put(R.id.model_people_linear, 6);
        sViewsWithIds.put(R.id.model_people_constraintLayout, 7);
        sViewsWithIds.put(R.id.model_people_switch, 8);
        sViewsWithIds.put(R.id.model_car_constraintLayout, 9);
        sViewsWithIds.put(R.id.model_car_switch, 10);
        sViewsWithIds.put(R.id.model_animal_constraintLayout, 11);
        sViewsWithIds.put(R.id.model_animal_switch, 12);
        sViewsWithIds.put(R.id.expandable_mode_detection_box, 13);
        sViewsWithIds.put(R.id.model_grid_detection_setting, 14);
        sViewsWithIds.put(R.id.model_detection, 15);
        sViewsWithIds.put(R.id.aovSenseDuration, 16);
        sViewsWithIds.put(R.id.aovSenseDuration_settingListView, 17);
        sViewsWithIds.put(R.id.model_duration_seekBar, 18);
        sViewsWithIds.put(R.id.move_detection_line, 19);
        sViewsWithIds.put(R.id.move_detection_box, 20);
        sViewsWithIds.put(R.id.move_title, 21);
        sViewsWithIds.put(R.id.aov_people_linear, 22);
        sViewsWithIds.put(R.id.md_constraintLayout, 23);
        sViewsWithIds.put(R.id.md_switch, 24);
        sViewsWithIds.put(R.id.expandable_move_detection, 25);
        sViewsWithIds.put(R.id.move_grid_detection_setting, 26);
        sViewsWithIds.put(R.id.move_detection, 27);
        sViewsWithIds.put(R.id.track_constraintLayout, 28);
        sViewsWithIds.put(R.id.track_switch, 29);
        sViewsWithIds.put(R.id.md_sens, 30);
        sViewsWithIds.put(R.id.md_sens_view, 31);
        sViewsWithIds.put(R.id.md_sens_seekBar, 32);
        sViewsWithIds.put(R.id.md_sens_layout, 33);
        sViewsWithIds.put(R.id.aov_line, 34);
        sViewsWithIds.put(R.id.aov_box, 35);
        sViewsWithIds.put(R.id.aov_title, 36);
        sViewsWithIds.put(R.id.aov_linear, 37);
        sViewsWithIds.put(R.id.aovSenseAovGap, 38);
        sViewsWithIds.put(R.id.aovSenseAovGap_settingListView, 39);
        sViewsWithIds.put(R.id.aovSenseAovGap_settingTextRight, 40);
        sViewsWithIds.put(R.id.aovSenseAovGap_seekBar, 41);
        sViewsWithIds.put(R.id.singleTriggerDuration, 42);
        sViewsWithIds.put(R.id.singleTriggerDuration_settingListView, 43);
        sViewsWithIds.put(R.id.singleTriggerDuration_seekBar, 44);
        sViewsWithIds.put(R.id.aov_duration_font, 45);
        sViewsWithIds.put(R.id.mask_layer, 46);
        sViewsWithIds.put(R.id.loading, 47);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 48 is the array size, covering the root at slot 0 plus the 47 mapped ids; it must stay
     * greater than the highest slot in sViewsWithIds.
     */
    public ActivityDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order, so aovBox takes
     * bindings[35] and aovDurationFont takes bindings[45]. A cast that does not match the view's
     * real class throws ClassCastException here.
     */
    private ActivityDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.SeekBar) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[13]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[47]
            , (android.view.View) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.SeekBar) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.SeekBar) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            );
        // Slot 0 is the layout root, which must be a RelativeLayout for this cast to succeed; it
        // is kept only in this private field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's tag to null once the view has been captured from slot 0; setRootTag
        // then records this binding on the root.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass, which has no
        // expressions to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used since there are no variables; before this call the field
                // still holds its all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once; hasPendingBindings stays true
        // until that pass clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction mDirtyFlags is 0x1, so this returns true; after
            // executeBindings sets it to 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled, so nothing is stored and every call reports true whatever the
        // id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; there are no binding expressions, so no view
            // is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
