/*
 * Validates typed strings with regular expressions: whole numbers, amounts with at most two
 * decimals, and mobile numbers. It also deep-copies an object by serializing it to memory and
 * reading it back. Every method is static and keeps no state.
 */
package com.fentetro.laio.zucheManager.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式
 *
 */

public class RegularUtils {


	/**
	 * 对是整数进行判断
	 * @param string
	 * @return
	 */
	public static boolean isNumber(String string){
		// Null and empty input give false. Otherwise every character must be a digit, with no sign
		// and no length limit, so "007" passes and "-7" fails.
		boolean result = false;
		if(!TextUtils.isEmpty(string)){
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(string);
			if(m.matches()){
				result = true;//为整数
			}
		}
		
		return result;
	}
	
	/**
	 * 检查是否为最多两位小数的数字
	 * @param string
	 * @return
	 */
	public static boolean isDecimal(String string){
		boolean result = false;
		if(!TextUtils.isEmpty(string)){
			float value;
			try {
				value = Float.parseFloat(string);
			} catch (NumberFormatException e) {
				return false;
			}
			// 0.00 的判断 如果通过 下面的验证规则是过不了关的
			if(value == 0){
				result =  true;
			}else {
				// A non-zero value must match the whole pattern, so "12.5" and "3.14" pass while
				// "1.234" and "-1" fail. Text that Float.parseFloat rejects has already returned
				// false.
				Pattern p = Pattern.compile("(0|[1-9][0-9]*)(.[0-9]{1,2})?");
				Matcher m = p.matcher(string);
				if(m.matches()){
					result =  true;//为小数
				}
			}
		}
		
		return result;
	}
	/**
	 * 检查手机号是否合法
	 * @param string
	 * @return
	 */
	public static boolean isMobileNumber(String string){
		boolean result = false;
		if(!TextUtils.isEmpty(string)){
			// Eleven digits in all: a 1, then one of 3, 5, 7, 8 or 9, then nine more digits.
			String num = "[1][35789]\\d{9}";  
			if(!TextUtils.isEmpty(string))  
			   result = string.matches(num);  
			}
		
		return result;
	}	

	/**
	 * 判断是否为手机号
	 * @param str
	 * @return
	 */
	public static boolean isMobile(String str) {
		// Looser than isMobileNumber, since any eleven digits starting with 1 pass. A null str
		// reaches Pattern.matcher, which throws NullPointerException.
		Pattern pattern = Pattern.compile("1[0-9]{10}"); // 验证手机号
		Matcher m = pattern.matcher(str);
		return m.matches();
	}


	/**
	 * 通过序列化进行深拷贝
	 */
	public static <T> T cloneTo(T src) throws RuntimeException {
		ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		ObjectInputStream in = null;
		T dist = null;
		// src and everything it references must be Serializable. Any failure in the round trip is
		// rethrown as a RuntimeException, so callers never see a checked exception.
		try {
			out = new ObjectOutputStream(memoryBuffer);
			out.writeObject(src);
			out.flush();
			in = new ObjectInputStream(new ByteArrayInputStream(memoryBuffer.toByteArray()));
			dist = (T) in.readObject();
		} catch (Exception e) {
			throw new RuntimeException();
		} finally {
			if (out != null) {
				try {
					out.close();
					out = null;
				} catch (IOException e) {
					throw new RuntimeException();
				}
			}

			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (IOException e) {
					throw new RuntimeException();
				}
			}
		}

		return dist;
	}
}
