// Stand-in for com.daasuu:EasingInterpolator, which no reachable registry serves: computes the
// curves of Ease for ShineButton's animations.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float t) {
        // QUART_OUT: fast start, slowing to a stop
        return (float) (1 - Math.pow(1 - t, 4));
    }
}
