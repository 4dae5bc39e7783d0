// Stand-in for OnVideoProgressListener of the Tencent LiteAV "SuperPlayer" demo module (an addition to the
// demo made for this app).
package com.tencent.liteav.demo.play;

public interface OnVideoProgressListener {

    /**
     * @param current  play position, in milliseconds
     * @param duration length of the video, in milliseconds
     */
    void updateVideoProgress(long current, long duration);
}
