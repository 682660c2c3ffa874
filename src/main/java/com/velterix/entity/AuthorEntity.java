/*
 * Holds one author's fields as plain strings with getters and setters. ExpandAdapter shows
 * AuthorName and PoemCount as child rows under a dynasty. Serializable, so an instance can travel
 * in an Intent extra.
 */
package com.velterix.entity;

import java.io.Serializable;

/**
 * One author row of the poem service; all fields are Strings and stay null until set.
 */
public class AuthorEntity implements Serializable {
    /**
     * Package-private, so classes of this package can read and write the fields without the
     * accessors.
     */
    String AuthorID;
    String AuthorName;
    String AuthorDescription;
    /**
     * The number of the author's poems, kept as text.
     */
    String PoemCount;

    /**
     * 作者ID
     * @return
     */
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

    public void setAuthorDescription(String authorDescription) {
        AuthorDescription = authorDescription;
    }

    /**
     * Returned as text; ExpandAdapter passes it into its count format string without parsing it.
     */
    public String getPoemCount() {
        return PoemCount;
    }

    public void setPoemCount(String poemCount) {
        PoemCount = poemCount;
    }
}
