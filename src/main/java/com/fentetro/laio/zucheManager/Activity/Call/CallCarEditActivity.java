/*
 * Lists the caller's cars through CarEditAdapter, or shows a no-car message and hides the right
 * button when the list is empty or absent. Tapping an item's image opens CallReturnCarInfoActivity
 * for that item, and the bean it returns replaces the entry at the remembered index. Leaving
 * through the title back button returns the whole list with code 2 only after at least one edit.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.CarEditAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallReturnBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆信息编辑
 */
public class CallCarEditActivity extends BaseActivity implements CarEditAdapter.onImgClickListener {

    /**
     * flag is passed to the adapter unchanged; position holds the index of the item opened for
     * editing, which onActivityResult reads to know which entry to replace.
     */
    private int flag, position;
    private CallReturnBean callReturnBean;
    private RecyclerView recyclerView;
    private TextView txt_nocar;
    private CarEditAdapter carEditAdapter;
    /**
     * Set once an entry is replaced; decides whether handleLeftTitle hands the list back.
     */
    private boolean haveEdited = false;
    private AddCarInfoBean addCarInfoBean;
    private List<AddCarInfoBean> list;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        list = (List<AddCarInfoBean>) intent.getSerializableExtra("list");
        callReturnBean = (CallReturnBean) intent.getSerializableExtra("callReturnBean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_edit;
    }

    @Override
    public void initView() {
        recyclerView = $(R.id.recyclerView_carEdit);
        txt_nocar = $(R.id.txt_nocar);
        initToolBar();
    }

    @Override
    public void setListener() {

    }

    private void initToolBar() {
        setMyTitle("费用详情");
        setSepLineVisible(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (list != null && list.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            txt_nocar.setVisibility(View.GONE);
            setRightBtnVisible(true);
            setAdapter();
        } else {
            recyclerView.setVisibility(View.GONE);
            txt_nocar.setVisibility(View.VISIBLE);
            setRightBtnVisible(false);
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(CallCarEditActivity.this, LinearLayoutManager.VERTICAL, false));
        carEditAdapter = new CarEditAdapter(CallCarEditActivity.this, list, flag);
        recyclerView.setAdapter(carEditAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onCallImgClick(int position) {
        // The result handler reads this field, not an index from the returned intent, so it must
        // be stored before launching.
        this.position = position;
        Intent intent = new Intent(this, CallReturnCarInfoActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("addCarInfoBean", list.get(position));
        intent.putExtra("callReturnBean", callReturnBean);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCallOutImgClick(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned data is applied, whatever the request and result codes; removing and then
        // inserting at the same index keeps the list length and order.
        if (data != null) {
            addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
            // 删除要替换的数据
            list.remove(position);
            // 替换为编辑后的数据
            list.add(position, addCarInfoBean);
            carEditAdapter.notifyDataSetChanged();
            haveEdited = true;
        }
    }

    @Override
    protected void handleLeftTitle() {
        if (haveEdited) {
            Intent intent = new Intent();
            // The list goes back as a Serializable extra with result code 2; without edits the
            // screen closes without setting a result.
            intent.putExtra("list", (Serializable) list);
            setResult(2, intent);
            finish();
        } else {
            finish();
        }
    }

}
