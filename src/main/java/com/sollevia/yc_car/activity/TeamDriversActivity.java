/*
 * Shows the fleet's drivers in a paged list, with a call button on each row, and in picker mode
 * returns one driver as the activity result. onCreate reads the mode; initRv then wires the
 * adapter, the empty view, load-more, the call button, refresh and (only in mode 2) row taps
 * before asking for page 1. Every load goes through getList, which sends the search text, the page
 * and the page size. ListNetObserver fills the list and reports pages back through updatePage, the
 * only place cPage is advanced, so load-more asks for the page after the last reported one.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.TeamDriversAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.TeamDriversBean;
import com.sollevia.yc_car.net.api.TeamApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 车队司机: the fleet's drivers from memberList, page by page, with pull-to-refresh, load-more, a
 * search by keyword and a call button on each row. Opened with "type" 2 (DivideOrderActivity) it
 * is a picker: a tap on a driver who passed review returns driverId, driverThumb and driverName.
 */
public class TeamDriversActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * The last page the observer confirmed; it starts at 1 to match the first request.
     */
    private int cPage = 1;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 20;
    /**
     * 1 only shows the list, 2 picks a driver for the caller.
     */
    private int mType;
    /**
     * Created in initRv; the call and pick handlers read rows from its data.
     */
    TeamDriversAdapter mAdapter;

    /**
     * Passes the mode under the "type" key that onCreate reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeamDriversActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_drivers);
        ButterKnife.bind(this);
        // A missing extra means 1, and any value other than 2 behaves as list-only, because only 2
        // is tested.
        mType = getIntent().getIntExtra("type", 1);
        mTvCenterTitle.setText(mType == 2 ? "选择司机" : "车队司机");
        // mType must be set before initRv, which uses it to decide whether row taps pick a driver.
        initRv();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // A new search starts again at page 1 with the current keyword.
                getList(1);
                break;
            default:
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamDriversAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, once page 2 has loaded, cPage is 2 and this requests page 3.
                getList(cPage + 1);
            }
        }, mRv);
        // The adapter reports iv_call, the only child click it registers.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position picks the row whose button was tapped, and that row's strmobile is the
                // number handed to HelpUtils.call.
                HelpUtils.call(TeamDriversActivity.this, mAdapter.getData().get(position).getStrmobile());
            }
        });
        if (mType == 2) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TeamDriversBean.ResultBean bean = mAdapter.getData().get(position);
                    // Only a driver who passed review ("255") can be given an order.
                    if (!"255".equals(bean.getIsexamine())) {
                        ToastUtils.showToast("该司机未通过审核");
                        return;
                    }
                    Intent data = new Intent();
                    // The caller reads driverId, driverThumb and driverName from the result, so
                    // keep these keys as written.
                    data.putExtra("driverId", bean.getUserid());
                    data.putExtra("driverThumb", bean.getUserthumb());
                    data.putExtra("driverName", bean.getFullname());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 with the current search text.
                getList(1);
            }
        });
        getList(1);
    }

    /**
     * The keyword in the search box goes with every page, so load-more continues the same search.
     */
    private void getList(int page) {
        ApiManager.getInstance().createApi(TeamApi.class)
                .memberList(mEtSearch.getText().toString().trim(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<TeamDriversBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Copied after super so that cPage tracks the page the observer accepted.
                        cPage = page;
                    }
                });
    }
}
