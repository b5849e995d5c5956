package com.jaltenor.latesttstatus.downloadgallery;

/**
 * mPath is the video file's path, used for its thumbnail, playback, sharing and deletion.
 */
public final class Tools_str {

  public String mFile;
  public String mPath;
  public Boolean mboolean;

}
