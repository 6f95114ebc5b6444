/*
 * Shows a paged list of petrol-card bill entries, filtered by a date range and an optional mode
 * string, with pull-to-refresh and load-more. onCreate wires the list first, then fills the
 * default dates, then sets up the views, which starts the first fetch; this order matters because
 * getList reads the lateinit adapter and the date fields. The swipe refresh, each date pick and
 * each menu choice reload page 1, while load-more asks for the page after cPage. cPage is only
 * advanced through the observer's updatePage callback, so it tracks the last page the observer
 * accepted.
 */
package com.sollevia.yc_car.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kongzue.dialog.v2.BottomMenu
import com.sollevia.yc_car.R
import com.sollevia.yc_car.adapter.BillListAdapter
import com.sollevia.yc_car.base.BaseActivity
import com.sollevia.yc_car.bean.net.BillListBean
import com.sollevia.yc_car.net.api.UserApi
import com.sollevia.yc_car.net.helper.ApiManager
import com.sollevia.yc_car.net.helper.ListNetObserver
import com.sollevia.yc_car.utils.GridItemDecoration
import com.sollevia.yc_car.utils.SPUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PetrolDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mAdapter: BillListAdapter
    /**
     * Last page number reported by the list observer; load-more requests cPage + 1.
     */
    var cPage = 1
    /**
     * Number of rows asked for in each request, sent with every page.
     */
    private val pageSize = 20

    /**
     * Sent as-is to the request; it stays null until a menu choice sets it, and the first menu
     * option sets it to an empty string.
     */
    private var mode: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_petrol_detail)
        initRv()
        initDefaultDate()
        initView()

    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_center_title).text="我的油卡"
        // Balance comes from stored preferences, showing "0.0" when nothing is saved, with a unit
        // suffix appended.
        findViewById<TextView>(R.id.tv_petrol_balance).text=SPUtils.getPrefString("userpetrol","0.0")+"元"
        findViewById<TextView>(R.id.tv_time1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_time2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            getList(1)
        }
        getList(1)
    }

    private fun initDefaultDate(){
        val cal= Calendar.getInstance()
        // Calendar months are 0-based, hence the +1; parts are not zero-padded, so 5 March 2024
        // becomes "2024-3-5".
        endDate="${cal.get(Calendar.YEAR)}-${cal.get(Calendar.MONTH) + 1}-${cal.get(Calendar.DAY_OF_MONTH)}"
        // Steps back one month; Calendar clamps the day, so from 2024-3-31 the start becomes
        // 2024-2-29.
        cal.add(Calendar.MONTH,-1)
        startDate="${cal.get(Calendar.YEAR)}-${cal.get(Calendar.MONTH) + 1}-${cal.get(Calendar.DAY_OF_MONTH)}"
        findViewById<TextView>(R.id.tv_time1).text=startDate
        findViewById<TextView>(R.id.tv_time2).text=endDate
    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv)
            .addItemDecoration(GridItemDecoration(this, R.drawable.divider_common1))
        mAdapter = BillListAdapter(R.layout.item_bill)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv))
        mAdapter.setEmptyView(R.layout.layout_empty, findViewById<RecyclerView>(R.id.rv))
        // Fires when the list reaches its end and fetches the page after the last one recorded in
        // cPage.
        mAdapter.setOnLoadMoreListener({
            getList(cPage + 1)
        }, findViewById<RecyclerView>(R.id.rv))

    }

    private fun getList(page:Int) {
        // The response is held back 500 ms, then the request runs on the io scheduler and its
        // result is delivered on the main thread.
        ApiManager.getInstance().createApi(UserApi::class.java).getPetrolDetail(mode,startDate, endDate,page,pageSize)
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ListNetObserver<BillListBean>(
                findViewById<SwipeRefreshLayout>(R.id.swipe),
                compositeDisposable,
                page,
                mAdapter
            ) {
                override fun updatePage(page: Int) {
                    super.updatePage(page)
                    // Stores the page the observer settled on so the next load-more continues from
                    // it.
                    cPage = page
                }
            })

    }

    private fun chooseDate(type:Int){
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // The picker always opens on today's date, not on the currently chosen start or end date.
        DatePickerDialog(this,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                if(type==1) {
                    startDate = "$year-${monthOfYear + 1}-$dayOfMonth"
                     findViewById<TextView>(R.id.tv_time1).text=startDate
                }else{
                    endDate="$year-${monthOfYear + 1}-$dayOfMonth"
                     findViewById<TextView>(R.id.tv_time2).text=endDate
                }
                // A new date replaces the current results by reloading from page 1.
                getList(1)
            }, year, month, day
        ).show()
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
                // The item index maps to the position in this array, so the when branches below
                // must keep the same order.
                BottomMenu.show(this, arrayOf("全部明细", "收入明细","支出明细"),
                    { _, item ->
                        when(item){
                            0->{
                                mode = ""
                                getList(1)
                                findViewById<TextView>(R.id.tv_all).text="全部明细"
                            }
                            1->{
                                mode = "收入"
                                getList(1)
                                findViewById<TextView>(R.id.tv_all).text="收入明细"
                            }
                            2->{
                                mode = "支出"
                                getList(1)
                                findViewById<TextView>(R.id.tv_all).text="支出明细"
                            }
                        }
                    },true)
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

}
