/*
 * Shows one list of chauffeur trips, chosen by current_status: 4096 for unfinished trips and 4097
 * for finished ones, each with its own layout, adapter and backing list. onCreate asks for the
 * first "chauffeur_list" page, and onActivityCreated binds the views, tap handlers,
 * pull-to-refresh and load-more. Paging state is shared by every path: mCurrentIndex is the
 * zero-based page sent, and mPageNum is the page count from the last reply. Load-more advances the
 * index, a failure steps it back, and a refresh clears the list and resets it to 0. The unfinished
 * fragment keeps od2, the finished-list fragment, so it can reload that list once a trip ends.
 */
package com.fentetro.laio.zucheManager.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdStartTripActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdUnfinishedDtlActivity;
import com.fentetro.laio.zucheManager.Adapter.ChauffeurListAdapter;
import com.fentetro.laio.zucheManager.Adapter.ChauffeurListFinshAdapter;
import com.fentetro.laio.zucheManager.Interface.OnRefreshListener;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview.NestedRefreshLayout;
import com.fentetro.laio.zucheManager.base.BaseFragment;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherDriveFragment extends BaseFragment implements OnRefreshListener {


	MyLog myLog = new MyLog(this.getClass());
	/**
	 * fragment 的类型：4096 未完成，4097 已完成
	 */
	private int current_status = 0;

	private RecyclerView rv_list;

	private ChauffeurListAdapter mAdapter;
	private ChauffeurListFinshAdapter mFinshAdapter;

	/**
	 * These lists are handed to the adapters as their data, so clearing them and then notifying
	 * empties what is shown.
	 */
	private List<ChauffeurlistBean.ListBean> mDataUnFinish = new ArrayList<>();
	private List<ChauffeurlistBean.ListBean> mDataFinished = new ArrayList<>();
	private NestedRefreshLayout refreshLayout;
	private EditText et_search;
	private GeoCoder mSearch;
	boolean loadMoreed;
	/**
	 * 当前点击的item的index
	 */
	private int mCurrentClickedIndex = -1;
	/**
	 * Load-more stops once the next index would reach this count.
	 */
	private int mPageNum;
	private int mCurrentPageSize = 15;
	/**
	 * Sent as PageIndex and only read by LoadData, so it must be set before each LoadData call.
	 */
	private int mCurrentIndex;

	public static final int REQUEST_START_TRIP_CODE = 18;
	public static final String ITEM_KEY = "item_key";
	/**
	 * A boolean extra in the trip screen's result; when true, the list reloads itself instead of
	 * removing the clicked row.
	 */
	public static final String NEED_REFRESH = "need_refresh";
	/**
	 * 行程完成后需要刷新的fragment
	 */
	private OtherDriveFragment od2;

	/**
	 * The unfinished fragment is built with od pointing to the finished fragment, so that a
	 * finished trip can trigger a reload there.
	 */
	public OtherDriveFragment(int current_status, OtherDriveFragment od) {
		this.current_status = current_status;
		this.od2 = od;
	}

	/**
	 * The system rebuilds the fragment with this constructor; onCreate then takes current_status
	 * and od2 back from the saved state.
	 */
	public OtherDriveFragment() {
	}


	public OtherDriveFragment(int current_status) {
		this.current_status = current_status;
	}

	@Override
	protected int bindLayout() {
		// Any other status gives layout id 0.
		if (current_status == 4096) {
			return R.layout.fragment_od_unfinished;
		} else if (current_status == 4097) {
			return R.layout.fragment_od_finished;
		} else {
			return 0;
		}
	}

	@Override
	protected void onErrorViewClicked() {
		super.onErrorViewClicked();
		// A retry reloads the current list from page 0.
		onRefreshList(current_status);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			current_status = savedInstanceState.getInt("current_status");
			// A fragment reference can't go in a Bundle directly, so it is restored through the
			// FragmentManager; it is only present if od2 was non-null when saved.
			od2 = (OtherDriveFragment) getFragmentManager().getFragment(savedInstanceState, "od2");
		}
		if (current_status == 4096) {
			// The first page is requested here, before onActivityCreated builds the adapters.
			LoadData(3);
		} else if (current_status == 4097) {
			LoadData(4);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("current_status", current_status);
		if (od2 != null) {
			getFragmentManager().putFragment(outState, "od2", od2);
		}
	}

	/**
	 * The filter comes from current_status. For example, 4096 at page 0 sends
	 * {"Status":[3],"Wheretripstatus":[0,1],"PageIndex":0,"PageSize":15}, and 4097 sends Status
	 * [3,4] with Wheretripstatus [2]. The reply arrives in onSuccess or onFailed under
	 * "chauffeur_list", because this fragment is passed as the callback.
	 */
	private void LoadData(int start) {
		JSONObject jsonObject = new JSONObject();

		try {
			if (current_status == 4096) {
				JSONArray jsonArray = new JSONArray();
				JSONArray jsonArraytripend = new JSONArray();
				jsonArray.put(3);
				jsonArraytripend.put(0);
				jsonArraytripend.put(1);
				jsonObject.put("Status", jsonArray);
				jsonObject.put("Wheretripstatus", jsonArraytripend);
			} else if (current_status == 4097) {
				JSONArray jsonArray = new JSONArray();
				JSONArray jsonArraytripend = new JSONArray();
				jsonArray.put(3);
				jsonArray.put(4);
				jsonArraytripend.put(2);
				jsonObject.put("Status", jsonArray);
				jsonObject.put("Wheretripstatus", jsonArraytripend);
			}
			jsonObject.put("PageIndex", mCurrentIndex);
			jsonObject.put("PageSize", mCurrentPageSize);
			HttpMethods.getInstance(this.getContext()).postNormalRequest("chauffeur_list", jsonObject, this);
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSON error no request is sent and the error goes to the shared error helper.
			ApiErrorHelper.handCommonError(this.getContext(), e);
		}
	}

	@Override
	public void onSuccess(String methodName, String result) {
		super.onSuccess(methodName, result);
		switch (methodName) {
			case "chauffeur_list":
				refreshList(result);
				// The spinner is closed after refreshList so the new rows are already added.
				refreshLayout.refreshFinish();// 收起刷新控件
				break;
			default:
				break;
		}
	}

	/**
	 * 刷新列表数据
	 *
	 * @param result
	 */
	private void refreshList(String result) {

		BaseQuickAdapter tmpAdapter = null;
		// Any status other than 4096 uses the finished adapter.
		if (current_status == 4096) {
			tmpAdapter = mAdapter;
		} else {
			tmpAdapter = mFinshAdapter;
		}
		ChauffeurlistBean bean = JSON.parseObject(result, ChauffeurlistBean.class);
		// A page count of 0 is treated as empty whatever the list holds; mNoData is set before
		// onRefresh is called.
		if (bean.getPageCount() == 0) {
			this.mNoData = true;
			onRefresh(tmpAdapter);
		} else {
			List<ChauffeurlistBean.ListBean> list = bean.getList();
			// For example, PageCount 3 allows indexes 0, 1 and 2; at index 2, 2+1>=3 ends loading
			// more.
			mPageNum = bean.getPageCount();
			// Rows are added only once the adapter exists.
			if (tmpAdapter != null) {
				// addData appends, so each page follows the earlier ones, and every refresh path
				// clears the list first.
				tmpAdapter.addData(list);
				tmpAdapter.notifyDataSetChanged();
				onRefresh(tmpAdapter);
			}
		}
	}

	@Override
	public void onFailed(String methodName, Exception e) {
		switch (methodName) {
			case "chauffeur_list":
				if (refreshLayout != null) {
					refreshLayout.refreshFinish(false);// 收起刷新控件
				}
				// Stepping back undoes the increment made by load-more, so the next load-more asks
				// for the same page again; index 0 stays at 0.
				if (mCurrentIndex > 0) {
					mCurrentIndex--;
				}
				this.mNetErr = true;
				if (current_status == 4096) {
					onRefresh(mAdapter);
				} else if (current_status == 4097) {
					onRefresh(mFinshAdapter);
				}
				break;
			default:
				// Failures of other methods go to the base class.
				super.onFailed(methodName, e);
				break;
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		et_search = $(R.id.et_search);

		switch (current_status) {
			case 4096:
				rv_list = $(R.id.rv_list);
				refreshLayout = $(R.id.refreshLayout);
				rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
				mAdapter = new ChauffeurListAdapter(R.layout.item_od_unfinished, mDataUnFinish);
				rv_list.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
					@Override
					public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
						ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
						switch (view.getId()) {
							case R.id.tv_contact:
								try {
									if (!TextUtils.isEmpty(item.getPassengerphone())) {
										Tel.getInstence().dial(getActivity(), item.getPassengerphone());
									} else {
										Toast.makeText(getActivity(), "没有联系电话信息", Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
									myLog.i("onItemChildClick: " + e.getMessage());
									showShortToast("此设备不具备通话功能！");
								}
								break;
							case R.id.tv_start_route:
								// Trip status 2 is the finished value, the same one the finished
								// list filters on (Wheretripstatus [2]).
								if (item.getTripstatus() == 2) {
									showShortToast("行程已经结束！");
									return;
								}
								Bundle bundle = new Bundle();
								bundle.putParcelable(ITEM_KEY, item);
								// Saved so onActivityResult can remove this row once the trip
								// ends.
								mCurrentClickedIndex = position;
								bundle.putInt("Tripstatus", item.getTripstatus());
								startActivityForResult(OdStartTripActivity.class, bundle, REQUEST_START_TRIP_CODE);
								break;
						}
					}
				});
				mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
						Bundle bundle = new Bundle();
						bundle.putInt("current_status", current_status);
						bundle.putParcelable("item_key", item);
						startActivity(OdUnfinishedDtlActivity.class, bundle);
					}
				});

				// Scrolling to the end calls onLoadMoreRequested on this fragment.
				mAdapter.setOnLoadMoreListener(this, rv_list);

				loadMoreed = true;
				refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-to-refresh clears the rows and restarts at page 0, so pages aren't
						// appended twice.
						mDataUnFinish.clear();
						mAdapter.notifyDataSetChanged();
						mCurrentIndex = 0;
						LoadData(3);
					}
				});
				et_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						// Search type 5 is for unfinished trips; the finished list sends 6.
						bundle.putInt("type_search", 5);
						bundle.putString("hint_search_str", "请输入客户名称、乘车人姓名、车牌号搜索");
						startActivity(SearchListActivity.class, bundle);
					}
				});
				break;
			case 4097:
				rv_list = $(R.id.rv_list);
				refreshLayout = $(R.id.refreshLayout);
				rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
				mFinshAdapter = new ChauffeurListFinshAdapter(R.layout.item_od_finished, mDataFinished);
				rv_list.setAdapter(mFinshAdapter);
				mFinshAdapter.notifyDataSetChanged();

				mFinshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
						Bundle bundle = new Bundle();
						bundle.putInt("current_status", current_status);
						bundle.putParcelable("item_key", item);
						startActivity(OdUnfinishedDtlActivity.class, bundle);
					}
				});
				mFinshAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
					@Override
					public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
						final ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
						// The phone tap asks for confirmation before dialing, and cancel does
						// nothing.
						if (item != null) {
							switch (view.getId()) {
								case R.id.tv_phone:
									if (!TextUtils.isEmpty(item.getPassengerphone())) {
										DialogUtils.showAboutUsDialog(getActivity(), "是否拨打电话" + item.getPassengerphone(), "拨打", "取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Tel.getInstence().dial(getActivity(), item.getPassengerphone());
											}
										}, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {

											}
										});
									}
									break;
							}
						}
					}
				});

				refreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						mDataFinished.clear();
						mFinshAdapter.notifyDataSetChanged();
						mCurrentIndex = 0;
						LoadData(4);
					}
				});

				loadMoreed = false;
				mFinshAdapter.setOnLoadMoreListener(this, rv_list);

				et_search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("type_search", 6);
						bundle.putString("hint_search_str", "请输入客户名称、乘车人姓名、车牌号搜索");
						startActivity(SearchListActivity.class, bundle);
					}
				});
				break;
			default:
				break;
		}
	}


	@Override
	public void onLoadMoreRequested() {
		switch (current_status) {
			case 4096:
				// A zero delay defers the check to a later turn of the main loop, after the
				// adapter's load-more callback returns.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// For example, with mPageNum 2 and index 1, 2>=2 ends loading; at index 0
						// the index moves to 1 and page 1 is requested.
						if (mCurrentIndex + 1 >= mPageNum) {
							mAdapter.loadMoreEnd();
						} else {
							mCurrentIndex++;
							LoadData(3);
						}
					}
				}, 0);
				break;
			case 4097:
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mCurrentIndex + 1 >= mPageNum) {
							mFinshAdapter.loadMoreEnd();
						} else {
							mCurrentIndex++;
							LoadData(4);
						}
					}
				}, 0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_START_TRIP_CODE:
				if (data != null && data.getBooleanExtra(NEED_REFRESH, false)) {
					// onRefreshList picks what to reload by current_status, so the argument 2 does
					// not decide it.
					onRefreshList(2);
				} else {
					// The row is removed only for a tap in the unfinished list, and only while a
					// clicked index is saved.
					if (mCurrentClickedIndex >= 0 && current_status == 4096) {
						/**
						 * 如果在未完成的fragment中点击的行程进来的
						 * 行程完成后删除它,并刷新已完成的fragment
						 */
						mAdapter.remove(mCurrentClickedIndex);
						// The index goes back to -1 so a later result can't remove another row;
						// then od2 reloads its finished list.
						resetCurrentClickedIndex();
						((OtherDriveFragment) od2).onRefreshList(4);
					}


				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}

	}

	private void resetCurrentClickedIndex() {
		mCurrentClickedIndex = -1;
	}

	//刷新数据
	@Override
	public void onRefreshList(int type) {
		// The type argument is not read; current_status alone picks the list to clear and reload
		// from page 0.
		switch (current_status) {
			case 4096:
				mDataUnFinish.clear();
				mAdapter.notifyDataSetChanged();
				mCurrentIndex = 0;
				LoadData(3);
				break;
			case 4097:
				mDataFinished.clear();
				mFinshAdapter.notifyDataSetChanged();
				mCurrentIndex = 0;
				LoadData(4);
				break;
			default:
				break;
		}

	}
}
