package com.alrerel.base.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.alrerel.base.config.Configuration;

/**
 * Plays raw audio resources and can notify a listener when playing audio is completed.
 */
public class AudioPlayer {

    private static final String RAW = "raw";
    final String TAG = AudioPlayer.class.getSimpleName();
    AudioPlayerCompletionListener audioPlayerCompletionListener;
    private MediaPlayer player;
    private boolean playing = false;
    /**
     * Releases the player after each sound so only one MediaPlayer is held at a time, then tells
     * the listener.
     */
    private MediaPlayer.OnCompletionListener playingAudioCompleted = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            stopAndReleasePlayer();

            if (audioPlayerCompletionListener != null) {
                audioPlayerCompletionListener.playAudioCompleted();
            }
        }
    };
    private MediaPlayer.OnErrorListener errorHappened = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            // Returning false lets MediaPlayer call the completion listener, which releases the
            // player.
            return false;
        }
    };
    private Context context;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAudioPlayerCompletionListener(AudioPlayerCompletionListener audioPlayerCompletionListener) {
        this.audioPlayerCompletionListener = audioPlayerCompletionListener;
    }

    public void play(int audioId) {
        // start playing if user didn't mute the sounds
        if (!Configuration.getInstance().isMuted()) {
            // Stops the current sound so rapid taps do not overlap sounds or leak players.
            if (playing) {
                stopAndReleasePlayer();
            }

            // MediaPlayer.create returns null for an id of 0 or an unplayable resource; the
            // NullPointerException is caught by play(String) only.
            player = MediaPlayer.create(context, audioId);
            player.setOnCompletionListener(playingAudioCompleted);
            player.setOnErrorListener(errorHappened);
            player.start();
            playing = true;
        }
    }

    /**
     * Stops and releases the player.
     */
    public void stopAndReleasePlayer() {
        // Exceptions are swallowed, so playing may stay true if reset or release throws.
        try {
            if (playing) {
                // stop throws in the error state, after which reset and release must still run.
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.reset();
                player.release();
                playing = false;
                Log.d(TAG, "Playing audio finished.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play sound of the word. Get ID of audio first and then play it.
     *
     * @param soundName name of the raw audio resource
     */
    public void play(String soundName) {
        try {
            // An empty name means the word has no sound; a null name throws and is caught below.
            if (!soundName.equals("")) {
                int audioId = getAudioId(soundName);
                play(audioId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getAudioId(String imageName) {
        // Returns 0 when no raw resource has this name.
        return context.getResources().getIdentifier(imageName, RAW, context.getPackageName());
    }
}
