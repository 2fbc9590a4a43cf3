/*
 * Stand-in for the FFmpegAndroid library's FFmpeg class, whose Android binary cannot run on this
 * host: it hands the same arguments on to the machine's ffmpeg (the system property ffmpeg.binary,
 * else ffmpeg on the PATH) and reports to the handler on the main thread.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's loadBinary prepares its own binary and reports through the handler's callbacks.
 * This stub's loadBinary never calls its handler; it only checks that the host ffmpeg answers
 * -version with exit code 0. getInstance here ignores its Context. execute keeps the library's
 * rule of one running command at a time.
 */
public class FFmpeg {

    private static FFmpeg instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Process process;

    public static FFmpeg getInstance(Context context) {
        if (instance == null)
            instance = new FFmpeg();
        return instance;
    }

    private static List<String> command(String... args) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.binary", "ffmpeg"));
        command.addAll(Arrays.asList(args));
        return command;
    }

    /** Throws when the ffmpeg binary cannot be run. */
    public void loadBinary(LoadBinaryResponseHandler responseHandler) throws FFmpegNotSupportedException {
        try {
            Process version = new ProcessBuilder(command("-version")).redirectErrorStream(true)
                    .redirectOutput(new File("/dev/null")).start();
            if (version.waitFor() != 0)
                throw new FFmpegNotSupportedException();
        } catch (IOException | InterruptedException e) {
            throw new FFmpegNotSupportedException();
        }
    }

    /**
     * Starts ffmpeg with cmd, then reports onStart, onProgress for each line that it prints,
     * onSuccess or onFailure by its exit code, and onFinish.
     */
    public void execute(String[] cmd, final ExecuteBinaryResponseHandler responseHandler) throws FFmpegCommandAlreadyRunningException {
        if (process != null && process.isAlive())
            throw new FFmpegCommandAlreadyRunningException();
        responseHandler.onStart();
        final StringBuilder output = new StringBuilder();
        try {
            process = new ProcessBuilder(command(cmd)).redirectErrorStream(true).start();
            process.getOutputStream().close();
        } catch (IOException e) {
            output.append(e);
            responseHandler.onFailure(output.toString());
            responseHandler.onFinish();
            return;
        }
        final Process running = process;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int exitCode = -1;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(running.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        output.append(line).append('\n');
                        final String progress = line;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                responseHandler.onProgress(progress);
                            }
                        });
                    }
                    exitCode = running.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                }
                final boolean success = exitCode == 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success)
                            responseHandler.onSuccess(output.toString());
                        else
                            responseHandler.onFailure(output.toString());
                        responseHandler.onFinish();
                    }
                });
            }
        }).start();
    }
}
