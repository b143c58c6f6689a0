/*
 * Resolves Android data-binding layouts for this module: a static table turns an R.layout id into
 * a local code from 1 to 47, and getDataBinder switches on that code, checks the root view's tag
 * string, and builds the matching generated binding class. Some cases pass the root view to the
 * binding constructor. The other cases map the layout's views through BindingAccess into an array,
 * hand typed slots of that array to the constructor, clear the bound views' tags, register the
 * binding on the root and invalidate it. getLayoutId and convertBrIdToString answer name lookups
 * from the LayoutMap and BindingKeys tables. collectDependencies returns three further mappers so
 * layouts from those modules can be resolved too.
 */
package com.gq.sy;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.widget.CornerImageView;
import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.NestedScrollWebView;
import com.common.frame.widget.NoPaddingTextView;
import com.common.frame.widget.RoundFrameLayout;
import com.common.frame.widget.SlidingTabLayout;
import com.common.frame.widget.TextImageView;
import com.google.android.material.card.MaterialCardView;
import com.gq.sy.databinding.ActivityFeedbackBindingImpl;
import com.gq.sy.databinding.ActivityGuideBindingImpl;
import com.gq.sy.databinding.ActivityLoginBindingImpl;
import com.gq.sy.databinding.ActivityMainBindingImpl;
import com.gq.sy.databinding.ActivityMakingBindingImpl;
import com.gq.sy.databinding.ActivityOauthBindingImpl;
import com.gq.sy.databinding.ActivityPicRemoveWatermarkResultBindingImpl;
import com.gq.sy.databinding.ActivityPictureCropBindingImpl;
import com.gq.sy.databinding.ActivityPicturePreviewBindingImpl;
import com.gq.sy.databinding.ActivityPrivacySettingBindingImpl;
import com.gq.sy.databinding.ActivityRecordBindingImpl;
import com.gq.sy.databinding.ActivitySplashAdBindingImpl;
import com.gq.sy.databinding.ActivitySplashBindingImpl;
import com.gq.sy.databinding.ActivityTransparentLoginBindingImpl;
import com.gq.sy.databinding.ActivityVipBindingImpl;
import com.gq.sy.databinding.ActivityVipV2BindingImpl;
import com.gq.sy.databinding.ActivityWebBindingImpl;
import com.gq.sy.databinding.ActivityWmGhostcutRegionBindingImpl;
import com.gq.sy.databinding.ActivityWmSubtitleRegionBindingImpl;
import com.gq.sy.databinding.ActivityWmWorkspaceBindingImpl;
import com.gq.sy.databinding.DialogAgreementBindingImpl;
import com.gq.sy.databinding.DialogMineUsageDetailBindingImpl;
import com.gq.sy.databinding.DialogNewUserBindingImpl;
import com.gq.sy.databinding.DialogPermissionTipsBindingImpl;
import com.gq.sy.databinding.DialogPictureWatermarkTipsBindingImpl;
import com.gq.sy.databinding.DialogSubscribeBindingImpl;
import com.gq.sy.databinding.DialogVideoTeachBindingImpl;
import com.gq.sy.databinding.DialogWmLinkRightsBindingImpl;
import com.gq.sy.databinding.DialogWmRegionConfirmTipBindingImpl;
import com.gq.sy.databinding.FragmentHomeBindingImpl;
import com.gq.sy.databinding.FragmentHomeWatermarkV2BindingImpl;
import com.gq.sy.databinding.FragmentMineBindingImpl;
import com.gq.sy.databinding.FragmentPhotoBindingImpl;
import com.gq.sy.databinding.FragmentPictureWatermarkBindingImpl;
import com.gq.sy.databinding.FragmentRecordBindingImpl;
import com.gq.sy.databinding.FragmentTextBindingImpl;
import com.gq.sy.databinding.FragmentVideoBindingImpl;
import com.gq.sy.databinding.FragmentWebBindingImpl;
import com.gq.sy.databinding.FragmetPictureBindingImpl;
import com.gq.sy.databinding.ItemLogoBindingImpl;
import com.gq.sy.databinding.ItemMineBindingImpl;
import com.gq.sy.databinding.ItemMineUsageDetailBindingImpl;
import com.gq.sy.databinding.ItemPrivacySetBindingImpl;
import com.gq.sy.databinding.ItemRecordBindingImpl;
import com.gq.sy.databinding.ItemVipBindingImpl;
import com.gq.sy.databinding.ItemVipV2PillBindingImpl;
import com.gq.sy.databinding.ItemWmWorkspaceFileBindingImpl;
import com.gq.sy.widget.EmptyVideoPlayer;
import com.gq.sy.widget.MultiRegionOverlayView;
import com.gq.sy.widget.SubtitleRegionOverlayView;
import com.gq.sy.widget.VideoPlayer;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import binding.BindingKeys;
import binding.LayoutMap;

