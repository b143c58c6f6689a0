/*
 * Data-binding implementation for a workspace layout with upload, player, processing and batch
 * areas. A static table assigns each of 42 view ids a slot number; the constructor forwards 36
 * typed views, among them an EmptyVideoPlayer, a MaterialCardView and a RecyclerView, to the
 * superclass in fixed positional order. All run-time state is the single long mDirtyFlags, guarded
 * by this object's lock. The expected cycle is invalidateAll (flag 1, rebind requested), then
 * executeBindings (flag 0), with hasPendingBindings reporting which side of that cycle the binding
 * is on. Variables and observed-field changes never alter the flag, so no view state is pushed
 * from here.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.gq.sy.R;
import com.gq.sy.widget.EmptyVideoPlayer;

public class ActivityWmWorkspaceBindingImpl extends ActivityWmWorkspaceBinding {

    /**
     * Built once when the class loads and shared by every instance; slot numbers run 1 to 42, one
     * per listed id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llWorkspaceContent, 1);
        sViewsWithIds.put(R.id.btnWorkspaceBack, 2);
        sViewsWithIds.put(R.id.tvWorkspaceHeadTitle, 3);
        sViewsWithIds.put(R.id.tvWorkspaceHeadSubtitle, 4);
        sViewsWithIds.put(R.id.layoutWorkspaceEntryPanel, 5);
        sViewsWithIds.put(R.id.btnWorkspacePanelUpload, 6);
        sViewsWithIds.put(R.id.btnWorkspacePanelBatch, 7);
        sViewsWithIds.put(R.id.tvWorkspacePanelLink, 8);
        sViewsWithIds.put(R.id.layoutWorkspaceUploadProgress, 9);
        sViewsWithIds.put(R.id.tvWorkspaceUploadProgressTitle, 10);
        sViewsWithIds.put(R.id.pbWorkspaceUploadProgress, 11);
        sViewsWithIds.put(R.id.tvWorkspaceUploadProgressBytes, 12);
        sViewsWithIds.put(R.id.tvWorkspaceUploadProgressPercent, 13);
        sViewsWithIds.put(R.id.layoutWorkspaceCurrentFile, 14);
        sViewsWithIds.put(R.id.tvWorkspaceCurrentFileName, 15);
        sViewsWithIds.put(R.id.btnWorkspaceRemoveCurrentFile, 16);
        sViewsWithIds.put(R.id.rowWorkspaceTabs, 17);
        sViewsWithIds.put(R.id.tvTabWorkspaceOriginal, 18);
        sViewsWithIds.put(R.id.tvTabWorkspaceProcessMode, 19);
        sViewsWithIds.put(R.id.cardWorkspacePlayer, 20);
        sViewsWithIds.put(R.id.flWorkspacePlayerHost, 21);
        sViewsWithIds.put(R.id.playerWorkspace, 22);
        sViewsWithIds.put(R.id.ivWorkspaceVideoCover, 23);
        sViewsWithIds.put(R.id.tvWorkspacePreviewBadge, 24);
        sViewsWithIds.put(R.id.btnWorkspacePlayFull, 25);
        sViewsWithIds.put(R.id.flWorkspacePendingProcessOverlay, 26);
        sViewsWithIds.put(R.id.flWorkspaceAsyncProcessOverlay, 27);
        sViewsWithIds.put(R.id.llWorkspaceAsyncChip, 28);
        sViewsWithIds.put(R.id.tvWorkspaceAsyncTitle, 29);
        sViewsWithIds.put(R.id.tvWorkspaceAsyncQuery, 30);
        sViewsWithIds.put(R.id.flWorkspacePlayerLoadingOverlay, 31);
        sViewsWithIds.put(R.id.flWorkspacePlayerProcessingOverlay, 32);
        sViewsWithIds.put(R.id.tvWorkspaceAsyncExitHint, 33);
        sViewsWithIds.put(R.id.rvWmWorkspaceFiles, 34);
        sViewsWithIds.put(R.id.btnWorkspaceGenerate, 35);
        sViewsWithIds.put(R.id.layoutWorkspaceGenerateProcessing, 36);
        sViewsWithIds.put(R.id.layoutWorkspaceDownloadProcessed, 37);
        sViewsWithIds.put(R.id.tvWorkspaceDownloadTitle, 38);
        sViewsWithIds.put(R.id.tvWorkspaceDownloadSubtitle, 39);
        sViewsWithIds.put(R.id.flWorkspaceBatchModal, 40);
        sViewsWithIds.put(R.id.tvWorkspaceBatchModalTitle, 41);
        sViewsWithIds.put(R.id.btnWorkspaceBatchQuery, 42);
    }

    /**
     * Single pending-rebind marker: 1 after invalidateAll, 0 after executeBindings, and Java's
     * default 0 before either has run.
     */
    public long mDirtyFlags;

    /**
     * Takes the binding component, the root, and then 36 views; each declared type must be what
     * the superclass expects at that position or the call below will not compile.
     */
    public ActivityWmWorkspaceBindingImpl(
            Object bindingComponent,
            View root,
            ImageButton llWorkspaceContent,
            AppCompatButton btnWorkspaceBack,
            AppCompatButton tvWorkspaceHeadTitle,
            AppCompatButton tvWorkspaceHeadSubtitle,
            AppCompatButton layoutWorkspaceEntryPanel,
            ImageButton btnWorkspacePanelUpload,
            TextView btnWorkspacePanelBatch,
            MaterialCardView tvWorkspacePanelLink,
            FrameLayout layoutWorkspaceUploadProgress,
            FrameLayout tvWorkspaceUploadProgressTitle,
            FrameLayout pbWorkspaceUploadProgress,
            FrameLayout tvWorkspaceUploadProgressBytes,
            FrameLayout tvWorkspaceUploadProgressPercent,
            FrameLayout layoutWorkspaceCurrentFile,
            FrameLayout tvWorkspaceCurrentFileName,
            ImageView btnWorkspaceRemoveCurrentFile,
            LinearLayout rowWorkspaceTabs,
            FrameLayout tvTabWorkspaceOriginal,
            LinearLayout tvTabWorkspaceProcessMode,
            LinearLayout cardWorkspacePlayer,
            LinearLayout flWorkspacePlayerHost,
            LinearLayout playerWorkspace,
            ProgressBar ivWorkspaceVideoCover,
            EmptyVideoPlayer tvWorkspacePreviewBadge,
            RecyclerView btnWorkspacePlayFull,
            TextView flWorkspacePendingProcessOverlay,
            TextView flWorkspaceAsyncProcessOverlay,
            TextView llWorkspaceAsyncChip,
            TextView tvWorkspaceAsyncTitle,
            TextView tvWorkspaceAsyncQuery,
            TextView flWorkspacePlayerLoadingOverlay,
            TextView flWorkspacePlayerProcessingOverlay,
            TextView tvWorkspaceAsyncExitHint,
            TextView rvWmWorkspaceFiles,
            TextView btnWorkspaceGenerate,
            TextView layoutWorkspaceGenerateProcessing) {
        // The views are forwarded in the same order they arrive; the superclass assigns fields by
        // position, so reordering either list without the other silently mismatches views and
        // fields of the same type.
        super(bindingComponent, root,
                llWorkspaceContent,
                btnWorkspaceBack,
                tvWorkspaceHeadTitle,
                tvWorkspaceHeadSubtitle,
                layoutWorkspaceEntryPanel,
                btnWorkspacePanelUpload,
                btnWorkspacePanelBatch,
                tvWorkspacePanelLink,
                layoutWorkspaceUploadProgress,
                tvWorkspaceUploadProgressTitle,
                pbWorkspaceUploadProgress,
                tvWorkspaceUploadProgressBytes,
                tvWorkspaceUploadProgressPercent,
                layoutWorkspaceCurrentFile,
                tvWorkspaceCurrentFileName,
                btnWorkspaceRemoveCurrentFile,
                rowWorkspaceTabs,
                tvTabWorkspaceOriginal,
                tvTabWorkspaceProcessMode,
                cardWorkspacePlayer,
                flWorkspacePlayerHost,
                playerWorkspace,
                ivWorkspaceVideoCover,
                tvWorkspacePreviewBadge,
                btnWorkspacePlayFull,
                flWorkspacePendingProcessOverlay,
                flWorkspaceAsyncProcessOverlay,
                llWorkspaceAsyncChip,
                tvWorkspaceAsyncTitle,
                tvWorkspaceAsyncQuery,
                flWorkspacePlayerLoadingOverlay,
                flWorkspacePlayerProcessingOverlay,
                tvWorkspaceAsyncExitHint,
                rvWmWorkspaceFiles,
                btnWorkspaceGenerate,
                layoutWorkspaceGenerateProcessing);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The library's pending-binding step skips executeBindings when this returns false, so a
        // flag left at 0 means no rebind work runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Writing under the lock keeps this store and the reset in executeBindings from
        // interleaving between threads.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id and any value, including null, yields true and is discarded; no state changes.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so observed-field notifications never make this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resets the flag and does nothing else; a later invalidateAll is needed before
        // hasPendingBindings returns true again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
