// Stand-in for SuperPlayerVideoIdV2 of the Tencent LiteAV "SuperPlayer" demo module: the signed VOD play
// parameters of one video.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoIdV2 {

    public String fileId;

    /**
     * Expiry time of the signed link
     */
    public String timeout;

    /**
     * Seconds that may be watched as a preview, 0 for the whole video
     */
    public int exper;

    /**
     * Random string that makes the link unique
     */
    public String us;

    public String sign;
}
