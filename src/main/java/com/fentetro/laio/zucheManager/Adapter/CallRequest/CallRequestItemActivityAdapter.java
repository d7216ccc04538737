/*
 * Lists the per-driver and per-car detail rows of one call request, held in a TranoutqtoInfoBean,
 * in a mode given by flag: drivers, cars, or both side by side in each row. itemCount derives the
 * row count from the requested driver and car counts. It returns zero, with a one-time error
 * toast, when the data does not fit them. onBindViewHolder fills rows that have a matching detail
 * entry and shows blank or placeholder texts for the rest. onClickActivity turns a tap into a
 * bundle for CallRequestDetailActivity, started for a result through the owning activity, and
 * onRefreshData swaps the bean and rebinds every row.
 */
package com.fentetro.laio.zucheManager.Adapter.CallRequest;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestDetailActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestItemActivity;
import com.fentetro.laio.zucheManager.JavaBean.RequestDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.TranoutqtoInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.UiUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

public class CallRequestItemActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by binding, counting and clicks; the -1 default is always replaced by the constructor
     * argument, and values other than 0 to 3 yield no rows.
     */
    int flag = -1;// 1:司机订单0.未知2:车辆订单3:捆绑订单
    private int VIEW_TYPE_TITLE = 1;
    private int VIEW_TYPE_ITEM = 2;
    /**
     * Used both to inflate rows and to launch the detail screen through the activity's own
     * startActivityForResult(Class, Bundle, int) overload.
     */
    CallRequestItemActivity context;
    TranoutqtoInfoBean mData;
    /**
     * Size of the detail list, refreshed on every bind and read again by onClickActivity. It is
     * only used when Detail is true, because a null list leaves the old size in place.
     */
    Integer getDetailSize;
    /**
     * Requested counts, fixed at construction. onRefreshData does not change them, so the row
     * count keeps following the original request even when new data arrives.
     */
    Integer mDataDriverNum;
    Integer mDataCarNum;
    /**
     * Shared by all rows and written only while binding in mode 3.
     */
    int currrootItem;
    boolean Detail;
    Integer getDetail;
    /**
     * Set on the first data error and never cleared, so the error toast appears at most once per
     * adapter even though RecyclerView calls getItemCount many times.
     */
    boolean isShowToast;


    /**
     * mData must be non-null: binding, counting and clicks all call mData methods without a null
     * check.
     */
    public CallRequestItemActivityAdapter(CallRequestItemActivity context, int flag, TranoutqtoInfoBean mData, int mDataCarNum, int mDataDriverNum) {
        this.flag = flag;
        this.context = context;
        this.mData = mData;
        this.mDataCarNum = mDataCarNum;
        this.mDataDriverNum = mDataDriverNum;
    }


    /**
     * 刷新界面数据
     */
    public void onRefreshData(TranoutqtoInfoBean mData) {
        // notifyDataSetChanged rebinds every visible row, which also refreshes the positions
        // captured by their click listeners.
        this.mData = mData;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_callrquest_itemcar, null);
        ViewHolder myHolder = new ViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Detail state is recomputed on each bind, so it tracks the bean most recently passed to
        // onRefreshData.
        if (mData.getDetail() != null) {
            getDetailSize = mData.getDetail().size();
            Detail = true;
        } else {
            Detail = false;
        }
        switch (flag) {
            case 0:
                break;
            case 1:
                // Any exception while filling the row is caught, leaving the holder with whatever
                // texts it had before.
                try {
                    // Rows below the detail size show that entry's driver; rows past it, or every
                    // row when the list is null, show the fixed placeholder texts. Example: 3
                    // requested drivers and 2 entries give filled rows 0 and 1 and a placeholder
                    // row 2.
                    if (position < (Detail ? getDetailSize : 0)) {

                        // rlCarRoot is hidden in both single modes; only mode 3 can make it
                        // visible.
                        viewHolder.rlCarRoot.setVisibility(View.GONE);
                        viewHolder.tvInfo.setText("司机信息:");
                        viewHolder.tvName.setText(mData.getDetail().get(position).getDrivername());
                        viewHolder.tvPhone.setText(mData.getDetail().get(position).getDriverphone());
                    } else {


                        viewHolder.rlCarRoot.setVisibility(View.GONE);
                        viewHolder.tvInfo.setText("司机信息:");
                        viewHolder.tvName.setText("姓名");
                        viewHolder.tvPhone.setText("电话");
                    }

                } catch (Exception e) {
                }

                break;

                case 2:
                    try {
                        if (position < (Detail ? getDetailSize : 0)) {
                            viewHolder.rlCarRoot.setVisibility(View.GONE);
                            viewHolder.tvInfo.setText("车辆信息:");
                            // Brand and model are joined with no separator into one name text.
                            viewHolder.tvName.setText(mData.getDetail().get(position).getBrand() + mData.getDetail().get(position).getModel());
                            viewHolder.tvPhone.setText(mData.getDetail().get(position).getCarlicense());
                        } else {
                            // Unlike mode 1, mode 2 blanks the texts instead of showing
                            // placeholders.
                            viewHolder.rlCarRoot.setVisibility(View.GONE);
                            viewHolder.tvInfo.setText("车辆信息:");
                            viewHolder.tvName.setText("");
                            viewHolder.tvPhone.setText("");
                        }

                    } catch (Exception e) {
                    }

                    break;
                case 3:
                    //                        捆绑订单
                    try {
                        // Each row can hold one car and one driver; this block decides which
                        // halves stay visible by comparing the two requested counts.
                        if (mDataDriverNum != 0 && (mDataDriverNum == mDataCarNum)) {
                            viewHolder.rlDriverRoot.setVisibility(View.VISIBLE);
                            viewHolder.rlCarRoot.setVisibility(View.VISIBLE);
                        } else {
                            if (mDataDriverNum > mDataCarNum) {
                                // currrootItem is the smaller of the counts. Example: 3
                                // drivers and 1 car give currrootItem 1, so position 0 shows
                                // both sections and positions 1 and 2 hide rlDriverRoot. When both
                                // counts are zero, neither branch runs and currrootItem keeps its
                                // previous value.
                                currrootItem = mDataCarNum;
                            }
                            if (mDataDriverNum < mDataCarNum) {
                                currrootItem = mDataDriverNum;
                            }
                            if (position < currrootItem) {
                                viewHolder.rlDriverRoot.setVisibility(View.VISIBLE);
                                viewHolder.rlCarRoot.setVisibility(View.VISIBLE);
                            } else {
                                // When cars outnumber drivers, rows past currrootItem keep
                                // rlDriverRoot and hide rlCarRoot, the mirror of the case
                                // described above.
                                if (mDataDriverNum > mDataCarNum) {
                                    viewHolder.rlDriverRoot.setVisibility(View.GONE);
                                    viewHolder.rlCarRoot.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.rlDriverRoot.setVisibility(View.VISIBLE);
                                    viewHolder.rlCarRoot.setVisibility(View.GONE);
                                }
                            }
                        }

                        //初始化数据
                        if (position < (Detail ? getDetailSize : 0)) {
                            if (position < mDataCarNum) {
                                // In this mode tvInfo, tvName and tvPhone carry the car, and the
                                // tvCar views carry the driver.
                                viewHolder.tvInfo.setText("车辆信息:");
                                if (Detail) {
                                    viewHolder.tvName.setText(mData.getDetail().get(position).getBrand() + mData.getDetail().get(position).getModel());
                                    viewHolder.tvPhone.setText(mData.getDetail().get(position).getCarlicense());
                                }
                            } else {
                                viewHolder.tvInfo.setText("车辆信息:");
                                viewHolder.tvName.setText("");
                                viewHolder.tvPhone.setText("");
                            }
                            if (position < mDataDriverNum) {
                                viewHolder.tvCarInfo.setText("司机信息:");
                                if (Detail) {
                                    viewHolder.tvCarName.setText(mData.getDetail().get(position).getDrivername());
                                    viewHolder.tvCarPhone.setText(mData.getDetail().get(position).getDriverphone());
                                }
                            } else {
                                viewHolder.tvCarInfo.setText("司机信息:");
                                viewHolder.tvCarName.setText("");
                                viewHolder.tvCarPhone.setText("");
                            }

                        } else {
                            // Rows past the detail list get both labels with blank texts.
                            viewHolder.tvInfo.setText("车辆信息:");
                            viewHolder.tvName.setText("");
                            viewHolder.tvPhone.setText("");

                            viewHolder.tvCarInfo.setText("司机信息:");
                            viewHolder.tvCarName.setText("");
                            viewHolder.tvCarPhone.setText("");
                        }

                    } catch (Exception e) {

                    }

                    break;
            }

            // The handler is set on every bind in every mode, but onClickActivity has no case for
            // mode 0, so taps there start no activity.
            viewHolder.llRootstart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickActivity(position);
                }
            });

        }

    @Override
    public int getItemCount() {
        // The count is recomputed on each call from the requested counts and the current detail
        // list.
        return itemCount();
    }

    private int itemCount() {
        int count = 0;
        // Mode 1 shows one row per requested driver, provided the detail list is absent or no
        // longer than that count; otherwise it shows no rows. Example: 2 drivers with 3 entries
        // give 0 rows and the error toast.
        if (flag == 1) {
            if ((mDataDriverNum > 0 && (mData.getDetail() == null || mData.getDetail().size()<= mDataDriverNum))) {
                count=mDataDriverNum;
            } else {
                if (!isShowToast) {
                    CommonUtil.ToastUtil("数据错误!", UiUtils.getAppContext());
                }
                isShowToast = true;

            }
        }else if (flag == 2) {
            // Mode 2 applies the same rule to the requested car count.
            if ((mDataCarNum > 0 && (mData.getDetail() == null || mData.getDetail().size()<= mDataCarNum))) {
                count=mDataCarNum;
            } else {
                if (!isShowToast) {
                    CommonUtil.ToastUtil("数据错误!", UiUtils.getAppContext());
                }
                isShowToast = true;

            }
        }
        else if (flag == 3) {

            // Mode 3 needs both counts to be positive and shows as many rows as the larger one,
            // with the detail list no longer than that. Example: 3 drivers and 1 car with 3
            // entries give 3 rows.
            if ((mDataDriverNum > 0 && mDataCarNum > 0) && (mData.getDetail() == null || mData.getDetail().size()<= (mDataDriverNum > mDataCarNum ?mDataDriverNum:mDataCarNum))) {

                count = mDataDriverNum > mDataCarNum ?mDataDriverNum:mDataCarNum;
            } else {
                if (!isShowToast) {
                    CommonUtil.ToastUtil("数据错误!", UiUtils.getAppContext());
                }
                isShowToast = true;
            }
        } else if (flag == 0) {
            // Mode 0 always yields no rows and the error toast; other unknown modes yield no rows
            // without a toast.
            if (!isShowToast) {
                CommonUtil.ToastUtil("数据错误!", UiUtils.getAppContext());
            }
            isShowToast = true;
        }


        return count;
    }

    /**
     * 点击跳转详情条件
     *
     * @param position
     */
    public void onClickActivity(int position) {
        // Every tap starts from a bean carrying only the request's Totaluuid; the branches add
        // driver or car fields when the row has a detail entry.
        RequestDetailBean bean = new RequestDetailBean();
        bean.setTotaluuid(mData.getTotaluuid());
        Bundle bundle = new Bundle();
        switch (flag) {
            case 1:
                //                    司机订单
                if (position < (Detail ? getDetailSize : 0)) {
                    if (Detail) {
                        TranoutqtoInfoBean.DetailBean bean2 = mData.getDetail().get(position);
                        bean.setDriverdetailuuid(bean2.getDriverdetailuuid());
                        bean.setIdcardnum(bean2.getIdcardnum());
                        bean.setDrivername(bean2.getDrivername());
                        bean.setDriverphone(bean2.getDriverphone());
                        bean.setEmployeeid(bean2.getEmployeeid());
                        bean.setDriverprice(String.valueOf(bean2.getDriverprice()));
                        bean.setWorktime(bean2.getWorktime());
                        bean.setOvertimeprice(String.valueOf(bean2.getOvertimeprice()));

                    }
                    bundle.putInt("flag", flag);
                    bundle.putString("Totaluuid", mData.getTotaluuid());
                    bundle.putString("Driverdetailuuid",Detail?mData.getDetail().get(position).getDriverdetailuuid(): "");
                    bundle.putParcelable("RequestDetailBean", bean);
                    // Every launch uses CallRequestItemActivity.requestCodeActivity, so all
                    // results come back to the owning activity under one request code.
                    context.startActivityForResult(CallRequestDetailActivity.class, bundle, CallRequestItemActivity.requestCodeActivity);

                } else {
                    // Placeholder driver rows send flag 10, an empty Driverdetailuuid and no
                    // RequestDetailBean in the bundle.
                    bundle.putInt("flag", 10);
                    bundle.putString("Totaluuid", mData.getTotaluuid());
                    bundle.putString("Driverdetailuuid", "");
                    context.startActivityForResult(CallRequestDetailActivity.class, bundle, CallRequestItemActivity.requestCodeActivity);
                }

                break;
            case 2:
                // Car rows follow the same pattern, with car fields and the Cardetailuuid key.
                if (position < (Detail ? getDetailSize : 0)) {
                    if (Detail) {
                        TranoutqtoInfoBean.DetailBean bean2 = mData.getDetail().get(position);
                        bean.setCardetailuuid(bean2.getCardetailuuid());
                        bean.setCaruuid(bean2.getCaruuid());
                        bean.setCarlicense(bean2.getCarlicense());
                        bean.setBrand(bean2.getBrand());
                        bean.setBrandId(bean2.getBrandid());
                        bean.setModel(bean2.getModel());
                        bean.setModelId(bean2.getModelid());
                        bean.setPrice(String.valueOf(bean2.getPrice()));
                        bean.setStartmile(bean2.getStartmile());
                        bean.setMaxkilometre(bean2.getMaxkilometre());
                        bean.setMileoutprice(String.valueOf(bean2.getMileoutprice()));
                    }
                    bundle.putInt("flag", flag);
                    bundle.putString("Totaluuid", mData.getTotaluuid());
                    bundle.putString("Cardetailuuid",Detail? mData.getDetail().get(position).getCardetailuuid():"");
                    bundle.putParcelable("RequestDetailBean", bean);
                    context.startActivityForResult(CallRequestDetailActivity.class, bundle, CallRequestItemActivity.requestCodeActivity);

                } else {

                    bundle.putString("Totaluuid", mData.getTotaluuid());
                    bundle.putString("Cardetailuuid", "");
                    // Placeholder car rows send flag 20 and an empty Cardetailuuid.
                    bundle.putInt("flag", 20);
                    context.startActivityForResult(CallRequestDetailActivity.class, bundle, CallRequestItemActivity.requestCodeActivity);
                }
                break;
            case 3:
                //                        捆绑

                try {
                    // One tap can copy both driver and car fields into the same bean, each only
                    // while the position is below its requested count, so a row past the smaller
                    // count carries just one side.
                    if (position < (Detail ? getDetailSize : 0)) {

                        if (position < mDataDriverNum) {

                         if(Detail){
                             TranoutqtoInfoBean.DetailBean bean2 = mData.getDetail().get(position);
                             bean.setDriverdetailuuid(bean2.getDriverdetailuuid());
                             bean.setIdcardnum(bean2.getIdcardnum());
                             bean.setDrivername(bean2.getDrivername());
                             bean.setDriverphone(bean2.getDriverphone());
                             bean.setEmployeeid(bean2.getEmployeeid());
                             bean.setDriverprice(String.valueOf(bean2.getDriverprice()));
                             bean.setWorktime(bean2.getWorktime());
                             bean.setOvertimeprice(String.valueOf(bean2.getOvertimeprice()));
                             bundle.putString("Driverdetailuuid", bean2.getDriverdetailuuid());
                         }else{
                             bundle.putString("Totaluuid", mData.getTotaluuid());
                             bundle.putString("Cardetailuuid", Detail?mData.getDetail().get(position).getDriverdetailuuid():"");
                         }
                        }

                        if ( position < mDataCarNum) {
                            if(Detail){
                                TranoutqtoInfoBean.DetailBean bean2 = mData.getDetail().get(position);
                                bean.setCardetailuuid(bean2.getCardetailuuid());
                                bean.setCaruuid(bean2.getCaruuid());
                                bean.setCarlicense(bean2.getCarlicense());
                                bean.setBrand(bean2.getBrand());
                                bean.setBrandId(bean2.getBrandid());
                                bean.setModel(bean2.getModel());
                                bean.setModelId(bean2.getModelid());
                                bean.setPrice(String.valueOf(bean2.getPrice()));
                                bean.setStartmile(bean2.getStartmile());
                                bean.setMaxkilometre(bean2.getMaxkilometre());
                                bean.setMileoutprice(String.valueOf(bean2.getMileoutprice()));
                                bundle.putString("Cardetailuuid", bean2.getCardetailuuid());
                            }else{
                               bundle.putString("Totaluuid", mData.getTotaluuid());
                                bundle.putString("Driverdetailuuid",Detail? mData.getDetail().get(position).getDriverdetailuuid():"");
                            }
                        }

                        bundle.putInt("flag", flag);
                        // Totaluuid is put again here, replacing any earlier value under that key
                        // with the same string.
                        bundle.putString("Totaluuid", mData.getTotaluuid());
                        bundle.putParcelable("RequestDetailBean", bean);
                        context.startActivityForResult(CallRequestDetailActivity.class, bundle, CallRequestItemActivity.requestCodeActivity);
                    } else {
                        bundle.putString("Totaluuid", mData.getTotaluuid());
                        // Placeholder rows in mode 3 send flag 30 with both detail uuids empty.
                        bundle.putInt("flag", 30);
                        bundle.putString("Driverdetailuuid", "");
                        bundle.putString("Cardetailuuid", "");
                        context.startActivityForResult(CallRequestDetailActivity.class, bundle, CallRequestItemActivity.requestCodeActivity);
                    }

                } catch (Exception e) {
                }

                break;
        }
    }


    /**
     * Holds both text groups for every row. Modes 1 and 2 fill only tvInfo, tvName and tvPhone and
     * hide rlCarRoot, while mode 3 also uses the tvCar views and both root layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvInfo;
        TextView tvCarName;
        TextView tvCarPhone;
        TextView tvCarInfo;
        LinearLayout rlCarRoot;
        LinearLayout rlDriverRoot;
        RelativeLayout llRootstart;
        public ViewHolder(View view) {
            super(view);
            tvName= (TextView) view.findViewById(R.id.tv_name);
            tvPhone= (TextView) view.findViewById(R.id.tv_phone);
            tvInfo= (TextView) view.findViewById(R.id.tv_info);
            tvCarName= (TextView) view.findViewById(R.id.tv_car_name);
            tvCarPhone= (TextView) view.findViewById(R.id.tv_car_phone);
            tvCarInfo= (TextView) view.findViewById(R.id.tv_car_info);
            rlCarRoot= (LinearLayout) view.findViewById(R.id.rl_car_root);
            rlDriverRoot= (LinearLayout) view.findViewById(R.id.rl_Driver_root);
            llRootstart= (RelativeLayout) view.findViewById(R.id.ll_rootstart);

        }
    }





}
