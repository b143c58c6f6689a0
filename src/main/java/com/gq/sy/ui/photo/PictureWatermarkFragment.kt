/*
 * Shows a looping demo video bundled as a raw resource, loads a banner ad, and on tap opens the
 * album and moves to the preview screen with the chosen result's `c` as "path". The player follows
 * the fragment lifecycle: onPause pauses it and switches the global GSY show type to 4, and
 * onResume switches it back to the default before replaying the video.
 */
package com.gq.sy.ui.photo

import com.common.frame.base.BaseFragment
import com.common.frame.extension.getRawPath
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.ad.AdManager
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.databinding.FragmentPictureWatermarkBinding
import com.gq.sy.manager.PictureManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class PictureWatermarkFragment : BaseFragment<PictureWatermarkViewModel, FragmentPictureWatermarkBinding>() {
    companion object{
        /**
         * Any exception from the player is swallowed, and playback is only restarted when the
         * player has a non-empty url.
         */
        private fun PictureWatermarkFragment.resumeVideo() {
            try {
                binding.videoPlayer.onVideoResume()
                if (binding.videoPlayer.url.isNotEmpty()) {
                    binding.videoPlayer.startPlayLogic()
                }
            } catch (_: Exception) {
            }
        }
    }


    override fun layoutId(): Int = R.layout.fragment_picture_watermark

    override fun initData() {

    }

    override fun initListener() {
        binding.watermarkText.setSingleClick {
            WmEventTracker.click("图片去水印", "立即去水印")
            PictureManager.openAlbum("查看相册") {
               // The `c` value of the album callback's result travels under the "path" extra key.
               navigateTo(PicturePreviewActivity::class.java,"path" to (it.c))
            }
        }
    }

    override fun initView() {
        AdManager.loadBannerAd(activity, "YOUR_BANNER_AD_ID", binding.rlAd)
        // The show type is global to GSYVideoType, so it is set before setUp for this player to
        // use the default type.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.videoPlayer.apply {
            // 本地循环
            setDemoLoopOnly(true)
            // 循环
            setLooping(true)
            // 初始化地址
            setUp(getRawPath(R.raw.picture_remove_watermark),false,null,"")
            // 控制初始化播放
            startPlayLogic()
        }
    }
    override fun onPause() {
        try {
            binding.videoPlayer.onVideoPause()
        } catch (_: Exception) {
        }
        GSYVideoType.setShowType(4)
        super.onPause()
    }
    override fun onResume() {
        // This undoes the show type 4 set in onPause before the player resumes.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.onResume()
        binding.videoPlayer.setDemoLoopOnly(true)
        // Posting delays the resume until the player view processes its queued work, after
        // onResume has finished.
        binding.videoPlayer.post {
            resumeVideo()
        }
    }
}
