/*
 * Shows a searchable list of car models for one brand, grouped by letter, and returns the tapped
 * model to the caller. The brand id comes from the intent extra brandid and is sent in each
 * CARMODEL request. onSuccess gives each model a pinyin string, stores the list in ConfigAll,
 * builds the field map and calls setAdapter. setAdapter and the search watcher flatten map, in
 * PinYinUtils.listPinYin order, into listAll, listPinYinIndex and listLetter, the lists both
 * adapters hold, and refill them in place before notifying. Tapping a model finishes with result
 * code 4, and tapping a letter scrolls to its group.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.CarModelAdapter;
import com.fentetro.laio.zucheManager.Adapter.QuickLocationBarAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean.ListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.PinYinUtils;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarModelActivity extends BaseActivity implements CarModelAdapter.OnRecyclerViewImgClickListener, QuickLocationBarAdapter.OnRecyclerViewLetterClickListener {

    private RecyclerView recyclerView;
    private CarModelAdapter carModelAdapter;
    /**
     * Letters of the non-empty model groups, in display order. The letter bar adapter keeps this
     * same list, so it is only cleared and refilled.
     */
    private List<String> listLetter = new ArrayList<String>();
    /**
     * Group start offsets inside listAll: a leading 0, then running totals. For example, groups of
     * 4 and 1 models give [0, 4, 5].
     */
    private List<Integer> listPinYinIndex = new ArrayList<Integer>();
    /**
     * Flattened model rows for the main list adapter, concatenated in pinyin letter order.
     */
    private List<ListBean> listAll = new ArrayList<ListBean>();
    private CarModelBean carModelBean;
    private List<ListBean> list;
    private EditText edt_search;
    private LinearLayout lay_noData;
    private RecyclerView quickLocationBar;
    private QuickLocationBarAdapter quickLocationBarAdapter;
    /**
     * Letter-keyed model groups on screen. It stays null until the first response, and each search
     * edit rewrites it in place.
     */
    private Map<String, List<ListBean>> map;
    /**
     * Brand whose models are loaded. It is -1 when the caller passes no brandid extra.
     */
    private int brandid;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        brandid = getIntent().getIntExtra("brandid", -1);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_brand_model;
    }

    @Override
    public void initView() {
        edt_search = $(R.id.edt_search);
        recyclerView = $(R.id.recyclerView);
        quickLocationBar = $(R.id.quickLocationBar);
        edt_search.setHint("请输入车型搜索");
        lay_noData = $(R.id.lay_noData);

        initToorBar();
    }

    private void initToorBar() {
        setMyTitle("选择车型");
        setSepLineVisible(false);
    }

    @Override
    public void setListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Requests the models again while the ConfigAll model cache is empty or no map
                // exists yet. The reply is handled later in onSuccess.
                if (ConfigAll.modelMap == null || ConfigAll.modelMap.size() < 1 || map == null) {
                    getCarModel();
                }
                // data not loaded yet
                if (map == null)
                    return;
                // The grouping loops below iterate this letter list, so it must be filled before
                // they run.
                if (PinYinUtils.listPinYin.size() < 1)
                    PinYinUtils.getPinYinList();//获取拼音字母表
                // The adapters share these list objects, so they are emptied in place rather than
                // reassigned.
                map.clear();
                listAll.clear();
                listPinYinIndex.clear();
                listLetter.clear();
                // An empty query copies back every group from ConfigAll.modelMap and recomputes
                // the offsets. For example, two letters with 1 and 3 models give [0, 1, 4].
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    map.putAll(ConfigAll.modelMap);
                    listPinYinIndex.add(0);
                    int totalSize = 0;
                    for (int index = 0; index < PinYinUtils.listPinYin.size(); index++) {
                        String key = PinYinUtils.listPinYin.get(index);
                        if (map.get(key) != null && map.get(key).size() >= 1) {
                            totalSize += map.get(key).size();
                            listPinYinIndex.add(totalSize);
                            listAll.addAll(map.get(key));
                            listLetter.add(PinYinUtils.listPinYin.get(index));
                        }
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    quickLocationBar.setVisibility(View.VISIBLE);
                    lay_noData.setVisibility(View.GONE);
                    carModelAdapter.notifyDataSetChanged();
                    quickLocationBarAdapter.notifyDataSetChanged();
                    return;
                }
                // A non-empty query keeps models whose name contains the text, or whose pinyin
                // contains it ignoring case, for example "ao" against a pinyin holding "AO".
                // Letters with no match get no entry in map.
                for (int i = 0; i < PinYinUtils.listPinYin.size(); i++) {
                    String key = PinYinUtils.listPinYin.get(i);
                    List<ListBean> list = ConfigAll.modelMap.get(key);
                    if (list != null && list.size() >= 1) {
                        List<ListBean> listMapItem = new ArrayList<ListBean>();
                        for (int j = 0; j < list.size(); j++) {
                            ListBean listBean = list.get(j);
                            if (listBean.getName().contains(s.toString()) || listBean.getPinyin().toUpperCase().contains(s.toString().toUpperCase())) {
                                listMapItem.add(listBean);
                            }
                        }
                        if (listMapItem.size() > 0)
                            map.put(key, listMapItem);
                    }
                }
                // Builds the offsets and rows from the filtered groups, or shows the empty-state
                // panel when no model matched.
                if (map != null && map.size() > 0) {
                    listPinYinIndex.add(0);
                    int totalSize = 0;
                    for (int index = 0; index < PinYinUtils.listPinYin.size(); index++) {
                        String key = PinYinUtils.listPinYin.get(index);
                        if (map.get(key) != null && map.get(key).size() >= 1) {
                            totalSize += map.get(key).size();
                            listPinYinIndex.add(totalSize);
                            listAll.addAll(map.get(key));
                            listLetter.add(PinYinUtils.listPinYin.get(index));
                        }
                    }
                    if (listPinYinIndex.size() > 0 && listAll.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        quickLocationBar.setVisibility(View.VISIBLE);
                        lay_noData.setVisibility(View.GONE);
                        // The adapters are null until setAdapter has run, and in that case it is
                        // called to create them.
                        if (carModelAdapter != null && quickLocationBarAdapter != null) {
                            carModelAdapter.notifyDataSetChanged();
                            quickLocationBarAdapter.notifyDataSetChanged();
                        } else {
                            setAdapter();
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        quickLocationBar.setVisibility(View.GONE);
                        lay_noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    quickLocationBar.setVisibility(View.GONE);
                    lay_noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 车型
     */
    private void getCarModel() {
        // The request body carries the brand id under Whereparamint. A JSONException is only
        // printed, and the request is still sent.
        JSONObject j = new JSONObject();
        try {
            j.put("Whereparamint", brandid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("CARMODEL", j, this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Starts the first model load. The reply returns through onSuccess or onFailed under the
        // name CARMODEL.
        getCarModel();
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CARMODEL":
                // An empty response body changes nothing on screen.
                if (!TextUtils.isEmpty(result)) {
                    carModelBean = JSON.parseObject(result, CarModelBean.class);
                    list = carModelBean.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ListBean listBean = list.get(i);
                            // This pinyin is used both for search matching and for letter
                            // grouping.
                            listBean.setPinyin(PinYinUtils.getPinYin(listBean.getName()));
                        }
                        // The list is stored in ConfigAll through RegularUtils.cloneTo, then
                        // ConfigAll.getCarModelMap is called. Later searches read
                        // ConfigAll.modelMap, while map is built from list.
                        ConfigAll.carModelBean = RegularUtils.cloneTo(list);
                        ConfigAll.getCarModelMap();
                        map = PinYinUtils.getModelSpellMap(list);
                        setAdapter();
                    } else {
                        // No models for this brand shows the empty-state panel.
                        recyclerView.setVisibility(View.GONE);
                        quickLocationBar.setVisibility(View.GONE);
                        lay_noData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    private void setAdapter() {
        // Creates the layout managers and both adapters. Later searches only notify these
        // adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        quickLocationBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (map == null) {
            getCarModel();
        }
        int totalSize = 0;
        listAll.clear();
        listPinYinIndex.clear();
        listLetter.clear();
        // The leading 0 is the first group's start, and each non-empty letter appends its running
        // total.
        listPinYinIndex.add(0);
        if (PinYinUtils.listPinYin.size() < 1)
            PinYinUtils.getPinYinList();//获取拼音字母表
        for (int i = 0; i < PinYinUtils.listPinYin.size(); i++) {
            String key = PinYinUtils.listPinYin.get(i);
            if (map.get(key) != null && map.get(key).size() >= 1) {
                totalSize += map.get(key).size();
                listPinYinIndex.add(totalSize);
                listAll.addAll(map.get(key));
                listLetter.add(PinYinUtils.listPinYin.get(i));
            }
        }
        // The adapter is given listAll and listPinYinIndex themselves, so later in-place refills
        // show up after a notify.
        carModelAdapter = new CarModelAdapter(this, listAll, listPinYinIndex);
        carModelAdapter.setOnImgClickListener(this);
        recyclerView.setAdapter(carModelAdapter);

        quickLocationBarAdapter = new QuickLocationBarAdapter(this, listLetter);
        quickLocationBarAdapter.setOnLetterClickListener(this);
        quickLocationBar.setAdapter(quickLocationBarAdapter);
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
        switch (methodName) {
            case "CARMODEL":
                // A failed model request shows the empty-state panel instead of the lists.
                recyclerView.setVisibility(View.GONE);
                quickLocationBar.setVisibility(View.GONE);
                lay_noData.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onImgClick(View view, int position, List<ListBean> list) {
        Intent intent = new Intent();
        // The chosen model returns under the key carModel with result code 4, which sets it apart
        // from the brand screen's code 3.
        intent.putExtra("carModel", list.get(position));
        setResult(4, intent);
        finish();
    }

    @Override
    public void onLetterClick(View view, int position) {
        if (position == 0) {
            // The first letter's models begin at row 0.
            PinYinUtils.MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 0);
        } else {
            // Adds up the group sizes before the tapped letter. For example, with A(1), B(2) and
            // D(3), tapping D at position 2 gives 1 + 2 = 3, the first D row.
            int jumposion = 0;
            String letter = listLetter.get(position);
            for (int i = 0; i < listLetter.size(); i++) {
                if (letter.equals(listLetter.get(i))) {
                    break;
                }
                jumposion += map.get(listLetter.get(i)).size();
            }
            PinYinUtils.MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, jumposion);
        }
    }
}
