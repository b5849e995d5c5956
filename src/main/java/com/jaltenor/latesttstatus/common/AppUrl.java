/*
 * Holds the server base address and three API endpoint addresses, each built by appending a path
 * to it.
 */
package com.jaltenor.latesttstatus.common;

public class AppUrl {

    public final static String BASE_URL = "http://www.videostatus.example/";

    public final static String getLanguages=BASE_URL+"api/getLanguages";
    public final static String getVideoCategory=BASE_URL+"api/getVideoCategories";
    public final static String getVideos=BASE_URL+"api/getVideos";

}
