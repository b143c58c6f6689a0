package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer kernel (gsyVideoPlayer-exo2, not served): only the class
 * the app hands to PlayerFactory.setPlayManager.
 */
public class Exo2PlayerManager {
}
