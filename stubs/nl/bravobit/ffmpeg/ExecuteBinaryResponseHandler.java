package nl.bravobit.ffmpeg;

/**
 * Replacement for the FFmpeg wrapper library's callback (not served by any registry): FFmpeg.execute
 * calls onStart, onProgress for each line that ffmpeg prints, onSuccess or onFailure with its
 * output, then onFinish. Every method does nothing until overridden.
 */
public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
