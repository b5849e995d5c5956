/*
 * Holds request parameter key names as static strings that are not final, so any code can reassign
 * them.
 */
package com.jaltenor.latesttstatus.common;

public class Params {
    public static String Language_id="language_id";
    public static String Category="category";
    public static String Package="package";
    public static String Token="token";
    public static String Type="type";
    public static String Page="page";
}
