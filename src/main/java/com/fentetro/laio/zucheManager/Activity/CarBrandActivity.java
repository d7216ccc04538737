/*
 * Shows a searchable list of car brands grouped by letter, and returns the tapped brand to the
 * caller. doBusiness posts a CARBRAND request. onSuccess then gives each brand a pinyin string,
 * stores the list in ConfigAll, builds the field map of letter to brands and calls setAdapter.
 * setAdapter and the search watcher both flatten map, in PinYinUtils.listPinYin order, into
 * listAll, listPinYinIndex and listLetter. The two adapters hold these three lists by reference,
 * so each refresh refills them in place and then notifies. Tapping a brand finishes with result
 * code 3, and tapping a letter scrolls to that letter's group.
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
import com.fentetro.laio.zucheManager.Adapter.CarBrandAdapter;
import com.fentetro.laio.zucheManager.Adapter.QuickLocationBarAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean.ListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.PinYinUtils;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarBrandActivity extends BaseActivity implements CarBrandAdapter.OnRecyclerViewImgClickListener, QuickLocationBarAdapter.OnRecyclerViewLetterClickListener {

    private RecyclerView recyclerView;
    private RecyclerView quickLocationBar;
    private CarBrandAdapter carBrandAdapter;
    private QuickLocationBarAdapter quickLocationBarAdapter;
    /**
     * Letters of the non-empty groups, in display order. The quick-location bar adapter holds this
     * same list, so it is cleared and refilled rather than replaced.
     */
    private List<String> listLetter = new ArrayList<String>();
    /**
     * Start offset of each group inside listAll: a leading 0 followed by running totals, so it has
     * one more entry than listLetter. For example, groups of 3 and 2 brands give [0, 3, 5].
     */
    private List<Integer> listPinYinIndex = new ArrayList<Integer>();
    /**
     * Flattened brand rows for the main list adapter, concatenated group by group in pinyin letter
     * order.
     */
    private List<ListBean> listAll = new ArrayList<ListBean>();
    private CarBrandBean carBrandBean;
    /**
     * Brands from the last successful response, each given its pinyin before grouping.
     */
    private List<ListBean> list;
    private EditText edt_search;
    private LinearLayout lay_noData;
    /**
     * Letter-keyed groups currently on screen. It stays null until the first response, and the
     * search watcher rewrites it in place on each edit.
     */
    private Map<String, List<ListBean>> map;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // The brand and model screens share this layout, which holds the search box, the main
        // list, the letter bar and the empty-state panel.
        return R.layout.activity_car_brand_model;
    }

    @Override
    public void initView() {
        edt_search = $(R.id.edt_search);
        recyclerView = $(R.id.recyclerView);
        quickLocationBar = $(R.id.quickLocationBar);
        edt_search.setHint("请输入车品牌搜索");
        lay_noData = $(R.id.lay_noData);

        initToorBar();
    }

    private void initToorBar() {
        setMyTitle("选择车品牌");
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
                // Asks for the brands again while the ConfigAll cache is empty or this screen has
                // no map. The reply arrives later through onSuccess, so this pass works only with
                // the current state.
                if (ConfigAll.brandMap == null || ConfigAll.brandMap.size() < 1 || map == null) {
                    getCarBrand();
                }
                // data not loaded yet
                if (map == null)
                    return;
                // Every grouping loop below walks this letter list, so it is filled first if still
                // empty.
                if (PinYinUtils.listPinYin.size() < 1)
                    PinYinUtils.getPinYinList();//获取拼音字母表
                // The adapters hold these same list objects, so all four are emptied before the
                // rebuild instead of being replaced.
                map.clear();
                listAll.clear();
                listPinYinIndex.clear();
                listLetter.clear();
                // An empty query restores every group from ConfigAll.brandMap. For example, A with
                // 2 brands and B with 3 gives listPinYinIndex [0, 2, 5] and listLetter [A, B].
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    map.putAll(ConfigAll.brandMap);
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
                    carBrandAdapter.notifyDataSetChanged();
                    quickLocationBarAdapter.notifyDataSetChanged();
                    return;
                }
                // A non-empty query keeps each brand whose name contains the text, or whose pinyin
                // contains it ignoring case. Letters with no match are left out of map entirely.
                for (int i = 0; i < PinYinUtils.listPinYin.size(); i++) {
                    String key = PinYinUtils.listPinYin.get(i);
                    List<ListBean> list = ConfigAll.brandMap.get(key);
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
                // Rebuilds the flattened lists from the filtered groups. When nothing matched, map
                // is empty and only the empty-state panel shows.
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
                        // The adapters exist only after setAdapter has run once. Until then they
                        // are created here from the freshly filled lists.
                        if (carBrandAdapter != null && quickLocationBarAdapter != null) {
                            carBrandAdapter.notifyDataSetChanged();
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

    @Override
    public void doBusiness(Context mContext) {
        // Starts the first brand load. The reply comes back through onSuccess or onFailed under
        // the method name CARBRAND.
        getCarBrand();
    }

    /**
     * 获取车品牌数据
     */
    private void getCarBrand() {
        // The brand request sends an empty JSON body, and the name CARBRAND routes its reply in
        // the callbacks.
        JSONObject j = new JSONObject();
        HttpMethods.getInstance(this).postNormalRequest("CARBRAND", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CARBRAND":
                // An empty response body leaves the screen as it was.
                if (!TextUtils.isEmpty(result)) {
                    carBrandBean = JSON.parseObject(result, CarBrandBean.class);
                    list = carBrandBean.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ListBean listBean = list.get(i);
                            // This pinyin is what both the search matching and the letter grouping
                            // rely on.
                            listBean.setPinyin(PinYinUtils.getPinYin(listBean.getName()));
                        }
                        // The list goes into ConfigAll through RegularUtils.cloneTo before
                        // ConfigAll.getCarBrandMap is called. Later searches read
                        // ConfigAll.brandMap, while map here is built from list itself.
                        ConfigAll.carBrandBean = RegularUtils.cloneTo(list);
                        ConfigAll.getCarBrandMap();
                        map = PinYinUtils.getBrandSpellMap(list);
                        setAdapter();
                    } else {
                        // A missing or empty list shows the empty-state panel instead of the
                        // lists.
                        recyclerView.setVisibility(View.GONE);
                        quickLocationBar.setVisibility(View.GONE);
                        lay_noData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    private void setAdapter() {
        // Creates both layout managers and both adapters from map. Later refreshes reuse these
        // adapters and only notify them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        quickLocationBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (map == null) {
            getCarBrand();
        }
        int totalSize = 0;
        listAll.clear();
        listPinYinIndex.clear();
        listLetter.clear();
        // Offset 0 opens the first group, and each non-empty letter then appends the running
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
        // The adapter receives listAll and listPinYinIndex themselves, so later in-place refills
        // reach it without a new adapter.
        carBrandAdapter = new CarBrandAdapter(this, listAll, listPinYinIndex);
        carBrandAdapter.setOnImgClickListener(this);
        recyclerView.setAdapter(carBrandAdapter);

        quickLocationBarAdapter = new QuickLocationBarAdapter(this, listLetter);
        quickLocationBarAdapter.setOnLetterClickListener(this);
        quickLocationBar.setAdapter(quickLocationBarAdapter);
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
        switch (methodName) {
            case "CARBRAND":
                // A failed brand request hides both lists and shows the empty-state panel.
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
        // The chosen brand goes back under the key carBrand with result code 3, so the caller can
        // tell it apart from the model screen's code 4.
        intent.putExtra("carBrand", list.get(position));
        setResult(3, intent);
        finish();
    }

    @Override
    public void onLetterClick(View view, int position) {
        if (position == 0) {
            // The first letter's group starts at row 0.
            PinYinUtils.MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 0);
        } else {
            // Adds up the sizes of the groups before the tapped letter. For example, with A(2),
            // B(3) and C(4), tapping C at position 2 gives 2 + 3 = 5, which equals listPinYinIndex
            // at that position.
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
