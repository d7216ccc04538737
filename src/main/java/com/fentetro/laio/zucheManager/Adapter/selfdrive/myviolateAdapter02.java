/*
 * A plain RecyclerView adapter that shows three rows inflated from item_myviolate_root, binds no
 * data, and expands or collapses a child view when a row is tapped. Each created row uses the
 * adapter itself as its click listener, and onClick stores the expanded or collapsed state in the
 * tag of ll_root_add.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentetro.laio.zucheManager.R;

public class myviolateAdapter02 extends RecyclerView.Adapter<myviolateAdapter02.MyViewHolder> implements View.OnClickListener {
    /**
     * 创建ViewHolder
     * 加载布局到具体的待显示出的item上（传入的是布局中的root）
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载文件的方法
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myviolate_root, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(cell);

        // Every row shares this one listener, so onClick has to work out all of its state from the
        // tapped view v.
        cell.setOnClickListener(this);

        //设置是否重用此viewHolder （使用重用在添加view时会进行判断，要注意!）
        myViewHolder.setIsRecyclable(false);

        return myViewHolder;
    }
    /**
     * 对已加载了布局文件进行渲染（传入的是加载出来的那个实例）
     * 该方法中可取出实例中的控件对象进行设置
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the rows do not depend on any list.
        return 3;
    }

    //设计ViewHolder类
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View view) {
            super(view);
        }

    }


    @Override
    public void onClick(final View v) {
        LinearLayout linearLayout = v.findViewById(R.id.ll_root_add);
        // A new child is inflated on every tap; with attachToRoot false it is attached only if the
        // expand branch adds it.
        View subView = LayoutInflater.from(v.getContext()).inflate(R.layout.item_myviolate_tree_two,(ViewGroup) v,false);

        int index;
        //获取标记
        if (v.findViewById(R.id.ll_root_add).getTag() == null) {

            // A missing tag means the row has not been tapped yet, which is treated as collapsed
            // (1).
            index = 1;
        } else {
            index = (int) v.findViewById(R.id.ll_root_add).getTag();
        }


        // Tag 1 adds the child, tags it 1000 and sets the state to 2; tag 2 removes the view
        // tagged 1000 and sets the state back to 1. The first tap expands, the second collapses
        // and the third expands again.
        if (index == 1) {
            linearLayout.addView(subView);

            subView.setTag(1000);

            v.findViewById(R.id.ll_root_add).setTag(2);
        } else {
            // findViewWithTag compares with equals, so the boxed Integer 1000 matches the tag set
            // on expand.
            linearLayout.removeView(v.findViewWithTag(1000));

            v.findViewById(R.id.ll_root_add).setTag(1);
        }


    }


}
