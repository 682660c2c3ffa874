/*
 * Groups author records under one dynasty: an ID, a name and a list of AuthorEntity objects, each
 * read and set through accessors.
 */
package com.velterix.entity;

import java.io.Serializable;
import java.util.List;

public class DynastyEntity implements Serializable {
    String DynID;
    String DynName;
    List<AuthorEntity> list;

    /**
     * 朝代ID
     * @return
     */
    public String getDynID() {
        return DynID;
    }

    public void setDynID(String dynID) {
        DynID = dynID;
    }

    /**
     * 朝代名
     * @return
     */
    public String getDynName() {
        return DynName;
    }

    public void setDynName(String dynName) {
        DynName = dynName;
    }

    public List<AuthorEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through the
     * getter.
     */
    public void setList(List<AuthorEntity> list) {
        this.list = list;
    }
}
