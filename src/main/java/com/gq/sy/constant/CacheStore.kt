/*
 * Holds app-wide settings and session state as top-level variables delegated to DataStoreConfig
 * property or jsonProperty, each with a default value. logout puts the login fields back to their
 * defaults and then posts "wmAccountChanged". canShowAd combines the server dictionary flag with
 * the individuation and membership flags. resetPictureRemoveWatermarkCount clears the daily
 * picture counter once startAppTime falls outside today.
 */
package com.gq.sy.constant

import com.common.frame.cache.DataStoreConfig.jsonProperty
import com.common.frame.cache.DataStoreConfig.property
import com.common.frame.extension.postEvent
import com.common.frame.utils.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gq.sy.bean.AppInfo
import com.gq.sy.bean.UserBean

/**
 * Created on first use, which is when the appInfo default below is built.
 */
val gson by lazy { Gson() }

var userId by property("0")
var oaid by property("")

var umPid by property("") //渠道标识
var loginMode by property("")//登录模式

var isFirstStart by property(true)
var isShowAgreement by property(false)
var isMember by property(false)
/**
 * The default is parsed from the embedded JSON, whose showad is false, so canShowAd stays false
 * until appInfo is replaced.
 */
var appInfo by property(
    gson.fromJson(
        """
        {"dataDictionary":{"userAgree":"https://api.example/dkqsy/agreement/userAgreewyds.html","paymentAgree":"https://api.example/dkqsy/agreement/memberAgreewyds.html","shareContent":"无印大师，专业视频图片去水印工具","privateAgree":"https://api.example/dkqsy/agreement/privateAgreewyds.html","shareTitle":"无印大师","shareUrl":"https://sj.qq.com/myapp/detail.htm?apkName=com.gq.sy","showad":false,"appDomainUrl":"https://api.example/","useHelp":"https://api.example/dkqsy/dist/help/ssyswyds.mp4","memberlock":"https://api.example/dkqsy/dist/memberlockwyds.html?paymentId=","uiMode":"v2","lnkimp":false,"batchlink":false},"startPopPage":true,"branners":{"array":[],"brand":"HUAWEI"}}
    """.trimIndent(), AppInfo::class.java
    )
)
/**
 * This is a getter, so it reads androidId on each access and follows later writes.
 */
val appUdid get() = androidId

var userInfo by property(UserBean())

var isLogin by property(false)

var wmBatchHiddenByMemberDetail by property(false)

var wmUsageDetailHiddenByMemberDetail by property(false)

var wmUsageDetailHiddenOwnerUserId by property("")

var isCloseIndividuation by property(false)
var loginShowDialog by property(false)
var isFirstStartApp by property(true)


//BD自有量：区分上报状态
var bdConvertActivatedReported by property(false)
var bdConvertRegisterReported by property(false)
var bdConvertPurchaseReported by property(false)

/**
 * 判断是否展示广告
 * */
val canShowAd get() = appInfo.dataDictionary.showad && !isCloseIndividuation && !isMember

/**
 * userId goes back to "0", the same as its default. The event is posted last, so listeners see the
 * logged-out values; device ids are kept.
 */
fun logout() {
    userId = "0"
    loginMode = ""
    isMember = false
    userInfo = UserBean()
    isLogin = false
    postEvent("wmAccountChanged")
}

var androidId by property("")
var mac by property("")
var imei by property("")

/**
 * Using the boxed Integer as the value type makes Gson read the map's values as integers.
 */
@Suppress("UNCHECKED_CAST")
private val permissionDenyListType = TypeToken.getParameterized(
    Map::class.java, String::class.java, Int::class.javaObjectType
) as TypeToken<MutableMap<String, Int?>>

//提醒的权限被禁用的时候，记录一下
var permissionDenyList by jsonProperty(permissionDenyListType, mutableMapOf<String, Int?>())

//展示视频教程
var showVideoTeachDialog by property(false)


var isShowNewUser by property(true)

var picKey by property("")

var ghostcutAppKey by property("")

//是否展示图片去水印文案引导
var showPictureWatermarkTips by property(true)

//是否展示手动确认水印区域提示
var showWmRegionConfirmTip by property(true)

//图片无限制水印累计次数
var picFreeCount by property(0)

var pictureRemoveWatermarkCount by property(0)
var startAppTime by property(0L)

/**
 * On first run startAppTime is 0, which is not today, so the count resets and the time is stamped.
 */
fun resetPictureRemoveWatermarkCount() {
    if (TimeUtil.isToday(startAppTime).not()) {
        pictureRemoveWatermarkCount = 0
        startAppTime = System.currentTimeMillis()
    }
}
