// Stand-in for cachapa's ExpandableLayout (JitPack-only, not served here): no animation; collapsed is GONE, expanded is VISIBLE.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Toggles visibility instantly, unlike the library, whose expand() and collapse() animate by
 * default.
 */
public class ExpandableLayout extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean expanded = attrs != null && attrs.getAttributeBooleanValue(APP_NS, "el_expanded", false);
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
