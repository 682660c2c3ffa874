/*
 * Holds one dictionary entry as a serializable bean of five String fields: an ID, two heading
 * forms, the entry text and a path, each with a plain getter and setter.
 */
package com.velterix.entity;

import java.io.Serializable;

public class KXEntity implements Serializable {
    String DicID;
    String DicHanHead;
    String DicKXHead;
    String DicContent;
    /**
     * The path is stored as given; nothing here checks that it names anything that exists.
     */
    String DicPath;

    public String getDicID() {
        return DicID;
    }

    public void setDicID(String dicID) {
        DicID = dicID;
    }

    /**
     * 汉字
     * @return
     */
    public String getDicHanHead() {
        return DicHanHead;
    }

    public void setDicHanHead(String dicHanHead) {
        DicHanHead = dicHanHead;
    }

    /**
     *康熙对照
     * @return
     */
    public String getDicKXHead() {
        return DicKXHead;
    }

    public void setDicKXHead(String dicKXHead) {
        DicKXHead = dicKXHead;
    }

    /**
     * 注释内容
     * @return
     */
    public String getDicContent() {
        return DicContent;
    }

    public void setDicContent(String dicContent) {
        DicContent = dicContent;
    }

    public String getDicPath() {
        return DicPath;
    }

    public void setDicPath(String dicPath) {
        DicPath = dicPath;
    }
}
