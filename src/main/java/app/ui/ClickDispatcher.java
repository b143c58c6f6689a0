/*
 * Routes a click to one handler chosen by an action code fixed at construction, with two untyped
 * arguments that each branch casts to the types it expects. Code 0 posts work to a UI thread, 1
 * confirms a selection in a picture preview, 2 handles a quick-login button depending on whether
 * activity.b is checked, 3 switches the shown album folder, and 4 cancels a login screen. Every
 * other code, including the 5 set by the last constructor, toggles selection of a media item.
 * Branches 1, 3 and the default share SelectionStore's static selected list and current folder.
 */
package app.ui;

import app.cast.ActionRunnable;
import app.cast.EventRelay;
import app.cast.LogUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.R$anim;
import com.luck.picture.lib.adapter.PictureAlbumAdapter;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.widget.SlideSelectTouchListener;
import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.R$string;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.listener.QuickLoginListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.view.FastClickButton;
import com.sdk.base.api.ToolUtils;

import app.dialog.DialogActionListener;

import org.json.JSONObject;

import app.loader.FolderLoadCallback;

import app.privacy.PrivacyState;
import app.prompt.DialogCancelListener;
import app.quicklogin.ErrorReporter;
import app.quicklogin.LoginController;
import app.quicklogin.LoginUtils;
import app.selection.SelectionStore;

