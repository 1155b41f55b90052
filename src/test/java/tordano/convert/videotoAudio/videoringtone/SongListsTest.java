/*
 * Checks the MP3 list, the ringtone list and the all-songs list against files put into emptied
 * folders. put creates empty files and registers them with Robolectric's MediaPlayer, so playback
 * can be checked without real audio. open builds a list screen and idles the looper so that its
 * rows bind. Each list's player is read through its static ad field, and checkList runs the same
 * row, playback and navigation checks on every list.
 */
package tordano.convert.videotoAudio.videoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    File songs, ringtones;
    Activity screen;
    RecyclerView rows;
    /** The names of the files that put made, which the list must show. */
    Set<String> made = new HashSet<>();

    @Before
    public void setUp() {
        songs = AppTestSupport.emptyFolder("");
        ringtones = AppTestSupport.emptyFolder("_ring");
        // Const.GETMP3 is static and survives between tests, and other tests set it to MAKE_RING;
        // resetting it here makes row taps open the player rather than the editor.
        Const.GETMP3 = "GETMP3";
    }

    @After
    public void tearDown() {
        AppTestSupport.emptyFolder("");
        AppTestSupport.emptyFolder("_ring");
    }

    private void put(File folder, String... names) throws IOException {
        for (String name : names) {
            File file = new File(folder, name);
            file.createNewFile();
            made.add(name);
            // Registration is per path, so each file can be opened by MediaPlayer even though it
            // is empty.
            AppTestSupport.knowMedia(file.getPath());
        }
    }

    private void open(Class<? extends Activity> list, int rowsId) {
        screen = Robolectric.buildActivity(list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rows = screen.findViewById(rowsId);
    }

    private RecyclerView.ViewHolder row(int position) {
        return rows.findViewHolderForAdapterPosition(position);
    }

    private String nameAt(int position) {
        return ((TextView) row(position).itemView.findViewById(R.id.song_name)).getText().toString();
    }

    private void press(int position) {
        row(position).itemView.findViewById(R.id.play_f).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlaying(MediaPlayer player, File folder, int position) {
        assertTrue(player.isPlaying());
        String path = new File(folder, nameAt(position)).getPath();
        // Comparing data sources shows that the player opened the file named in that row, not just
        // any file.
        assertEquals(AppTestSupport.source(path), shadowOf(player).getDataSource());
    }

    /**
     * Rows with ads at 0 and 5, rebinds past the name store's 500 slots; play, switch (releasing the
     * old player), stop; a row tap opens the player; a second press stops a fresh start; Back stops.
     */
    private void checkList(Supplier<MediaPlayer> player, File folder) {
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        // Two extra items are the ad rows at 0 and 5; for example, 7 songs give 9 items and 5
        // ringtones give 7.
        assertEquals(made.size() + 2, adapter.getItemCount());
        Set<String> shown = new HashSet<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            // Every fifth position is checked as an ad; with at most 9 items here, that means
            // positions 0 and 5.
            if (position % 5 == 0) {
                assertEquals(0, adapter.getItemViewType(position));
            } else {
                shown.add(nameAt(position));
            }
        }
        assertEquals(made, shown);
        rows.scrollToPosition(0);
        // If six rows are bound on each pass, 100 passes make 600 binds, which is more than the
        // 500 slots.
        for (int pass = 0; pass < 100; pass++) {
            adapter.notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
        }

        press(1);
        assertPlaying(player.get(), folder, 1);
        MediaPlayer first = player.get();
        press(2);
        assertPlaying(player.get(), folder, 2);
        // Pressing another row must release the first player, which Robolectric reports as the END
        // state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        press(2);
        // A second press on the playing row stops it.
        assertFalse(player.get().isPlaying());

        row(3).itemView.findViewById(R.id.layout_main).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Media_player.class.getName(), next.getComponent().getClassName());
        // In GETMP3 mode a row tap stores that row's path in Const.paths for Media_player to read.
        assertEquals(new File(folder, nameAt(3)).getPath(), Const.paths);

        press(1);
        assertTrue(player.get().isPlaying());
        press(1);
        assertFalse(player.get().isPlaying());
        // The player is left playing so that Back has something to stop.
        press(1);
        screen.onBackPressed();
        assertFalse(player.get().isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mySongsMenuOpensTheThreeLists() {
        // Starting in MAKE_RING shows that the MP3 button itself sets the mode back to GETMP3.
        Const.GETMP3 = "MAKE_RING";
        get_songs menu = Robolectric.buildActivity(get_songs.class).setup().get();
        menu.findViewById(R.id.get_mp3).performClick();
        assertEquals(mp3_song_list.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("GETMP3", Const.GETMP3);
        menu.findViewById(R.id.get_ringtone).performClick();
        assertEquals(my_ringtone.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.get_all_song).performClick();
        assertEquals(get_all_song.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mp3ListPlaysSwitchesStopsAndOpensSongs() throws IOException {
        put(songs, "a.mp3", "b.mp3", "c.mp3", "d.mp3", "e.mp3", "f.mp3", "g.mp3");
        open(mp3_song_list.class, R.id.rv_song_list);
        checkList(() -> mp3_song_list.ad.mp, songs);
    }

    @Test
    public void ringtoneListPlaysSwitchesStopsAndOpensRingtones() throws IOException {
        put(ringtones, "r1.mp3", "r2.mp3", "r3.mp3", "r4.mp3", "r5.mp3");
        open(my_ringtone.class, R.id.rv_my_ringtone);
        checkList(() -> my_ringtone.ad.mp, ringtones);
    }

    @Test
    public void allSongsListShowsBothFolders() throws IOException {
        put(songs, "a.mp3", "b.mp3", "c.mp3", "d.mp3");
        put(ringtones, "r1.mp3");
        // made holds names from both folders, so the shown set proves that the list merges them.
        open(get_all_song.class, R.id.rv_all_song);
        checkList(() -> get_all_song.ad.mp, songs);
    }

    @Test
    public void ringtoneModeOpensTheEditorOnTheSong() throws IOException {
        put(songs, "a.mp3");
        Const.GETMP3 = "MAKE_RING";
        open(mp3_song_list.class, R.id.rv_song_list);
        row(1).itemView.findViewById(R.id.layout_main).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(edit_song_activity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(songs, "a.mp3").getPath(), Const.FILE_PATH);
    }

    /** Each list plays nothing, and goes on, for a file that can't be opened or is gone. */
    @Test
    public void unreadableOrMissingSongsPlayNothing() throws IOException {
        put(songs, "a.mp3");
        put(ringtones, "r1.mp3");
        for (File file : new File[] {new File(songs, "a.mp3"), new File(ringtones, "r1.mp3")}) {
            AppTestSupport.cannotOpen(file.getPath());
        }
        open(mp3_song_list.class, R.id.rv_song_list);
        press(1);
        assertFalse(mp3_song_list.ad.mp.isPlaying());
        open(my_ringtone.class, R.id.rv_my_ringtone);
        press(1);
        assertFalse(my_ringtone.ad.mp.isPlaying());
        open(get_all_song.class, R.id.rv_all_song);
        // The file named in row 2 is deleted from the ringtone folder after the list is built, so
        // a press on it meets a missing file; both presses must leave nothing playing.
        new File(ringtones, nameAt(2)).delete();
        press(1);
        press(2);
        assertFalse(get_all_song.ad.mp.isPlaying());
    }

    @Test
    public void listsAreEmptyOnlyWhenTheirFoldersAre() throws IOException {
        open(mp3_song_list.class, R.id.rv_song_list);
        // Each empty list shows this text; reset clears it so the next check can't pass on an old
        // toast.
        assertEquals("No any songs available", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        open(my_ringtone.class, R.id.rv_my_ringtone);
        assertEquals("No any songs available", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        open(get_all_song.class, R.id.rv_all_song);
        assertEquals("No any songs available", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        put(ringtones, "r1.mp3");
        open(get_all_song.class, R.id.rv_all_song);
        // A single ringtone is enough to make the all-songs list non-empty, so no toast is shown.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("r1.mp3", nameAt(1));
    }
}
