package com.vellaVo;

/**
 * 手机号识别结果, 由 VellaVo.RecogPhoneNumber_data 填写.
 */
public class RecogResult
{
	/** 号码字符, 以 0 结尾(最多11位) */
	public char[] m_szNumber = new char[12];
	public int[] m_diffPos = new int[12];
	/** 识别距离 */
	public int m_nRecogDis;
	/** 0 没识别到, 1 新号码, 2 与上次相同 */
	public int m_nResultCount;
}
