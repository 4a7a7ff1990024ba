/*
 * Bundles seven values: three strings, three ints and a group identifier string. They are filled
 * either all at once through the seven-argument constructor or one at a time through the setters.
 * toString prints every field, so a whole instance can be logged in one line.
 */
package com.search.kdy.bean;

public class ResInfoBean extends BaseBean {

    /**
     * Fixes the serialization version identifier used when instances are serialized, so it should
     * change only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = -1073794495241125630L;

    private String JsonStr;

    private int ResultNum;

    private String Message;

    private int Count;

    private String Dt;

    private int ResultNum2;

    private String GroupID;

    /**
     * Leaves the ints at 0 and the strings null, for code that fills the object through setters.
     */
    public ResInfoBean() {

    }

    /**
     * Arguments are assigned in parameter order, so swapping two String or two int arguments at a
     * call site still compiles but fills the wrong fields.
     */
    public ResInfoBean(String jsonStr, int resultNum, String message, int count, String dt, int resultNum2, String groupID) {
        JsonStr = jsonStr;
        ResultNum = resultNum;
        Message = message;
        Count = count;
        Dt = dt;
        ResultNum2 = resultNum2;
        GroupID=groupID;
    }

    public String getDt() {
        return Dt;
    }

    public void setDt(String dt) {
        Dt = dt;
    }

    public String getJsonStr() {
        return JsonStr;
    }

    public void setJsonStr(String jsonStr) {
        JsonStr = jsonStr;
    }

    public int getResultNum() {
        return ResultNum;
    }

    public void setResultNum(int resultNum) {
        ResultNum = resultNum;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getResultNum2() {
        return ResultNum2;
    }

    public void setResultNum2(int resultNum2) {
        ResultNum2 = resultNum2;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    @Override
    public String toString() {
        return "ResInfoBean [JsonStr=" + JsonStr + ", ResultNum=" + ResultNum + ", Message=" + Message + ", Count="
                + Count + ", Dt=" + Dt + ", ResultNum2=" + ResultNum2 + ",GroupID=" + GroupID + "]";
    }

}
