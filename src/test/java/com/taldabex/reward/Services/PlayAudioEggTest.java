/*
 * Runs PlayAudioEgg's start under Robolectric and checks that it returns START_NOT_STICKY, plays
 * through its mediaPlayer field and stops itself once the sound ends.
 */
package com.taldabex.reward.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.reward.coin.pool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioEggTest {

    @Test
    public void startPlaysTheEggCrackOnceAndTheServiceStopsWhenItEnds() {
        // The host's part: the media the player opens for raw/eggcrack.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.reward.coin.pool/" + R.raw.eggcrack),
                new ShadowMediaPlayer.MediaInfo(200, 0));

        // The registered media lasts 200 ms with no preparation delay, so playback ends after 200
        // ms of looper time.
        PlayAudioEgg service = Robolectric.buildService(PlayAudioEgg.class).create().get();

        assertEquals("not restarted to play again", Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertTrue(service.mediaPlayer.isPlaying());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Idling 200 ms reaches the end of the media, so the completion callback runs and the
        // service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
