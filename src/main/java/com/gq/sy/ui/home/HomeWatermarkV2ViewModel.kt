/*
 * Holds the processing type chosen on the home page and routes single and batch video uploads
 * through uploadBatchItem, which reports progress to the given page.
 */
package com.gq.sy.ui.home

import androidx.lifecycle.MutableLiveData
import com.common.frame.base.BaseViewModel
import com.gq.sy.bean.wm.WmSourceUploadData
import java.io.File

class HomeWatermarkV2ViewModel : BaseViewModel() {

    /** 首页选择的处理方式 */
    val wmProcessType = MutableLiveData<String?>()

    /** 上传一个视频（批次号可空）；进度与等待服务端显示在首页的上传面板 */
    suspend fun uploadBatchFile(file: File, batchNo: String?, page: HomeWatermarkV2Fragment): WmSourceUploadData? =
        uploadBatchItem(file, batchNo, page)

    /**
     * A single upload is a batch upload with a null batch number.
     */
    suspend fun uploadSingleFile(file: File, page: HomeWatermarkV2Fragment): WmSourceUploadData? =
        uploadBatchFile(file, null, page)
}
