/*
 * Holds one library poem's columns, all but pid as strings. Only pid, content, title, category and
 * author have getters; note, type and both dates are written through setters and not read back
 * through this class. Serializable, so an instance can travel in an Intent extra.
 */
package com.velterix.entity;

import java.io.Serializable;

/**
 * One poem of the bundled library, a row of the Poetries table. Category "1", "2" and "3" are
 * shi, ci and qu.
 */
public class PoetriesEntity implements Serializable {
    /**
     * The poem's int id, 0 until set.
     */
    int pid;
    String content;
    String title;
    String note;
    /**
     * A string, so it must be compared as text: category.equals("1") matches a shi, while
     * comparing it with the number 1 never can.
     */
    String category;
    String author;
    String type;
    String createdate;
    String updatedate;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the stored text, or null when the row set none.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }
}
