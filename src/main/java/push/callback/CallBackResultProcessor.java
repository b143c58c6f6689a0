/*
 * Routes incoming push messages by kind. Kind 0 accepts only type 4105 messages, reads them as
 * ResultMessage, logs them and posts a TaskRunnable2 to the ThreadUtils handler; every other kind
 * accepts only type 4103 as DataMessage and posts a DispatchTask to reach the data-message
 * callback service. Other types are ignored, and the posted work runs later on the handler's
 * thread, not inside dispatch.
 */
package push.callback;

import app.cast.LogUtil;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import ks.adapter.DispatchTask;

import message.ResultMessage;

import app.task2.TaskRunnable2;

import thread.ThreadUtils;

public final class CallBackResultProcessor {
    public final int kind;
    public CallBackResultProcessor(int kind){
        this.kind = kind;
    }

    //分发消息 & 执行监听方法
    public final void dispatch(final Context context, final BaseMode baseMode, final IDataMessageCallBackService mIDataMessageCallBackService) {
        switch (kind){
            case 0:
                if (baseMode.getType() == 4105) {
                    // The cast depends on type 4105 always being carried by a ResultMessage.
                    final ResultMessage resultMessage = (ResultMessage) baseMode;
                    LogUtil.log("mcssdk-CallBackResultProcessor:" + resultMessage.toString());
                    ThreadUtils.handler.post(new TaskRunnable2(this, resultMessage, 1));
                }
                return;
            default:
                if (baseMode.getType() == 4103) {
                    final DataMessage dataMessageMode = (DataMessage) baseMode;

                    // Without a callback service the data message is dropped silently.
                    if (mIDataMessageCallBackService != null) {
                        //再回调给客户应用
                        ThreadUtils.handler.post(new DispatchTask(this, dataMessageMode, context, mIDataMessageCallBackService));
                    }
                }

                break;
        }
    }
}
