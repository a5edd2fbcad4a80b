// Stand-in for com.daasuu:EasingInterpolator, which no reachable registry serves: the one curve
// that ShineButton asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
