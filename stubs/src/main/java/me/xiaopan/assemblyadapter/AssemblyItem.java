// Stand-in for the AssemblyAdapter library, written from the app's callers.
package me.xiaopan.assemblyadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AssemblyItem<BEAN> {
    private View itemView;

    public AssemblyItem(int itemLayoutId, ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
    }

    protected abstract void onFindViews();

    protected abstract void onConfigViews(Context context);

    protected abstract void onSetData(int position, BEAN data);

    protected View findViewById(int id) {
        return itemView.findViewById(id);
    }

    View getItemView() {
        return itemView;
    }
}
