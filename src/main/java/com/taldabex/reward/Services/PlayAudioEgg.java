package com.taldabex.reward.Services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.reward.coin.pool.R;

/**
 * Started service that plays the egg-crack sound; binding is not supported, so onBind returns
 * null.
 */
public class PlayAudioEgg extends Service {
    MediaPlayer mediaPlayer;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(this, R.raw.eggcrack);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start reuses the one player made in onCreate. The service stops itself once the
        // sound ends, and onDestroy releases the player.
        mediaPlayer.start();
        return START_NOT_STICKY;
    }
}
