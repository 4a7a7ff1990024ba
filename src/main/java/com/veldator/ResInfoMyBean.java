/*
 * Holds one service reply, filled from the reply's JSON keys of the same names. ResultNum 1 marks
 * success for the callers that route on it.
 */
package com.veldator;

import java.io.Serializable;

public class ResInfoMyBean implements Serializable {

	/**
	 * Fixed so that forms serialized earlier still deserialize; changing it breaks reading them.
	 */
	private static final long serialVersionUID = -1073794495241125630L;

	/** 返回值实体类转的字符串 */
	private  String JsonStr;

	/** 返回值结果数 */
	private  int ResultNum;

	/** 返回值信息 */
	private  String Message;

	/** 返回条数 */
	private  int Count;
	
	/** 访问网络返回的标识 */
	private  String GroupID;

	private  String Dt;
	
	public  ResInfoMyBean() {
	}
	
	public  ResInfoMyBean(String JsonStr,int ResultNum,String Message,int Count,String Dt,String GroupID) {
		this.JsonStr = JsonStr ;
		this.ResultNum = ResultNum ;
		this.Message = Message;
		this.Count= Count;
		this.Dt = Dt ;
		this.GroupID = GroupID ;
	}
	
	
	
	public  String getGroupID() {
		return GroupID;
	}

	public  void setGroupID(String groupID) {
		GroupID = groupID;
	}

	public  String getDt() {
		return Dt;
	}

	public  void setDt(String dt) {
		Dt = dt;
	}

	public  String getJsonStr() {
		return JsonStr;
	}

	public  void setJsonStr(String jsonStr) {
		JsonStr = jsonStr;
	}

	public  int getResultNum() {
		return ResultNum;
	}

	public  void setResultNum(int resultNum) {
		ResultNum = resultNum;
	}

	public  String getMessage() {
		return Message;
	}

	public  void setMessage(String message) {
		Message = message;
	}

	public  int getCount() {
		return Count;
	}

	public  void setCount(int count) {
		Count = count;
	}
	
	/**
	 * The text is labeled ResInfoBean and leaves out Dt, so logged results don't show it.
	 */
	@Override
	public String toString() {
		return "ResInfoBean [JsonStr=" + JsonStr + ", ResultNum=" + ResultNum
				+ ", Message=" + Message + ", Count=" + Count + ", GroupID="
				+ GroupID + "]";
	}

}
