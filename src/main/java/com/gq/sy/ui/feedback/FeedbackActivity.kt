/*
 * Lets the user type feedback and send it from the toolbar's right button. The click handler
 * rejects empty text and otherwise passes it to FeedbackViewModel.feedback. handleEvent reacts to
 * the action name "feedback", the same tag the view model posts its result under, by showing a
 * success toast and closing the screen.
 */
package com.gq.sy.ui.feedback

import android.text.TextUtils
import com.common.frame.R as FrameR
import com.common.frame.base.BaseActivity
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.databinding.ActivityFeedbackBinding
import com.hjq.toast.ToastUtils

class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {


    override fun layoutId(): Int {
       return R.layout.activity_feedback
    }

    override fun initView() {
        setToolbarTitle("意见反馈")
        rightButton.text = "发送"
        rightButton.setTextColor(getColor(FrameR.color.theme))
    }

    override fun initListener() {
        rightButton.setSingleClick {
            val content = binding.etContent.text.toString()
            // isEmpty only rejects zero-length text, so input made only of spaces is still sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入反馈内容")
            } else {
                viewModel.feedback(content)
            }
        }
    }

    /**
     * The result object is not read, and any other action name is ignored.
     */
    override fun handleEvent(action: String, result: Any) {
        if (action == "feedback") {
            ToastUtils.show("反馈成功")
            finish()
        }
    }

    override fun initData() {

    }
}
