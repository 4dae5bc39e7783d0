/*
 * Holds one record of a three-level code/name hierarchy (fir, sec, thi), plus an optional fourth
 * level and audit fields, as a mutable bean. Each field is set through its setter and read back
 * unchanged through its getter. Identity rests only on typeCode and typeName: equals and hashCode
 * read just those two, so items that differ in any other field still count as duplicates in sets
 * and map keys. toString reads every field through its getter.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.Objects;

public class MajorItemBean {

    private String typeId;
    private String categoryCode;
    private String typeCode;
    private String typeName;
    private String level;
    private String firCode;
    private String firName;
    private String secCode;
    private String secName;
    private String thiCode;
    private String thiName;
    private String categoryName;
    /**
     * fouName and fouCode are typed Object, so any value type goes in and comes back uncast;
     * callers must cast or check it themselves.
     */
    private Object fouName;
    private Object fouCode;
    private String addTime;
    private String addUserName;
    private String updateTime;
    private String updateUserName;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setFirCode(String firCode) {
        this.firCode = firCode;
    }

    public void setFirName(String firName) {
        this.firName = firName;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public void setThiCode(String thiCode) {
        this.thiCode = thiCode;
    }

    public void setThiName(String thiName) {
        this.thiName = thiName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Mutating typeCode or typeName through their setters after the item is stored in a HashSet or
     * used as a HashMap key changes its hash, leaving it unreachable in that collection.
     */
    public void setFouName(Object fouName) {
        this.fouName = fouName;
    }

    public void setFouCode(Object fouCode) {
        this.fouCode = fouCode;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    @Override
    public String toString() {
        // String concatenation renders null fields as the text "null", so an unpopulated bean
        // prints every field as null rather than throwing.
        return "MajorItemBean(" +
                "typeId=" + getTypeId() +
                ", categoryCode=" + getCategoryCode() +
                ", typeCode=" + getTypeCode() +
                ", typeName=" + getTypeName() +
                ", level=" + getLevel() +
                ", firCode=" + getFirCode() +
                ", firName=" + getFirName() +
                ", secCode=" + getSecCode() +
                ", secName=" + getSecName() +
                ", thiCode=" + getThiCode() +
                ", thiName=" + getThiName() +
                ", categoryName=" + getCategoryName() +
                ", fouName=" + getFouName() +
                ", fouCode=" + getFouCode() +
                ", addTime=" + getAddTime() +
                ", addUserName=" + getAddUserName() +
                ", updateTime=" + getUpdateTime() +
                ", updateUserName=" + getUpdateUserName() +
                ")";
    }

    public String getTypeId() {
        return typeId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLevel() {
        return level;
    }

    public String getFirCode() {
        return firCode;
    }

    public String getFirName() {
        return firName;
    }

    public String getSecCode() {
        return secCode;
    }

    public String getSecName() {
        return secName;
    }

    public String getThiCode() {
        return thiCode;
    }

    public String getThiName() {
        return thiName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Object getFouName() {
        return fouName;
    }

    public Object getFouCode() {
        return fouCode;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    // Two items are equal when they share type code and type name.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, unlike instanceof, makes a subclass instance never equal to a
        // plain MajorItemBean, keeping equals symmetric; a null argument returns false.
        if (o == null || getClass() != o.getClass()) return false;
        MajorItemBean that = (MajorItemBean) o;
        // Objects.equals treats two null typeCodes (or two null typeNames) as matching, so two
        // beans with both fields unset are equal.
        return Objects.equals(typeCode, that.typeCode) &&
                Objects.equals(typeName, that.typeName);
    }

    @Override
    public int hashCode() {

        // Hashing exactly the fields equals compares keeps the contract: equal items always share
        // a hash code. For example, two items with typeCode "A1" and typeName "X" but different
        // levels hash alike and collapse to one entry in a HashSet.
        return Objects.hash(typeCode, typeName);
    }
}
