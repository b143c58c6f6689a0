package z4;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Stand-in for BRVAH's OnItemChildClickListener under the obfuscated name z4.b (method a =
 * onItemChildClick), so an implementation can be handed to the real
 * BaseQuickAdapter.setOnItemChildClickListener.
 */
public interface b extends OnItemChildClickListener {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        a(adapter, view, position);
    }
}
