/* Stand-in for the FFmpegAndroid library's handler of FFmpeg.loadBinary. */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onFailure() {
    }
}
