/*
 * Shows a fixed list of workspace items as rows, each naming its item and highlighting the one
 * whose id equals selectedPlayingId. Row taps go to onPlay and delete-button taps go to onDelete.
 * The adapter keeps no other state and reads the list by position on each bind.
 */
package com.gq.sy.ui.wm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gq.sy.R
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.databinding.ItemWmWorkspaceFileBinding

class WmWorkspaceFileAdapter(
    private val items: List<WmWorkspaceItem>,
    val onPlay: (WmWorkspaceItem) -> Unit,
    val onDelete: (WmWorkspaceItem) -> Unit,
) : RecyclerView.Adapter<WmWorkspaceFileAdapter.VH>() {

    /**
     * This is read only inside bind, so after changing it the caller must rebind the rows, for
     * example by notifying the adapter, before the highlight moves.
     */
    var selectedPlayingId: Long? = null

    inner class VH(private val binding: ItemWmWorkspaceFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WmWorkspaceItem) {
            // The trimmed displayName is shown; a null or blank name such as "  " falls back to
            // publicUrl.
            binding.tvFileName.text = item.displayName?.trim()
                ?.takeIf { it.isNotBlank() } ?: item.publicUrl
            val playing = selectedPlayingId == item.id
            binding.root.setBackgroundResource(
                if (playing) R.drawable.shape_wm_workspace_file_selected
                else R.drawable.shape_wm_link_input_bg
            )
            binding.root.setOnClickListener { onPlay(item) }
            binding.btnDelete.setOnClickListener { onDelete(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemWmWorkspaceFileBinding.inflate(inflater, parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
