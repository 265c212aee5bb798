// Stand-in for the StartApp SDK's video listener.
package com.startapp.android.publish.video;

public interface VideoListener {

    void onVideoCompleted();
}
