/*
 * Bottom-sheet style dialog offering three registration choices: self-drive, other-drive and
 * call-out. Each choice casts the dialog's context to OnDialogItemClickListener, calls the
 * matching method and then dismisses. The context passed in must therefore be a screen that
 * implements that interface. builder creates the views and the dialog and pins the window to the
 * bottom at full width, and it must run before setCancelable or show.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

/**
 * @Description 预约登记Dialog
 */
public class ReservationRegistrationDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_selfDrive, txt_otherDrive, txt_callOut;

    public ReservationRegistrationDialog(Context context) {
        this.context = context;
    }

    public ReservationRegistrationDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_reservation_registration_dialog, null);
        txt_selfDrive = (TextView) view.findViewById(R.id.txt_selfDrive);
        txt_otherDrive = (TextView) view.findViewById(R.id.txt_otherDrive);
        txt_callOut = (TextView) view.findViewById(R.id.txt_callOut);
        txt_selfDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at click time, so a context that does not implement the
                // interface throws ClassCastException only when an option is tapped.
                OnDialogItemClickListener listener = (OnDialogItemClickListener) context;
                listener.toSelfDriveRegistration();
                // The callback runs before dismiss, so any screen change it starts begins while
                // the dialog is still shown.
                dialog.dismiss();

            }
        });

        txt_otherDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnDialogItemClickListener listener = (OnDialogItemClickListener) context;
                listener.toOtherDriveRegistration();
                dialog.dismiss();

            }
        });
        txt_callOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnDialogItemClickListener listener = (OnDialogItemClickListener) context;
                listener.toCallOutRegistration();
                dialog.dismiss();

            }
        });

        dialog = new Dialog(context, R.style.ReservationRegistrationDialogStyle);
        dialog.setContentView(view);

        // Bottom gravity together with the match-parent width set below makes the dialog span the
        // lower edge of the screen.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // getAttributes returns the window's current parameters; the setAttributes call that
        // follows is needed to apply the changed width.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        return this;
    }

    public ReservationRegistrationDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    //子项点击事件
    public interface OnDialogItemClickListener {
        void toSelfDriveRegistration();

        void toOtherDriveRegistration();

        void toCallOutRegistration();
    }

}
