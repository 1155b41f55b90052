/*
 * Drives the convert screen end to end under Robolectric. A real three-second video is made once
 * with ffmpeg, and a stub MediaStore provider answers the chooser's pick with that video's path.
 * Each test picks the video, chooses a format, presses convert, then checks the file written into
 * the emptied song folder and which screen the app opens next. knowMedia lets Robolectric's
 * MediaPlayer open the video; one test replaces that with cannotOpen to show that conversion still
 * succeeds.
 */
package tordano.convert.videotoAudio.videoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * Kept outside the app's storage folders, so emptyFolder never removes it between tests; it is
     * built once for the whole class.
     */
    static final File VIDEO = new File(System.getProperty("java.io.tmpdir"), "convert-test/clip.mp4");
    File songs;

    /** Answers the video chooser's content URI 1 with the test video's path, others with none. */
    public static class VideoProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            // Only ID 1 maps to the video; any other ID yields a row whose path is null, which is
            // how a test makes a pick the app cannot resolve.
            cursor.addRow(new Object[] {uri.getLastPathSegment().equals("1") ? VIDEO.getPath() : null});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void makeVideo() {
        VIDEO.getParentFile().mkdirs();
        AppTestSupport.ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=10", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=3", "-shortest", "-c:v", "mpeg4", "-c:a", "aac", VIDEO.getPath());
    }

    @Before
    public void setUp() {
        songs = AppTestSupport.emptyFolder("");
        // Registering the provider under MediaStore.AUTHORITY makes the app's queries on media
        // content URIs reach VideoProvider.
        Robolectric.setupContentProvider(VideoProvider.class, MediaStore.AUTHORITY);
        AppTestSupport.knowMedia(VIDEO.getPath());
    }

    @After
    public void tearDown() {
        AppTestSupport.emptyFolder("");
    }

    /** Opens the convert screen and picks this video through its chooser. */
    private MainActivity pickVideo(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The convert screen must have started a chooser for result during setup; that intent is
        // answered with a result, standing in for the user's pick.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)));
        return main;
    }

    @Test
    public void mp3ConversionOpensThePlayerOnTheNewFile() throws IOException {
        MainActivity main = pickVideo("1");
        main.findViewById(R.id.type_mp3).performClick();
        main.findViewById(R.id.btn).performClick();

        File mp3 = new File(songs, "clip.mp3");
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(mp3)) {
            assertEquals(3, in.read(head));
        }
        // An MP3 written by ffmpeg begins with an ID3 tag, so the first three bytes reading "ID3"
        // show that the output really is MP3.
        assertEquals("ID3", new String(head, "US-ASCII"));
        assertTrue(main.isFinishing());
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(Media_player.class.getName(), player.getComponent().getClassName());
        assertEquals(mp3.getPath(), Const.paths);

        // The new MP3 must be registered too, or Robolectric's MediaPlayer could not open it and
        // Media_player would have no player.
        AppTestSupport.knowMedia(mp3.getPath());
        Media_player media = Robolectric.buildActivity(Media_player.class, player).setup().get();
        assertTrue(media.mp.isPlaying());
        // A press while playing pauses.
        media.findViewById(R.id.play_f).performClick();
        assertFalse(media.mp.isPlaying());
    }

    @Test
    public void pickWithoutPathClosesAndUnplayableVideoStillConverts() {
        MainActivity main = pickVideo("2");
        // ID 2 gives a null path, so the app shows a toast and finishes instead of converting.
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        AppTestSupport.cannotOpen(VIDEO.getPath());
        main = pickVideo("1");
        main.findViewById(R.id.type_aac).performClick();
        main.findViewById(R.id.btn).performClick();
        assertTrue(new File(songs, "clip.aac").length() > 0);
    }

    @Test
    public void aacChoiceWritesAacAndNoChoiceFailsGently() {
        MainActivity main = pickVideo("1");
        main.findViewById(R.id.type_aac).performClick();
        main.findViewById(R.id.btn).performClick();
        assertTrue(new File(songs, "clip.aac").length() > 0);
        assertEquals(new File(songs, "clip.aac").getPath(), Const.paths);

        main = pickVideo("1");
        // No format button was clicked on this fresh screen, so convert only shows a toast and the
        // screen stays open.
        main.findViewById(R.id.btn).performClick();
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
