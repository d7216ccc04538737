/*
 * The fragment counterpart of the activity base. onCreateView inflates the layout from bindLayout,
 * keeps its root so $ can look views up, and builds the no-data and error views. onRefresh can
 * then show one of those views as a list adapter's empty view. A failed request hides the loading
 * indicator and goes to the common handler with the host activity. Other helpers start activities,
 * with optional extras, or show a short toast.
 */
package com.fentetro.laio.zucheManager.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.fentetro.laio.zucheManager.R;

/**
 * Base of the list fragments: inflates bindLayout(), looks views up in it with $, and puts the
 * no-data / error view into a list adapter through onRefresh.
 */
public abstract class BaseFragment extends Fragment implements HttpMethods.IResponseListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected boolean mNoData, mNetErr;
    protected View notDataView, errorView;
    /**
     * Set in onCreateView; calling $ before that throws NullPointerException.
     */
    private View rootView;

    protected abstract int bindLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(bindLayout(), container, false);
        notDataView = inflater.inflate(R.layout.layout_no_data, null);
        errorView = inflater.inflate(R.layout.layout_net_error, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // Searches only this fragment's own view tree, not the whole activity.
        return (T) rootView.findViewById(id);
    }

    /**
     * Puts the error view (mNetErr) or the no-data view (mNoData) into the adapter as its empty
     * view, then clears both flags.
     */
    protected void onRefresh(BaseQuickAdapter adapter) {
        // Same rule as in the activity: the error view wins, and with neither flag set the adapter
        // keeps its earlier empty view.
        View emptyView = mNetErr ? errorView : (mNoData ? notDataView : null);
        mNetErr = false;
        mNoData = false;
        if (adapter != null && emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    protected void onErrorViewClicked() {
    }

    /**
     * The simple class name, for example the name of the fragment subclass that is running.
     */
    protected String debugHint() {
        return getClass().getSimpleName();
    }

    public void showShortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Goes through Fragment.startActivityForResult, so this fragment's onActivityResult gets the result. */
    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSuccess(String methodName, String result) {
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        // The host activity is the context, because the shared handler is given an activity rather
        // than this fragment.
        ApiErrorHelper.handCommonError(getActivity(), e);
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
