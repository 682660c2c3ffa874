package com.velterix.wheelview;

/**
 * Wheel scrolled listener interface.滚轮滚动Listener
 * <p>The onScrollingStarted() method is called when the wheel starts its scrolling.可初始化滚轮滚动状况的方法
 * <p>The onScrollingFinished() method is called when the wheel stops its scrolling.可停止滚轮滚动状况的方法
 * Both these methods are also called
 * when the wheel view is being scrolled by code.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 滚轮开始滚动的回调函数
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * 滚轮停止滚动的回调函数
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
