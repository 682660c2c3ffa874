package com.velterix.wheelview;

/**
 * Named by one unused field of MyWriteEditActivity only.
 */
public class WheelMain {
}
