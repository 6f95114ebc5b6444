// Stand-in replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served here);
// written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: one layout per row filled by convert, an empty view shown
 * when the list is empty, footer views after the rows, and a load-more footer that asks its
 * listener for the next page when it comes into view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x111;
    private static final int TYPE_FOOTER = 0x222;
    private static final int TYPE_LOAD_MORE = 0x333;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_IDLE;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Binding a second time here just rebinds, unlike the library, which throws when the adapter
     * is already bound to a RecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreState = LOAD_IDLE;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            mLoadMoreState = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    /** The page asked for has arrived; the footer asks again when it is next shown. */
    public void loadMoreComplete() {
        mLoadMoreState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** No more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        mLoadMoreState = LOAD_END;
        notifyDataSetChanged();
    }

    /** The page failed: the footer offers a retry on tap. */
    public void loadMoreFail() {
        mLoadMoreState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        // Each data change here refreshes the whole list with notifyDataSetChanged, so every
        // visible row is rebound and no insert animation runs, while the library notifies only the
        // inserted range.
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored here, while the library passes it straight to
        // List.remove and so throws IndexOutOfBoundsException; the library also notifies only the
        // removed row rather than the whole list.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private boolean showLoadMore() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1;
        }
        return mData.size() + (mFooterLayout != null ? 1 : 0) + (showLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        if (position < mData.size()) {
            return TYPE_ITEM;
        }
        if (mFooterLayout != null && position == mData.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case TYPE_EMPTY:
                return (K) new BaseViewHolder(detach(mEmptyLayout));
            case TYPE_FOOTER:
                return (K) new BaseViewHolder(detach(mFooterLayout));
            case TYPE_LOAD_MORE:
                return (K) createLoadMoreHolder();
            default:
                View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                final K holder = createBaseViewHolder(view);
                holder.mAdapter = this;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There are no header rows here, so the position given to listeners is the
                        // data index itself; the library subtracts its header count to reach the
                        // same index.
                        int position = holder.getAdapterPosition();
                        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_ITEM) {
            convert(holder, mData.get(position));
        } else if (type == TYPE_LOAD_MORE) {
            TextView tv = (TextView) holder.itemView;
            if (mLoadMoreState == LOAD_IDLE) {
                requestLoadMore();
            }
            // The load-more footer is a fixed text view here, unlike the library's swappable
            // LoadMoreView layouts, so it cannot be replaced by a custom view.
            tv.setText(mLoadMoreState == LOAD_END ? "没有更多数据了"
                    : mLoadMoreState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载...");
        }
    }

    private void requestLoadMore() {
        mLoadMoreState = LOAD_LOADING;
        // Posted, so the listener never changes the data while the list is laying out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    private BaseViewHolder createLoadMoreHolder() {
        TextView tv = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreState == LOAD_FAIL) {
                    requestLoadMore();
                    notifyDataSetChanged();
                }
            }
        });
        return new BaseViewHolder(tv);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Makes the holder type named as K in the subclass declaration (an inner holder class gets
     * this adapter as its outer instance), or a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> type = holderClass();
        if (type != null && type != BaseViewHolder.class) {
            try {
                if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                    Constructor<?> c = type.getDeclaredConstructor(type.getDeclaringClass(), View.class);
                    c.setAccessible(true);
                    return (K) c.newInstance(this, view);
                }
                Constructor<?> c = type.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (K) c.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // A holder that cannot be built by reflection throws here, while the library logs
                // the failure and falls back to a plain BaseViewHolder.
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != BaseQuickAdapter.class) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return null;
        }
        Type sup = c.getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type k = ((ParameterizedType) sup).getActualTypeArguments()[1];
            if (k instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) k)) {
                return (Class<?>) k;
            }
        }
        return null;
    }
}
