/*
 * Lets the user draw over a remote image and returns the drawing as a bitmap. The image URL and
 * its pixel size come from intent extras; once the view is measured it is resized to the image's
 * aspect ratio and put into draw mode. The seek bar and buttons then drive the AnnotationView.
 * Done captures the view, scales it to the image size, posts it on the default EventBus and closes
 * the screen.
 */
package com.gq.sy.ui.making

import androidx.core.view.drawToBitmap
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.base.loadImg
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.setOnChangeListener
import com.common.frame.extension.setSingleClick
import com.common.frame.utils.BitmapUtil
import com.gq.sy.R
import com.gq.sy.databinding.ActivityMakingBinding
import com.gq.sy.widget.AnnotationView
import eventbus.EventBusHolder

class MakingActivity : BaseActivity<BaseViewModel, ActivityMakingBinding>() {
    private val url by lazy {
        intent.extras?.get("url") as? String
    }
    /**
     * Falls back to 0 when the extra is missing or not an Int.
     */
    private val imgWidth by lazy {
        intent?.extras?.get("width") as? Int ?: 0
    }
    private val imgHeight by lazy {
        intent?.extras?.get("height") as? Int ?: 0
    }

    override fun initView() {
        setWidthHeight()
    }

    override fun initData() {

    }

    /**
     * 按照宽长比设置试图区域的长宽
     */
    private fun setWidthHeight() {
        // Posting waits for layout, so the width and height read here are measured values rather
        // than 0.
        binding.ivImg.post {
            var width = binding.ivImg.width
            var height = binding.ivImg.height
            // Integer math, and imgHeight must be non-zero. Example: a 1080x1500 view with a
            // 2000x1000 image gives newWidth 3000, which is wider than the view, so the height
            // becomes 540.
            val newWidth = imgWidth * height / imgHeight
            if (newWidth > width) {
                height = imgHeight * width / imgWidth
            } else {
                width = newWidth
            }

            binding.ivImg.layoutParams.width = width
            binding.ivImg.layoutParams.height = height
            binding.ivImg.loadImg(url)
            binding.ivImg.setCurrentType(AnnotationView.AnnotationType.DRAW)

        }
    }

    override fun initListener() {
        binding.seekBar.setOnChangeListener {
            binding.ivImg.setStrokeWidth(it)
        }
        binding.btnUndo.setOnClickListener {
            binding.ivImg.undo()
        }
        binding.btnClear.setSingleClick {
            binding.ivImg.clear()
        }
        binding.btnBack.setSingleClick {
            finish()
        }
        binding.btnDone.setSingleClick {
            // The image is swapped for a solid colour before capture, so the bitmap holds the
            // strokes on that background instead of the photo.
            binding.ivImg.prepareForMaskExport()
            binding.ivImg.setImageResource(R.color.color_111111)
            binding.ivImg.invalidate()
            val bitmap = binding.ivImg.drawToBitmap()
            // Scales the capture to the fitted display size it was given; the server scales the
            // mask to the image.
            val zoom = BitmapUtil.zoom(bitmap, imgWidth, imgHeight)
            // Subscribers recognise this result by the "makingBitmap" tag.
            EventBusHolder.getDefault().post(MessageEvent("makingBitmap", zoom))

            finish()
        }
    }

    override fun showTitleBar(): Boolean = false

    override fun layoutId(): Int {
        return R.layout.activity_making
    }
}
