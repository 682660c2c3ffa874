/*
 * A plain holder of one written poem's title, content, type and dates, with accessors named after
 * the fields. It carries no row id, so it describes content only, not which row it came from.
 */
package com.velterix.ipoem;

/**
 * One row of the mywriting table that sql_poem writes.
 */
public class mywrite_ListItem {
	private String poem_title;
	private String poem_content;
	/**
	 * An int that defaults to 0 until set.
	 */
	private int poem_type;
	/**
	 * Both dates are kept as text, as given.
	 */
	private String createdate;
	private String updatedate;

	public String getpoem_title() {
		return poem_title;
	}

	public void setpoem_title(String poem_title) {
		this.poem_title = poem_title;
	}

	public String getpoem_content() {
		return poem_content;
	}

	public void setpoem_content(String poem_content) {
		this.poem_content = poem_content;
	}

	public int getpoem_type() {
		return poem_type;
	}

	public void setpoem_type(int poem_type) {
		this.poem_type = poem_type;
	}

	public String getcreatedate() {
		return createdate;
	}

	public void setcreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getupdatedate() {
		return updatedate;
	}

	public void setupdatedate(String updatedate) {
		this.updatedate = updatedate;
	}
}
