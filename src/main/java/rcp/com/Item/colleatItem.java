/*
 * A holder of one collected entry's id and text.
 */
package rcp.com.Item;

/**
 * One collected item of the Colleat table.
 */
public class colleatItem {
	private int id;
	private String info;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
