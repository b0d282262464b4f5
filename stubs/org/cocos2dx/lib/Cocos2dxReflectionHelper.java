/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxReflectionHelper: calls a public static method by
 * name through reflection.
 */
package org.cocos2dx.lib;

public class Cocos2dxReflectionHelper {
	/**
	 * The engine returns the call's result; this stub gives true, or false on failure.
	 */
	public static boolean invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object[] args) {
		try {
			cls.getMethod(methodName, parameterTypes).invoke(null, args);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
