/*
 * Wallet screen that shows a stored user amount and sends four entries elsewhere: a web page for
 * top-up, withdrawal, card binding and the pay details list. The back icon goes through
 * onBackPressed.
 */
package com.sollevia.yc_car.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sollevia.yc_car.R
import com.sollevia.yc_car.base.BaseActivity
import com.sollevia.yc_car.utils.HelpUtils
import com.sollevia.yc_car.utils.SPUtils
import kotlinx.android.synthetic.main.activity_my_purse1.*

class MyPurseActivity1 : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_purse1)
        initView()
    }

    private fun initView() {
        tv_center_title.text = "我的钱包"

        tv1.setOnClickListener(this)
        tv2.setOnClickListener(this)
        tv3.setOnClickListener(this)
        tv4.setOnClickListener(this)

        iv_back.setOnClickListener(this)


        // Reads the value saved under "useramount" once, at creation, defaulting to "0"; the label
        // is not refreshed when the user returns to this screen.
        val useramount = SPUtils.getPrefString("useramount", "0")
        tv_my_earn.text = useramount
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv1 -> {
                H5Activity.start(this, "充值", "https://www.app-host.example/API/single.aspx?action=show&strIdentify=transfer")
            }
            R.id.tv2 -> {
                val intent = Intent(this, WithdrawActivity::class.java)
                startActivity(intent)
            }
            R.id.tv3 -> {
                // Card binding opens only when HelpUtils.isBankVer returns true for this context;
                // otherwise this click starts nothing.
                if (HelpUtils.isBankVer(this, true)) {
                    val intent = Intent(this, BindCardActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.tv4 -> {
                val intent = Intent(this, PayDetailsActivity::class.java)
                startActivity(intent)
            }
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }
}
