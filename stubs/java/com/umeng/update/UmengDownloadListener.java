package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's download listener type; the app passes null.
 */
public interface UmengDownloadListener {
}
