/*
 * Compound home-page tile inflated from XML. It shows an icon, a caption and a numeric count, and
 * exposes its clickable inner layout so the host screen can attach navigation to it.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class HomePageWidget extends LinearLayout {


    private TextView txt_ins, txt_count;
    private ImageView img_sign;
    private LinearLayout linearLayout;//点击跳转到另一个页面
    private int count = 0;

    public HomePageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot set to true adds the inflated children directly under this LinearLayout, so
        // the findViewById calls below search this widget's own subtree.
        LayoutInflater.from(context).inflate(R.layout.widget_homepage, this, true);

        txt_ins = (TextView) findViewById(R.id.ins_homepage);
        txt_count = (TextView) findViewById(R.id.count_work);
        img_sign = (ImageView) findViewById(R.id.img_sign);
        linearLayout = (LinearLayout) findViewById(R.id.click);
    }

    public void setImage(int id) {
        img_sign.setImageResource(id);
    }

    public void setIns(String ins) {
        txt_ins.setText(ins);
    }

    /**
     * The count is kept in a field as well as shown as text, so getCount returns the number
     * without parsing; for example, setCount(7) displays "7".
     */
    public void setCount(int count) {
        this.count = count;
        txt_count.setText(count + "");
    }

    public int getCount() {
        return count;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }
}
