/*
 * Holds one poem record as a serializable bean of twelve String fields covering the text, notes,
 * translation, author reference and bookkeeping values, each behind a plain getter and setter.
 * Nothing validates or converts a value, and every field is null until its setter runs.
 */
package com.velterix.entity;

import java.io.Serializable;

public class PoemEntity implements Serializable{
    String PoemID;
    String Title;
    String Body;
    String Appreciation;
    /**
     * AuthorID and AuthorName are stored independently, so setting one does not update the other;
     * a caller changing the author must set both to keep them matching.
     */
    String AuthorID;
    String AuthorName;
    String PoemEra;
    String PubAges;
    /**
     * Dates are held as strings in whatever format the caller supplies.
     */
    String CDate;
    String UDate;
    /**
     * WordNote, Appreciation and Translation are separate text fields; nothing here derives one
     * from another.
     */
    String WordNote;
    String Translation;

    public String getPoemID() {
        return PoemID;
    }

    public void setPoemID(String poemID) {
        PoemID = poemID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    /**
     * 注释
     * @return
     */
    public String getAppreciation() {
        return Appreciation;
    }

    public void setAppreciation(String appreciation) {
        Appreciation = appreciation;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public void setAuthorID(String authorID) {
        AuthorID = authorID;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    /**
     * 适用年龄
     * @return
     */
    public String getPubAges() {
        return PubAges;
    }

    public void setPubAges(String pubAges) {
        PubAges = pubAges;
    }

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String CDate) {
        this.CDate = CDate;
    }

    public String getUDate() {
        return UDate;
    }

    public void setUDate(String UDate) {
        this.UDate = UDate;
    }

    public String getWordNote() {
        return WordNote;
    }

    public void setWordNote(String wordNote) {
        WordNote = wordNote;
    }

    /**
     * 译文
     * @return
     */
    public String getTranslation() {
        return Translation;
    }

    public void setTranslation(String translation) {
        Translation = translation;
    }

    /**
     * 版本
     * @return
     */
    public String getPoemEra() {
        return PoemEra;
    }

    public void setPoemEra(String poemEra) {
        PoemEra = poemEra;
    }
}
