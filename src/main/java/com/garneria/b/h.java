/*
 * A single shared mutable static int; StartTest expects 66 in it after a successful splash init.
 */
package com.garneria.b;

/**
 * The SDK's state code; the splash sets 66 once its init succeeded.
 */
public class h {
    public static int a;
}
