package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's own dialogs.
 */
public final class UnionSDKDialog {

    private UnionSDKDialog() {
    }

    /**
     * Builds, and does not show, the dialog that asks before an app is downloaded: its icon and
     * name, a cancel and a download button, each closing the dialog. A dialog's window needs an
     * activity, so the one in front is used when there is one.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        final Dialog dialog = new Dialog(activity != null ? activity : context);
        dialog.setContentView(R.layout.dialog_download_sure);
        Glide.with(context).load(adInfo.iconUrl).into((ImageView) dialog.findViewById(R.id.iv_app_icon));
        ((TextView) dialog.findViewById(R.id.tv_app_name)).setText(adInfo.appName);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDownload();
            }
        });
        return dialog;
    }

    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }
}
