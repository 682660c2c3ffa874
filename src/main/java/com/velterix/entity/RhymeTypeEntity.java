/*
 * Holds one rhyme type's id, name, detail and icon address as strings with plain accessors.
 * Serializable, so it can travel in an Intent extra.
 */
package com.velterix.entity;

import java.io.Serializable;

/**
 * One rhyme type; TypeImg is the address of its icon.
 */
public class RhymeTypeEntity implements Serializable {
    /**
     * Even the id is a string, so ids compare as text.
     */
    String TypeID;
    String TypeName;
    String TypeDetail;
    String TypeImg;

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeDetail() {
        return TypeDetail;
    }

    public void setTypeDetail(String typeDetail) {
        TypeDetail = typeDetail;
    }

    public String getTypeImg() {
        return TypeImg;
    }

    public void setTypeImg(String typeImg) {
        TypeImg = typeImg;
    }
}
