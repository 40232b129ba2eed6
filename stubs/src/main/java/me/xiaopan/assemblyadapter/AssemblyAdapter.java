// Stand-in for the AssemblyAdapter library, written from the app's callers.
package me.xiaopan.assemblyadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssemblyAdapter extends BaseAdapter {
    private List dataList;
    private List<AssemblyItemFactory> itemFactoryList = new ArrayList<AssemblyItemFactory>();
    private AbstractLoadMoreListItemFactory loadMoreItemFactory;

    public AssemblyAdapter(List dataList) {
        this.dataList = dataList;
    }

    public void addItemFactory(AssemblyItemFactory itemFactory) {
        itemFactoryList.add(itemFactory);
    }

    public void enableLoadMore(AbstractLoadMoreListItemFactory loadMoreItemFactory) {
        loadMoreItemFactory.adapter = this;
        this.loadMoreItemFactory = loadMoreItemFactory;
    }

    public void loadMoreFinished() {
        if (loadMoreItemFactory != null) {
            loadMoreItemFactory.loadMoreRunning = false;
        }
    }

    public void setLoadMoreEnd(boolean end) {
        if (loadMoreItemFactory == null) {
            return;
        }
        loadMoreItemFactory.end = end;
        // Applied to the bound footer at once, since this may be called from inside onLoadMore.
        if (end && loadMoreItemFactory.boundItem != null) {
            loadMoreItemFactory.boundItem.showEnd();
        }
    }

    private int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private boolean isFooter(int position) {
        return loadMoreItemFactory != null && position == getDataCount();
    }

    @Override
    public int getCount() {
        int count = getDataCount();
        // The footer is only shown below data, so an emptied list does not trigger a load at once.
        return loadMoreItemFactory != null && count > 0 ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return position < getDataCount() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return itemFactoryList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return itemFactoryList.size();
        }
        Object data = dataList.get(position);
        for (int i = 0; i < itemFactoryList.size(); i++) {
            if (itemFactoryList.get(i).isTarget(data)) {
                return i;
            }
        }
        throw new IllegalStateException("No item factory for " + data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AssemblyItem item;
        if (convertView == null || !(convertView.getTag() instanceof AssemblyItem)) {
            int viewType = getItemViewType(position);
            AssemblyItemFactory factory = viewType == itemFactoryList.size()
                    ? loadMoreItemFactory : itemFactoryList.get(viewType);
            item = factory.createAssemblyItem(parent);
            item.onFindViews();
            item.onConfigViews(parent.getContext());
            convertView = item.getItemView();
            convertView.setTag(item);
        } else {
            item = (AssemblyItem) convertView.getTag();
        }
        item.onSetData(position, getItem(position));
        return convertView;
    }
}
