/*
 * Callback run when an AudioPlayer finishes playing a sound.
 */
package com.alrerel.base.player;

public interface AudioPlayerCompletionListener {
    void playAudioCompleted();
}
