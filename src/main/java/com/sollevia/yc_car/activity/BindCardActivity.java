/*
 * Shows the user's bank cards in pages of 20, with pull to refresh, load more, delete after
 * confirmation, and an "add" entry. `start` returns an intent for the caller to launch. With the
 * "isChoose" extra set, tapping a card returns its id, name and account through `setResult`;
 * without it, a notice dialog is shown instead. `onResume` reloads page 1, so the list is fetched
 * on first show and again when the user comes back, such as from `AddCardActivity`. The add button
 * is shown only while the loaded list is empty.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.BankCardAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.BankListBean;
import com.sollevia.yc_car.net.api.BillApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BindCardActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private BankCardAdapter mAdapter;
    /**
     * `cPage` tracks the last page loaded and changes only through `updatePage`; `pageSize` is
     * sent with every request.
     */
    private int cPage = 1, pageSize = 20;

    public static Intent start(Context context, boolean isChoose) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.putExtra("isChoose", isChoose);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("添加银行卡");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankCardAdapter(R.layout.item_bank_card);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one loaded; after page 1, for example, it
                // requests page 2. `cPage` advances only when the observer reports the page.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 选择银行卡
                boolean isChoose = BindCardActivity.this.getIntent().getBooleanExtra("isChoose", false);
                if (isChoose) {
                    BankListBean.ResultBean resultBean =
                            mAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("bankId", resultBean.getBankid());
                    intent.putExtra("bankName", resultBean.getBankname());
                    intent.putExtra("cardAccount", resultBean.getBankaccount());
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    MessageDialog.show(BindCardActivity.this,
                            "温馨提示","修改银行卡请联系客服","确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
        // A child-view click first asks for confirmation; only the positive choice passes the
        // captured position to `delBank`.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                SelectDialog.show(BindCardActivity.this, "温馨提示", "确定删除该银行卡？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delBank(position);
                    }
                });
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1.
                getList(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after `onCreate`, which is why `onCreate`
        // starts no request of its own.
        getList(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // When `HelpUtils.isInfoVer` returns false, the add screen is not opened.
                if (!HelpUtils.isInfoVer(this, true)) {
                    return;
                }
                startActivity(new Intent(this, AddCardActivity.class));
                break;
        }
    }

    /**
     * The observer receives the swipe layout, the disposable container, the requested page and the
     * adapter, and these subclass hooks keep `cPage` and the add button in step with its results.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(BillApi.class)
                .bankList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<BankListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int toPage) {
                        super.updatePage(toPage);
                        cPage = toPage;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Evaluated after each load: zero cards shows the add button, and one or
                        // more hides it.
                        if (mAdapter.getData().size() > 0) {
                            mTvAdd.setVisibility(View.GONE);
                        } else {
                            mTvAdd.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void delBank(final int position) {
        // The card id is read before the request, from the position captured when the user tapped.
        String bankId = mAdapter.getData().get(position).getBankid();
        ApiManager.getInstance().createApi(BillApi.class)
                .delBank(bankId)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject object = new JSONObject(value.string());
                            // A body without "success" reads as false, and the toast then shows
                            // "tips", which is empty if that key is missing too.
                            if (object.optBoolean("success")) {
                                mAdapter.remove(position);
                                // After a deletion the add button is shown whatever remains; the
                                // next `getList` completion sets it again from the list size.
                                mTvAdd.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Non-JSON bodies and read failures both end up here with the same
                            // parse-error toast.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
