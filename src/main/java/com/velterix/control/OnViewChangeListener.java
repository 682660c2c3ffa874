package com.velterix.control;

/**
 * 当选择的View变化时的监听
 */
public interface OnViewChangeListener {

	/**
	 * 当View发生变化时的回调方法
	 * @param viewIndex
	 */
	abstract public void OnViewChange(int viewIndex);

}
