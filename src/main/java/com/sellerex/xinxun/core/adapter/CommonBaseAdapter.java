/*
 * Base for list adapters that reuse row views. getView inflates the subclass's layout from
 * getItemResource only when no recycled view is given, tags it with a ViewHolder, and passes
 * position, view and holder to getItemView. The add, addAll, replaceAll and remove helpers change
 * the shared data list in place and then call notifyDataSetChanged so the list redraws.
 */
package com.sellerex.xinxun.core.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器,子类给出条目布局和数据绑定
 */
public abstract class CommonBaseAdapter extends BaseAdapter {

    protected Context context;
    protected List data;

    public CommonBaseAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getCount returns 0 instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so inflating and creating the
        // holder happen once per row view; attachToRoot false applies the parent's layout params
        // without adding the view to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public List getData() {
        return data;
    }

    public void add(Object item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List items) {
        // addAll does the refresh, so clearing and refilling reach the list in a single notify.
        data.clear();
        addAll(items);
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    public class ViewHolder {

        /**
         * Caches child views by id so findViewById runs once per row view; a lookup that finds
         * nothing stores null and is searched again on the next call.
         */
        private final SparseArray<View> views = new SparseArray<View>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: the caller's expected type must match the view found for the id, or
            // a ClassCastException is thrown at the assignment.
            return (T) view;
        }
    }
}
