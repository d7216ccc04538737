// Stand-in for MPAndroidChart's Easing, written for this app; not the library itself.
package com.github.mikephil.charting.animation;

/** Names of animation curves. The stand-in charts do not animate. */
public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
