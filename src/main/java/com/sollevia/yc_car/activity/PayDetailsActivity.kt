/*
 * Shows the paged bill list from BillApi.billList, filtered by a date range and by a mode picked
 * from a bottom menu. onCreate prepares the adapter, sets a one-month default range and then loads
 * page 1, so mAdapter and both dates exist before the first request. Every reload goes through
 * getList with the current mode, startDate and endDate. Refresh, date picks and mode picks all
 * restart at page 1, while load-more asks for cPage + 1, where cPage is set through the observer's
 * updatePage.
 */
package com.sollevia.yc_car.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialog.v2.BottomMenu
import com.sollevia.yc_car.R
import com.sollevia.yc_car.adapter.BillListAdapter
import com.sollevia.yc_car.base.BaseActivity
import com.sollevia.yc_car.bean.net.BillListBean
import com.sollevia.yc_car.net.api.BillApi
import com.sollevia.yc_car.net.helper.ApiManager
import com.sollevia.yc_car.net.helper.ListNetObserver
import com.sollevia.yc_car.utils.GridItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pay_details.*
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PayDetailsActivity : BaseActivity(), View.OnClickListener {
    var cPage: Int = 1
    /**
     * Twenty rows per request; load-more continues from cPage.
     */
    private val pageSize: Int = 20
    private lateinit var mAdapter: BillListAdapter
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Null until a menu choice is made; picking the first item sets an empty string, so the first
     * request and an all-details request send different values.
     */
    private var mode: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_details)
        initRv()
        initDefaultDate()
        initView()
    }

    private fun initView() {
        tv_center_title.text = "收支明细"
        tv_time1.setOnClickListener(this)
        tv_time2.setOnClickListener(this)
        tv_all.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        swipe.setOnRefreshListener {
            getList(1)
        }

        getList(1)
    }

    private fun initDefaultDate() {
        val calendar = Calendar.getInstance()

        endDate = calendar[Calendar.YEAR].toString() + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.DAY_OF_MONTH]

        // Stepping back one month clamps the day when the previous month is shorter and rolls the
        // year back from the first month; MONTH is zero-based, hence the + 1 when formatting.
        calendar.add(Calendar.MONTH, -1)

        startDate = calendar[Calendar.YEAR].toString() + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.DAY_OF_MONTH]

        tv_time1.text = startDate
        tv_time2.text = endDate
    }

    private fun initRv() {
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(GridItemDecoration(this, R.drawable.divider_common1))
        mAdapter = BillListAdapter(R.layout.item_bill)
        mAdapter.bindToRecyclerView(rv)
        mAdapter.setEmptyView(R.layout.layout_empty, rv)
        mAdapter.setOnLoadMoreListener({
            getList(cPage + 1)
        }, rv)
    }

    private fun getList(page: Int) {
        val observable = ApiManager.getInstance().createApi(BillApi::class.java)
            .billList(mode, startDate, endDate, page, pageSize)
            .delay(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The observer receives the requested page, the refresh layout and the adapter; the
        // updatePage override stores the page it reports in cPage for the next load-more.
        observable.subscribe(object : ListNetObserver<BillListBean>(swipe, compositeDisposable, page, mAdapter) {
            override fun updatePage(page: Int) {
                super.updatePage(page)
                cPage = page
            }
        })
    }

    private fun chooseDate(type: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Opens on today, not the current filter; type 1 edits the start date and any other value
        // edits the end date.
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            if (type == 1) {
                startDate = "$year-${month + 1}-$dayOfMonth"
                tv_time1.text = startDate
            } else {
                endDate = "$year-${month + 1}-$dayOfMonth"
                tv_time2.text = endDate
            }
            getList(1)
        }, year, month, day).show()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_back ->{
                onBackPressed()
            }
            R.id.tv_time1 ->{
                chooseDate(1)
            }
            R.id.tv_time2 ->{
                chooseDate(2)
            }
            R.id.tv_all ->{
                BottomMenu.show(this, arrayOf("全部明细", "收入明细", "支出明细"), { text, index ->
                    when (index) {
                        0 -> {
                            mode = ""
                            getList(1)
                            tv_all.text = "全部明细"
                        }
                        1 -> {
                            mode = "收入"
                            getList(1)
                            tv_all.text = "收入明细"
                        }
                        2 -> {
                            mode = "支出"
                            getList(1)
                            tv_all.text = "支出明细"
                        }
                    }
                }, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
