/*
 * Adapter contract adding whole-list replacement, appending and removal by position on top of
 * BaseAdapter.
 */
package com.alletra.kamuspenyakitmedis.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends BaseAdapter {
    public abstract void setList(List<T> list);

    public abstract void append(List<T> list);

    public abstract void removeItem(int position);
}
