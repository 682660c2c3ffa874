/*
 * Holds one question-and-answer record as a serializable bean of eight String fields with matching
 * getters and setters, no validation and null defaults.
 */
package com.velterix.entity;

import java.io.Serializable;

public class FAQEntity implements Serializable{
    String FID;
    String Question;
    String Author;
    String Answer;
    String CDate;
    String UDate;
    /**
     * Type is a free string; nothing here limits it to a fixed set of values.
     */
    String Type;
    /**
     * If entries are ordered by this String directly, comparison goes character by character, so
     * "10" comes before "9"; parse it to order numerically.
     */
    String SortID;

    /**
     * 问题ID
     * @return
     */
    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSortID() {
        return SortID;
    }

    public void setSortID(String sortID) {
        SortID = sortID;
    }
}
