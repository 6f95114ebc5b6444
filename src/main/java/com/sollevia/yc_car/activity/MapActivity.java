/*
 * Draws the result of a vehicle query on an AMap map. start packs type, title and the raw json
 * text into the intent. onCreate parses the text and passes it to show. show collects the result
 * items into two lists kept index for index, positions and texts, then draws the line, the markers
 * and the text list and fits the camera. The remaining overrides forward the activity lifecycle to
 * the map view, which needs them to run.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the result of a vehicle service query on the map. type: 1 单车位置, 2 单车轨迹, 3 行车路径规划,
 * 4 运输节点, 5 运输行程. The json's "result" is one point or an array of points, each with "lat" and
 * "lon" in degrees and the texts "time" and "adr". One point gets a marker; several are joined by a
 * line, with markers at the first and the last (at every point for type 4, the nodes). The texts of
 * the marked points are listed under the map.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_info)
    TextView mTvInfo;

    private AMap mAMap;

    /**
     * json must be the text of a JSON object. Anything else makes the parse in onCreate fail, and
     * only a toast is shown.
     */
    public static void start(Context context, int type, String title, String json) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // The map view is created with the saved state before the map is taken from it.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mTvCenterTitle.setText(getIntent().getStringExtra("title"));
        // A missing json extra or malformed text throws, as does anything failing inside show. All
        // of these land in the catch, and nothing more is drawn.
        try {
            // A missing type falls back to 1.
            show(getIntent().getIntExtra("type", 1), new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            ToastUtils.showToast(R.string.parse_error);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void show(int type, JSONObject json) {
        List<JSONObject> items = new ArrayList<>();
        // An array under "result" is used if present, and entries that aren't objects are skipped.
        // Only otherwise is "result" read as a single object. Anything else yields no items.
        JSONArray array = json.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null)
                    items.add(item);
            }
        } else if (json.optJSONObject("result") != null) {
            items.add(json.optJSONObject("result"));
        }
        List<LatLng> points = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (JSONObject item : items) {
            // optDouble gives NaN for a missing or non-numeric value.
            double lat = item.optDouble("lat");
            double lon = item.optDouble("lon");
            // A point without a position is left out.
            if (Double.isNaN(lat) || Double.isNaN(lon))
                continue;
            points.add(new LatLng(lat, lon));
            // Missing texts read as empty strings, so the trim keeps a lone time or address
            // without a stray space. With both missing the text is empty.
            String text = (item.optString("time") + " " + item.optString("adr")).trim();
            texts.add(text);
        }
        // Either no items, or none with a usable position.
        if (points.isEmpty()) {
            mTvInfo.setText("未获取到数据");
            return;
        }
        // A single point gets only its marker, no line.
        if (points.size() > 1) {
            mAMap.addPolyline(new PolylineOptions().addAll(points).color(Color.parseColor("#308CF4")).width(10));
        }
        StringBuilder info = new StringBuilder();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        // Example with four points: last is 3. For type 2, indexes 0 and 3 get markers, while 1
        // and 2 only widen the bounds. For type 4 all four get markers.
        int last = points.size() - 1;
        for (int i = 0; i <= last; i++) {
            bounds.include(points.get(i));
            if (type != 4 && i != 0 && i != last)
                continue;
            mAMap.addMarker(new MarkerOptions()
                    .position(points.get(i))
                    .icon(BitmapDescriptorFactory.fromResource(i == last && last > 0 ? R.drawable.end : R.drawable.start)));
            // Empty texts are skipped, and a newline goes only between entries.
            if (!TextUtils.isEmpty(texts.get(i))) {
                if (info.length() > 0)
                    info.append("\n");
                info.append(texts.get(i));
            }
        }
        mTvInfo.setText(info.toString());
        // The camera fits every point, marked or not, with a padding of 100 around the bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /**
     * Resume, pause, save and destroy are each forwarded to the map view after the activity's own
     * step.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
