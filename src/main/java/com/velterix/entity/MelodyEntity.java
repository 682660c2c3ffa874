/*
 * Holds one tune-pattern record as a serializable bean of eight String fields, each behind a plain
 * getter and setter that store and return the value unchanged; every field stays null until set.
 */
package com.velterix.entity;

import java.io.Serializable;

public class MelodyEntity implements Serializable {
    /**
     * Reached through getMemID and setMemID, so code looking up a record's ID must use that name.
     */
    String MemID;
    String Name;
    String NameDetail;
    String Intro;
    String Melody;
    String Sample;
    /**
     * MelodyCode, MelodyNote and Melody are separate fields; setting one leaves the others as they
     * were, so a caller changing the pattern must update each one it relies on.
     */
    String MelodyCode;
    String MelodyNote;

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    /**
     * 词牌名
     * @return
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * 介绍
     * @return
     */
    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getMelody() {
        return Melody;
    }

    public void setMelody(String melody) {
        Melody = melody;
    }

    /**
     * 例文
     * @return
     */
    public String getSample() {
        return Sample;
    }

    public void setSample(String sample) {
        Sample = sample;
    }

    public String getMelodyCode() {
        return MelodyCode;
    }

    public void setMelodyCode(String melodyCode) {
        MelodyCode = melodyCode;
    }

    /**
     * 别名
     * @return
     */
    public String getNameDetail() {
        return NameDetail;
    }

    public void setNameDetail(String nameDetail) {
        NameDetail = nameDetail;
    }

    /**
     * 格律描述
     * @return
     */
    public String getMelodyNote() {
        return MelodyNote;
    }

    public void setMelodyNote(String melodyNote) {
        MelodyNote = melodyNote;
    }
}
