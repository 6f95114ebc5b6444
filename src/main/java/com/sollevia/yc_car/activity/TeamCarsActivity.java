/*
 * Shows the fleet's cars in a paged list and, in picker mode, returns one of them as the activity
 * result. onCreate reads the mode; initRv then sets up the adapter, the empty view, load-more,
 * refresh and (only in mode 2) row taps, and asks for page 1. Every load goes through getList,
 * which sends the current search text with the requested page and the page size. ListNetObserver
 * fills the list, and cPage changes only through its updatePage callback, so load-more always asks
 * for the page after the last one the observer reported.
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
import com.sollevia.yc_car.adapter.TeamCarsAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.TeamCarsBean;
import com.sollevia.yc_car.net.api.TeamApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 车队车辆: the fleet's cars from carList, page by page, with pull-to-refresh, load-more and a
 * search by keyword. Opened with "type" 2 (DivideOrderActivity) it is a picker: a tap on a car
 * that passed review returns vehicleId, vehicleNum, vehicleMode, vehicleLength and vehicleWeight.
 */
public class TeamCarsActivity extends BaseActivity {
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
     * 1 only shows the list, 2 picks a car for the caller.
     */
    private int mType;
    /**
     * Created in initRv; its data list backs the row taps.
     */
    TeamCarsAdapter mAdapter;

    /**
     * Passes the mode under the "type" key that onCreate reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeamCarsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_cars);
        ButterKnife.bind(this);
        // A missing extra means 1, and any value other than 2 behaves as list-only, because only 2
        // is tested.
        mType = getIntent().getIntExtra("type", 1);
        mTvCenterTitle.setText(mType == 2 ? "选择车辆" : "车队车辆");
        // mType must be read before initRv, which uses it to decide whether rows react to taps.
        initRv();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // A new search starts again at page 1 with whatever text is in the box now.
                getList(1);
                break;
            default:
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamCarsAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 3 has loaded, cPage is 3 and this requests page 4.
                getList(cPage + 1);
            }
        }, mRv);
        if (mType == 2) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's data list.
                    TeamCarsBean.ResultBean bean = mAdapter.getData().get(position);
                    // Only a car that passed review ("255") can be given an order.
                    if (!"255".equals(bean.getIsexamine())) {
                        ToastUtils.showToast("该车辆未通过审核");
                        return;
                    }
                    // The caller reads these five extras from the result, so the keys must stay as
                    // written.
                    Intent data = new Intent();
                    data.putExtra("vehicleId", bean.getVehicleid());
                    data.putExtra("vehicleNum", bean.getLicensecode());
                    data.putExtra("vehicleMode", bean.getSvehiclemodel());
                    data.putExtra("vehicleLength", bean.getSvehiclelength());
                    data.putExtra("vehicleWeight", bean.getSvehicleweight());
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
                .carList(mEtSearch.getText().toString().trim(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<TeamCarsBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Copied after super so that cPage follows the page the observer accepted,
                        // for example 2 once a second page has loaded.
                        cPage = page;
                    }
                });
    }
}
