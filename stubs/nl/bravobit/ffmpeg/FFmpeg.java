/*
 * Finds the ffmpeg binary once and runs it as a child process, passing each printed line to the
 * handler; execute blocks until ffmpeg exits and returns nothing, unlike the Android library,
 * which runs commands in the background and returns a killable task.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/**
 * Replacement for the FFmpeg wrapper library (not served by any registry): runs the ffmpeg binary
 * that Maven Central's JAVE native packages ship for this machine, in the caller's thread.
 */
public class FFmpeg {
    private static FFmpeg instance;
    private final String binary;

    private FFmpeg(String binary) {
        this.binary = binary;
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            String binary;
            try {
                binary = new DefaultFFMPEGLocator().getExecutablePath();
            } catch (RuntimeException e) {
                binary = null;
            }
            instance = new FFmpeg(binary);
        }
        return instance;
    }

    public boolean isSupported() {
        return binary != null && new File(binary).canExecute();
    }

    /** Runs ffmpeg with these arguments; each line it prints (ended by '\r' or '\n') is progress. */
    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        handler.onStart();
        StringBuilder output = new StringBuilder();
        int status;
        try {
            List<String> command = new ArrayList<>();
            command.add(binary);
            command.addAll(Arrays.asList(cmd));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream());
            StringBuilder line = new StringBuilder();
            int c;
            do {
                c = reader.read();
                if (c != -1 && c != '\r' && c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    handler.onProgress(line.toString());
                    output.append(line).append('\n');
                    line.setLength(0);
                }
            } while (c != -1);
            status = process.waitFor();
        } catch (Exception e) {
            output.append(e);
            status = -1;
        }
        if (status == 0) {
            handler.onSuccess(output.toString());
        } else {
            handler.onFailure(output.toString());
        }
        handler.onFinish();
    }
}
