package com.velterix.wheelview;

/**
 * Interface for wheel adapter.
 * <p>Wheel视图的Adapter接口
 */
public interface WheelAdapter {

	/**
	 * Gets items count
	 * <p>获取 items 数量
	 * @return the count of wheel items
	 * <p>返回wheel items的数量
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * <p>根据index获取wheel item
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);

	/**
	 * @return adapter item's maximum length
	 */
	int getMaximumLength();
}
