/*
 * Searches goods by keyword. The search button trims the input and, if anything is left, requests
 * matching goods on an IO thread and handles the reply on the main thread. The first reply with
 * status 0 creates the adapter and attaches it, and later results go to that same adapter. A
 * non-zero status is ignored and a failure shows a toast, so the current results stay on screen in
 * both cases.
 */
package com.belnerix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.adapter.RecSearchGoodsAdapter;
import com.belnerix.shoppingguide.model.response.ResponseSearchGoods;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索：输入关键词，搜索结果列表（头部为热门商品）
 */
public class SearchActivity extends AppCompatActivity {

    private EditText editSearch;
    private RecyclerView recyclerSearch;
    private RecSearchGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        editSearch = (EditText) findViewById(R.id.edit_search);
        recyclerSearch = (RecyclerView) findViewById(R.id.recycler_search);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so no request is sent.
                search(editSearch.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (keyword.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encode("search/goods"));
        map.put("keyword", ApiParams.encode(keyword));
        // The route goes under r and the keyword under keyword, each passed through
        // ApiParams.encode before buildParams receives the map.
        ApiClient.getService("https://api.shopguide.example/").searchGoods(ApiParams.buildParams(map, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchGoods>() {
                    @Override
                    public void call(ResponseSearchGoods response) {
                        // A non-zero status leaves the list unchanged and shows no message.
                        if (response.getStatus() != 0) {
                            return;
                        }
                        // The adapter is created on the first successful reply and reused
                        // afterwards.
                        if (adapter != null) {
                            adapter.updateData(response.getData());
                        } else {
                            adapter = new RecSearchGoodsAdapter(SearchActivity.this, response.getData());
                            recyclerSearch.setAdapter(adapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(SearchActivity.this, "网络似乎不太顺畅,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
