/*
 * Runs the track movie end to end. Three solid-colour frames are added, and after repeat and
 * finish the MP4 on disk has four video frames. mux then adds the bundled music as an audio track
 * and reports completion through its callback. Last, the video player dialog is shown, dismissed
 * and shown again; the app is started first so that dialog has MainActivity's fragment manager to
 * join.
 */
package com.evroria.sportup.Utils.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.evroria.sportup.Fragments.Map.LiveTrackFragment;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    @Test
    public void framesBecomeAnMp4WithTheBundledMusic() throws Exception {
        MainActivity app = TestApp.start();
        // Sets the external storage root to the parent of the public DCIM directory, so paths
        // built from either of them agree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        LiveTrackFragment.Properties properties = new LiveTrackFragment.Properties();
        Movie movie = new Movie("track", properties, 64, 48);
        Bitmap frame = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // Three distinct colours give three frames that differ from each other.
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            frame.eraseColor(color);
            movie.add(frame);
        }
        movie.repeat();
        movie.finish();
        File video = movie.getFile();
        try (MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video))) {
            assertEquals(4, demuxer.getVideoTrack().getMeta().getTotalFrames());
        }

        AtomicBoolean muxed = new AtomicBoolean();
        // The raw music is copied into the project under the name the movie code uses for
        // compressed audio. The flag is checked right after the call, so mux must have called back
        // before it returned.
        Movie.mux(video, FileUtils.copyRawToProject(R.raw.music_for_running, Movie.COMPRESSED_AUDIO_FILE_NAME), () -> muxed.set(true));
        assertTrue(muxed.get());
        try (MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video))) {
            assertEquals(1, demuxer.getAudioTracks().size());
            assertEquals(1, demuxer.getVideoTracks().size());
        }

        // the player a finished track offers; closed, it comes back when the track's screen resumes
        DialogVideoPlayer player = new DialogVideoPlayer("track", video);
        player.show();
        TestApp.idle();
        player.dismiss();
        TestApp.idle();
        // Shown again after the dismissal, to check that the same fragment instance returns under
        // the tag "video".
        player.show();
        TestApp.idle();
        assertTrue(player.getDialog() != null && player.getDialog().isShowing());
        assertSame(player, app.getSupportFragmentManager().findFragmentByTag("video"));
    }
}
