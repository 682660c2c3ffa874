/*
 * A holder of one favourite's columns with plain accessors. HomeTest saves the shown article
 * through the action sheet and reads pid, type and title back from SQLiteHelper.geMyFavoriteList.
 */
package com.velterix.entity;

import java.io.Serializable;

/**
 * One row of the Favorites table. Type 0 is an online article, type 1 a poem of the bundled
 * library; pid is the id of either.
 */
public class MyFavoriteEntity implements Serializable {
    /**
     * Both int fields default to 0, so an unset type reads as 0, the online-article type.
     */
    int fid;
    int pid;
    String title;
    String note;
    int type;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
