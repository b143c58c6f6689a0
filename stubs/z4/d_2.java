package z4;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Stand-in for BRVAH's OnItemClickListener under the obfuscated name z4.d_2 (method a = onItemClick),
 * so an implementation can be handed to the real BaseQuickAdapter.setOnItemClickListener.
 */
public interface d_2 extends OnItemClickListener {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        a(adapter, view, position);
    }
}
