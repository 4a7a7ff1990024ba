package com.zalmevan;

public class StringUtils {
	
	/**
	 * 判断是否为空
	 * @param text
	 * @return
	 */
	public static boolean isNull(String text){
		// Only spaces are stripped, so "   " counts as empty but a tab or newline does not.
		return text==null || "".equals(text.replace(" ", ""));
	}
	
	
	/**
	 * 判断是否为空
	 * @param mobile
	 * @return
	 */
	public static boolean isEmpty(String mobile){
		return isNull(mobile);
	}
	
	/**
	 * 判断是否不为空
	 * @param text
	 * @return
	 */
	public static boolean isNotNull(String text){
		return !isNull(text);
	}
	/**
	 * 获取星号字符
	 * @param text
	 * @param after
	 * @return
	 */
	public static String getPwdText(String text,int after){
		return getPwdText(text, 0, after);
	}
	
	/**
	 * 获取星号字符串
	 * @param text
	 * @param before
	 * @param after
	 * @return
	 */
	public static String getPwdText(String text,int before,int after){
		if(!StringUtils.isEmpty(text)){
			int length = text.length();
			StringBuffer buffer= new StringBuffer();
			for(int i=0;i<length;i++){
				// Positions from before up to length-after are masked, e.g. "13812345678" with
				// before 3, after 4 gives "138****5678".
				if(i>=before && i<length-after){
					buffer.append("*");
				}else{
					buffer.append(text.charAt(i));
				}
			}
			return buffer.toString();
		}else{
			return "";
		}
	}
	

}
