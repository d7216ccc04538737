/*
 * Gives every screen the same lifecycle. onCreate registers the activity in a static list and
 * reads the intent extras through initParms. It then builds the content from bindView or
 * bindLayout, optionally under a head bar, and prepares the empty and error views. Finally it
 * calls initView, setListener and doBusiness in that order. Subclasses fill in the abstract hooks
 * and get helpers for the head bar, toasts, navigation, dialogs, lists and the keyboard. A failed
 * request hides the loading indicator and goes to the common error handler, and the static list
 * lets exit finish every screen at once.
 */
package com.fentetro.laio.zucheManager.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.HintDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: builds the screen from bindLayout() (with the head bar on top when
 * needHeadLayout() is true), then runs initView, setListener and doBusiness. Clicks on views that
 * were given this activity as listener go to widgetClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        HttpMethods.IResponseListener, BaseQuickAdapter.RequestLoadMoreListener {

    /** Live activities, finished together by exit(). */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Set to this in onCreate; it is null before that.
     */
    protected Context mContext;
    /**
     * Set by subclasses after a request; onRefresh reads them and clears them.
     */
    protected boolean mNoData, mNetErr;
    protected View notDataView, errorView;
    protected Typeface mTfRegular, mTfLight;

    /**
     * These stay null when needHeadLayout returns false, which is why each head bar setter checks
     * for null and then does nothing.
     */
    private TextView tvHeadTitle, tvHeadRight;
    private View headSepLine;

    public abstract void initParms(Bundle parms);

    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void initView();

    public abstract void setListener();

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);

    public abstract boolean needHeadLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added here and removed in onDestroy, so the list holds only activities that are not yet
        // destroyed.
        activities.add(this);
        mTfRegular = Typeface.DEFAULT;
        mTfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        // getExtras is null when the activity was started without extras, so initParms must accept
        // null.
        initParms(getIntent().getExtras());

        // A view from bindView takes precedence; bindLayout is used only when bindView returns
        // null.
        View content = bindView();
        if (needHeadLayout()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            // attachToRoot is false so the head keeps its layout params; it is added first, so it
            // sits at the top of the vertical root.
            View head = inflater.inflate(R.layout.layout_head, root, false);
            root.addView(head);
            if (content == null) {
                // Inflating straight into root keeps the layout's own root layout params.
                inflater.inflate(bindLayout(), root, true);
            } else {
                root.addView(content, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setContentView(root);
            // The head views are looked up from head itself, so these lookups do not depend on ids
            // inside the content layout.
            tvHeadTitle = (TextView) head.findViewById(R.id.base_head_title);
            tvHeadRight = (TextView) head.findViewById(R.id.base_head_right);
            headSepLine = head.findViewById(R.id.base_head_line);
            // Back calls handleLeftTitle, which finishes the activity unless a subclass overrides
            // it.
            head.findViewById(R.id.base_head_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLeftTitle();
                }
            });
            tvHeadRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRightTitle();
                }
            });
        } else if (content == null) {
            setContentView(bindLayout());
        } else {
            setContentView(content);
        }

        // These are inflated without a parent, so onRefresh can hand them to an adapter later as
        // its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_net_error, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });

        // The content is already set at this point, so initView can find its views with $.
        initView();
        setListener();
        doBusiness(this);
    }

    @Override
    protected void onDestroy() {
        // The activity is removed before super.onDestroy, so exit never finishes an activity that
        // has already been destroyed.
        activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only views that were given this activity as their click listener arrive here.
        widgetClick(v);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }

    /* ---------------- head bar ---------------- */

    public void setMyTitle(String title) {
        if (tvHeadTitle != null) {
            tvHeadTitle.setText(title);
        }
    }

    /** Sets the right button's text and shows it. */
    public void setRightText(String text) {
        if (tvHeadRight != null) {
            tvHeadRight.setText(text);
            tvHeadRight.setVisibility(View.VISIBLE);
        }
    }

    public void setRightBtnVisible(boolean visible) {
        if (tvHeadRight != null) {
            tvHeadRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSepLineVisible(boolean visible) {
        if (headSepLine != null) {
            headSepLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The default back action, used by the head bar's back button.
     */
    protected void handleLeftTitle() {
        finish();
    }

    protected void handleRightTitle() {
    }

    /* ---------------- toasts, navigation ---------------- */

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /* ---------------- dialogs ---------------- */

    protected void showPromptDialog(String msg, DialogInterface.OnClickListener onOk) {
        showPromptDialog(msg, "确定", "取消", onOk);
    }

    protected void showPromptDialog(String msg, String okText, String cancelText,
                                    DialogInterface.OnClickListener onOk) {
        // A null negative listener means cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, null)
                .show();
    }

    protected void showOnePromptDialog(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    protected void showHintDialog(String msg) {
        HintDialogUtil.show(this, msg);
    }

    /* ---------------- lists ---------------- */

    /**
     * Puts the error view (mNetErr) or the no-data view (mNoData) into the adapter as its empty
     * view, then clears both flags.
     */
    protected void onRefresh(BaseQuickAdapter adapter) {
        // The error view wins over the no-data view. When both flags are false, nothing is set and
        // the adapter keeps its earlier empty view.
        View emptyView = mNetErr ? errorView : (mNoData ? notDataView : null);
        // The flags are cleared even when adapter is null, so each state applies to one refresh
        // only.
        mNetErr = false;
        mNoData = false;
        if (adapter != null && emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    protected void onErrorViewClicked() {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Sums the measured heights of all rows, plus the dividers between them, and sets that as the
     * list's height, so the list shows every row without scrolling itself.
     */
    protected void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // 0 is MeasureSpec UNSPECIFIED with size 0 for both sides, so each row reports its
            // natural size.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between rows, so there are count - 1 of them. For example, 3 rows of
        // 100 px with a 2 px divider give 300 + 2 * 2 = 304. Math.max keeps an empty list at 0
        // instead of -1 dividers.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** User text as sent on: trimmed, "" for null. */
    protected String machinedStr(String str) {
        return str == null ? "" : str.trim();
    }

    /* ---------------- keyboard, settings, exit ---------------- */

    protected void hideSoftKeyboard(EditText editText, Context context) {
        // The service comes from the given context; the window token comes from the edit field's
        // own window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void showSoftKeyboard(EditText editText) {
        // Focus is requested first, because showSoftInput acts on the view that holds focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens this app's settings page (permissions) for a result. */
    protected void gotoMiuiPermission(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /** Finishes every live activity. */
    protected void exit() {
        // Iterates over a copy, so the static list can change while activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /* ---------------- request results ---------------- */

    @Override
    public void onSuccess(String methodName, String result) {
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Hides the loading indicator, then hands the exception to the shared handler with this
        // activity as context.
        Loading.hide();
        ApiErrorHelper.handCommonError(this, e);
    }
}
