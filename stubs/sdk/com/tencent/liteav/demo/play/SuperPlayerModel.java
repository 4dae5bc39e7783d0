// Stand-in for SuperPlayerModel of the Tencent LiteAV "SuperPlayer" demo module (a source module, not a
// published artifact). Only the fields the app fills are kept.
package com.tencent.liteav.demo.play;

import java.util.Map;

public class SuperPlayerModel {

    /**
     * VOD sub-application id
     */
    public int appId;

    /**
     * Title shown by the player
     */
    public String title;

    /**
     * HTTP headers for the video requests (the app sends "referer")
     */
    public Map<String, String> header;

    /**
     * Signed play parameters of the video
     */
    public SuperPlayerVideoIdV2 videoIdV2;
}
