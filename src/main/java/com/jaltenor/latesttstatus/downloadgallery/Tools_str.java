package com.jaltenor.latesttstatus.downloadgallery;

/**
 * Its mFolder is used as the path for thumbnail, playback, sharing and deletion.
 */
public final class Tools_str {

  public String mFile;
  public String mFolder;
  public Boolean mboolean;

}
