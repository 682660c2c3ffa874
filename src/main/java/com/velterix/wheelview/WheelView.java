package com.velterix.wheelview;

/**
 * Named by the wheel listener interfaces only; no screen shows a wheel.
 */
public class WheelView {
}
