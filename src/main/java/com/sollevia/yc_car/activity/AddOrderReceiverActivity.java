/*
 * Lets the user search receivers by name or phone and pick one to add to an order. A search click
 * stores the keyword and requests page 1 from ReceiverApi.searchReceiver. The adapter's load-more
 * callback requests the page after cPage with that stored keyword, and the observer's updatePage
 * override keeps cPage in step. Tapping a child view of a result row opens AddOrderReceiverDialog
 * for that row, and the dialog's after callback closes this activity.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.SearchReceiverAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.SearchReceiverBean;
import com.sollevia.yc_car.net.api.ReceiverApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.AddOrderReceiverDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加代收人
 */
public class AddOrderReceiverActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Last page the list observer reported as loaded; it starts at 1 and changes only through
     * updatePage, so load-more asks for cPage + 1, e.g. page 3 after pages 1 and 2 have loaded.
     */
    private int cPage = 1;
    /** The keyword of the last search, which load-more pages on. */
    private String mKeyword;
    /**
     * Rows requested per page, sent with every search call.
     */
    private int pageSize = 20;

    SearchReceiverAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_receiver);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("添加订单代收人");
        // Must run after ButterKnife.bind, because initRv uses the bound mRv.
        initRv();
    }

    @OnClick({R.id.iv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                String keyword = mEtSearch.getText().toString();
                // An empty box only shows a hint toast; mKeyword and the current list stay as they
                // were.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("输入姓名/电话号码搜索");
                    return;
                }
                // Saved before the request so later load-more calls page through this keyword; a
                // new search always restarts at page 1.
                mKeyword = keyword;
                getList(keyword, 1);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchReceiverAdapter(R.layout.item_add_receiver);
        mAdapter.bindToRecyclerView(mRv);
        // The adapter shows this layout when the list has no rows, e.g. a search that matched
        // nothing.
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the keyword last searched, with the page after the last one loaded.
                getList(mKeyword, cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // showAddDialog returns at once if the item it gets is null.
                showAddDialog(mAdapter.getItem(position));
            }
        });
    }

    /**
     * 确认添加
     * @param bean
     */
    private void showAddDialog(SearchReceiverBean.ResultBean bean) {
        if (bean == null) return;
        // When the dialog reports completion, this search screen finishes as well.
        AddOrderReceiverDialog dialog = new AddOrderReceiverDialog(new AddOrderReceiverDialog.AfterListener() {
            @Override
            public void after() {
                finish();
            }
        });
        Bundle bundle = new Bundle();
        // The dialog gets only the user name, turned into a string and passed under "userName" in
        // its arguments.
        bundle.putString("userName", String.valueOf(bean.getUsername()));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "add");
    }

    /**
     * 搜索
     * @param keyword
     * @param page
     */
    private void getList(String keyword, int page) {
        // The request runs on the io scheduler and its result is delivered on the main thread to
        // the observer. The observer is given the loading dialog, the disposable container, the
        // requested page and the adapter.
        ApiManager.getInstance().createApi(ReceiverApi.class).
                searchReceiver(keyword, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<SearchReceiverBean>
                        (getLoadingDialog(), compositeDisposable,
                                page, mAdapter){

                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Keeps the activity's page counter equal to the page the observer settles
                        // on.
                        cPage = page;
                    }
                });
    }
}
