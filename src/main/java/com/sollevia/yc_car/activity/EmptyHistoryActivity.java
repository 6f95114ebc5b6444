/*
 * Shows the user's empty-vehicle records in a paged, pull-to-refresh list and lets each record be
 * deleted after a confirmation dialog. initRv sets up the adapter, load-more, item-child taps and
 * the swipe layout, then requests page 1 after a short delay. getList fetches one page of pageSize
 * rows and hands the reply to ListNetObserver, which receives the swipe layout and adapter.
 * Whatever page that observer reports through updatePage is stored in cPage, so load-more asks for
 * the page after it. del sends one record's carid and, on success, removes that record's row.
 */
package com.sollevia.yc_car.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.EmptyHistoryAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.EmptyListBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EmptyHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Last page reported by ListNetObserver through updatePage. Load-more requests cPage + 1, so
     * once page 1 has been reported, the next scroll to the end asks for page 2.
     */
    private int cPage = 1;
    /**
     * Number of rows requested by every getList call, whether for the first page, a refresh or
     * load-more.
     */
    private int pageSize = 20;
    EmptyHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_history);
        ButterKnife.bind(this);
        tvCenterTitle.setText("空车记录");
        initRv();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EmptyHistoryAdapter(R.layout.item_empty_history);
        mAdapter.bindToRecyclerView(mRv);
        // The empty layout is shown whenever the adapter holds no rows, including when a delete
        // removes the last one.
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the page number stored in cPage rather than a count of rows already loaded.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The record is captured at tap time and used when the dialog is confirmed. del
                // is reached only from this listener, so nothing is deleted without confirmation.
                final EmptyListBean.ResultBean item = mAdapter.getData().get(position);
                SelectDialog.show(EmptyHistoryActivity.this, "温馨提示", "确定要删除这条记录吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        del(item);
                    }
                });
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1.
                getList(1);
            }
        });
        // The indicator is turned on at once, so the 800 ms wait before the first request already
        // appears as loading.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        },800);
    }

    /**
     * Deletes the item by its carid. Its row, if still listed, is removed locally only when the
     * reply has success true. Otherwise the server's tips text is shown, or the fallback text if
     * tips is absent.
     */
    private void del(final EmptyListBean.ResultBean item) {
        String carid = item.getCarid();
        ApiManager.getInstance().createApi(CommonApi.class)
                .delEmptyRecord(carid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(this.getLoadingDialog(), this.compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("删除成功");
                                // The row is looked up again by the record instead of reusing the
                                // tapped position, because a refresh or another delete during the
                                // request can shift or drop it. A result of -1 means the record is
                                // no longer listed, and nothing is removed.
                                int position = mAdapter.getData().indexOf(item);
                                if (position >= 0) mAdapter.remove(position);
                            } else
                                ToastUtils.showToast(jsonObject.optString("tips", "删除失败"));
                        } catch (Exception e) {
                            // A body that is not JSON, or a stream that fails to read, ends here
                            // with only a toast, and the list is left unchanged.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Page 1 comes from the first load and from pull-to-refresh, and higher pages come from
     * load-more. The observer is given this page number together with the swipe layout and the
     * adapter.
     */
    private void getList(int page) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMyEmpty(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<EmptyListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // The base handling runs first, then the page is copied so that the next
                        // load-more continues from it.
                        cPage = page;
                    }
                });
    }
}
