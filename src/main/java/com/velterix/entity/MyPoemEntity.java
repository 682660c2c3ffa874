/*
 * A holder of one poem the user wrote, with plain accessors. The dates use the very format that
 * CalendarUtil.getTimeSpan parses, so they can be shown as how long ago they were. Serializable,
 * so it can travel in an Intent extra.
 */
package com.velterix.entity;

import java.io.Serializable;

/**
 * One of the user's own poems, a row of the MyWrite table; the dates are "yyyy-MM-dd HH:mm:ss"
 * text.
 */
public class MyPoemEntity implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    int ItemID;
    String title;
    String content;
    int type;
    /**
     * Text, not a Date; text in any other format comes back from getTimeSpan unchanged.
     */
    String cdate;
    String udate;

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessor names keep the field's lower-case spelling.
     */
    public String getcdate() {
        return cdate;
    }

    public void setcdate(String cdate) {
        this.cdate = cdate;
    }

    public String getudate() {
        return udate;
    }

    public void setudate(String udate) {
        this.udate = udate;
    }
}
