/*
 * Holds typed references to every view of the video workspace screen: buttons, overlays, the
 * upload progress block, the file list and a single video player. The protected constructor takes
 * 36 views from a concrete subclass and stores each in a final field. It then copies those
 * references into alias fields, so one view can sit behind up to seven names. Because every alias
 * is the same object, any listener, visibility or text change made through one name is visible
 * through all the others.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.gq.sy.widget.EmptyVideoPlayer;

/**
 * Binding for the video workspace. Its parts read the same views under several names, and the
 * letters l, r, x and E (fields in alphabetical order).
 */
public abstract class ActivityWmWorkspaceBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnWorkspaceBack;

    @NonNull
    public final AppCompatButton btnWorkspaceBatchQuery;

    @NonNull
    public final AppCompatButton btnWorkspaceGenerate;

    @NonNull
    public final AppCompatButton btnWorkspacePanelBatch;

    @NonNull
    public final AppCompatButton btnWorkspacePanelUpload;

    @NonNull
    public final ImageButton btnWorkspacePlayFull;

    /**
     * Typed TextView despite its btn prefix, so only TextView and View methods are available
     * through this field.
     */
    @NonNull
    public final TextView btnWorkspaceRemoveCurrentFile;

    @NonNull
    public final MaterialCardView cardWorkspacePlayer;

    @NonNull
    public final FrameLayout flWorkspaceAsyncProcessOverlay;

    @NonNull
    public final FrameLayout flWorkspaceBatchModal;

    @NonNull
    public final FrameLayout flWorkspacePendingProcessOverlay;

    @NonNull
    public final FrameLayout flWorkspacePlayerHost;

    @NonNull
    public final FrameLayout flWorkspacePlayerLoadingOverlay;

    @NonNull
    public final FrameLayout flWorkspacePlayerProcessingOverlay;

    @NonNull
    public final FrameLayout flWorkspaceRoot;

    @NonNull
    public final ImageView ivWorkspaceVideoCover;

    @NonNull
    public final LinearLayout layoutWorkspaceCurrentFile;

    /**
     * A FrameLayout despite its layout prefix. It is also read as r, and both names hold the same
     * object.
     */
    @NonNull
    public final FrameLayout layoutWorkspaceDownloadProcessed;

    @NonNull
    public final LinearLayout layoutWorkspaceEntryPanel;

    @NonNull
    public final LinearLayout layoutWorkspaceGenerateProcessing;

    @NonNull
    public final LinearLayout layoutWorkspaceUploadProgress;

    @NonNull
    public final LinearLayout llWorkspaceAsyncChip;

    @NonNull
    public final ProgressBar pbWorkspaceUploadProgress;

    /**
     * The only EmptyVideoPlayer argument. Every EmptyVideoPlayer field in this class, seven in
     * all, refers to this one instance.
     */
    @NonNull
    public final EmptyVideoPlayer playerWorkspace;

    @NonNull
    public final RecyclerView rvWmWorkspaceFiles;

    @NonNull
    public final TextView tvTabWorkspaceOriginal;

    @NonNull
    public final TextView tvTabWorkspaceProcessMode;

    @NonNull
    public final TextView tvWorkspaceAsyncExitHint;

    @NonNull
    public final TextView tvWorkspaceBatchModalTitle;

    @NonNull
    public final TextView tvWorkspaceCurrentFileName;

    @NonNull
    public final TextView tvWorkspaceDownloadSubtitle;

    @NonNull
    public final TextView tvWorkspacePanelLink;

    @NonNull
    public final TextView tvWorkspacePreviewBadge;

    @NonNull
    public final TextView tvWorkspaceUploadProgressBytes;

    @NonNull
    public final TextView tvWorkspaceUploadProgressPercent;

    @NonNull
    public final TextView tvWorkspaceUploadProgressTitle;

    // The names the screens read for the same views.
    @NonNull
    public final FrameLayout l;

    /**
     * r holds the same FrameLayout as layoutWorkspaceDownloadProcessed.
     */
    @NonNull
    public final FrameLayout r;

    /**
     * x is playerWorkspace. Calls made through x act on the same player as the descriptive player
     * names below.
     */
    @NonNull
    public final EmptyVideoPlayer x;

    /**
     * E holds the same TextView as tvWorkspaceDownloadSubtitle, so text set through E appears
     * there.
     */
    @NonNull
    public final TextView E;

    /**
     * workspaceVideoPlayer, videoWorkspacePlayer, workspacePlayer, videoPlayer and previewView all
     * point at playerWorkspace. Releasing or pausing through one affects them all.
     */
    @NonNull
    public final EmptyVideoPlayer workspaceVideoPlayer;

    @NonNull
    public final EmptyVideoPlayer videoWorkspacePlayer;

    @NonNull
    public final EmptyVideoPlayer workspacePlayer;

    @NonNull
    public final EmptyVideoPlayer videoPlayer;

    @NonNull
    public final EmptyVideoPlayer previewView;

    /**
     * workspacePlayerHost and videoPlayerLayout are flWorkspacePlayerHost, the same object as l.
     * Adding a child through any of the four names changes the one container.
     */
    @NonNull
    public final FrameLayout workspacePlayerHost;

    @NonNull
    public final FrameLayout videoPlayerLayout;

    @NonNull
    public final TextView tvWorkspaceTabOriginal;

    /**
     * tvWorkspaceTabProcessed and tvWorkspaceModeTab both resolve to tvTabWorkspaceProcessMode.
     * Updating the processed tab and the mode tab is therefore a write to the same view.
     */
    @NonNull
    public final TextView tvWorkspaceTabProcessed;

    @NonNull
    public final TextView tvWorkspaceModeTab;

    @NonNull
    public final ProgressBar progressWorkspaceUpload;

    @NonNull
    public final TextView tvWorkspaceUploadPercent;

    @NonNull
    public final TextView tvWorkspaceUploadBytes;

    @NonNull
    public final TextView tvBatchModalTitle;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RecyclerView rvFiles;

    /**
     * These three fields are typed View although they hold two AppCompatButtons and a TextView.
     * Through these names callers get only View methods, such as click listeners and visibility,
     * and need a cast to set text.
     */
    @NonNull
    public final View llUploadLocal;

    @NonNull
    public final View llAddBatchlinkTrigger;

    @NonNull
    public final View llImportLinkTrigger;

    @NonNull
    public final FrameLayout mboundView0;

    /**
     * The order matters: 36 views follow _root, and many share a type, such as the FrameLayouts
     * and the TextViews. A swapped argument compiles but binds the wrong view.
     */
    protected ActivityWmWorkspaceBinding(Object _bindingComponent, View _root, ImageButton btnWorkspaceBack, AppCompatButton btnWorkspaceBatchQuery, AppCompatButton btnWorkspaceGenerate, AppCompatButton btnWorkspacePanelBatch, AppCompatButton btnWorkspacePanelUpload, ImageButton btnWorkspacePlayFull, TextView btnWorkspaceRemoveCurrentFile, MaterialCardView cardWorkspacePlayer, FrameLayout flWorkspaceAsyncProcessOverlay, FrameLayout flWorkspaceBatchModal, FrameLayout flWorkspacePendingProcessOverlay, FrameLayout flWorkspacePlayerHost, FrameLayout flWorkspacePlayerLoadingOverlay, FrameLayout flWorkspacePlayerProcessingOverlay, FrameLayout flWorkspaceRoot, ImageView ivWorkspaceVideoCover, LinearLayout layoutWorkspaceCurrentFile, FrameLayout layoutWorkspaceDownloadProcessed, LinearLayout layoutWorkspaceEntryPanel, LinearLayout layoutWorkspaceGenerateProcessing, LinearLayout layoutWorkspaceUploadProgress, LinearLayout llWorkspaceAsyncChip, ProgressBar pbWorkspaceUploadProgress, EmptyVideoPlayer playerWorkspace, RecyclerView rvWmWorkspaceFiles, TextView tvTabWorkspaceOriginal, TextView tvTabWorkspaceProcessMode, TextView tvWorkspaceAsyncExitHint, TextView tvWorkspaceBatchModalTitle, TextView tvWorkspaceCurrentFileName, TextView tvWorkspaceDownloadSubtitle, TextView tvWorkspacePanelLink, TextView tvWorkspacePreviewBadge, TextView tvWorkspaceUploadProgressBytes, TextView tvWorkspaceUploadProgressPercent, TextView tvWorkspaceUploadProgressTitle) {
        // Zero observable fields are registered, so this binding never re-binds on its own.
        super(_bindingComponent, _root, 0);
        this.btnWorkspaceBack = btnWorkspaceBack;
        this.btnWorkspaceBatchQuery = btnWorkspaceBatchQuery;
        this.btnWorkspaceGenerate = btnWorkspaceGenerate;
        this.btnWorkspacePanelBatch = btnWorkspacePanelBatch;
        this.btnWorkspacePanelUpload = btnWorkspacePanelUpload;
        this.btnWorkspacePlayFull = btnWorkspacePlayFull;
        this.btnWorkspaceRemoveCurrentFile = btnWorkspaceRemoveCurrentFile;
        this.cardWorkspacePlayer = cardWorkspacePlayer;
        this.flWorkspaceAsyncProcessOverlay = flWorkspaceAsyncProcessOverlay;
        this.flWorkspaceBatchModal = flWorkspaceBatchModal;
        this.flWorkspacePendingProcessOverlay = flWorkspacePendingProcessOverlay;
        this.flWorkspacePlayerHost = flWorkspacePlayerHost;
        this.flWorkspacePlayerLoadingOverlay = flWorkspacePlayerLoadingOverlay;
        this.flWorkspacePlayerProcessingOverlay = flWorkspacePlayerProcessingOverlay;
        this.flWorkspaceRoot = flWorkspaceRoot;
        this.ivWorkspaceVideoCover = ivWorkspaceVideoCover;
        this.layoutWorkspaceCurrentFile = layoutWorkspaceCurrentFile;
        this.layoutWorkspaceDownloadProcessed = layoutWorkspaceDownloadProcessed;
        this.layoutWorkspaceEntryPanel = layoutWorkspaceEntryPanel;
        this.layoutWorkspaceGenerateProcessing = layoutWorkspaceGenerateProcessing;
        this.layoutWorkspaceUploadProgress = layoutWorkspaceUploadProgress;
        this.llWorkspaceAsyncChip = llWorkspaceAsyncChip;
        this.pbWorkspaceUploadProgress = pbWorkspaceUploadProgress;
        this.playerWorkspace = playerWorkspace;
        this.rvWmWorkspaceFiles = rvWmWorkspaceFiles;
        this.tvTabWorkspaceOriginal = tvTabWorkspaceOriginal;
        this.tvTabWorkspaceProcessMode = tvTabWorkspaceProcessMode;
        this.tvWorkspaceAsyncExitHint = tvWorkspaceAsyncExitHint;
        this.tvWorkspaceBatchModalTitle = tvWorkspaceBatchModalTitle;
        this.tvWorkspaceCurrentFileName = tvWorkspaceCurrentFileName;
        this.tvWorkspaceDownloadSubtitle = tvWorkspaceDownloadSubtitle;
        this.tvWorkspacePanelLink = tvWorkspacePanelLink;
        this.tvWorkspacePreviewBadge = tvWorkspacePreviewBadge;
        this.tvWorkspaceUploadProgressBytes = tvWorkspaceUploadProgressBytes;
        this.tvWorkspaceUploadProgressPercent = tvWorkspaceUploadProgressPercent;
        this.tvWorkspaceUploadProgressTitle = tvWorkspaceUploadProgressTitle;
        // Each alias is a reference copy made once here. The fields are final, so an alias cannot
        // be re-pointed to another view after construction.
        this.l = flWorkspacePlayerHost;
        this.r = layoutWorkspaceDownloadProcessed;
        this.x = playerWorkspace;
        this.E = tvWorkspaceDownloadSubtitle;
        this.workspaceVideoPlayer = playerWorkspace;
        this.videoWorkspacePlayer = playerWorkspace;
        this.workspacePlayer = playerWorkspace;
        this.videoPlayer = playerWorkspace;
        this.previewView = playerWorkspace;
        this.workspacePlayerHost = flWorkspacePlayerHost;
        this.videoPlayerLayout = flWorkspacePlayerHost;
        this.tvWorkspaceTabOriginal = tvTabWorkspaceOriginal;
        this.tvWorkspaceTabProcessed = tvTabWorkspaceProcessMode;
        this.tvWorkspaceModeTab = tvTabWorkspaceProcessMode;
        this.progressWorkspaceUpload = pbWorkspaceUploadProgress;
        this.tvWorkspaceUploadPercent = tvWorkspaceUploadProgressPercent;
        this.tvWorkspaceUploadBytes = tvWorkspaceUploadProgressBytes;
        this.tvBatchModalTitle = tvWorkspaceBatchModalTitle;
        this.btnBack = btnWorkspaceBack;
        this.rvFiles = rvWmWorkspaceFiles;
        // llUploadLocal is btnWorkspacePanelUpload and llAddBatchlinkTrigger is
        // btnWorkspacePanelBatch, while llImportLinkTrigger is the TextView tvWorkspacePanelLink.
        this.llUploadLocal = btnWorkspacePanelUpload;
        this.llAddBatchlinkTrigger = btnWorkspacePanelBatch;
        this.llImportLinkTrigger = tvWorkspacePanelLink;
        // mboundView0 is the root FrameLayout passed as flWorkspaceRoot.
        this.mboundView0 = flWorkspaceRoot;
    }
}
