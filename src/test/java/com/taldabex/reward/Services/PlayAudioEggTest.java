package com.taldabex.reward.Services;

import com.reward.coin.pool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioEggTest {

    @Test
    public void startPlaysTheEggCrack() {
        // The host's part: the media the player opens for raw/eggcrack.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.reward.coin.pool/" + R.raw.eggcrack),
                new ShadowMediaPlayer.MediaInfo(200, 0));

        PlayAudioEgg service = Robolectric.buildService(PlayAudioEgg.class).create().startCommand(0, 1).get();

        assertTrue(service.mediaPlayer.isPlaying());
    }
}
