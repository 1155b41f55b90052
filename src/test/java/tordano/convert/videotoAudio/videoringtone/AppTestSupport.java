package tordano.convert.videotoAudio.videoringtone;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.function.Predicate;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

/** Shared steps of the tests: the app's folders on storage, media the host knows, ffmpeg runs. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The song folder (suffix "") or the ringtone folder ("_ring"), made empty. */
    static File emptyFolder(String suffix) {
        File folder = new File("/storage/emulated/0/" + RuntimeEnvironment.getApplication().getString(R.string.app_name) + suffix);
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder;
    }

    /** This file as the app's code names it to Robolectric's MediaPlayer. */
    static DataSource source(String path) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path));
    }

    /** Lets Robolectric's MediaPlayer open this file. */
    static void knowMedia(String path) {
        ShadowMediaPlayer.addMediaInfo(source(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /** Makes Robolectric's MediaPlayer fail to open this file, as for an unreadable one. */
    static void cannotOpen(String path) {
        ShadowMediaPlayer.addException(source(path), new IOException());
    }

    /** Runs the app's ffmpeg and returns what it printed; fails the test when ffmpeg fails. */
    static String ffmpeg(String... args) {
        final StringBuilder result = new StringBuilder();
        FFmpeg.getInstance(RuntimeEnvironment.getApplication()).execute(args, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                result.append(message);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        return result.toString();
    }

    /** The first view under root (root included) that passes the test. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root that shows this text. */
    static View findByText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }
}
