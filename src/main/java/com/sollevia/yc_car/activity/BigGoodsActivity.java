/*
 * Hosts the goods-source list for large-item escort in a single fragment. `onCreate` sets the
 * title and adds `GoodsSourceFragment.newInstance(true)` into the container. The only control this
 * class handles itself is the back button.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.fragment.GoodsSourceFragment;

public class BigGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_goods);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("大件护送服务");

        // The fragment is added to the container bound as `mContainer`; `commit` schedules the
        // add, and it is not run immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, GoodsSourceFragment.newInstance(true));
        transaction.commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}