/**
 * DataBinderMapper 实现类，将布局文件映射到对应的绑定类。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout codes run densely from 1 to 47, in the same order as the puts in the static
     * block and the cases in the switch. Code 0 is deliberately left unused because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
     * this module's layouts". Adding a layout needs three matching edits: a new unique code here,
     * a put below and a case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYFEEDBACK = 1;
    private static final int LAYOUT_ACTIVITYGUIDE = 2;
    private static final int LAYOUT_ACTIVITYLOGIN = 3;
    private static final int LAYOUT_ACTIVITYMAIN = 4;
    private static final int LAYOUT_ACTIVITYMAKING = 5;
    private static final int LAYOUT_ACTIVITYOAUTH = 6;
    private static final int LAYOUT_ACTIVITYPICREMOVEWATERMARKRESULT = 7;
    private static final int LAYOUT_ACTIVITYPICTURECROP = 8;
    private static final int LAYOUT_ACTIVITYPICTUREPREVIEW = 9;
    private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 10;
    private static final int LAYOUT_ACTIVITYRECORD = 11;
    private static final int LAYOUT_ACTIVITYSPLASH = 12;
    private static final int LAYOUT_ACTIVITYSPLASHAD = 13;
    private static final int LAYOUT_ACTIVITYTRANSPARENTLOGIN = 14;
    private static final int LAYOUT_ACTIVITYVIP = 15;
    private static final int LAYOUT_ACTIVITYVIPV2 = 16;
    private static final int LAYOUT_ACTIVITYWEB = 17;
    private static final int LAYOUT_ACTIVITYWMGHOSTCUTREGION = 18;
    private static final int LAYOUT_ACTIVITYWMSUBTITLEREGION = 19;
    private static final int LAYOUT_ACTIVITYWMWORKSPACE = 20;
    private static final int LAYOUT_DIALOGAGREEMENT = 21;
    private static final int LAYOUT_DIALOGMINEUSAGEDETAIL = 22;
    private static final int LAYOUT_DIALOGNEWUSER = 23;
    private static final int LAYOUT_DIALOGPERMISSIONTIPS = 24;
    private static final int LAYOUT_DIALOGPICTUREWATERMARKTIPS = 25;
    private static final int LAYOUT_DIALOGSUBSCRIBE = 26;
    private static final int LAYOUT_DIALOGVIDEOTEACH = 27;
    private static final int LAYOUT_DIALOGWMLINKRIGHTS = 28;
    private static final int LAYOUT_DIALOGWMREGIONCONFIRMTIP = 29;
    private static final int LAYOUT_FRAGMENTHOME = 30;
    private static final int LAYOUT_FRAGMENTHOMEWATERMARKV2 = 31;
    private static final int LAYOUT_FRAGMENTMINE = 32;
    private static final int LAYOUT_FRAGMENTPHOTO = 33;
    private static final int LAYOUT_FRAGMENTPICTUREWATERMARK = 34;
    private static final int LAYOUT_FRAGMENTRECORD = 35;
    private static final int LAYOUT_FRAGMENTTEXT = 36;
    private static final int LAYOUT_FRAGMENTVIDEO = 37;
    private static final int LAYOUT_FRAGMENTWEB = 38;
    private static final int LAYOUT_FRAGMETPICTURE = 39;
    private static final int LAYOUT_ITEMLOGO = 40;
    private static final int LAYOUT_ITEMMINE = 41;
    private static final int LAYOUT_ITEMMINEUSAGEDETAIL = 42;
    private static final int LAYOUT_ITEMPRIVACYSET = 43;
    private static final int LAYOUT_ITEMRECORD = 44;
    private static final int LAYOUT_ITEMVIP = 45;
    private static final int LAYOUT_ITEMVIPV2PILL = 46;
    /**
     * 47 is the highest code and equals both the number of puts and the initial capacity given to
     * layoutIdMap.
     */
    private static final int LAYOUT_ITEMWMWORKSPACEFILE = 47;

    /**
     * Keys are R.layout resource ids and values are the local codes above. The capacity 47 is only
     * a sizing hint, so adding more entries still works. Every value placed here must have a case
     * in the getDataBinder switch, otherwise that layout passes the > 0 test, matches no case and
     * falls through to return null.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(47);

    static {
        // Each put pairs one resource id with one code. If two puts used the same resource id, the
        // later code would overwrite the earlier one. If two ids shared a code, both would be sent
        // to the same case and then fail its tag check.
        layoutIdMap.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        layoutIdMap.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
        layoutIdMap.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        layoutIdMap.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIdMap.put(R.layout.activity_making, LAYOUT_ACTIVITYMAKING);
        layoutIdMap.put(R.layout.activity_oauth, LAYOUT_ACTIVITYOAUTH);
        layoutIdMap.put(R.layout.activity_pic_remove_watermark_result, LAYOUT_ACTIVITYPICREMOVEWATERMARKRESULT);
        layoutIdMap.put(R.layout.activity_picture_crop, LAYOUT_ACTIVITYPICTURECROP);
        layoutIdMap.put(R.layout.activity_picture_preview, LAYOUT_ACTIVITYPICTUREPREVIEW);
        layoutIdMap.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
        layoutIdMap.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
        layoutIdMap.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        layoutIdMap.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
        layoutIdMap.put(R.layout.activity_transparent_login, LAYOUT_ACTIVITYTRANSPARENTLOGIN);
        layoutIdMap.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
        layoutIdMap.put(R.layout.activity_vip_v2, LAYOUT_ACTIVITYVIPV2);
        layoutIdMap.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        layoutIdMap.put(R.layout.activity_wm_ghostcut_region, LAYOUT_ACTIVITYWMGHOSTCUTREGION);
        layoutIdMap.put(R.layout.activity_wm_subtitle_region, LAYOUT_ACTIVITYWMSUBTITLEREGION);
        layoutIdMap.put(R.layout.activity_wm_workspace, LAYOUT_ACTIVITYWMWORKSPACE);
        layoutIdMap.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
        layoutIdMap.put(R.layout.dialog_mine_usage_detail, LAYOUT_DIALOGMINEUSAGEDETAIL);
        layoutIdMap.put(R.layout.dialog_new_user, LAYOUT_DIALOGNEWUSER);
        layoutIdMap.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
        layoutIdMap.put(R.layout.dialog_picture_watermark_tips, LAYOUT_DIALOGPICTUREWATERMARKTIPS);
        layoutIdMap.put(R.layout.dialog_subscribe, LAYOUT_DIALOGSUBSCRIBE);
        layoutIdMap.put(R.layout.dialog_video_teach, LAYOUT_DIALOGVIDEOTEACH);
        layoutIdMap.put(R.layout.dialog_wm_link_rights, LAYOUT_DIALOGWMLINKRIGHTS);
        layoutIdMap.put(R.layout.dialog_wm_region_confirm_tip, LAYOUT_DIALOGWMREGIONCONFIRMTIP);
        layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIdMap.put(R.layout.fragment_home_watermark_v2, LAYOUT_FRAGMENTHOMEWATERMARKV2);
        layoutIdMap.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        layoutIdMap.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
        layoutIdMap.put(R.layout.fragment_picture_watermark, LAYOUT_FRAGMENTPICTUREWATERMARK);
        layoutIdMap.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
        layoutIdMap.put(R.layout.fragment_text, LAYOUT_FRAGMENTTEXT);
        layoutIdMap.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
        layoutIdMap.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
        layoutIdMap.put(R.layout.fragmet_picture, LAYOUT_FRAGMETPICTURE);
        layoutIdMap.put(R.layout.item_logo, LAYOUT_ITEMLOGO);
        layoutIdMap.put(R.layout.item_mine, LAYOUT_ITEMMINE);
        layoutIdMap.put(R.layout.item_mine_usage_detail, LAYOUT_ITEMMINEUSAGEDETAIL);
        layoutIdMap.put(R.layout.item_privacy_set, LAYOUT_ITEMPRIVACYSET);
        layoutIdMap.put(R.layout.item_record, LAYOUT_ITEMRECORD);
        layoutIdMap.put(R.layout.item_vip, LAYOUT_ITEMVIP);
        layoutIdMap.put(R.layout.item_vip_v2_pill, LAYOUT_ITEMVIPV2PILL);
        layoutIdMap.put(R.layout.item_wm_workspace_file, LAYOUT_ITEMWMWORKSPACEFILE);
    }

    // 根据布局标签名返回布局 ID，未找到时返回 0
    @Override
    public final int getLayoutId(String tag) {
        // A null tag cannot be looked up, so it is answered with 0, the same value given for an
        // unknown name; callers cannot tell these two results apart.
        if (tag == null) {
            return 0;
        } else {
            // The lookup result is cast to Integer, so an entry stored in layoutNames under
            // another type would raise ClassCastException here. A name that is not present comes
            // back as null, which the next line handles.
            Integer tmpVal = (Integer) LayoutMap.layoutNames.get(tag);
            // Unboxing happens only on the non-null branch, so a missing name returns 0 instead of
            // throwing NullPointerException. Example: a tag absent from LayoutMap.layoutNames
            // gives tmpVal null and the method returns 0.
            return tmpVal == null ? 0 : tmpVal;
        }
    }


    // 返回 BR id 对应的名称
    @Override
    public final String convertBrIdToString(int localId) {
        // Unlike getLayoutId, no default is substituted and there is no null guard: whatever
        // BindingKeys.keyNames yields for the id is cast to String and returned unchanged,
        // including null if the lookup yields null.
        String tmpVal = (String) BindingKeys.keyNames.get(localId);
        return tmpVal;
    }



    // 处理布局文件元素并返回具体绑定类实例对象
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the resource id to the local code. A key that was never put gives 0, so any
        // layout not registered in the static block gets 0. Example: R.layout.activity_web maps to
        // 17 and reaches the LAYOUT_ACTIVITYWEB case, while a layout id from a library module maps
        // to 0.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only codes 1 to 47 enter the tag check and the switch. A code of 0 skips both and
        // reaches the final return null, which tells the caller that this mapper has no binding
        // for the id.
        if(localizedLayoutId > 0) {
            // The root view's tag is what every case compares against its expected
            // "layout/<name>_0" string. It is the only check that the view passed in really was
            // inflated from the layout whose id was passed.
            Object tag = view.getTag();
            // A missing tag throws RuntimeException for every registered layout before any case
            // runs. An unregistered layout never reaches this check, so an untagged view with an
            // unknown id simply gets null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one pattern: compare the tag, build the binding when it matches,
            // otherwise throw IllegalArgumentException naming the layout and the tag received. No
            // case falls through to the next, because each branch ends in a return or a throw.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYFEEDBACK:
                    // equals is called on the literal, so a tag of any object type is compared
                    // without a cast or a null risk. A non-String tag fails the match and reaches
                    // the throw. So does a string naming another layout, or one with a variant
                    // suffix other than _0.
                    if ("layout/activity_feedback_0".equals(tag)) {
                        // Short form: the binding class receives the root view and the component
                        // and does its own view lookup in its constructor. Guide, login, main,
                        // making, oauth and the other two-argument cases below use the same form.
                        // The inline cases spell the setup steps out here instead.
                        return new ActivityFeedbackBindingImpl(view, component);
                    }
                    // The message includes the tag actually found. For example, a view tagged
                    // "layout/activity_guide_0" passed with the feedback id reports that string,
                    // which shows that the layout id and the inflated view do not belong together.
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYGUIDE:
                    if ("layout/activity_guide_0".equals(tag)) {
                        return new ActivityGuideBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYLOGIN:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMAKING:
                    if ("layout/activity_making_0".equals(tag)) {
                        return new ActivityMakingBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_making is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYOAUTH:
                    if ("layout/activity_oauth_0".equals(tag)) {
                        return new ActivityOauthBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_oauth is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPICREMOVEWATERMARKRESULT:
                    if ("layout/activity_pic_remove_watermark_result_0".equals(tag)) {
                        return new ActivityPicRemoveWatermarkResultBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_pic_remove_watermark_result is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPICTURECROP:
                    if ("layout/activity_picture_crop_0".equals(tag)) {
                        return new ActivityPictureCropBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_picture_crop is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPICTUREPREVIEW:
                    if ("layout/activity_picture_preview_0".equals(tag)) {
                        return new ActivityPicturePreviewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPRIVACYSETTING:
                    if ("layout/activity_privacy_setting_0".equals(tag)) {
                        // Inline form. The array returned by BindingAccess.mapBindings is read by
                        // slot index below, and the count argument, 1 here, must exceed every
                        // index read. Only slot 0, the root, is used in this case, and both table
                        // arguments are null.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
                        // The root in slot 0 is cast to RecyclerView and becomes the constructor's
                        // only view argument. If the layout's root element changed type, this cast
                        // would fail with ClassCastException when the binding is created.
                        ActivityPrivacySettingBindingImpl impl = new ActivityPrivacySettingBindingImpl(component, view, ((RecyclerView) bindings[0]));
                        // Setting every bit of the 64-bit dirty mask with -1L marks all bound
                        // expressions as pending, so the first execution of bindings evaluates
                        // every one of them instead of only those changed later.
                        impl.mDirtyFlags = -1L;
                        // After this call a getTag() on the root returns null instead of
                        // "layout/activity_privacy_setting_0". So passing the same root view
                        // through getDataBinder a second time would throw "view must have a tag"
                        // rather than build a second binding on it.
                        impl.mboundView0.setTag(null);
                        // Registers the new binding on the root view through BindingAccess. In
                        // every inline case this comes after the bound tags are cleared and before
                        // invalidateAll.
                        BindingAccess.setRootTag(impl, view);
                        // Requests a rebind of all expressions; together with the all-ones dirty
                        // mask set above, the first pass refreshes every bound view of the layout.
                        impl.invalidateAll();
                        // The instance is returned only after all setup steps have run, so callers
                        // never receive a binding whose tags, root registration and dirty state
                        // are not yet set.
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYRECORD:
                    if ("layout/activity_record_0".equals(tag)) {
                        return new ActivityRecordBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSPLASH:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSPLASHAD:
                    if ("layout/activity_splash_ad_0".equals(tag)) {
                        return new ActivitySplashAdBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYTRANSPARENTLOGIN:
                    if ("layout/activity_transparent_login_0".equals(tag)) {
                        // Count 1, and only the root in slot 0 is used, but here the root is not
                        // passed to the constructor.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 1, null, null);
                        // This constructor takes the component, the root view and the integer 0
                        // rather than mapped views; the root from slot 0 is handled separately on
                        // the next lines.
                        ActivityTransparentLoginBindingImpl impl = new ActivityTransparentLoginBindingImpl(component, view, 0);
                        // The dirty mask is set to all ones as in the other inline cases. The
                        // root's tag is then cleared through the array slot cast to
                        // ConstraintLayout, not through a field of the binding.
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_transparent_login is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYVIP:
                    if ("layout/activity_vip_0".equals(tag)) {
                        // The class's own sViewsWithIds table is passed as the last argument. The
                        // count 15 leaves room in the array for those views, although this case
                        // reads only slots 0 to 3.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 15, null, ActivityVipBindingImpl.sViewsWithIds);
                        // Constructor arguments follow the parameter order of the binding class,
                        // not the slot order: the ImageView in slot 1 comes first, then the
                        // LinearLayout in slot 2, then the NestedScrollView root in slot 0, then
                        // slot 3 as a plain View.
                        ActivityVipBindingImpl impl = new ActivityVipBindingImpl(component, view, 
                                ((ImageView) bindings[1]), ((LinearLayout) bindings[2]),
                                ((NestedScrollView) bindings[0]), ((View) bindings[3]));
                        impl.mDirtyFlags = -1L;
                        // Three tags are cleared through mboundView fields. Each of these fields
                        // must have been assigned by the constructor, or the setTag call throws
                        // NullPointerException and no binding is returned.
                        impl.mboundView1.setTag(null);
                        impl.mboundView2.setTag(null);
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYVIPV2:
                    if ("layout/activity_vip_v2_0".equals(tag)) {
                        // Count 34 for the second VIP screen, yet only five slots are read: the
                        // NestedScrollView root in slot 0, then plain Views from slots 5, 6, 16
                        // and 15, in that argument order.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 34, null, ActivityVipV2BindingImpl.sViewsWithIds);
                        ActivityVipV2BindingImpl impl = new ActivityVipV2BindingImpl(component, view, 
                                ((NestedScrollView) bindings[0]), ((View) bindings[5]),
                                ((View) bindings[6]), ((View) bindings[16]),
                                ((View) bindings[15]));
                        impl.mDirtyFlags = -1L;
                        // Only the tag reached through mboundView0 is cleared in this case, before
                        // the root is registered and invalidated.
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_vip_v2 is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWEB:
                    if ("layout/activity_web_0".equals(tag)) {
                        // Web screen with count 5. The case reads the LinearLayout root from slot
                        // 0, then the RelativeLayout from slot 4, the ProgressBar from slot 1 and
                        // the WebView from slot 3, in the order the constructor declares them.
                        // Slot 2 is not read.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, ActivityWebBindingImpl.sViewsWithIds);
                        ActivityWebBindingImpl impl = new ActivityWebBindingImpl(component, view, 
                                ((LinearLayout) bindings[0]), ((RelativeLayout) bindings[4]),
                                ((ProgressBar) bindings[1]), ((WebView) bindings[3]));
                        impl.mDirtyFlags = -1L;
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWMGHOSTCUTREGION:
                    if ("layout/activity_wm_ghostcut_region_0".equals(tag)) {
                        // Ghost-cut region screen with count 24. The constructor receives 22
                        // views, covering every slot from 0 to 23 except 4 and 22. If a view moves
                        // to another slot, this argument list has to be edited to match.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 24, null, ActivityWmGhostcutRegionBindingImpl.sViewsWithIds);
                        // Each cast must agree with the real view type at that slot, for instance
                        // MultiRegionOverlayView at slot 7 and SeekBar at slot 9. A mismatch fails
                        // with ClassCastException when the binding is built, not at compile time.
                        ActivityWmGhostcutRegionBindingImpl impl =
                                new ActivityWmGhostcutRegionBindingImpl(component, view, 
                                ((TextView) bindings[16]), ((AppCompatButton) bindings[23]),
                                ((ImageButton) bindings[1]), ((AppCompatButton) bindings[19]),
                                ((AppCompatCheckBox) bindings[18]),
                                ((FrameLayout) bindings[21]), ((FrameLayout) bindings[5]),
                                ((FrameLayout) bindings[0]), ((HorizontalScrollView) bindings[11]),
                                ((HorizontalScrollView) bindings[14]), ((ImageView) bindings[6]),
                                ((LinearLayout) bindings[20]), ((MultiRegionOverlayView) bindings[7]),
                                ((ProgressBar) bindings[8]), ((SeekBar) bindings[9]),
                                ((TextView) bindings[13]), ((TextView) bindings[12]),
                                ((TextView) bindings[17]), ((TextView) bindings[15]),
                                ((TextView) bindings[3]),
                                ((TextView) bindings[10]), ((TextView) bindings[2]));
                        impl.mDirtyFlags = -1L;
                        // Only the mboundView0 tag is cleared here, even though many views are
                        // passed to the constructor.
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_wm_ghostcut_region is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWMSUBTITLEREGION:
                    if ("layout/activity_wm_subtitle_region_0".equals(tag)) {
                        // Subtitle region screen with count 21. The case reads 18 slots, skipping
                        // 5, 10 and 11; the SubtitleRegionOverlayView sits in slot 8 and the
                        // FrameLayout root in slot 0.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 21, null, ActivityWmSubtitleRegionBindingImpl.sViewsWithIds);
                        ActivityWmSubtitleRegionBindingImpl impl =
                                new ActivityWmSubtitleRegionBindingImpl(component, view, 
                                ((ImageButton) bindings[1]), ((TextView) bindings[4]),
                                ((AppCompatButton) bindings[19]),
                                ((AppCompatCheckBox) bindings[18]), ((FrameLayout) bindings[6]),
                                ((FrameLayout) bindings[0]), ((ImageView) bindings[7]),
                                ((SubtitleRegionOverlayView) bindings[8]),
                                ((ProgressBar) bindings[9]), ((TextView) bindings[16]),
                                ((TextView) bindings[13]), ((TextView) bindings[15]),
                                ((TextView) bindings[12]), ((TextView) bindings[14]),
                                ((TextView) bindings[17]),
                                ((TextView) bindings[3]), ((TextView) bindings[2]),
                                ((TextView) bindings[20]));
                        impl.mDirtyFlags = -1L;
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_wm_subtitle_region is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWMWORKSPACE:
                    if ("layout/activity_wm_workspace_0".equals(tag)) {
                        // Workspace screen with count 43, which is one more than the highest slot
                        // read, 42. The constructor receives 36 views, so a change in slot
                        // numbering must be mirrored in both the count and these casts.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 43, null, ActivityWmWorkspaceBindingImpl.sViewsWithIds);
                        // The view types include a MaterialCardView in slot 20, an
                        // EmptyVideoPlayer in slot 22 and a RecyclerView in slot 34. Each view's
                        // place in the argument list, not its slot number, decides which
                        // constructor parameter it fills.
                        ActivityWmWorkspaceBindingImpl impl =
                                new ActivityWmWorkspaceBindingImpl(component, view, 
                                ((ImageButton) bindings[2]), ((AppCompatButton) bindings[42]),
                                ((AppCompatButton) bindings[35]), ((AppCompatButton) bindings[7]),
                                ((AppCompatButton) bindings[6]), ((ImageButton) bindings[25]),
                                ((TextView) bindings[16]), ((MaterialCardView) bindings[20]),
                                ((FrameLayout) bindings[27]), ((FrameLayout) bindings[40]),
                                ((FrameLayout) bindings[26]), ((FrameLayout) bindings[21]),
                                ((FrameLayout) bindings[31]), ((FrameLayout) bindings[32]),
                                ((FrameLayout) bindings[0]), ((ImageView) bindings[23]),
                                ((LinearLayout) bindings[14]), ((FrameLayout) bindings[37]),
                                ((LinearLayout) bindings[5]), ((LinearLayout) bindings[36]),
                                ((LinearLayout) bindings[9]), ((LinearLayout) bindings[28]),
                                ((ProgressBar) bindings[11]),
                                ((EmptyVideoPlayer) bindings[22]),
                                ((RecyclerView) bindings[34]), ((TextView) bindings[18]),
                                ((TextView) bindings[19]), ((TextView) bindings[33]),
                                ((TextView) bindings[41]), ((TextView) bindings[15]),
                                ((TextView) bindings[39]),
                                ((TextView) bindings[8]), ((TextView) bindings[24]),
                                ((TextView) bindings[12]), ((TextView) bindings[13]),
                                ((TextView) bindings[10]));
                        impl.mDirtyFlags = -1L;
                        // As in the other large screens, only one tag, through mboundView0, is
                        // cleared before registration.
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for activity_wm_workspace is invalid. Received: " + tag);
                case  LAYOUT_DIALOGAGREEMENT:
                    if ("layout/dialog_agreement_0".equals(tag)) {
                        return new DialogAgreementBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
                case  LAYOUT_DIALOGMINEUSAGEDETAIL:
                    if ("layout/dialog_mine_usage_detail_0".equals(tag)) {
                        return new DialogMineUsageDetailBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_mine_usage_detail is invalid. Received: " + tag);
                case  LAYOUT_DIALOGNEWUSER:
                    if ("layout/dialog_new_user_0".equals(tag)) {
                        return new DialogNewUserBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_new_user is invalid. Received: " + tag);
                case  LAYOUT_DIALOGPERMISSIONTIPS:
                    if ("layout/dialog_permission_tips_0".equals(tag)) {
                        return new DialogPermissionTipsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
                case  LAYOUT_DIALOGPICTUREWATERMARKTIPS:
                    if ("layout/dialog_picture_watermark_tips_0".equals(tag)) {
                        return new DialogPictureWatermarkTipsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_picture_watermark_tips is invalid. Received: " + tag);
                case  LAYOUT_DIALOGSUBSCRIBE:
                    if ("layout/dialog_subscribe_0".equals(tag)) {
                        return new DialogSubscribeBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_subscribe is invalid. Received: " + tag);
                case  LAYOUT_DIALOGVIDEOTEACH:
                    if ("layout/dialog_video_teach_0".equals(tag)) {
                        // Video-teaching dialog with count 4. Every slot from 0 to 3 is read: an
                        // ImageView, the ConstraintLayout root, a MediumBoldTextView and a
                        // VideoPlayer.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, DialogVideoTeachBindingImpl.sViewsWithIds);
                        DialogVideoTeachBindingImpl impl = new DialogVideoTeachBindingImpl(component, view, 
                                ((ImageView) bindings[3]), ((ConstraintLayout) bindings[0]),
                                ((MediumBoldTextView) bindings[1]), ((VideoPlayer) bindings[2]));
                        impl.mDirtyFlags = -1L;
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for dialog_video_teach is invalid. Received: " + tag);
                case  LAYOUT_DIALOGWMLINKRIGHTS:
                    if ("layout/dialog_wm_link_rights_0".equals(tag)) {
                        return new DialogWmLinkRightsBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_wm_link_rights is invalid. Received: " + tag);
                case  LAYOUT_DIALOGWMREGIONCONFIRMTIP:
                    if ("layout/dialog_wm_region_confirm_tip_0".equals(tag)) {
                        // Region-confirm dialog with count 6. The case reads slots 4, 5 and 3 for
                        // the constructor and slot 0 for the root; slots 1 and 2 are not read.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, DialogWmRegionConfirmTipBindingImpl.sViewsWithIds);
                        // The constructor receives only the two TextViews and the CheckBox. The
                        // ConstraintLayout root is not a constructor argument, so its tag is
                        // cleared through bindings[0] instead.
                        DialogWmRegionConfirmTipBindingImpl impl =
                                new DialogWmRegionConfirmTipBindingImpl(component, view, 
                                ((TextView) bindings[4]), ((TextView) bindings[5]),
                                ((CheckBox) bindings[3]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for dialog_wm_region_confirm_tip is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTHOME:
                    if ("layout/fragment_home_0".equals(tag)) {
                        // Home fragment with count 19. The constructor receives 15 views,
                        // including an EditText in slot 5, a SlidingTabLayout in slot 16 and a
                        // ViewPager2 in slot 17; slots 3, 4, 8 and 13 are not read.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 19, null, FragmentHomeBindingImpl.sViewsWithIds);
                        FragmentHomeBindingImpl impl = new FragmentHomeBindingImpl(component, view, 
                                ((FrameLayout) bindings[18]), ((ConstraintLayout) bindings[9]),
                                ((ConstraintLayout) bindings[15]), ((ConstraintLayout) bindings[2]),
                                ((EditText) bindings[5]),
                                ((RecyclerView) bindings[14]), ((NestedScrollView) bindings[0]),
                                ((View) bindings[12]), ((SlidingTabLayout) bindings[16]),
                                ((MediumBoldTextView) bindings[6]),
                                ((TextView) bindings[11]), ((TextView) bindings[10]),
                                ((MediumBoldTextView) bindings[7]), ((MediumBoldTextView) bindings[1]),
                                ((ViewPager2) bindings[17]));
                        impl.mDirtyFlags = -1L;
                        impl.mboundView0.setTag(null);
                        // Two tags are cleared here, through mboundView0 and mboundView1, both
                        // before the root is registered.
                        impl.mboundView1.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTHOMEWATERMARKV2:
                    if ("layout/fragment_home_watermark_v2_0".equals(tag)) {
                        // Watermark home fragment with count 24. The constructor receives 14
                        // views, including a RoundFrameLayout in slot 23 and an EmptyVideoPlayer
                        // in slot 5. The LinearLayout root in slot 0 is not passed.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 24, null, FragmentHomeWatermarkV2BindingImpl.sViewsWithIds);
                        FragmentHomeWatermarkV2BindingImpl impl =
                                new FragmentHomeWatermarkV2BindingImpl(component, view, 
                                ((AppCompatButton) bindings[9]),
                                ((AppCompatButton) bindings[8]),
                                ((FrameLayout) bindings[4]), ((RoundFrameLayout) bindings[23]),
                                ((ImageView) bindings[16]), ((LinearLayout) bindings[18]),
                                ((LinearLayout) bindings[1]), ((LinearLayout) bindings[10]),
                                ((ProgressBar) bindings[12]), ((EmptyVideoPlayer) bindings[5]),
                                ((AppCompatButton) bindings[15]),
                                ((TextView) bindings[13]), ((TextView) bindings[14]),
                                ((TextView) bindings[11]));
                        impl.mDirtyFlags = -1L;
                        // Besides the mboundView1 field, the root's tag is cleared on the next
                        // line. The root is not a constructor argument, so it is read from
                        // bindings[0] as a LinearLayout.
                        impl.mboundView1.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_watermark_v2 is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMINE:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        // Profile fragment with count 21. The constructor receives 18 views; slots
                        // 0, 16 and 18 are not passed, and slot 0, the NestedScrollView root, is
                        // cleared from the array further down.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 21, null, FragmentMineBindingImpl.sViewsWithIds);
                        FragmentMineBindingImpl impl = new FragmentMineBindingImpl(component, view, 
                                ((ConstraintLayout) bindings[15]),
                                ((ConstraintLayout) bindings[14]), ((LinearLayout) bindings[17]),
                                ((ImageView) bindings[1]), ((LinearLayout) bindings[7]),
                                ((RecyclerView) bindings[20]), ((TextView) bindings[13]),
                                ((TextView) bindings[19]), ((TextView) bindings[4]),
                                ((TextView) bindings[3]), ((MediumBoldTextView) bindings[2]),
                                ((TextView) bindings[12]), ((TextView) bindings[5]),
                                ((TextView) bindings[6]),
                                ((TextView) bindings[9]), ((TextView) bindings[8]),
                                ((TextView) bindings[10]), ((TextView) bindings[11]));
                        impl.mDirtyFlags = -1L;
                        // Sixteen tags are cleared in this case: fifteen through mboundView fields
                        // and the root through bindings[0]. Every one of these fields must be
                        // assigned by the constructor for the sequence to complete.
                        impl.mboundView15.setTag(null);
                        impl.mboundView14.setTag(null);
                        impl.mboundView1.setTag(null);
                        impl.mboundView7.setTag(null);
                        ((NestedScrollView) bindings[0]).setTag(null);
                        impl.mboundView13.setTag(null);
                        impl.mboundView4.setTag(null);
                        impl.mboundView3.setTag(null);
                        impl.mboundView2.setTag(null);
                        impl.mboundView12.setTag(null);
                        impl.mboundView5.setTag(null);
                        impl.mboundView6.setTag(null);
                        impl.mboundView9.setTag(null);
                        impl.mboundView8.setTag(null);
                        impl.mboundView10.setTag(null);
                        impl.mboundView11.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPHOTO:
                    if ("layout/fragment_photo_0".equals(tag)) {
                        return new FragmentPhotoBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPICTUREWATERMARK:
                    if ("layout/fragment_picture_watermark_0".equals(tag)) {
                        return new FragmentPictureWatermarkBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_picture_watermark is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTRECORD:
                    if ("layout/fragment_record_0".equals(tag)) {
                        // Record fragment with count 4. Slots 3, 2 and 1 go to the constructor,
                        // and the ConstraintLayout root in slot 0 is cleared from the array.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, FragmentRecordBindingImpl.sViewsWithIds);
                        FragmentRecordBindingImpl impl = new FragmentRecordBindingImpl(component, view, 
                                ((RecyclerView) bindings[3]), ((TextView) bindings[2]),
                                ((MediumBoldTextView) bindings[1]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // A second tag, through mboundView1, is cleared after the root's tag and
                        // before registration.
                        impl.mboundView1.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTTEXT:
                    if ("layout/fragment_text_0".equals(tag)) {
                        // Text fragment with count 6. The case reads a TextView from slot 1 and
                        // three TextImageViews from slots 3, 5 and 4; slot 2 is not read and slot
                        // 0 is the root.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, FragmentTextBindingImpl.sViewsWithIds);
                        FragmentTextBindingImpl impl = new FragmentTextBindingImpl(component, view, 
                                ((TextView) bindings[1]),
                                ((TextImageView) bindings[3]), ((TextImageView) bindings[5]),
                                ((TextImageView) bindings[4]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTVIDEO:
                    if ("layout/fragment_video_0".equals(tag)) {
                        // Video fragment with count 7. Every slot from 1 to 6 goes to the
                        // constructor, with the VideoPlayer in slot 1 passed last, and the root in
                        // slot 0 is handled separately.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, FragmentVideoBindingImpl.sViewsWithIds);
                        FragmentVideoBindingImpl impl = new FragmentVideoBindingImpl(component, view, 
                                ((LinearLayout) bindings[6]), ((ConstraintLayout) bindings[2]),
                                ((TextImageView) bindings[5]), ((TextImageView) bindings[3]),
                                ((TextImageView) bindings[4]), ((VideoPlayer) bindings[1]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTWEB:
                    if ("layout/fragment_web_0".equals(tag)) {
                        // Web fragment with count 5. It mirrors the web activity but uses a
                        // NestedScrollWebView in slot 3 and an ImageView in slot 1, and its
                        // LinearLayout root is cleared from the array.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, FragmentWebBindingImpl.sViewsWithIds);
                        FragmentWebBindingImpl impl = new FragmentWebBindingImpl(component, view, 
                                ((ImageView) bindings[1]), ((RelativeLayout) bindings[4]),
                                ((ProgressBar) bindings[2]), ((NestedScrollWebView) bindings[3]));
                        impl.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
                case  LAYOUT_FRAGMETPICTURE:
                    if ("layout/fragmet_picture_0".equals(tag)) {
                        // Picture fragment with count 8. Slots 1 to 7 all go to the constructor,
                        // starting with a BannerViewPager in slot 1, and the root in slot 0 is
                        // cleared from the array.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, FragmetPictureBindingImpl.sViewsWithIds);
                        FragmetPictureBindingImpl impl = new FragmetPictureBindingImpl(component, view, 
                                ((BannerViewPager) bindings[1]), ((ImageView) bindings[3]),
                                ((ImageView) bindings[2]), ((ConstraintLayout) bindings[4]),
                                ((TextImageView) bindings[5]), ((TextImageView) bindings[7]),
                                ((TextImageView) bindings[6]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for fragmet_picture is invalid. Received: " + tag);
                case  LAYOUT_ITEMLOGO:
                    if ("layout/item_logo_0".equals(tag)) {
                        return new ItemLogoBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_logo is invalid. Received: " + tag);
                case  LAYOUT_ITEMMINE:
                    if ("layout/item_mine_0".equals(tag)) {
                        // Profile list item with count 5. Slots 1 to 4 are passed, two of them as
                        // plain Views, and the ConstraintLayout root in slot 0 is cleared from the
                        // array.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, ItemMineBindingImpl.sViewsWithIds);
                        ItemMineBindingImpl impl = new ItemMineBindingImpl(component, view, 
                                ((ImageView) bindings[1]), ((View) bindings[3]),
                                ((View) bindings[4]), ((TextView) bindings[2]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
                case  LAYOUT_ITEMMINEUSAGEDETAIL:
                    if ("layout/item_mine_usage_detail_0".equals(tag)) {
                        // Usage-detail item with count 4. Three TextViews come from slots 3, 2 and
                        // 1, in that order, and the LinearLayout root comes from slot 0.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, ItemMineUsageDetailBindingImpl.sViewsWithIds);
                        ItemMineUsageDetailBindingImpl impl = new ItemMineUsageDetailBindingImpl(component, view, 
                                ((TextView) bindings[3]), ((TextView) bindings[2]),
                                ((TextView) bindings[1]));
                        impl.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_mine_usage_detail is invalid. Received: " + tag);
                case  LAYOUT_ITEMPRIVACYSET:
                    if ("layout/item_privacy_set_0".equals(tag)) {
                        // Privacy-setting item with count 3. It passes a View from slot 2 and a
                        // TextView from slot 1, then clears both the root and the mboundView1
                        // field.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ItemPrivacySetBindingImpl.sViewsWithIds);
                        ItemPrivacySetBindingImpl impl = new ItemPrivacySetBindingImpl(component, view, 
                                ((View) bindings[2]), ((TextView) bindings[1]));
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        impl.mboundView1.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_privacy_set is invalid. Received: " + tag);
                case  LAYOUT_ITEMRECORD:
                    if ("layout/item_record_0".equals(tag)) {
                        // Record item with count 10. The ConstraintLayout root in slot 0 is passed
                        // to the constructor here, together with a CornerImageView in slot 1; slot
                        // 3 is not read.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 10, null, ItemRecordBindingImpl.sViewsWithIds);
                        ItemRecordBindingImpl impl = new ItemRecordBindingImpl(component, view, 
                                ((TextView) bindings[7]), ((TextView) bindings[8]),
                                ((ConstraintLayout) bindings[0]), ((CornerImageView) bindings[1]),
                                ((TextView) bindings[4]),
                                ((TextView) bindings[5]), ((TextView) bindings[9]),
                                ((TextView) bindings[2]), ((TextView) bindings[6]));
                        impl.mDirtyFlags = -1L;
                        // Because the root is held by the binding, its tag is cleared through
                        // mboundView0 instead of through the array.
                        impl.mboundView0.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
                case  LAYOUT_ITEMVIP:
                    if ("layout/item_vip_0".equals(tag)) {
                        Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, ItemVipBindingImpl.sViewsWithIds);
                        // This constructor takes the root view first and the component last, the
                        // reverse of the other inline cases. Mixing up the two orders fails to
                        // compile, because View and DataBindingComponent are different types.
                        ItemVipBindingImpl impl = new ItemVipBindingImpl(view, 
                                ((TextView) bindings[3]), ((TextView) bindings[2]),
                                ((TextView) bindings[4]), ((TextView) bindings[1]),
                                ((ConstraintLayout) bindings[5]), ((NoPaddingTextView) bindings[7]),
                                component);
                        // Five tags are cleared: the root through bindings[0] and four through
                        // mboundView fields.
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        impl.mboundView2.setTag(null);
                        impl.mboundView4.setTag(null);
                        impl.mboundView1.setTag(null);
                        impl.mboundView7.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
                case  LAYOUT_ITEMVIPV2PILL:
                    if ("layout/item_vip_v2_pill_0".equals(tag)) {
                        Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, ItemVipV2PillBindingImpl.sViewsWithIds);
                        // The V2 pill item uses the same view-first, component-last constructor
                        // order. With count 8 it reads slots 7, 2, 1, 5, 3 and 6; slot 4 is not
                        // read.
                        ItemVipV2PillBindingImpl impl = new ItemVipV2PillBindingImpl(view, 
                                ((TextView) bindings[7]), ((TextView) bindings[2]),
                                ((TextView) bindings[1]), ((TextView) bindings[5]),
                                ((ConstraintLayout) bindings[3]), ((NoPaddingTextView) bindings[6]),
                                component);
                        // The root is cleared through the array and two more tags through the
                        // mboundView5 and mboundView3 fields.
                        impl.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        impl.mboundView5.setTag(null);
                        impl.mboundView3.setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_vip_v2_pill is invalid. Received: " + tag);
                case  LAYOUT_ITEMWMWORKSPACEFILE:
                    if ("layout/item_wm_workspace_file_0".equals(tag)) {
                        // Workspace file item with count 3. It passes an ImageButton from slot 2
                        // and a TextView from slot 1, then clears the LinearLayout root through
                        // the array.
                        Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ItemWmWorkspaceFileBindingImpl.sViewsWithIds);
                        ItemWmWorkspaceFileBindingImpl impl = new ItemWmWorkspaceFileBindingImpl(component, view, 
                                ((ImageButton) bindings[2]), ((TextView) bindings[1]));
                        impl.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        BindingAccess.setRootTag(impl, view);
                        impl.invalidateAll();
                        return impl;
                    }
                    throw new IllegalArgumentException("The tag for item_wm_workspace_file is invalid. Received: " + tag);
            }
        }
        // This line is reached only when the layout code is 0, meaning the id is not in
        // layoutIdMap. Every code from 1 to 47 has a case that either returns or throws inside the
        // switch.
        return null;
    }

    /**
     * Overload for a layout bound to several root views. A null or empty array returns null. A
     * registered id whose first view has no tag throws RuntimeException. Every other path returns
     * null, because no layout in this table is handled through this overload.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come first so that views[0] below cannot throw
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same translation as the single-view overload; an unregistered id gives 0 and
        // skips the tag check.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the remaining views in the array are never
            // inspected.
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below, and the list is returned in the
        // order they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // This mapper belongs to the data binding library's own base-adapters package and is
        // created fresh on each call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        // The common frame module's mapper is included; its package also provides widgets such as
        // MediumBoldTextView and TextImageView that appear in the casts above.
        result.add(new com.common.frame.DataBinderMapperImpl());
        return result;
    }
}
