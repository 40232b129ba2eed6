/*
 * Fetches the city list through the Retrofit NetService on an IO thread, receives it on the main
 * thread and shows the trimmed names in a ListView through an ArrayAdapter backed by the cityNames
 * field. Tapping a row sends that name back and closes the screen; the back icon only finishes,
 * leaving the default canceled result for the caller.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.sellerex.xinxun.NetService;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.net.InitRetrofit;
import com.sellerex.xinxun.module.index.entity.CityBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the server's cities; the tapped one goes back as the "city" extra with RESULT_OK.
 */
public class CityListActivity extends AppCompatActivity {

    private ListView cityLv;
    /**
     * The adapter wraps this very list, so it must be changed in place and followed by
     * notifyDataSetChanged, never replaced with a new list.
     */
    private List<String> cityNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ImageView backIv = (ImageView) findViewById(R.id.back_iv);
        cityLv = (ListView) findViewById(R.id.city_lv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, R.layout.city_list_item, R.id.city_name_tv, cityNames);
        cityLv.setAdapter(adapter);
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes cityNames directly, which lines up because no header view is
                // added to the ListView.
                intent.putExtra("city", cityNames.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Started after the adapter is attached so the reply in onNext can refresh it.
        loadCities();
    }

    private void loadCities() {
        InitRetrofit.createApi(NetService.class).getCityList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CityBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows the error text; the list keeps what it held, which
                // is empty on first load.
                Toast.makeText(CityListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CityBean cityBean) {
                // Clearing first makes each reply replace the names instead of appending to them.
                cityNames.clear();
                // A reply without a cityList leaves the list empty.
                if (cityBean.getCityList() != null) {
                    for (CityBean.CityListBean city : cityBean.getCityList()) {
                        // Trimmed so stray spaces around a name never reach the returned "city"
                        // extra.
                        cityNames.add(city.getName().trim());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
