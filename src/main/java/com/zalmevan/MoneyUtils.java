package com.zalmevan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额工具，对金额的操作
 */
public class MoneyUtils {

	/**
	 * 把分 变成 元 (注意：元的数据会变成小数)
	 * @param mPoints Double  为null  时 会返回 null
	 * @return double
	 */
	public static Double getPointsTOYuan(Double mPoints){
		if(mPoints == null){
			return null;
		}
		
		// Going through toString keeps the short decimal form, for example 0.1 rather than its
		// binary expansion. 1234.0 fen gives 12.34 yuan. Dividing by 100 always terminates, so
		// divide never throws.
		BigDecimal a = new BigDecimal(mPoints.toString()); 
		BigDecimal b = new BigDecimal("100"); 
		BigDecimal dd = a.divide(b); 
		return dd.doubleValue();
	}
	
	/**
	 * 把分 变成 元 ，最后显示和前端格式一样
	 * @param points
	 * @return
	 */
	public static String getPointsTOYuanFormat(Double points){
		// A null points value unboxes to a NullPointerException here.
		double pointsTOYuan = MoneyUtils.getPointsTOYuan(points);  		//数据库点数转格式为正常的元
		// For example, 123456 fen gives "1,234.56".
		DecimalFormat df = new DecimalFormat("##,##0.00");
		return df.format(pointsTOYuan);
	}
	
	/**
	 * 把分 变成 元 (注意：元的数据会变成小数)
	 * @param _mPoints String  为null  时 会返回 null
	 * @return double
	 */
	public static Double getPointsTOYuan(String _mPoints){
		if(_mPoints == null){
			return null;
		}
		// The string must parse as a BigDecimal; otherwise a NumberFormatException is thrown.
		BigDecimal a = new BigDecimal(_mPoints); 
		BigDecimal b = new BigDecimal("100"); 
		BigDecimal dd = a.divide(b); 
		return dd.doubleValue();
	}
	
	/**
	 * 把元 变成分
	 * @param mPoints Double  为null  时 会返回 null
	 * @return double
	 */
	public static Double getYuanTOPoints(Double mPoints){
		if(mPoints == null){
			return null;
		}
		
		BigDecimal a = new BigDecimal(mPoints.toString()); 
		BigDecimal b = new BigDecimal("100"); 
		BigDecimal dd = a.multiply(b); 
		return dd.doubleValue();
	}
	
	/** 
	 * 提供精确的加法运算。 
	 * @param d1 被加数 
	 * @param d2 加数 
	 * @return 两个参数的和 
	 */  
	public static Double add(Double d1, Double d2) {
		// A null operand counts as zero, so add(null, null) returns 0.0.
		d1 = (d1 == null ? 0D : d1);
		d2 = (d2 == null ? 0D : d2);
	    BigDecimal b1 = new BigDecimal(d1.toString());  
	    BigDecimal b2 = new BigDecimal(d2.toString());  
	    return b1.add(b2).doubleValue();  
	}
	
	/** 
	 * 提供精确的减法运算。 
	 * @param d1 被减数 
	 * @param d2 减数 
	 * @return 两个参数的差 
	 */  
	public static double sub(Double d1, Double d2) {
		d1 = (d1 == null ? 0D : d1);
		d2 = (d2 == null ? 0D : d2);
	    BigDecimal b1 = new BigDecimal(d1.toString());  
	    BigDecimal b2 = new BigDecimal(d2.toString());  
	    return b1.subtract(b2).doubleValue();  
	}
	
	/** 
	 * 提供精确的乘法运算。 
	 * @param d1 被乘数 
	 * @param d2 乘数 
	 * @return 两个参数的积 
	 */  
	public static String multiply(String d1, String d2) {
	    // There is no null guard, so null arguments throw. The result is printed from a double, so
	    // "2.5" times "4" gives "10.0".
	    BigDecimal b1 = new BigDecimal(d1.toString());  
	    BigDecimal b2 = new BigDecimal(d2.toString());  
	    return String.valueOf(b1.multiply(b2).doubleValue());  
	}
}