import app.support.AlbumClickHandler;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object arg1;
    public final int action;
    public final Object arg2;

    /**
     * The int argument is ignored; this form always uses action 3 with the adapter and the clicked
     * folder.
     */
    public ClickDispatcher(PictureAlbumAdapter arg1, int i, LocalMediaFolder localMediaFolder) {
        this.action = 3;
        this.arg1 = arg1;
        this.arg2 = localMediaFolder;
    }

    /**
     * The caller picks the action, and arg1 and arg2 must match the types the chosen branch casts
     * them to, or onClick throws ClassCastException.
     */
    public ClickDispatcher(Object arg1, Object arg2, int action) {
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        // isSelect starts true and each branch reuses it for its own flag: selection outcome in 1,
        // camera entry in 3, the view's selected state in the default branch.
        boolean isSelect = true;
        Object data = this.arg2;
        Object source = this.arg1;
        switch (this.action) {
            case 0: {
                // Runs ActionRunnable with this dispatcher and code 13 on the UI thread of the a_2
                // source.
                ActionRunnable actionRunnable = new ActionRunnable(this, 13);
                ((com.baidu.oauth.sdkbqt.view.a_2) source).runOnUiThread(actionRunnable);
                return;
            }
            case 1: {
                SelectMainStyle selectMainStyle = (SelectMainStyle) data;
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment = (PictureSelectorPreviewFragment) source;
                // With style flag d set and nothing selected, the current preview page's item is
                // selected first, and a nonzero result from d(...) clears isSelect; otherwise an
                // empty selection alone clears it.
                if (selectMainStyle.d && SelectionStore.selected.size() == 0) {
                    LocalMedia localMedia = (LocalMedia) pictureSelectorPreviewFragment.m.get(pictureSelectorPreviewFragment.o.getCurrentItem());
                    if (pictureSelectorPreviewFragment.d(localMedia, false) != 0) {
                        isSelect = false;
                    }
                } else if (SelectionStore.selected.size() <= 0) {
                    isSelect = false;
                }
                // When f.N is true and the selection is still empty, q() runs; in every other case
                // f() runs only if isSelect held. With d set, an empty list, d(...) returning 0
                // and f.N false, f() is called.
                if (!pictureSelectorPreviewFragment.f.N || SelectionStore.selected.size() != 0) {
                    if (isSelect) {
                        pictureSelectorPreviewFragment.f();
                        return;
                    }
                    return;
                }
                pictureSelectorPreviewFragment.q();
                return;
            }
            case 2: {
                YDQuickLoginActivity activity = (YDQuickLoginActivity) source;
                boolean isChecked = activity.b.isChecked();
                FastClickButton fastClickButton = (FastClickButton) data;
                // Checked: records agreement on the button's PrivacyState, then builds the token
                // JSON and passes it encoded to the static listener j.
                if (isChecked) {
                    PrivacyState privacyState = fastClickButton.a;
                    if (privacyState != null) {
                        privacyState.agreed = true;
                    }
                    YDQuickLoginActivity.a(activity, 1);
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // With activity.i set the payload carries accessToken, version v2 and the
                        // app MD5; otherwise accessToken and gwAuth.
                        if (activity.i) {
                            jSONObject.put("accessToken", activity.f);
                            jSONObject.put("version", "v2");
                            jSONObject.put("md5", ToolUtils.getAppMd5(activity.getApplicationContext()));
                        } else {
                            jSONObject.put("accessToken", activity.f);
                            jSONObject.put("gwAuth", activity.g);
                        }
                        // Without a static listener the built token is discarded; with one, the
                        // saved timestamp is reset to 0 and the cache cleared before the encoded
                        // JSON is delivered with activity.h.
                        if (YDQuickLoginActivity.j != null) {
                            LogUtil.saveTimestamp(activity, 0L);
                            ToolUtils.clearCache(activity);
                            YDQuickLoginActivity.j.onGetTokenSuccess(activity.h, LoginUtils.encode(jSONObject.toString()));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // A failure while building or delivering is logged, reported to the
                        // listener as a token error, and recorded then flushed through
                        // ErrorReporter.
                        Logger.e(e.getMessage());
                        QuickLoginListener quickLoginListener = YDQuickLoginActivity.j;
                        if (quickLoginListener != null) {
                            quickLoginListener.onGetTokenError(activity.h, e.toString());
                        }
                        ErrorReporter.getInstance().record(2, 6, activity.h, 1, 0, e.toString(), System.currentTimeMillis());
                        ErrorReporter.getInstance().flush();
                        return;
                    }
                }
                // Unchecked: records disagreement, then defers to the LoginListener, shows a
                // privacy dialog, or shows a toast when activity.d is null.
                PrivacyState privacyState = fastClickButton.a;
                if (privacyState != null) {
                    privacyState.agreed = false;
                }
                YDQuickLoginActivity.a(activity, 0);
                try {
                    if (activity.d != null) {
                        LoginListener loginListener2 = activity.e;
                        // A LoginListener returning true from onDisagreePrivacy takes over and no
                        // dialog is built.
                        if (loginListener2 == null || !loginListener2.onDisagreePrivacy(activity.c, fastClickButton)) {
                            // Uses the configured dialog text when it is non-empty, else builds it
                            // with type 2 when activity.i is false and 1 when true; confirm goes
                            // to DialogActionListener with code 3.
                            Dialog dialog = new AlertDialog.Builder(activity).setMessage(TextUtils.isEmpty(activity.d.getPrivacyDialogText()) ? LoginUtils.buildPrivacyText(!activity.i ? 2 : 1, activity.d, "请您仔细阅读", "，点击“确定”，表示您已经阅读并同意以上协议") : activity.d.getPrivacyDialogText()).setPositiveButton("确认", new DialogActionListener(this, 3)).setNegativeButton("取消", new DialogCancelListener(0)).create();
                            // The dialog is shown only while the activity is not finishing; its
                            // message then gets clickable links via LinkMovementMethod and a text
                            // size in sp (unit 2), 13 when the configured size is 0.
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                            ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(2,
                                    activity.d.getPrivacyDialogTextSize() != 0.0f ? activity.d.getPrivacyDialogTextSize() : 13.0f);
                            return;
                        }
                        return;
                    }
                    // Shows the yd_privacy_agree string as a short toast (duration 0).
                    Toast.makeText(activity.getApplicationContext(), R$string.yd_privacy_agree, 0).show();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            case 3: {
                PictureAlbumAdapter pictureAlbumAdapter = (PictureAlbumAdapter) source;
                AlbumClickHandler clickHandler = pictureAlbumAdapter.d;
                // Without a click handler the folder click is ignored.
                if (clickHandler != null) {
                    PictureSelectorFragment pictureSelectorFragment = (PictureSelectorFragment) clickHandler.owner;
                    // Only the "all media" folder (id -1) keeps the camera entry
                    if (!pictureSelectorFragment.f.D || ((LocalMediaFolder) data).a != -1L) {
                        isSelect = false;
                    }
                    // The camera flag is stored both in field x and in y.c_3.
                    pictureSelectorFragment.x = isSelect;
                    pictureSelectorFragment.y.c_3 = isSelect;
                    pictureSelectorFragment.o.setTitle(((LocalMediaFolder) data).b());
                    // Read before SelectionStore.currentFolder is replaced below, so the previous
                    // folder's state can be saved into it.
                    LocalMediaFolder currentFolder = SelectionStore.currentFolder;
                    long j = currentFolder.a;
                    if (pictureSelectorFragment.f.f0) {
                        if (((LocalMediaFolder) data).a != j) {
                            // When f.f0 is set and the folder changed, the old folder keeps y.d,
                            // the fragment's d and m.c in g, h and i so they can be restored on
                            // return.
                            currentFolder.g = pictureSelectorFragment.y.d;
                            currentFolder.h = pictureSelectorFragment.d;
                            currentFolder.i = pictureSelectorFragment.m.c;
                            // A folder with no cached media, or with its i flag set, is reloaded
                            // from d = 1 through e.m with f.e0 and a FolderLoadCallback; otherwise
                            // its cached list is shown, d restored from h, load-more set from i
                            // and the list scrolled to the top.
                            if (((LocalMediaFolder) data).a().size() <= 0 || ((LocalMediaFolder) data).i) {
                                pictureSelectorFragment.d = 1;
                                pictureSelectorFragment.e.m(((LocalMediaFolder) data).a, 1, pictureSelectorFragment.f.e0, new FolderLoadCallback(clickHandler, 0));
                            } else {
                                pictureSelectorFragment.J(((LocalMediaFolder) data).a());
                                pictureSelectorFragment.d = ((LocalMediaFolder) data).h;
                                pictureSelectorFragment.m.setEnabledLoadMore(((LocalMediaFolder) data).i);
                                pictureSelectorFragment.m.smoothScrollToPosition(0);
                            }
                        }
                    } else if (((LocalMediaFolder) data).a != j) {
                        pictureSelectorFragment.J(((LocalMediaFolder) data).a());
                        pictureSelectorFragment.m.smoothScrollToPosition(0);
                    }
                    // The current folder is updated and the popup z dismissed even when the same
                    // folder is clicked again.
                    SelectionStore.currentFolder = (LocalMediaFolder) data;
                    pictureSelectorFragment.z.dismiss();
                    SlideSelectTouchListener slideSelectTouchListener = pictureSelectorFragment.A;
                    // With f.A0 set, the slide-select listener's v follows the camera flag as 1 or
                    // 0.
                    if (slideSelectTouchListener != null && pictureSelectorFragment.f.A0) {
                        slideSelectTouchListener.v = pictureSelectorFragment.y.c_3 ? 1 : 0;
                    }
                    return;
                }
                return;
            }
            case 4: {
                LoginController loginController = (LoginController) source;
                // Notifies event 3, closes the activity passed as arg2, then tells a
                // still-available token listener that the request was cancelled.
                LoginController.notifyEvent(loginController, 3, 0);
                ((Activity) data).finish();
                if (LoginUtils.isAvailable(loginController.tokenListenerRef)) {
                    ((QuickLoginTokenListener) loginController.tokenListenerRef.get()).onCancelGetToken();
                    return;
                }
                return;
            }
            default: {
                LocalMedia localMedia2 = (LocalMedia) data;
                // Items whose F flag is set ignore clicks, as do holders without an EventRelay.
                if (!localMedia2.F) {
                    BaseRecyclerMediaHolder baseRecyclerMediaHolder = (BaseRecyclerMediaHolder) source;
                    EventRelay eventRelay = baseRecyclerMediaHolder.l;
                    if (eventRelay != null) {
                        View view4 = baseRecyclerMediaHolder.c_3;
                        // The view's current selected state goes to the fragment's d(...); a
                        // result of 0 plays ps_anim_modal_in on the view and stores its duration
                        // in the static B.
                        isSelect = view4.isSelected();
                        PictureSelectorFragment pictureSelectorFragment = (PictureSelectorFragment) eventRelay.target;
                        int d = pictureSelectorFragment.d(localMedia2, isSelect);
                        if (d == 0) {
                            Animation loadAnimation = AnimationUtils.loadAnimation(pictureSelectorFragment.getContext(), R$anim.ps_anim_modal_in);
                            PictureSelectorFragment.B = (int) loadAnimation.getDuration();
                            view4.startAnimation(loadAnimation);
                        }
                        // A result of -1 skips the refresh; other results redraw the holder from
                        // BaseRecyclerMediaHolder.b(media), and 0 with f.B0 set first pulses the
                        // image to 1.05 scale on both axes and back over 250 ms.
                        if (d != -1) {
                            if (d == 0) {
                                if (baseRecyclerMediaHolder.f.B0) {
                                    ImageView imageView = baseRecyclerMediaHolder.b_3;
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    animatorSet.playTogether(
                                            ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0f, 1.05f, 1.0f}),
                                            ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0f, 1.05f, 1.0f}));
                                    animatorSet.setDuration(250L);
                                    animatorSet.setInterpolator(new LinearInterpolator());
                                    animatorSet.start();
                                }
                            } else if (d == 1) {
                                boolean zoomEnabled = baseRecyclerMediaHolder.f.B0;
                            }
                            baseRecyclerMediaHolder.d(BaseRecyclerMediaHolder.b(localMedia2));
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * The action argument is ignored; this form always uses 5, handled by the default branch.
     */
    public ClickDispatcher(BaseRecyclerMediaHolder arg1, LocalMedia arg2, int action) {
        this.action = 5;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

}
