/*
 * Pages through the user's carriage contracts and offers two actions per row. onCreate wires the
 * list, load-more, the row child clicks and refresh, then loads page 1. A click reads the row's
 * order key and either opens the contract page in H5Activity or queues it with the system
 * DownloadManager. Both actions build the same address through contractUrl. Paging shares cPage
 * between load-more and the observer's updatePage.
 */
package com.sollevia.yc_car.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.ContractListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.ContractListBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的协议: the carriage contracts of the user's orders, paged. 查看合同 opens the contract in
 * H5Activity, 下载合同 saves it through the system download manager.
 */
public class MyProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private ContractListAdapter mAdapter;
    /**
     * Last page reported through updatePage. Load-more asks for one past it.
     */
    private int cPage = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_protocol);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的协议");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContractListAdapter(R.layout.item_contract);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 is reported this requests page 2.
                getList(cPage + 1);
            }
        }, mRv);
        // Child clicks work only for views the adapter registers as clickable. The handler tells
        // them apart by id, and other ids do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, and the order key is read before the
                // switch because both actions need it.
                String orderKey = mAdapter.getData().get(position).getOrderkey();
                switch (view.getId()) {
                    case R.id.tv_detail:
                        // The viewer gets the same address that the download uses.
                        H5Activity.start(MyProtocolActivity.this, "《承运合同》", contractUrl(orderKey));
                        break;
                    case R.id.tv_download:
                        download(orderKey);
                        break;
                }
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // First load on create. Refresh repeats it.
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The contract of one order on the server the app talks to.
     */
    private String contractUrl(String orderKey) {
        // The relative name is resolved against the Retrofit base URL the way a relative link is.
        // With a base path ending in a slash, the page name is appended to it. A last segment
        // without a trailing slash is replaced. The order key goes into the query as given.
        return ApiManager.getInstance().getRetrofit().baseUrl()
                .resolve("OrderContract.aspx?action=show&OrderKey=" + orderKey).toString();
    }

    /**
     * Hands the contract page to the system download manager, saved under the order number.
     */
    private void download(String orderKey) {
        // The notification title and the file name both carry the order key. The file is saved as
        // .html in this app's external Downloads folder.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(contractUrl(orderKey)))
                .setTitle("承运合同" + orderKey)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "承运合同" + orderKey + ".html");
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService may return null. Then nothing is queued and no toast appears.
        if (manager != null) {
            manager.enqueue(request);
            // The toast only confirms that the request was queued, not that the download finished.
            ToastUtils.showToast("开始下载");
        }
    }

    /**
     * Each call builds a new request and passes page, adapter, swipe layout and
     * compositeDisposable to the observer.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .getContractList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ContractListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // cPage changes only here, after the base class has handled the page.
                        cPage = page;
                    }
                });
    }
}
