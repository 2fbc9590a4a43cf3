/* Stand-in for the FFmpegAndroid library's exception: a command's process still runs. */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
}
