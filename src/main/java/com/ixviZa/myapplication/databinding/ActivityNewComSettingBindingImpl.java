/*
 * Fills the fields of ActivityNewComSettingBinding by walking the inflated view tree once and
 * casting each found view into place. A static table maps view ids to array slots 2 to 31, while
 * slots 0 and 1 hold the root RelativeLayout and a FlexboxLayout found by their binding tags. The
 * layout declares no variables and no observable fields, so the dirty flag only records whether a
 * rebind is pending: the constructor marks it dirty and schedules a rebind, and executeBindings
 * just clears it.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivityNewComSettingBindingImpl extends ActivityNewComSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once when the class loads and only read afterwards, by mapBindings, so all instances
     * share it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key is a view id and each value is that view's slot in the bindings array; for
        // example the view with id batLevel lands in slot 26, and the private constructor then
        // reads bindings[26] as the batLevel field.
        sViewsWithIds.put(R.id.share_fun, 2);
        sViewsWithIds.put(R.id.cloud_save_fun, 3);
        sViewsWithIds.put(R.id.sport_fun, 4);
        sViewsWithIds.put(R.id.record_fun, 5);
        sViewsWithIds.put(R.id.light_fun, 6);
        sViewsWithIds.put(R.id.screen_fun, 7);
        sViewsWithIds.put(R.id.com_settings_fun, 8);
        sViewsWithIds.put(R.id.dev_info_fun, 9);
        sViewsWithIds.put(R.id.myToolbar, 10);
        sViewsWithIds.put(R.id.dev_data, 11);
        sViewsWithIds.put(R.id.settingTitle, 12);
        sViewsWithIds.put(R.id.imageView8, 13);
        sViewsWithIds.put(R.id.textView45, 14);
        sViewsWithIds.put(R.id.devSN_text, 15);
        sViewsWithIds.put(R.id.name_icon, 16);
        sViewsWithIds.put(R.id.update_version, 17);
        sViewsWithIds.put(R.id.head_line, 18);
        sViewsWithIds.put(R.id.update_version_right, 19);
        sViewsWithIds.put(R.id.stateInfo, 20);
        sViewsWithIds.put(R.id.stateInfoLeft, 21);
        sViewsWithIds.put(R.id.stateInfoRight, 22);
        sViewsWithIds.put(R.id.netInfo, 23);
        sViewsWithIds.put(R.id.tvLeft, 24);
        sViewsWithIds.put(R.id.tvRight, 25);
        sViewsWithIds.put(R.id.batLevel, 26);
        sViewsWithIds.put(R.id.batteryLeft, 27);
        sViewsWithIds.put(R.id.batteryRight, 28);
        sViewsWithIds.put(R.id.removeVideoBtn, 29);
        sViewsWithIds.put(R.id.mask_layer, 30);
        sViewsWithIds.put(R.id.loading, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 0 and 1 are not exposed to callers; they are held so their binding tags can be cleared
     * in the constructor.
     */
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView1;

    public ActivityNewComSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size: slots 0 and 1 plus the thirty ids in the table, 2 through 31. Any
        // view mapBindings does not find stays null in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityNewComSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing is observed. For each card slot a null
        // entry yields a null nested binding rather than a call to bind, while plain views are
        // cast straight from the array.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , bindings[3] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[3]) : null
            , bindings[8] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , bindings[9] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , bindings[6] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ProgressBar) bindings[31]
            , (android.view.View) bindings[30]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , bindings[5] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.Button) bindings[29]
            , bindings[7] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.TextView) bindings[12]
            , bindings[2] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[2]) : null
            , bindings[4] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so the library can hand back the same binding for
        // that root later.
        setRootTag(root);
        // Marks the binding dirty at once, so the first scheduled rebind runs even though there
        // are no values to copy.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag this binding uses; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending; for example right after construction the flag is 1,
            // so this returns true, and after the rebind it is 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the same lock the other methods use; no view values are
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
