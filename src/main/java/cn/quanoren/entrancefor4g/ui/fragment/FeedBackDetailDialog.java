/*
 * Presents a feedback form as a dialog fragment, with a title bar and back button, two text fields
 * and a commit button. Pressing commit shows a loading indicator for 1.5 seconds and then an
 * alert. The alert's confirm button closes the whole dialog. The text fields are not read here.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.AlertDialog;
import cn.quanoren.entrancefor4g.view.load.ShapeLoadingDialog;

/**
 * 反馈详情
 */

public class FeedBackDetailDialog extends DialogFragment {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.content_edit)
    EditText contentEdit;
    @Bind(R.id.mobile_number_edit)
    EditText mobileNumberEdit;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    private AlertDialog dialog;
    private ShapeLoadingDialog myProgressDialog;

    /**
     * Takes no arguments, so every instance starts out the same.
     */
    public static FeedBackDetailDialog newInstance() {
        FeedBackDetailDialog fragment = new FeedBackDetailDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The dialog uses a light theme with no title bar instead of the default dialog frame.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, because a dialog fragment's view is attached to the dialog's
        // own window.
        View view = inflater.inflate(R.layout.feedback, null, false);
        ButterKnife.bind(this, view);
        myProgressDialog = new ShapeLoadingDialog(getActivity());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText("意见反馈");
        btnCommit = (Button) view.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProgressDialog.show();
                // The Handler is created on the main thread inside the click, so the delayed
                // runnable also runs there and may touch both dialogs. The delay is 1500 ms.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        myProgressDialog.dismiss();
                        showDialog("发送成功", "");
                    }
                }, 1500);
            }
        });
        return view;
    }

    /**
     * @param msg AlertDialog 的内容
     */
    private void showDialog(String msg, final String clickInfor) {
        // The alert's confirm button calls dismiss on this fragment, which closes the feedback
        // form and not only the alert.
        dialog = new AlertDialog(getActivity()).builder().setMsg(msg).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
