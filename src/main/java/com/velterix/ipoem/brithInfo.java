package com.velterix.ipoem;

/**
 * Named only by a LibActivity listener that viewInit replaces before any click; nothing opens it.
 */
public class brithInfo extends BaseActivity {
}
