/*
 * Builder-style wrapper for an advertisement dialog. The constructor stores an image address and a
 * target address, and builder loads the image, wires the taps and creates the Dialog. Tapping the
 * image opens AboutUsActivity with the target address and then dismisses the dialog. The cancel
 * button only dismisses. builder must be called before setCancelable or show, because both use the
 * dialog it creates.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fentetro.laio.zucheManager.Activity.AboutUsActivity;
import com.fentetro.laio.zucheManager.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @Description 首页广告Dialog
 */
public class HomeAdsDialog {

    private Context context;
    private Dialog dialog;
    private Button btn_cancel;
    private ImageView img_ads;
    private String imgurl,url;

    public HomeAdsDialog(Context context,String img_url,String data_url) {
        this.context = context;
        this.imgurl = img_url;
        this.url = data_url;

    }

    public HomeAdsDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_ads_dialog, null);
        img_ads = (ImageView) view.findViewById(R.id.img_ads);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        // Glide loads the image asynchronously, caches both the original and the resized image on
        // disk, and cross-fades the image in when it arrives.
        Glide.with(context)
                .load(imgurl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(img_ads);

        img_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AboutUsActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("name", "");
                intent.putExtra("is_protocol", true);
                context.startActivity(intent);
                // Dismissing after startActivity closes the ad, so it is no longer over the page
                // when the user comes back.
                dialog.dismiss();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // The dialog is created after the listeners are set. This works because the listeners read
        // the field only when a tap happens.
        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public HomeAdsDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
