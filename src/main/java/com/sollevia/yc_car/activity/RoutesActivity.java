/*
 * Shows GetOrderFragment inside the container view of its layout, under a fixed title, and returns
 * to the previous screen when the back icon is tapped.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.fragment.GetOrderFragment;

public class RoutesActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes);
        ButterKnife.bind(this);

        // A new fragment is added on every onCreate, with no check for one already in the
        // container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        GetOrderFragment fragment = GetOrderFragment.newInstance();
        transaction.add(R.id.container, fragment);
        transaction.commit();

        mTvCenterTitle.setText("配货路线");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Overridden without calling super, so nothing is written into the outgoing bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
