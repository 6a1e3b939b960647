/*
 * Static logging helpers that write to standard output only while isPrint is true; the flag starts
 * true and nothing shown changes it.
 */
package du.loyal.loyalbcgmdb.utils;

import du.loyal.loyalbcgmdb.beans.Base;

import java.util.HashMap;

/**
 * 打印帮助类|
 */
public class Print extends Base {
	private static final long serialVersionUID = -5044040402992689943L;
	
	private static boolean isPrint = true;
	
	/**
	 * 打印日志信息
	 * @param message
	 */
	public static void println(String message){
		if(isPrint){
			System.out.println(message);
		}
	}
	
	/**
	 * 打印HashMap信息
	 * @param message
	 */
	public static void println(HashMap<String, String> message){
		
		if(isPrint){
			System.out.println(message.toString());
		}
	}
	
}
