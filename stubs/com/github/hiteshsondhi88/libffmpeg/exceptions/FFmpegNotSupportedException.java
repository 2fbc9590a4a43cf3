/* Stand-in for the FFmpegAndroid library's exception: no ffmpeg can run here. */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
