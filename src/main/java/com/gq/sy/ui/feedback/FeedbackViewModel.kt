/*
 * Sends the feedback text through NetManager.feedback and, in the callback given to request, posts
 * the response on dataEvent tagged "feedback".
 */
package com.gq.sy.ui.feedback

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.gq.sy.http.NetManager

class FeedbackViewModel : BaseViewModel() {

    fun feedback(content: String) {
        request(NetManager.feedback(content)) {
            dataEvent.value = Data("feedback", it)
        }
    }
}
