// Stand-in for MPAndroidChart's ComponentBase, written for this app; not the library itself.
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched on or off. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
