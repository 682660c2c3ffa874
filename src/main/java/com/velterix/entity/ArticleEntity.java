/*
 * Holds one article record as a serializable bean of twelve String fields, each read and written
 * through a plain getter and setter pair with no checks or conversion. Every field stays null
 * until its setter runs, and setters store null or empty strings as given.
 */
package com.velterix.entity;

import java.io.Serializable;

/**
 * Serializable, so the whole object with all its String fields can go through Java object
 * serialization.
 */
public class ArticleEntity implements Serializable{
    String ArtID;
    String Title;
    String Article;
    String Appreciation;
    String Author;
    String ImgSrc;
    String PubAges;
    /**
     * The three date fields are plain strings, so their format is whatever the caller stores;
     * nothing here parses or orders them.
     */
    String CDate;
    String UDate;
    String PDate;
    /**
     * The counts are kept as text, so a caller doing arithmetic must parse them, and a null or
     * non-numeric value fails at that parse.
     */
    String RightCount;
    String WrongCount;

    /**
     * 诗词ID
     * @return
     */
    public String getArtID() {
        return ArtID;
    }

    public void setArtID(String artID) {
        ArtID = artID;
    }

    /**
     * 诗词标题
     * @return
     */
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * 原文
     * @return
     */
    public String getArticle() {
        return Article;
    }

    public void setArticle(String article) {
        Article = article;
    }

    /**
     * 注释*/
    public String getAppreciation() {
        return Appreciation;
    }

    public void setAppreciation(String appreciation) {
        Appreciation = appreciation;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String imgSrc) {
        ImgSrc = imgSrc;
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

    public void setCDate(String cDate) {
        CDate = cDate;
    }

    public String getUDate() {
        return UDate;
    }

    public void setUDate(String uDate) {
        UDate = uDate;
    }

    /**
     * 推荐时间
     * @return
     */
    public String getPDate() {
        return PDate;
    }

    public void setPDate(String pDate) {
        PDate = pDate;
    }

    public String getRightCount() {
        return RightCount;
    }

    public void setRightCount(String rightCount) {
        RightCount = rightCount;
    }

    public String getWrongCount() {
        return WrongCount;
    }

    public void setWrongCount(String wrongCount) {
        WrongCount = wrongCount;
    }
}
