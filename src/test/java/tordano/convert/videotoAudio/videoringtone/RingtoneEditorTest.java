/*
 * Follows the ringtone path from Home through the song list into the editor, and checks what the
 * editor writes. Each test starts with emptied song and ringtone folders and a five-second tone
 * made by ffmpeg, so the song list holds one song after its ad row. The length of the cut is
 * measured by running ffmpeg on the result, and the new ringtone must then appear in the ringtone
 * list.
 */
package tordano.convert.videotoAudio.videoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditorTest {
    File songs, ringtones;

    @Before
    public void setUp() {
        songs = AppTestSupport.emptyFolder("");
        ringtones = AppTestSupport.emptyFolder("_ring");
        // A real, readable audio file is needed because the editor hands it to ffmpeg.
        AppTestSupport.ffmpeg("-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=5", new File(songs, "tone.mp3").getPath());
    }

    @After
    public void tearDown() {
        AppTestSupport.emptyFolder("");
        AppTestSupport.emptyFolder("_ring");
    }

    /** Follows Home, Ringtone, then the first song, into the editor. */
    private edit_song_activity openEditor() {
        Home_page home = Robolectric.buildActivity(Home_page.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_ringtone).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        mp3_song_list songList = Robolectric.buildActivity(mp3_song_list.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = songList.findViewById(R.id.rv_song_list);
        // Position 0 is an ad row, so the only song sits at position 1.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_main).performClick();
        Intent editor = shadowOf(songList).getNextStartedActivity();
        return Robolectric.buildActivity(edit_song_activity.class, editor).setup().get();
    }

    private void cut(edit_song_activity editor, String start, String end) {
        ((EditText) editor.findViewById(R.id.start_time)).setText(start);
        ((EditText) editor.findViewById(R.id.end_time)).setText(end);
        editor.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void cutsTheSpanIntoTheRingtoneFolder() {
        edit_song_activity editor = openEditor();
        assertEquals("tone.mp3", ((TextView) editor.findViewById(R.id.song_name)).getText().toString());
        cut(editor, "1", "3");
        assertTrue(editor.isFinishing());

        File ringtone = new File(ringtones, "tone.mp3");
        // ffmpeg prints the input's length as Duration: HH:MM:SS.ss; sending the decode to the
        // null muxer writes no file but still prints it.
        Matcher duration = Pattern.compile("Duration: 00:00:(\\d+\\.\\d+)")
                .matcher(AppTestSupport.ffmpeg("-i", ringtone.getPath(), "-f", "null", "-"));
        assertTrue(duration.find());
        // Cutting from 1 to 3 seconds should give 2 seconds; the 0.2-second tolerance leaves room
        // for small encoder padding.
        assertEquals(2.0, Double.parseDouble(duration.group(1)), 0.2);

        AppCompatActivity list = Robolectric.buildActivity(my_ringtone.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rv_my_ringtone);
        // Two items: the ad row at 0 and the new ringtone at 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("tone.mp3", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.song_name)).getText().toString());
    }

    @Test
    public void refusesASpanThatIsNotOne() {
        edit_song_activity editor = openEditor();
        cut(editor, "3", "1");
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());
        // An empty start can't be parsed, so a different message appears; neither bad cut writes a
        // file or closes the screen.
        cut(editor, "", "2");
        assertEquals("Enter the start and the end in seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ringtones.list().length);
        assertFalse(editor.isFinishing());
    }
}
