/*
 * Crops the image whose file path arrives in the "path" extra and returns the cropped file's path
 * to the caller. initView loads the image into the cropper with guidelines hidden, tapping tvSure
 * starts an asynchronous crop, and the completion listener set in initListener sends back the
 * result. tvDelete closes the screen without setting a result.
 */
package com.gq.sy.ui.photo

import android.content.Intent
import android.net.Uri
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.extension.finishWithResult
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.databinding.ActivityPictureCropBinding
import java.io.File

class PictureCropActivity : BaseActivity<BaseViewModel,ActivityPictureCropBinding>() {
    override fun layoutId() = R.layout.activity_picture_crop

    override fun getPageName() = "裁剪图片"

    override fun initData() {
    }

    /**
     * Read lazily, so the intent is only looked at on first use in initView.
     */
    private val path by lazy { intent.extras?.get("path") as? String }

    override fun initListener() {
        binding.run {
            // Fires once croppedImageAsync finishes; when the crop fails the screen simply stays
            // open with no result set.
            cropImageView.setOnCropImageCompleteListener { view, result ->
                if (result.error == null) {
                    Intent().run {
                        putExtra("path", result.getUriFilePath(view.context, true))
                        finishWithResult(this)
                    }
                }
            }
            tvSure.setSingleClick {
                cropImageView.croppedImageAsync()
            }
            tvDelete.setSingleClick { finish() }
        }
    }

    override fun initView() {
        val options = CropImageOptions()
        options.guidelines = CropImageView.Guidelines.OFF
        binding.cropImageView.setImageCropOptions(options)
        val uri = Uri.fromFile(File(path.orEmpty()))
        binding.cropImageView.setImageUriAsync(uri)
    }
}
