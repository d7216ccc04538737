/*
 * Lists index letters as a clickable bar. Each row view gets this adapter as its click handler
 * when it is created, and every bind stores the row's current position in the view's tag. onClick
 * reads that tag back and passes it to the listener set through setOnLetterClickListener, if any.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

import java.util.ArrayList;
import java.util.List;

public class QuickLocationBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, which then backs all counts and
     * binds.
     */
    private List<String> listLetter = new ArrayList<>();

    public QuickLocationBarAdapter(Context mcontext,List<String> list){
        this.context = mcontext;
        this.listLetter = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_location_bar,null);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // Rewritten on each bind because a reused view would otherwise report its previous
        // position.
        viewHolder.itemView.setTag(position);
        viewHolder.txt_letter.setText(listLetter.get(position));
    }

    @Override
    public int getItemCount() {
        return listLetter.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txt_letter;

        public ViewHolder(View view) {
            super(view);
            txt_letter = (TextView) view.findViewById(R.id.txt_letter);
        }
    }

    public interface OnRecyclerViewLetterClickListener{
        void onLetterClick(View v,int position);
    }

    private OnRecyclerViewLetterClickListener mOnLetterClickListener = null;

    public void setOnLetterClickListener(OnRecyclerViewLetterClickListener listener){
        this.mOnLetterClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before a listener is set are ignored.
        if(mOnLetterClickListener != null){
            mOnLetterClickListener.onLetterClick(v,(int)v.getTag());
        }
    }
}
