/*
 * Holds one rhyme-group record as a serializable bean of seven String fields, each reached through
 * a plain getter and setter that store and return the value unchanged.
 */
package com.velterix.entity;

import java.io.Serializable;

public class RhymeEntity implements Serializable {
    String RhyID;
    String RhyHead;
    String RhyMother;
    /**
     * The member characters sit in one String, so any splitting into single characters is left to
     * the caller.
     */
    String RhyContent;
    /**
     * The flag is text rather than a boolean, so callers must compare it as a string; null means
     * it was never set.
     */
    String RhyFlag;
    /**
     * Also a free string: nothing here limits it to the two kinds the getter's comment names.
     */
    String RhyType;
    String RhyNote;

    /**
     * 平声ID
     *
     * @return
     */
    public String getRhyID() {
        return RhyID;
    }

    public void setRhyID(String rhyID) {
        RhyID = rhyID;
    }

    /**
     * 韵字头
     *
     * @return
     */
    public String getRhyHead() {
        return RhyHead;
    }

    public void setRhyHead(String rhyHead) {
        RhyHead = rhyHead;
    }

    /**
     * 韵母
     *
     * @return
     */
    public String getRhyMother() {
        return RhyMother;
    }

    public void setRhyMother(String rhyMother) {
        RhyMother = rhyMother;
    }

    /**
     * 韵字
     *
     * @return
     */
    public String getRhyContent() {
        return RhyContent;
    }

    public void setRhyContent(String rhyContent) {
        RhyContent = rhyContent;
    }

    /**
     * 韵标志
     *
     * @return
     */
    public String getRhyFlag() {
        return RhyFlag;
    }

    public void setRhyFlag(String rhyFlag) {
        RhyFlag = rhyFlag;
    }

    /**
     * 韵类型 平水或中原
     *
     * @return
     */
    public String getRhyType() {
        return RhyType;
    }

    public void setRhyType(String rhyType) {
        RhyType = rhyType;
    }

    /**
     * 解释说明
     *
     * @return
     */
    public String getRhyNote() {
        return RhyNote;
    }

    public void setRhyNote(String rhyNote) {
        RhyNote = rhyNote;
    }
}
